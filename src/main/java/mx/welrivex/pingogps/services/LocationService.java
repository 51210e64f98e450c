/*
 * Started service that registers one listener with the GPS and network providers and forwards
 * every fix to the bus as a LocationChangeEvent. onCreate injects the bus and gets the
 * LocationManager before onStartCommand uses them. onStartCommand registers only on its first
 * call, guarded by escuchando, and first posts the newest cached fix. onDestroy unregisters that
 * same listener.
 */
package mx.welrivex.pingogps.services;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import javax.inject.Inject;

import mx.welrivex.pingogps.PingoGpsApplication;
import mx.welrivex.pingogps.ui.events.LocationChangeEvent;
import mx.welrivex.util.otto.BusProvider;

/**
 * Follows the phone's own location through the GPS and network providers and posts each fix as
 * LocationChangeEvent. MainActivity starts it once ACCESS_FINE_LOCATION is granted.
 */
public class LocationService extends Service {

    /**
     * Updates come at most every 5000 ms. DISTANCIA_MINIMA asks for at least 5 metres of movement.
     * Both values are passed to requestLocationUpdates for both providers.
     */
    private static final long TIEMPO_MINIMO = 5000;
    private static final float DISTANCIA_MINIMA = 5;

    @Inject
    BusProvider busProvider;

    private LocationManager locationManager;
    private boolean escuchando = false;

    /**
     * A single listener instance serves both providers, so the one removeUpdates call in onDestroy
     * detaches both registrations.
     */
    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            busProvider.post(new LocationChangeEvent(location));
        }

        // Abstract before API 30.
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // This must run before any fix arrives, because onLocationChanged dereferences
        // busProvider.
        PingoGpsApplication.getInstance().getAppComponent().inject(this);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
    }

    /**
     * Listens once, however often it is started; the newest last known fix is posted at once so
     * distances show before the first update.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!escuchando) {
            escuchando = true;
            Location ultima = null;
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                // A provider the device lacks is skipped, because requestLocationUpdates rejects
                // an unknown provider name.
                if (locationManager.getAllProviders().contains(provider)) {
                    locationManager.requestLocationUpdates(provider, TIEMPO_MINIMO, DISTANCIA_MINIMA, listener);
                    Location location = locationManager.getLastKnownLocation(provider);
                    // Keeps whichever cached fix is newer by timestamp. For example, a network fix
                    // at time 2000 wins over a GPS fix at 1000. A provider with no cached fix
                    // returns null, and that null is ignored.
                    if (location != null && (ultima == null || location.getTime() > ultima.getTime())) {
                        ultima = location;
                    }
                }
            }
            if (ultima != null) {
                busProvider.post(new LocationChangeEvent(ultima));
            }
        }
        // The system does not restart the service after the process is killed. A new instance
        // starts with escuchando false and listens again only once it is started again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Without this the listener would keep posting fixes after the service is gone.
        locationManager.removeUpdates(listener);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service cannot be bound and works only while started.
        return null;
    }
}
