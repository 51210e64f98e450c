/*
 * Sets TrackingService's api and busProvider fields from two Providers. create and the constructor
 * only store the providers. Each injectMembers call asks both providers and assigns api first,
 * then busProvider.
 */
package mx.welrivex.pingogps.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import mx.welrivex.pingogps.api.Api;
import mx.welrivex.util.otto.BusProvider;

public final class TrackingService_MembersInjector implements MembersInjector<TrackingService> {

    private final Provider<Api> apiProvider;
    private final Provider<BusProvider> busProvider;

    public TrackingService_MembersInjector(
        Provider<Api> apiProvider,
        Provider<BusProvider> busProvider
    ) {
        this.apiProvider = apiProvider;
        this.busProvider = busProvider;
    }

    public static MembersInjector<TrackingService> create(
        Provider<Api> apiProvider,
        Provider<BusProvider> busProvider
    ) {
        return new TrackingService_MembersInjector(
            apiProvider,
            busProvider
        );
    }

    @Override
    public void injectMembers(TrackingService instance) {
        // Both static setters only assign, with no null check, so a provider that returns null
        // leaves that field null.
        injectApi(instance, apiProvider.get());
        injectBusProvider(instance, busProvider.get());
    }

    public static void injectApi(TrackingService instance, Api api) {
        instance.api = api;
    }

    public static void injectBusProvider(TrackingService instance, BusProvider busProvider) {
        instance.busProvider = busProvider;
    }
}
