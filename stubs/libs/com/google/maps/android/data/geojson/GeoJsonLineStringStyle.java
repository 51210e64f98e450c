/*
 * Stand-in for android-maps-utils, written from the app's calls: the real library needs far more of
 * the Google Maps API than the app calls, and the maps here are a stand-in. How a layer draws its lines.
 */
package com.google.maps.android.data.geojson;

import android.graphics.Color;

public class GeoJsonLineStringStyle {

    float ancho = 10;
    int color = Color.BLACK;

    public void setWidth(float width) {
        ancho = width;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
