/*
 * Stand-in for android-maps-utils, written from the app's calls: the real library needs far more of
 * the Google Maps API than the app calls, and the maps here are a stand-in.
 */
package com.google.maps.android.data.geojson;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.data.Geometry;

import java.util.List;

public class GeoJsonPolygon implements Geometry {

    private final List<List<LatLng>> anillos;

    /** The outer ring first, then the holes. */
    public GeoJsonPolygon(List<List<LatLng>> coordinates) {
        anillos = coordinates;
    }

    public List<List<LatLng>> getCoordinates() {
        return anillos;
    }

    @Override
    public String getGeometryType() {
        return "Polygon";
    }
}
