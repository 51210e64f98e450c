/*
 * A plain immutable event carrying a single Dispositivo in a public final field, without extending
 * AbstractEvent.
 */
package mx.welrivex.pingogps.ui.events;

import mx.welrivex.pingogps.model.Dispositivo;

public class CambioEstadoDispositivoEvent {

    public final Dispositivo dispositivo;

    public CambioEstadoDispositivoEvent(Dispositivo dispositivo) {
        this.dispositivo = dispositivo;
    }
}
