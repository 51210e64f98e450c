/*
 * Stand-in for android-maps-utils, written from the app's calls: the real library needs far more of
 * the Google Maps API than the app calls, and the maps here are a stand-in.
 */
package com.google.maps.android.data.geojson;

import com.google.maps.android.data.Geometry;

import java.util.List;

public class GeoJsonMultiLineString implements Geometry {

    private final List<GeoJsonLineString> lineas;

    public GeoJsonMultiLineString(List<GeoJsonLineString> lineStrings) {
        lineas = lineStrings;
    }

    public List<GeoJsonLineString> getLineStrings() {
        return lineas;
    }

    @Override
    public String getGeometryType() {
        return "MultiLineString";
    }
}
