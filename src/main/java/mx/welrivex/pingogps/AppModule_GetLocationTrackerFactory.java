/*
 * Supplies a LocationTracker that AppModule builds from three dependencies, each taken from its
 * own provider. The factory caches nothing, so each get() resolves all three providers and runs
 * the module method again.
 */
package mx.welrivex.pingogps;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mx.welrivex.pingogps.api.Api;
import mx.welrivex.pingogps.subsistemas.DeviceRepository;
import mx.welrivex.pingogps.subsistemas.LocationTracker;
import mx.welrivex.util.otto.BusProvider;

public final class AppModule_GetLocationTrackerFactory implements Factory<LocationTracker> {
  private final AppModule module;

  private final Provider<BusProvider> busProviderProvider;

  private final Provider<Api> apiProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  public AppModule_GetLocationTrackerFactory(
      AppModule module,
      Provider<BusProvider> busProviderProvider,
      Provider<Api> apiProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    this.module = module;
    this.busProviderProvider = busProviderProvider;
    this.apiProvider = apiProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  @Override
  public LocationTracker get() {
    // The providers are called left to right (bus, Api, DeviceRepository) before the module
    // method; if one of them throws, no tracker is built.
    return getLocationTracker(
        module, busProviderProvider.get(), apiProvider.get(), deviceRepositoryProvider.get());
  }

  public static AppModule_GetLocationTrackerFactory create(
      AppModule module,
      Provider<BusProvider> busProviderProvider,
      Provider<Api> apiProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    return new AppModule_GetLocationTrackerFactory(
        module, busProviderProvider, apiProvider, deviceRepositoryProvider);
  }

  public static LocationTracker getLocationTracker(
      AppModule instance, BusProvider busProvider, Api api, DeviceRepository deviceRepository) {
    // A null tracker from the module ends in NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(
        instance.getLocationTracker(busProvider, api, deviceRepository));
  }
}
