/*
 * Draws the satellite picture at the current progress. The canvas is scaled by screen density, so
 * the drawing's units are density-independent pixels.
 */
package mx.welrivex.pingogps.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import mx.welrivex.pingogps.ui.stylekit.SatelliteDrawing;

public class SatelliteView extends View {

    private float progress = 0;

    public SatelliteView(Context context) {
        super(context);
    }

    public SatelliteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SatelliteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SatelliteView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * There is no range check; the value goes to the drawing unchanged, and invalidate schedules a
     * redraw.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // At density 2, a shape 50 units wide covers 100 pixels.
        float scale = getResources().getDisplayMetrics().density;
        canvas.scale(scale, scale);
        SatelliteDrawing.drawSatellite(canvas, this.progress);
    }
}
