/*
 * An immutable event that extends AbstractEvent and carries one Contacto reference, set once in
 * the constructor and exposed as a public final field.
 */
package mx.welrivex.pingogps.ui.events;

import mx.welrivex.pingogps.model.Contacto;
import mx.welrivex.util.otto.AbstractEvent;

public class BorrarContactoEvent extends AbstractEvent {

    public final Contacto contacto;

    public BorrarContactoEvent(Contacto contacto) {
        this.contacto = contacto;
    }
}
