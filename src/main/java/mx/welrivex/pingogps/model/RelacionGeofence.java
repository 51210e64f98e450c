package mx.welrivex.pingogps.model;

/**
 * Link between a device and a geofence, sent as the request body.
 */
public class RelacionGeofence {

    public Long geocercaId;
    public String dispositivoId;

}
