/*
 * Hands out AppModule's BusProvider through the Factory interface. Each get() calls the module
 * again and nothing is kept here; a null result makes checkNotNullFromProvides throw.
 */
package mx.welrivex.pingogps;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import mx.welrivex.util.otto.BusProvider;

public final class AppModule_GetBusProviderFactory implements Factory<BusProvider> {
  private final AppModule module;

  public AppModule_GetBusProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BusProvider get() {
    return getBusProvider(module);
  }

  public static AppModule_GetBusProviderFactory create(AppModule module) {
    return new AppModule_GetBusProviderFactory(module);
  }

  public static BusProvider getBusProvider(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getBusProvider());
  }
}
