/*
 * A plain event wrapping one Location; AugmentedRealityFragment's handler ignores this payload and
 * reads locationRepository instead.
 */
package mx.welrivex.pingogps.ui.events;

import android.location.Location;

public class LocationChangeEvent {

    public final Location location;

    public LocationChangeEvent(Location location) {
        this.location = location;
    }
}
