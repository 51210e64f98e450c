/*
 * Supplies PosicionesRepository from AppModule, which takes no dependencies. Nothing is stored, so
 * every get() calls the module again, and a null return throws NullPointerException through
 * checkNotNullFromProvides.
 */
package mx.welrivex.pingogps;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import mx.welrivex.pingogps.subsistemas.PosicionesRepository;

public final class AppModule_GetPosicionesRepositoryFactory
    implements Factory<PosicionesRepository> {
  private final AppModule module;

  public AppModule_GetPosicionesRepositoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PosicionesRepository get() {
    return getPosicionesRepository(module);
  }

  public static AppModule_GetPosicionesRepositoryFactory create(AppModule module) {
    return new AppModule_GetPosicionesRepositoryFactory(module);
  }

  public static PosicionesRepository getPosicionesRepository(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getPosicionesRepository());
  }
}
