/*
 * Carries the title and body of a received push notification across the bus, exactly as the
 * message gave them.
 */
package mx.welrivex.pingogps.services.messaging.events;

import mx.welrivex.util.otto.AbstractEvent;

public class NotificationEvent extends AbstractEvent {
    public String title;
    public String body;

    public NotificationEvent(String title, String body) {
        this.title = title;
        this.body = body;
    }

}
