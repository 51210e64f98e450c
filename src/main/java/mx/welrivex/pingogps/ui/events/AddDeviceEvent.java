/*
 * A marker event that extends AbstractEvent and carries no fields, so its type alone is the
 * message.
 */
package mx.welrivex.pingogps.ui.events;

import mx.welrivex.util.otto.AbstractEvent;

public class AddDeviceEvent extends AbstractEvent {
}
