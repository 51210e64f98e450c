/*
 * Writes an injected BusProvider into ObservadorHolder's busProvider field. Each injectMembers
 * call takes one value from the stored Provider and passes it to the static injectBusProvider.
 */
package mx.welrivex.pingogps.ui.holders;

import dagger.MembersInjector;

import javax.inject.Provider;

import mx.welrivex.util.otto.BusProvider;

public final class ObservadorHolder_MembersInjector implements MembersInjector<ObservadorHolder> {

    private final Provider<BusProvider> busProvider;

    public ObservadorHolder_MembersInjector(
        Provider<BusProvider> busProvider
    ) {
        this.busProvider = busProvider;
    }

    public static MembersInjector<ObservadorHolder> create(
        Provider<BusProvider> busProvider
    ) {
        return new ObservadorHolder_MembersInjector(
            busProvider
        );
    }

    @Override
    public void injectMembers(ObservadorHolder instance) {
        // This must run before the remove button is tapped, since the click lambda reads this
        // field.
        injectBusProvider(instance, busProvider.get());
    }

    public static void injectBusProvider(ObservadorHolder instance, BusProvider busProvider) {
        instance.busProvider = busProvider;
    }
}
