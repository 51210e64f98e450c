/*
 * Stand-in for Google Maps (play-services-maps), written from the app's calls: the real map needs
 * Google Play services' renderer, which these machines lack. Bounds are fitted in Web Mercator,
 * with the same world size as Projection.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private static final float ZOOM_MAXIMO = 21;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        CameraPosition posicion = CameraPosition.fromLatLngZoom(latLng, zoom);
        return new CameraUpdate(mapa -> posicion);
    }

    /**
     * Fits the bounds in the map's view, padding pixels from each edge.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(mapa -> encuadrar(bounds, mapa.vista.getWidth(), mapa.vista.getHeight(), padding, mapa.densidad));
    }

    /**
     * Fits the bounds in a width x height box centred in the map.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(mapa -> encuadrar(bounds, width, height, padding, mapa.densidad));
    }

    private static CameraPosition encuadrar(LatLngBounds bounds, int ancho, int alto, int margen, float densidad) {
        double x1 = Projection.x(bounds.southwest.longitude);
        double x2 = Projection.x(bounds.northeast.longitude);
        double y1 = Projection.y(bounds.northeast.latitude);
        double y2 = Projection.y(bounds.southwest.latitude);
        // Scale of the world (in units of 256 dp) that makes the bounds fill the box.
        double escala = Math.min((ancho - 2 * margen) / (x2 - x1), (alto - 2 * margen) / (y2 - y1)) / (256 * densidad);
        double zoom = Math.log(escala) / Math.log(2);
        // A single point zooms in fully; a box with no room (or NaN) shows the whole world.
        float z = zoom > ZOOM_MAXIMO ? ZOOM_MAXIMO : zoom > 0 ? (float) zoom : 0;
        LatLng centro = new LatLng(Projection.latitud((y1 + y2) / 2), Projection.longitud((x1 + x2) / 2));
        return CameraPosition.fromLatLngZoom(centro, z);
    }
}
