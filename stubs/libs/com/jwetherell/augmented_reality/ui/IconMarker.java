// Stand-in for the augmented-reality framework's IconMarker (com.jwetherell.augmented_reality.ui),
// written from the app's calls: a Marker that keeps its icon bitmap.
package com.jwetherell.augmented_reality.ui;

import android.graphics.Bitmap;

public class IconMarker extends Marker {

    private Bitmap bitmap;

    public IconMarker(String name, double latitude, double longitude, double altitude, int color,
            Bitmap bitmap) {
        super(name, latitude, longitude, altitude, color);
        this.bitmap = bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
