package mx.welrivex.pingogps.ui.stylekit;

import android.graphics.LinearGradient;

/**
 * A linear gradient shader that get() rebuilds only when the stops or the end points change, so
 * one instance can be reused across draws.
 */
class PaintCodeLinearGradient {

    private LinearGradient shader;
    private PaintCodeGradient paintCodeGradient;
    private float x0;
    private float y0;
    private float x1;
    private float y1;

    // MARK: - Methods
    LinearGradient get(PaintCodeGradient paintCodeGradient, float x0, float y0, float x1, float y1) {
        if (this.shader == null || !paintCodeGradient.equals(this.paintCodeGradient)
                || this.x0 != x0 || this.y0 != y0 || this.x1 != x1 || this.y1 != y1) {
            this.shader = paintCodeGradient.linearGradient(x0, y0, x1, y1);
            this.paintCodeGradient = paintCodeGradient;
            this.x0 = x0;
            this.y0 = y0;
            this.x1 = x1;
            this.y1 = y1;
        }
        return this.shader;
    }
}
