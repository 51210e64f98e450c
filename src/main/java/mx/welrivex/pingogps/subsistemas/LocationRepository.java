/*
 * Caches the most recent own location delivered by LocationChangeEvent on the main thread,
 * registering on the bus when constructed. getCurrentLocation returns null until the first event
 * arrives.
 */
package mx.welrivex.pingogps.subsistemas;

import android.location.Location;

import mx.welrivex.pingogps.ui.events.LocationChangeEvent;
import mx.welrivex.util.otto.BusProvider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocationRepository {
    private final BusProvider busProvider;
    private Location mCurrentLocation;

    public LocationRepository(BusProvider busProvider) {
        this.busProvider = busProvider;
        busProvider.register(this);
    }

    protected void finalize() throws Throwable {
        busProvider.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChangeEvent(LocationChangeEvent event) {
        // Each event replaces the previous value; no history is kept.
        mCurrentLocation = event.location;
    }

    public Location getCurrentLocation() {
        return this.mCurrentLocation;
    }


}
