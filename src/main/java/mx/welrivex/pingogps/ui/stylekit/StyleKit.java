/*
 * Holds the app's palette as opaque ARGB ints in public static fields, which callers can read or
 * reassign. The drawing method takes a canvas but draws nothing.
 */
package mx.welrivex.pingogps.ui.stylekit;

import android.graphics.Canvas;
import android.graphics.Color;

public class StyleKit {


    // Colors
    public static int titulo = Color.argb(255, 0, 150, 251);
    public static int texto = Color.argb(255, 92, 92, 92);
    public static int fondo = Color.argb(255, 230, 233, 238);
    public static int botones = Color.argb(255, 0, 128, 250);
    public static int botonSecundario = Color.argb(255, 0, 207, 175);
    public static int fondo1 = Color.argb(255, 248, 248, 251);


    // Drawing Methods

    public static void drawCanvas1(Canvas context) {
    }
}
