/*
 * Returns the Context the module was built with, checked against null, each time get() is called;
 * the static method serves callers that hold only the module.
 */
package mx.welrivex.pingogps;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_GetContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_GetContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return getContext(module);
  }

  public static AppModule_GetContextFactory create(AppModule module) {
    return new AppModule_GetContextFactory(module);
  }

  public static Context getContext(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getContext());
  }
}
