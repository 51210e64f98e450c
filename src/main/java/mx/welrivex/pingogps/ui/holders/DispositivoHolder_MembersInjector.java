/*
 * Fills DispositivoHolder's two @Inject fields for Dagger. The constructor, or create, keeps one
 * Provider per field. injectMembers asks each Provider for a value and passes it to the matching
 * static inject method, which assigns the field directly.
 */
package mx.welrivex.pingogps.ui.holders;

import dagger.MembersInjector;

import javax.inject.Provider;

import mx.welrivex.pingogps.subsistemas.LocationRepository;
import mx.welrivex.util.otto.BusProvider;

public final class DispositivoHolder_MembersInjector implements MembersInjector<DispositivoHolder> {

    private final Provider<BusProvider> busProvider;
    private final Provider<LocationRepository> locationRepositoryProvider;

    public DispositivoHolder_MembersInjector(
        Provider<BusProvider> busProvider,
        Provider<LocationRepository> locationRepositoryProvider
    ) {
        this.busProvider = busProvider;
        this.locationRepositoryProvider = locationRepositoryProvider;
    }

    public static MembersInjector<DispositivoHolder> create(
        Provider<BusProvider> busProvider,
        Provider<LocationRepository> locationRepositoryProvider
    ) {
        return new DispositivoHolder_MembersInjector(
            busProvider,
            locationRepositoryProvider
        );
    }

    @Override
    public void injectMembers(DispositivoHolder instance) {
        // Both values are taken fresh from their Providers on every call, so re-injecting a holder
        // replaces both fields. The two writes are independent, and their order has no effect.
        injectBusProvider(instance, busProvider.get());
        injectLocationRepository(instance, locationRepositoryProvider.get());
    }

    public static void injectBusProvider(DispositivoHolder instance, BusProvider busProvider) {
        instance.busProvider = busProvider;
    }

    public static void injectLocationRepository(DispositivoHolder instance, LocationRepository locationRepository) {
        instance.locationRepository = locationRepository;
    }
}
