// Stand-in for the FancyToast library, written from the app's calls: a real android.widget.Toast
// with the message, whose view is the message on a background coloured by the toast's type
// (orange for WARNING, red for ERROR).
package com.shashank.sony.fancytoastlib;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

public class FancyToast {

    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;

    public static final int WARNING = 2;
    public static final int ERROR = 3;

    /**
     * androidIcon (show the app icon beside the text) is always false in the app, so no icon is
     * drawn.
     */
    public static Toast makeText(Context context, CharSequence message, int duration, int type, boolean androidIcon) {
        Toast toast = Toast.makeText(context, message, duration);
        TextView vista = new TextView(context);
        vista.setText(message);
        vista.setTextColor(Color.WHITE);
        vista.setBackgroundColor(type == ERROR ? 0xFFE53935 : 0xFFFB8C00);
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        vista.setPadding(padding, padding, padding, padding);
        toast.setView(vista);
        return toast;
    }
}
