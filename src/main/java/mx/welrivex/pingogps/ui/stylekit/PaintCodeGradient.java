/*
 * Wraps a list of colour stops and turns them into Android shaders. The constructor fixes the stop
 * positions once, and linearGradient and radialGradient both read the same two arrays. The radial
 * form rescales the stops so a gradient between two circles fits Android's single-circle
 * RadialGradient. equals compares the stops by content.
 */
package mx.welrivex.pingogps.ui.stylekit;

import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import java.util.Arrays;

class PaintCodeGradient {

    /**
     * Parallel arrays: positions[i] is where colors[i] sits, from 0 to 1. Both are stored as the
     * references passed in.
     */
    private int[] colors;
    private float[] positions;

    // MARK: - Object Life Cycle
    public PaintCodeGradient(int[] colors, float[] positions) {
        // With no positions, the stops are spaced evenly: three colours give 0, 0.5 and 1.
        if (positions == null) {
            int len = colors.length;
            float[] ps = new float[len];
            for (int i = 0; i < len; i++) {
                ps[i] = (float) i / (float) (len - 1);
            }
            positions = ps;
        }
        this.colors = colors;
        this.positions = positions;
    }

    // MARK: - Methods
    public LinearGradient linearGradient(float x0, float y0, float x1, float y1) {
        return new LinearGradient(x0, y0, x1, y1, this.colors, this.positions, Shader.TileMode.CLAMP);
    }

    public RadialGradient radialGradient(float cx0, float cy0, float radius0,
                                         float cx1, float cy1, float radius1) {
        int stopCount = this.colors.length;

        float radiusRatio;
        float[] normalizedRadiusRatios = new float[stopCount];
        int[] gradientColors;

        // Stops are mapped from 0..1 onto radiusRatio..1 of the larger radius, centred on the
        // smaller circle. When the larger circle comes first, the order flips: radius0 40 and
        // radius1 10 give a ratio of 0.25, and position 0 lands at 1.
        if (radius0 > radius1) {
            // Reverse the stops so the gradient runs from the larger circle inward
            radiusRatio = radius1 / radius0;
            gradientColors = new int[stopCount];
            for (int i = 0; i < stopCount; i++) {
                int p = stopCount - i - 1;
                gradientColors[i] = colors[p];
                normalizedRadiusRatios[i] = (1 - positions[p]) * (1 - radiusRatio) + radiusRatio;
            }
            return new RadialGradient(cx1, cy1, radius0, gradientColors, normalizedRadiusRatios, Shader.TileMode.CLAMP);

        } else {
            // Example: radius0 10 and radius1 40 give a ratio of 0.25, so positions 0, 0.5 and 1
            // become 0.25, 0.625 and 1. cx1 and cy1 are not used in this branch.
            radiusRatio = radius0 / radius1;
            for (int i = 0; i < stopCount; i++) {
                float p = positions[i];
                normalizedRadiusRatios[i] = p * (1 - radiusRatio) + radiusRatio;
            }
            return new RadialGradient(cx0, cy0, radius1, this.colors, normalizedRadiusRatios, Shader.TileMode.CLAMP);
        }
    }

    // MARK: - Methods
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PaintCodeGradient)) {
            return false;
        }
        PaintCodeGradient rhs = (PaintCodeGradient) o;
        return (Arrays.equals(this.colors, rhs.colors) && Arrays.equals(this.positions, rhs.positions));
    }

}
