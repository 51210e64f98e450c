/*
 * Fills the busProvider field of a ContactoHolder for Dagger. Each injectMembers call takes one
 * BusProvider from the stored Provider and hands it to the static injectBusProvider, which writes
 * the field directly.
 */
package mx.welrivex.pingogps.ui.holders;

import dagger.MembersInjector;

import javax.inject.Provider;

import mx.welrivex.util.otto.BusProvider;

public final class ContactoHolder_MembersInjector implements MembersInjector<ContactoHolder> {

    private final Provider<BusProvider> busProvider;

    public ContactoHolder_MembersInjector(
        Provider<BusProvider> busProvider
    ) {
        this.busProvider = busProvider;
    }

    public static MembersInjector<ContactoHolder> create(
        Provider<BusProvider> busProvider
    ) {
        return new ContactoHolder_MembersInjector(
            busProvider
        );
    }

    @Override
    public void injectMembers(ContactoHolder instance) {
        // Calls get() again on every injection, so the Provider's scope decides whether holders
        // share one bus.
        injectBusProvider(instance, busProvider.get());
    }

    public static void injectBusProvider(ContactoHolder instance, BusProvider busProvider) {
        instance.busProvider = busProvider;
    }
}
