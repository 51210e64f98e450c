/*
 * Sets the two injected fields of PingoFirebaseMessagingService from Dagger providers. create
 * wraps the providers in an injector. injectMembers takes a value from each provider on every call
 * and hands it to the static setters. Those setters write the package-private fields directly, so
 * this class must stay in the same package as the service.
 */
package mx.welrivex.pingogps.services.messaging;

import dagger.MembersInjector;

import javax.inject.Provider;

import mx.welrivex.pingogps.api.Api;
import mx.welrivex.util.otto.BusProvider;

public final class PingoFirebaseMessagingService_MembersInjector
    implements MembersInjector<PingoFirebaseMessagingService> {
  private final Provider<BusProvider> busProvider;

  private final Provider<Api> apiProvider;

  public PingoFirebaseMessagingService_MembersInjector(
      Provider<BusProvider> busProvider, Provider<Api> apiProvider) {
    this.busProvider = busProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<PingoFirebaseMessagingService> create(
      Provider<BusProvider> busProvider, Provider<Api> apiProvider) {
    return new PingoFirebaseMessagingService_MembersInjector(busProvider, apiProvider);
  }

  @Override
  public void injectMembers(PingoFirebaseMessagingService instance) {
    injectBusProvider(instance, busProvider.get());
    injectApi(instance, apiProvider.get());
  }

  public static void injectBusProvider(
      PingoFirebaseMessagingService instance, BusProvider busProvider) {
    instance.busProvider = busProvider;
  }

  public static void injectApi(PingoFirebaseMessagingService instance, Api api) {
    instance.api = api;
  }
}
