/*
 * A plain immutable event carrying one Dispositivo in a final field set by the constructor; it
 * extends no base event class.
 */
package mx.welrivex.pingogps.ui.events;

import mx.welrivex.pingogps.model.Dispositivo;

public class DeviceClickEvent {

    public final Dispositivo dispositivo;

    public DeviceClickEvent(Dispositivo dispositivo) {
        this.dispositivo = dispositivo;
    }

}
