/*
 * An AbstractEvent subclass carrying one Cuenta reference, stored as given in a public final field
 * at construction.
 */
package mx.welrivex.pingogps.ui.events;

import mx.welrivex.pingogps.model.Cuenta;
import mx.welrivex.util.otto.AbstractEvent;

public class RemoveObservadorEvent extends AbstractEvent {

    public final Cuenta cuenta;

    public RemoveObservadorEvent(Cuenta cuenta) {
        this.cuenta = cuenta;
    }
}
