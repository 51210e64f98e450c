/*
 * Stand-in for android-maps-utils, written from the app's calls: the real library needs far more of
 * the Google Maps API than the app calls, and the maps here are a stand-in. How a layer draws its points as markers.
 */
package com.google.maps.android.data.geojson;

public class GeoJsonPointStyle {

    boolean plano;

    public void setFlat(boolean flat) {
        plano = flat;
    }
}
