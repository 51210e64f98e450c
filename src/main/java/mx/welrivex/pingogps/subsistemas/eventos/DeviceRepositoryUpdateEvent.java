/*
 * Bus event naming, by id, a device whose stored position in DeviceRepository has just changed.
 */
package mx.welrivex.pingogps.subsistemas.eventos;

import mx.welrivex.util.otto.AbstractEvent;

public class DeviceRepositoryUpdateEvent extends AbstractEvent {
    public final String deviceId;

    public DeviceRepositoryUpdateEvent(String deviceId) {
        super();
        this.deviceId = deviceId;
    }
}
