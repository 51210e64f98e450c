/*
 * Supplies a DeviceRepository by resolving a BusProvider from its provider and passing it to
 * AppModule.getDeviceRepository. Every get() resolves the bus and calls the module afresh, and
 * this class stores neither. The static method does the same work for callers that already hold
 * both values, and throws if the module returns null.
 */
package mx.welrivex.pingogps;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mx.welrivex.pingogps.subsistemas.DeviceRepository;
import mx.welrivex.util.otto.BusProvider;

public final class AppModule_GetDeviceRepositoryFactory implements Factory<DeviceRepository> {
  private final AppModule module;

  private final Provider<BusProvider> busProviderProvider;

  public AppModule_GetDeviceRepositoryFactory(
      AppModule module, Provider<BusProvider> busProviderProvider) {
    this.module = module;
    this.busProviderProvider = busProviderProvider;
  }

  @Override
  public DeviceRepository get() {
    return getDeviceRepository(module, busProviderProvider.get());
  }

  public static AppModule_GetDeviceRepositoryFactory create(
      AppModule module, Provider<BusProvider> busProviderProvider) {
    return new AppModule_GetDeviceRepositoryFactory(module, busProviderProvider);
  }

  public static DeviceRepository getDeviceRepository(AppModule instance, BusProvider busProvider) {
    return Preconditions.checkNotNullFromProvides(instance.getDeviceRepository(busProvider));
  }
}
