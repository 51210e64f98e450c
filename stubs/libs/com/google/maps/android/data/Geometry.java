/*
 * Stand-in for android-maps-utils, written from the app's calls: the real library needs far more of
 * the Google Maps API than the app calls, and the maps here are a stand-in. A GeoJSON geometry, known by its type name.
 */
package com.google.maps.android.data;

public interface Geometry {

    /** The GeoJSON type: "Point", "LineString", "Polygon", ... */
    String getGeometryType();
}
