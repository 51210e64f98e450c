/*
 * Stand-in for Google Maps (play-services-maps), written from the app's calls: the real map needs
 * Google Play services' renderer, which these machines lack. A line on a GoogleMap.
 */
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.List;

public final class Polyline {

    private final GoogleMap mapa;
    private final PolylineOptions opciones;

    public Polyline(GoogleMap mapa, PolylineOptions opciones) {
        this.mapa = mapa;
        this.opciones = opciones;
    }

    public List<LatLng> getPoints() {
        return opciones.getPoints();
    }

    public float getWidth() {
        return opciones.getWidth();
    }

    public int getColor() {
        return opciones.getColor();
    }

    public void remove() {
        mapa.removeShape(this);
    }
}
