/*
 * Supplies a LocationRepository by resolving a BusProvider from its provider and handing it to
 * AppModule.getLocationRepository. Nothing is cached here, so each get() resolves the bus and runs
 * the module method once more. The static method serves callers that already hold the module and
 * the bus, and rejects a null result with NullPointerException.
 */
package mx.welrivex.pingogps;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mx.welrivex.pingogps.subsistemas.LocationRepository;
import mx.welrivex.util.otto.BusProvider;

public final class AppModule_GetLocationRepositoryFactory implements Factory<LocationRepository> {
  private final AppModule module;

  private final Provider<BusProvider> busProviderProvider;

  public AppModule_GetLocationRepositoryFactory(
      AppModule module, Provider<BusProvider> busProviderProvider) {
    this.module = module;
    this.busProviderProvider = busProviderProvider;
  }

  @Override
  public LocationRepository get() {
    return getLocationRepository(module, busProviderProvider.get());
  }

  public static AppModule_GetLocationRepositoryFactory create(
      AppModule module, Provider<BusProvider> busProviderProvider) {
    return new AppModule_GetLocationRepositoryFactory(module, busProviderProvider);
  }

  public static LocationRepository getLocationRepository(
      AppModule instance, BusProvider busProvider) {
    return Preconditions.checkNotNullFromProvides(instance.getLocationRepository(busProvider));
  }
}
