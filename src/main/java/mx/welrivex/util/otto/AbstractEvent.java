/*
 * Base for bus events: each instance gets a random UUID id and an untyped payload.
 */
package mx.welrivex.util.otto;

import java.util.UUID;

public abstract class AbstractEvent {

    public String id = UUID.randomUUID().toString();
    public Object payload;
}
