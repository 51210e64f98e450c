/*
 * Stand-in for Google Maps (play-services-maps), written from the app's calls: the real map needs
 * Google Play services' renderer, which these machines lack. A live marker of a GoogleMap: changes
 * redraw the map.
 */
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {

    private final GoogleMap mapa;
    private final MarkerOptions opciones;
    private Object tag;

    public Marker(GoogleMap mapa, MarkerOptions opciones) {
        this.mapa = mapa;
        this.opciones = opciones;
    }

    public LatLng getPosition() {
        return opciones.getPosition();
    }

    public void setPosition(LatLng latLng) {
        opciones.position(latLng);
        mapa.redraw();
    }

    /** The icon set, or null for the default marker. */
    public BitmapDescriptor getIcon() {
        return opciones.getIcon();
    }

    public void setIcon(BitmapDescriptor iconDescriptor) {
        opciones.icon(iconDescriptor);
        mapa.redraw();
    }

    /** Without tilt a flat marker looks the same, so this is only kept. */
    public void setFlat(boolean flat) {
        opciones.flat(flat);
    }

    public boolean isFlat() {
        return opciones.isFlat();
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void remove() {
        mapa.removeShape(this);
    }

    @Override
    public String toString() {
        return "Marker{" + getPosition() + "}";
    }
}
