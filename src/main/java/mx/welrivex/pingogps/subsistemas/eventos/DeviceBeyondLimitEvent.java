/*
 * Bus event telling subscribers that the given device is at least its tracking distance away from
 * the user.
 */
package mx.welrivex.pingogps.subsistemas.eventos;

import mx.welrivex.pingogps.model.Dispositivo;
import mx.welrivex.util.otto.AbstractEvent;

public class DeviceBeyondLimitEvent extends AbstractEvent {
    public final Dispositivo device;

    public DeviceBeyondLimitEvent(Dispositivo device) {
        this.device = device;
    }
}
