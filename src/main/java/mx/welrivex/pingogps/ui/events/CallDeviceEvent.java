/*
 * A plain immutable event carrying one Dispositivo in a final field; unlike some events here, it
 * does not extend AbstractEvent.
 */
package mx.welrivex.pingogps.ui.events;

import mx.welrivex.pingogps.model.Dispositivo;

public class CallDeviceEvent {

    public final Dispositivo dispositivo;

    public CallDeviceEvent(Dispositivo dispositivo) {
        this.dispositivo = dispositivo;
    }
}
