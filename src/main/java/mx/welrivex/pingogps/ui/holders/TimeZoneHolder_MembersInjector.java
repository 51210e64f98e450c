/*
 * Writes an injected BusProvider into TimeZoneHolder's busProvider field, the bus the row's tap
 * listener posts through. Each injectMembers call takes one instance from the stored Provider.
 */
package mx.welrivex.pingogps.ui.holders;

import dagger.MembersInjector;

import javax.inject.Provider;

import mx.welrivex.util.otto.BusProvider;

public final class TimeZoneHolder_MembersInjector implements MembersInjector<TimeZoneHolder> {

    private final Provider<BusProvider> busProvider;

    public TimeZoneHolder_MembersInjector(
        Provider<BusProvider> busProvider
    ) {
        this.busProvider = busProvider;
    }

    public static MembersInjector<TimeZoneHolder> create(
        Provider<BusProvider> busProvider
    ) {
        return new TimeZoneHolder_MembersInjector(
            busProvider
        );
    }

    @Override
    public void injectMembers(TimeZoneHolder instance) {
        // Every injection takes its own value from the Provider, so the Provider's scope decides
        // whether rows share one bus.
        injectBusProvider(instance, busProvider.get());
    }

    public static void injectBusProvider(TimeZoneHolder instance, BusProvider busProvider) {
        instance.busProvider = busProvider;
    }
}
