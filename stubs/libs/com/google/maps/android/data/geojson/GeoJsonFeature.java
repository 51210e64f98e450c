/*
 * Stand-in for android-maps-utils, written from the app's calls: the real library needs far more of
 * the Google Maps API than the app calls, and the maps here are a stand-in. One feature of a GeoJsonLayer.
 */
package com.google.maps.android.data.geojson;

import com.google.maps.android.data.Geometry;

public class GeoJsonFeature {

    private final Geometry geometria;
    /** null: the layer's default line style applies. */
    GeoJsonLineStringStyle estiloLinea;

    GeoJsonFeature(Geometry geometria) {
        this.geometria = geometria;
    }

    /** null for a feature without geometry. */
    public Geometry getGeometry() {
        return geometria;
    }

    public void setLineStringStyle(GeoJsonLineStringStyle lineStringStyle) {
        estiloLinea = lineStringStyle;
    }
}
