/*
 * Stand-in for Google Maps (play-services-maps), written from the app's calls: the real map needs
 * Google Play services' renderer, which these machines lack. Web Mercator from the camera at the
 * moment it was asked for: the world is 256 dp * 2^zoom wide, the target at the view's centre.
 */
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {

    /** Radius of the Web Mercator sphere, in metres. */
    private static final double RADIO_MERCATOR = 6378137;

    private final LatLng centro;
    private final double mundo;
    private final int ancho;
    private final int alto;

    Projection(CameraPosition camara, int ancho, int alto, float densidad) {
        this.centro = camara.target;
        this.mundo = 256 * densidad * Math.pow(2, camara.zoom);
        this.ancho = ancho;
        this.alto = alto;
    }

    public Point toScreenLocation(LatLng location) {
        return new Point(
                (int) Math.round((x(location.longitude) - x(centro.longitude)) * mundo + ancho / 2.0),
                (int) Math.round((y(location.latitude) - y(centro.latitude)) * mundo + alto / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(
                latitud(y(centro.latitude) + (point.y - alto / 2.0) / mundo),
                longitud(x(centro.longitude) + (point.x - ancho / 2.0) / mundo));
    }

    /** Metres covered by one pixel at the given latitude. */
    double metrosPorPixel(double latitud) {
        return 2 * Math.PI * RADIO_MERCATOR * Math.cos(Math.toRadians(latitud)) / mundo;
    }

    /** Longitude as a fraction of the world's width, 0 at -180. */
    static double x(double longitud) {
        return (longitud + 180) / 360;
    }

    /** Latitude as a fraction of the world's height, 0 at the top (about 85 N). */
    static double y(double latitud) {
        double seno = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitud))));
        return 0.5 - Math.log((1 + seno) / (1 - seno)) / (4 * Math.PI);
    }

    static double longitud(double x) {
        return x * 360 - 180;
    }

    static double latitud(double y) {
        return Math.toDegrees(2 * Math.atan(Math.exp((0.5 - y) * 2 * Math.PI)) - Math.PI / 2);
    }
}
