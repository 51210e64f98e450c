/*
 * Holds one shadow's colour, offset and blur radius, and gives a paint a blur mask filter built
 * lazily from the radius. get reuses the same object and returns it for chaining.
 */
package mx.welrivex.pingogps.ui.stylekit;

import android.graphics.BlurMaskFilter;
import android.graphics.Paint;

class PaintCodeShadow {

    int color;
    float dx;
    float dy;
    private float radius;
    private BlurMaskFilter blurMaskFilter;

    // MARK: - Object Life Cycle
    PaintCodeShadow(int color, float dx, float dy, float radius) {
        this.get(color, dx, dy, radius);
    }

    PaintCodeShadow() {
    }

    // MARK: - Methods
    PaintCodeShadow get(int color, float dx, float dy, float radius) {
        this.color = color;
        this.dx = dx;
        this.dy = dy;
        // Only a changed radius drops the cached filter; a new colour or offset keeps it.
        if (this.radius != radius) {
            this.blurMaskFilter = null;
            this.radius = radius;
        }
        return this;
    }

    void setBlurOfPaint(Paint paint) {
        // A radius of zero or less leaves the paint's mask filter as it was.
        if ((this.radius > 0)) {
            if ((this.blurMaskFilter == null)) {
                this.blurMaskFilter = new BlurMaskFilter(this.radius, BlurMaskFilter.Blur.NORMAL);
            }
            paint.setMaskFilter(this.blurMaskFilter);

        }
    }
}
