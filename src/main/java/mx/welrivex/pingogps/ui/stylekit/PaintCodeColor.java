package mx.welrivex.pingogps.ui.stylekit;

import android.graphics.Color;

/**
 * Static helpers for Android's packed ARGB int colors. It extends Color only so Color's static
 * methods can be called unqualified.
 */
class PaintCodeColor extends Color {

    /**
     * Returns a new array of [hue 0..360, saturation 0..1, value 0..1]. Alpha is dropped, so every
     * caller has to put it back.
     */
    private static float[] ColorToHSV(int color) {
        float[] outputHSV = new float[3];
        RGBToHSV(red(color), green(color), blue(color), outputHSV);
        return outputHSV;
    }

    // Return a color, based on the original color and the new hue
    public static int colorByChangingHue(int originalColor, float newHue) {
        float[] colorHSVArray = ColorToHSV(originalColor);
        colorHSVArray[0] = newHue;
        // HSV carries no alpha, so the original alpha is passed back in to keep the opacity
        // unchanged.
        return HSVToColor(alpha(originalColor), colorHSVArray);
    }

    // Return a color, based on this color and the new saturation
    public static int colorByChangingSaturation(int originalColor, float newSaturation) {
        float[] colorHSVArray = ColorToHSV(originalColor);
        colorHSVArray[1] = newSaturation;
        return HSVToColor(alpha(originalColor), colorHSVArray);
    }

    // Return a color, based on this color and the new brightness
    public static int colorByChangingValue(int originalColor, float newValue) {
        float[] colorHSVArray = ColorToHSV(originalColor);
        colorHSVArray[2] = newValue;
        return HSVToColor(alpha(originalColor), colorHSVArray);
    }

    public static float hue(int color) {
        float[] colorHSVArray = ColorToHSV(color);
        return colorHSVArray[0];
    }

    public static float saturation(int color) {
        float[] colorHSVArray = ColorToHSV(color);
        return colorHSVArray[1];
    }

    public static float brightness(int color) {
        float[] colorHSVArray = ColorToHSV(color);
        return colorHSVArray[2];
    }

    /**
     * newAlpha is expected in 0..255, and the RGB channels are kept as they are.
     */
    public static int colorByChangingAlpha(int originalColor, int newAlpha) {
        return argb(newAlpha, red(originalColor), green(originalColor), blue(originalColor));
    }

    /**
     * Linear blend per channel: ratio 0 gives color, 1 gives anotherColor. Each result is
     * truncated, e.g. red 255 and 0 at ratio 0.5 gives 127. Nothing is clamped, so ratio should
     * stay within 0..1.
     */
    public static int colorByBlendingColors(int color, float ratio, int anotherColor) {
        return argb(
                (int)(alpha(color) * (1 - ratio) + alpha(anotherColor) * ratio),
                (int)(red(color) * (1 - ratio) + red(anotherColor) * ratio),
                (int)(green(color) * (1 - ratio) + green(anotherColor) * ratio),
                (int)(blue(color) * (1 - ratio) + blue(anotherColor) * ratio)
        );
    }


    // Return a color, based on this color but with a lighter shade
    // Use a positive ratio blending with white
    public static int colorByApplyingHighlight(int originalColor, float ratio) {
        // White takes the original's alpha, so the blend lightens the color without changing its
        // opacity.
        return colorByBlendingColors(
                originalColor,
                ratio,
                colorByChangingAlpha(0xFFFFFFFF, alpha(originalColor))
        );
    }

    // Return a color, based on this color but with a darker shade
    // Use a positive ratio blending with black
    public static int colorByApplyingShadow(int originalColor, float ratio) {
        return colorByBlendingColors(
                originalColor,
                ratio,
                colorByChangingAlpha(0xFF000000, alpha(originalColor))
        );
    }
}
