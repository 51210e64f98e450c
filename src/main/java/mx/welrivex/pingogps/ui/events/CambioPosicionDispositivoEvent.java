/*
 * An immutable event pairing a device id string with a Posicion; AugmentedRealityFragment compares
 * the id with its own device before using the position.
 */
package mx.welrivex.pingogps.ui.events;

import mx.welrivex.pingogps.model.Posicion;

public class CambioPosicionDispositivoEvent {

    public final String id;
    public final Posicion posicion;

    public CambioPosicionDispositivoEvent(String id, Posicion posicion) {
        this.id = id;
        this.posicion = posicion;
    }
}
