/*
 * Animates a view's height: each frame writes a value between the start and end heights into the
 * view's layout params and requests a new layout.
 */
package mx.welrivex.util.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public class ResizeAnimation extends Animation {
    private final float mToHeight;
    private final float mFromHeight;

    private final View mView;


    public ResizeAnimation(View v, float fromHeight, float toHeight) {
        mToHeight = toHeight;
        mFromHeight = fromHeight;
        mView = v;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The height is a linear blend truncated to an int; from 100 to 40 at time 0.5 it gives
        // 70.
        int height = (int) (mFromHeight + interpolatedTime * (mToHeight - mFromHeight));
        // The cast requires the view to sit in a LinearLayout, otherwise it throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mView.getLayoutParams();
        layoutParams.height = height;
        mView.requestLayout();
    }

}
