/*
 * Stand-in for Google Maps (play-services-maps), written from the app's calls: the real map needs
 * Google Play services' renderer, which these machines lack. A circle on a GoogleMap, its radius in
 * metres.
 */
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Circle {

    private final GoogleMap mapa;
    private final CircleOptions opciones;

    public Circle(GoogleMap mapa, CircleOptions opciones) {
        this.mapa = mapa;
        this.opciones = opciones;
    }

    public LatLng getCenter() {
        return opciones.getCenter();
    }

    public void setCenter(LatLng center) {
        opciones.center(center);
        mapa.redraw();
    }

    public double getRadius() {
        return opciones.getRadius();
    }

    public void setRadius(double radius) {
        opciones.radius(radius);
        mapa.redraw();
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
