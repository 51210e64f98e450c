/*
 * A plain immutable event carrying one Dispositivo through a public final field assigned in the
 * constructor.
 */
package mx.welrivex.pingogps.ui.events;

import mx.welrivex.pingogps.model.Dispositivo;

public class ProfileDeviceEvent {

    public final Dispositivo dispositivo;

    public ProfileDeviceEvent(Dispositivo dispositivo) {
        this.dispositivo = dispositivo;
    }
}
