/*
 * Watches tracked devices and posts DeviceBeyondLimitEvent when one is at least its configured
 * distance away from the user's own location. The set of tracked devices lives in api.distancias,
 * which stores each device's threshold as an index into Constants.PROXIMITY_DISTANCES and is
 * persisted with saveSession. Positions are read from DeviceRepository. Every tracked device is
 * checked on each own-location change or registration, and a single device is checked when the
 * repository reports its update. Alerts for the same device are throttled to one per
 * NOTIFICATION_PERIOD milliseconds.
 */
package mx.welrivex.pingogps.subsistemas;

import android.location.Location;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import mx.welrivex.pingogps.Constants;
import mx.welrivex.pingogps.api.Api;
import mx.welrivex.pingogps.model.Dispositivo;
import mx.welrivex.pingogps.subsistemas.eventos.DeviceBeyondLimitEvent;
import mx.welrivex.pingogps.subsistemas.eventos.DeviceRepositoryUpdateEvent;
import mx.welrivex.pingogps.ui.events.LocationChangeEvent;
import mx.welrivex.util.otto.BusProvider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocationTracker {
    Map<String, Dispositivo> dispositivoMap = new HashMap<>();
    private final Api api;
    private DeviceRepository deviceRepository;
    private Location mCurrentLocation;
    BusProvider busProvider;

    /**
     * Last alert time per device id, in epoch milliseconds. A missing entry means no alert has
     * been sent yet, so the next breach alerts at once.
     */
    Map<String, Long> notificationTimes = new HashMap<>();

    /**
     * Minimum gap in milliseconds between two alerts for the same device, so at most one alert
     * every 7 seconds.
     */
    public static final int NOTIFICATION_PERIOD = 7000;

    public LocationTracker(BusProvider busProvider, Api api, DeviceRepository deviceRepository) {
        this.busProvider = busProvider;
        this.api = api;
        this.deviceRepository = deviceRepository;
        busProvider.register(this);
    }

    protected void finalize() throws Throwable {
        busProvider.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChangeEvent(LocationChangeEvent event) {
        mCurrentLocation = event.location;
        this.checkDistances();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceRepositoryUpdateEvent(DeviceRepositoryUpdateEvent event) {
        // Updates for devices that are not in api.distancias are ignored.
        if(this.isTracking(event.deviceId))
            this.checkDistance(event.deviceId);
    }


    public synchronized void registerDevice(Dispositivo dispositivo) {
        this.dispositivoMap.put(dispositivo.id, dispositivo);
        // Only a new device gets the default threshold index 2.0; an existing choice is kept and
        // nothing is saved.
        if(!api.distancias.containsKey(dispositivo.id)) {
            api.distancias.put(dispositivo.id, 2.0);
            api.saveSession();
        }
        this.checkDistances();
    }

    private synchronized void checkDistances() {
        if(mCurrentLocation ==null)
            return;
        // Iterates the persisted keys, so devices restored from the session are checked even if
        // they were never registered in this run.
        for(String dispositivoId : api.distancias.keySet()) {
            this.checkDistance(dispositivoId);
        }
    }

    private synchronized void checkDistance(String dispositivoId) {
        // No own location known yet, nothing to compare against
        if(mCurrentLocation ==null)
            return;
        // The stored Double is truncated to an int index, and an index of 0 or less disables
        // alerts for that device. For example, 2.0 gives index 2 and reads PROXIMITY_DISTANCES[2]
        // as the threshold.
        int distanceId = api.distancias.get(dispositivoId).intValue();
        if(distanceId>0) {
            int metros = Constants.PROXIMITY_DISTANCES[distanceId];
            Dispositivo dispositivo = deviceRepository.getDispositivo(dispositivoId);


            if(dispositivo!=null && dispositivo.posicion!=null) {
                Location location = new Location("");
                location.setLatitude(dispositivo.posicion.getLatitud());
                location.setLongitude(dispositivo.posicion.getLongitud());

                // distanceTo returns metres, so the result compares directly with the threshold.
                float distance = location.distanceTo(mCurrentLocation);

                Long lastTime = this.notificationTimes.get(dispositivoId);
                Date now = new Date();

                // Example: with lastTime 10000 and now 16000 the gap is 6000, which is not above
                // 7000, so nothing is posted. At now 17001 the event is posted and 17001 is
                // stored.
                if (distance >= metros && (lastTime==null || now.getTime() - lastTime > NOTIFICATION_PERIOD)) {
                    this.busProvider.post(new DeviceBeyondLimitEvent(dispositivo));
                    this.notificationTimes.put(dispositivoId, now.getTime());
                }
            }

        }
    }

    /**
     * Removing the persisted threshold stops checkDistances from visiting the device. Clearing its
     * throttle time lets a later re-registration alert immediately.
     */
    public synchronized void deregisterDevice(Dispositivo dispositivo)  {
        this.dispositivoMap.remove(dispositivo.id);
        api.distancias.remove(dispositivo.id);
        api.saveSession();
        this.notificationTimes.remove(dispositivo.id);
    }

    public boolean isTracking(Dispositivo dispositivo) {
        if(dispositivo!=null)
            return isTracking(dispositivo.id);
        return false;
    }

    private boolean isTracking(String dispositivoId) {
        if(dispositivoId!=null) {
            return api.distancias.containsKey(dispositivoId);
        }
        return false;
    }

    /**
     * Returns the threshold value, not the index. The device must be in api.distancias, so callers
     * check isTracking first.
     */
    public double getTrackingDistance(Dispositivo dispositivo) {

        return Constants.PROXIMITY_DISTANCES[api.distancias.get(dispositivo.id).intValue()];
    }


};
