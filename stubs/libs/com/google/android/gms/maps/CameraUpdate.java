/*
 * Stand-in for Google Maps (play-services-maps), written from the app's calls: the real map needs
 * Google Play services' renderer, which these machines lack. A camera change computed against the
 * map it is applied to (its view size for bounds).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.function.Function;

public final class CameraUpdate {

    private final Function<GoogleMap, CameraPosition> calculo;

    CameraUpdate(Function<GoogleMap, CameraPosition> calculo) {
        this.calculo = calculo;
    }

    CameraPosition aplicar(GoogleMap mapa) {
        return calculo.apply(mapa);
    }
}
