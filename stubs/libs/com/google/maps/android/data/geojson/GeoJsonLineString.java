/*
 * Stand-in for android-maps-utils, written from the app's calls: the real library needs far more of
 * the Google Maps API than the app calls, and the maps here are a stand-in.
 */
package com.google.maps.android.data.geojson;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.data.Geometry;

import java.util.List;

public class GeoJsonLineString implements Geometry {

    private final List<LatLng> coordenadas;

    public GeoJsonLineString(List<LatLng> coordinates) {
        coordenadas = coordinates;
    }

    public List<LatLng> getCoordinates() {
        return coordenadas;
    }

    @Override
    public String getGeometryType() {
        return "LineString";
    }
}
