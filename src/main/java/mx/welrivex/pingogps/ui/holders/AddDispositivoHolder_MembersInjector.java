/*
 * Sets AddDispositivoHolder's busProvider field from a Provider. The holder's constructor calls
 * this through the app component, so the field is set before any tap can post.
 */
package mx.welrivex.pingogps.ui.holders;

import dagger.MembersInjector;

import javax.inject.Provider;

import mx.welrivex.util.otto.BusProvider;

public final class AddDispositivoHolder_MembersInjector implements MembersInjector<AddDispositivoHolder> {

    private final Provider<BusProvider> busProvider;

    public AddDispositivoHolder_MembersInjector(
        Provider<BusProvider> busProvider
    ) {
        this.busProvider = busProvider;
    }

    public static MembersInjector<AddDispositivoHolder> create(
        Provider<BusProvider> busProvider
    ) {
        return new AddDispositivoHolder_MembersInjector(
            busProvider
        );
    }

    @Override
    public void injectMembers(AddDispositivoHolder instance) {
        injectBusProvider(instance, busProvider.get());
    }

    /**
     * Only assigns. If the value is null, a later tap fails when the click listener calls post.
     */
    public static void injectBusProvider(AddDispositivoHolder instance, BusProvider busProvider) {
        instance.busProvider = busProvider;
    }
}
