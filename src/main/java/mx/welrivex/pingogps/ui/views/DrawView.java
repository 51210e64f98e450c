/*
 * Captures one freehand stroke from touch events: a press starts a fresh path and point list,
 * moves extend both, and a release hands the points to the listener. The path is smoothed with
 * quadratic curves and drawn in onDraw with the paint from configurePaint. The points keep the raw
 * touch samples. The listener receives the same list object that the next press or clear()
 * empties.
 */
package mx.welrivex.pingogps.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import mx.welrivex.pingogps.R;

public class DrawView extends View implements View.OnTouchListener {

    // Constants
    private static final float TOUCH_TOLERANCE = 4;

    // Interface
    public interface DrawViewListener {
        /**
         * Called on each press, after the previous stroke has been wiped.
         */
        void didStartDrawing();
        /**
         * Receives the live points list, which the next press or clear() empties in place, so keep
         * a copy if the points must outlast that.
         */
        void didFinishDrawing(List<Point> points);
    }

    // Vars
    Paint paint = new Paint();
    private Path path;
    private float mX;
    private float mY;
    /**
     * The first entry is the press position; later entries are only the moves that passed the
     * tolerance check.
     */
    List<Point> points = new ArrayList<>();
    DrawViewListener drawViewListener;

    public DrawViewListener getDrawViewListener() {
        return drawViewListener;
    }

    public void setDrawViewListener(DrawViewListener drawViewListener) {
        this.drawViewListener = drawViewListener;
    }

    /**
     * Exposes a sample through the com.goebl.simplify.Point getters. The boxed values are unboxed
     * on read, so a null coordinate throws NullPointerException.
     */
    public class Point implements com.goebl.simplify.Point {

        public Double x;
        public Double y;

        public Point(Double x, Double y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public double getX() {
            return x;
        }

        @Override
        public double getY() {
            return y;
        }
    }

    // Constructor
    public DrawView(Context context) {
        this(context, null);
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // The view listens to its own touches, so onTouch sees each event; without this, no stroke
        // is drawn.
        this.setOnTouchListener(this);

        this.path = new Path();

        configurePaint();
    }

    public DrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusable(true);
        setFocusableInTouchMode(true);
        this.setOnTouchListener(this);

        this.path = new Path();

        configurePaint();
    }

    public DrawView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setFocusable(true);
        setFocusableInTouchMode(true);
        this.setOnTouchListener(this);

        this.path = new Path();

        configurePaint();
    }

    private void configurePaint() {
        this.paint = new Paint(Paint.DITHER_FLAG);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.botones));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(5);
    }

    // on draw :: dibujar en la vista
    @Override
    public void onDraw(Canvas canvas) {
        // draw the path
        canvas.drawPath(path, paint);
    }

    // event touch :: evento de tacto
    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // Compares the raw action value. Any other value, such as ACTION_CANCEL, returns false and
        // leaves the stroke as it is.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            // call method to start new line
            touchStart(event);
            // redraw
            invalidate();
            return true;

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

            // call method to draw the lines
            touchMove(event);
            // redraw
            invalidate();
            return true;

        } else if (event.getAction() == MotionEvent.ACTION_UP) {

            // stop drawing
            touchUp();
            //redraw
            invalidate();
            return true;
        } else {
            return false;
        }
    }

    // touch up :: tacto arriba se logra la ultima parte del dibujo
    private void touchUp() {
        // Nothing is added to the path on release, so the drawn line stops at the last midpoint
        // while points ends at the last accepted sample.
        if (drawViewListener != null) {
            drawViewListener.didFinishDrawing(points);
        }
    }

    // touch move :: mover para dibujar las lineas
    private void touchMove(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        // calculate the movement
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        // Moves under 4 pixels on both axes are skipped without updating mX and mY, so small steps
        // add up. Starting from x 10, a move to 12 is ignored and a move to 14 is accepted.
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            // The previous sample is the control point and the midpoint is the end, which keeps
            // the joins smooth. From (10,10) to (20,10), the curve ends at (15,10).
            path.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            mX = x;
            mY = y;

            // record the point
            points.add(new Point(Double.valueOf(x), Double.valueOf(y)));
        }
    }

    // touch start :: iniciar el dibujo
    private void touchStart(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Drops the previous stroke, so only one stroke is shown at a time.
        path.reset();
        path.moveTo(x, y);
        mX = x;
        mY = y;
        // flush prev vals
        points.clear();
        // create new val
        points.add(new Point(Double.valueOf(x), Double.valueOf(y)));
        // redraw
        invalidate();
        if (drawViewListener != null) {
            drawViewListener.didStartDrawing();
        }
    }

    /**
     * Wipes the stroke and points without calling the listener.
     */
    public void clear() {
        points.clear();
        path.reset();
        invalidate();
    }
}
