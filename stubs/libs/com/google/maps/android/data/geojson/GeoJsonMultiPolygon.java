/*
 * Stand-in for android-maps-utils, written from the app's calls: the real library needs far more of
 * the Google Maps API than the app calls, and the maps here are a stand-in.
 */
package com.google.maps.android.data.geojson;

import com.google.maps.android.data.Geometry;

import java.util.List;

public class GeoJsonMultiPolygon implements Geometry {

    private final List<GeoJsonPolygon> poligonos;

    public GeoJsonMultiPolygon(List<GeoJsonPolygon> polygons) {
        poligonos = polygons;
    }

    public List<GeoJsonPolygon> getPolygons() {
        return poligonos;
    }

    @Override
    public String getGeometryType() {
        return "MultiPolygon";
    }
}
