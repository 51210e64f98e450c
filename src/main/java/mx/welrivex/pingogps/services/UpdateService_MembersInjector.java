/*
 * Sets UpdateService's api and busProvider fields from two Providers when UpdateService.onCreate
 * calls the app component. That runs before onStartCommand schedules the first poll, so consultar
 * can use api and comparar can use busProvider.
 */
package mx.welrivex.pingogps.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import mx.welrivex.pingogps.api.Api;
import mx.welrivex.util.otto.BusProvider;

public final class UpdateService_MembersInjector implements MembersInjector<UpdateService> {

    private final Provider<Api> apiProvider;
    private final Provider<BusProvider> busProvider;

    public UpdateService_MembersInjector(
        Provider<Api> apiProvider,
        Provider<BusProvider> busProvider
    ) {
        this.apiProvider = apiProvider;
        this.busProvider = busProvider;
    }

    public static MembersInjector<UpdateService> create(
        Provider<Api> apiProvider,
        Provider<BusProvider> busProvider
    ) {
        return new UpdateService_MembersInjector(
            apiProvider,
            busProvider
        );
    }

    @Override
    public void injectMembers(UpdateService instance) {
        // The order of these two calls does not matter: each only stores its value, with no null
        // check.
        injectApi(instance, apiProvider.get());
        injectBusProvider(instance, busProvider.get());
    }

    public static void injectApi(UpdateService instance, Api api) {
        instance.api = api;
    }

    public static void injectBusProvider(UpdateService instance, BusProvider busProvider) {
        instance.busProvider = busProvider;
    }
}
