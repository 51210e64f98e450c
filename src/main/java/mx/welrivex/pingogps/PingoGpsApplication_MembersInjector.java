/*
 * Writes the Api and BusProvider into PingoGpsApplication's package-visible fields. This happens
 * either through injectMembers, using the providers passed to create, or through the static
 * setters that DaggerAppComponent calls directly.
 */
package mx.welrivex.pingogps;

import dagger.MembersInjector;

import javax.inject.Provider;

import mx.welrivex.pingogps.api.Api;
import mx.welrivex.util.otto.BusProvider;

public final class PingoGpsApplication_MembersInjector
    implements MembersInjector<PingoGpsApplication> {
  private final Provider<Api> apiProvider;

  private final Provider<BusProvider> busProvider;

  public PingoGpsApplication_MembersInjector(
      Provider<Api> apiProvider, Provider<BusProvider> busProvider) {
    this.apiProvider = apiProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<PingoGpsApplication> create(
      Provider<Api> apiProvider, Provider<BusProvider> busProvider) {
    return new PingoGpsApplication_MembersInjector(apiProvider, busProvider);
  }

  @Override
  public void injectMembers(PingoGpsApplication instance) {
    // The Api is set before the bus, and each get() result is stored unchanged in its field.
    injectApi(instance, apiProvider.get());
    injectBusProvider(instance, busProvider.get());
  }

  public static void injectApi(PingoGpsApplication instance, Api api) {
    instance.api = api;
  }

  public static void injectBusProvider(
      PingoGpsApplication instance, BusProvider busProvider) {
    instance.busProvider = busProvider;
  }
}
