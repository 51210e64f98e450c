/*
 * Stand-in for Google Maps (play-services-maps), written from the app's calls: the real map needs
 * Google Play services' renderer, which these machines lack. A filled polygon on a GoogleMap.
 */
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.List;

public final class Polygon {

    private final GoogleMap mapa;
    private final PolygonOptions opciones;

    public Polygon(GoogleMap mapa, PolygonOptions opciones) {
        this.mapa = mapa;
        this.opciones = opciones;
    }

    public List<LatLng> getPoints() {
        return opciones.getPoints();
    }

    public List<List<LatLng>> getHoles() {
        return opciones.getHoles();
    }

    public float getStrokeWidth() {
        return opciones.getStrokeWidth();
    }

    public int getStrokeColor() {
        return opciones.getStrokeColor();
    }

    public int getFillColor() {
        return opciones.getFillColor();
    }

    public void remove() {
        mapa.removeShape(this);
    }
}
