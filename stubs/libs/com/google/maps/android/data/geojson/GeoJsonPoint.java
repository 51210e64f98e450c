/*
 * Stand-in for android-maps-utils, written from the app's calls: the real library needs far more of
 * the Google Maps API than the app calls, and the maps here are a stand-in.
 */
package com.google.maps.android.data.geojson;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.data.Geometry;

public class GeoJsonPoint implements Geometry {

    private final LatLng coordenadas;

    public GeoJsonPoint(LatLng coordinates) {
        coordenadas = coordinates;
    }

    public LatLng getCoordinates() {
        return coordenadas;
    }

    @Override
    public String getGeometryType() {
        return "Point";
    }
}
