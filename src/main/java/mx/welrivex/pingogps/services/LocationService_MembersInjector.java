/*
 * Fills LocationService's package-private busProvider field. LocationService.onCreate reaches this
 * through the app component. injectMembers asks the stored Provider for a value on every call.
 */
package mx.welrivex.pingogps.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import mx.welrivex.util.otto.BusProvider;

public final class LocationService_MembersInjector implements MembersInjector<LocationService> {

    private final Provider<BusProvider> busProvider;

    public LocationService_MembersInjector(
        Provider<BusProvider> busProvider
    ) {
        this.busProvider = busProvider;
    }

    public static MembersInjector<LocationService> create(
        Provider<BusProvider> busProvider
    ) {
        return new LocationService_MembersInjector(
            busProvider
        );
    }

    @Override
    public void injectMembers(LocationService instance) {
        injectBusProvider(instance, busProvider.get());
    }

    /**
     * Static, so the field can be set without an injector instance. It only assigns, with no null
     * check.
     */
    public static void injectBusProvider(LocationService instance, BusProvider busProvider) {
        instance.busProvider = busProvider;
    }
}
