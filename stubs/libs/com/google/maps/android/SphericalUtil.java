/*
 * Stand-in for android-maps-utils, written from the app's calls: the real library needs far more of
 * the Google Maps API than the app calls, and the maps here are a stand-in. Spherical earth of radius 6371009 m.
 */
package com.google.maps.android;

import com.google.android.gms.maps.model.LatLng;

public final class SphericalUtil {

    private static final double RADIO_TIERRA = 6371009;

    private SphericalUtil() {
    }

    /**
     * The point reached going distance metres from from along the great circle with the given
     * heading (degrees clockwise from north).
     */
    public static LatLng computeOffset(LatLng from, double distance, double heading) {
        double angulo = distance / RADIO_TIERRA;
        double rumbo = Math.toRadians(heading);
        double lat = Math.toRadians(from.latitude);
        double lng = Math.toRadians(from.longitude);
        double senoLat = Math.sin(lat) * Math.cos(angulo) + Math.cos(lat) * Math.sin(angulo) * Math.cos(rumbo);
        double lat2 = Math.asin(senoLat);
        double lng2 = lng + Math.atan2(Math.sin(rumbo) * Math.sin(angulo) * Math.cos(lat),
                Math.cos(angulo) - Math.sin(lat) * senoLat);
        return new LatLng(Math.toDegrees(lat2), Math.toDegrees(lng2));
    }
}
