/*
 * Builds the Api for the graph by resolving a Context from its provider and passing it to
 * AppModule.getApi. It holds no instance: each get() resolves the Context again and calls the
 * module again.
 */
package mx.welrivex.pingogps;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mx.welrivex.pingogps.api.Api;

public final class AppModule_GetApiFactory implements Factory<Api> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_GetApiFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Api get() {
    return getApi(module, contextProvider.get());
  }

  public static AppModule_GetApiFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_GetApiFactory(module, contextProvider);
  }

  public static Api getApi(AppModule instance, Context context) {
    // Throws NullPointerException when the module method returns null, instead of injecting null.
    return Preconditions.checkNotNullFromProvides(instance.getApi(context));
  }
}
