/*
 * An AbstractEvent subclass carrying one Dispositivo; the reference is stored as given, so
 * receivers get the same object the sender passed in.
 */
package mx.welrivex.pingogps.ui.events;

import mx.welrivex.pingogps.model.Dispositivo;
import mx.welrivex.util.otto.AbstractEvent;

public class DispositivoActualizadoEvent extends AbstractEvent {

    public final Dispositivo dispositivo;

    public DispositivoActualizadoEvent(Dispositivo dispositivo) {
        this.dispositivo = dispositivo;
    }
}
