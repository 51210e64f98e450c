/*
 * Stand-in for android-maps-utils, written from the app's calls: the real library needs far more of
 * the Google Maps API than the app calls, and the maps here are a stand-in. How a layer draws its polygons.
 */
package com.google.maps.android.data.geojson;

import android.graphics.Color;

public class GeoJsonPolygonStyle {

    float anchoBorde = 10;
    int colorBorde = Color.BLACK;
    int colorRelleno = Color.TRANSPARENT;

    public void setStrokeWidth(float strokeWidth) {
        anchoBorde = strokeWidth;
    }

    public void setStrokeColor(int strokeColor) {
        colorBorde = strokeColor;
    }

    public void setFillColor(int fillColor) {
        colorRelleno = fillColor;
    }
}
