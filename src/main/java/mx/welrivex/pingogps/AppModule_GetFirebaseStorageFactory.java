/*
 * Supplies FirebaseStorage to Dagger by calling AppModule.getFirebaseStorage on each get(), with
 * no caching here; create and the static getFirebaseStorage let a component build the factory or
 * call the provider directly.
 */
package mx.welrivex.pingogps;

import com.google.firebase.storage.FirebaseStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_GetFirebaseStorageFactory implements Factory<FirebaseStorage> {
  private final AppModule module;

  public AppModule_GetFirebaseStorageFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseStorage get() {
    return getFirebaseStorage(module);
  }

  public static AppModule_GetFirebaseStorageFactory create(AppModule module) {
    return new AppModule_GetFirebaseStorageFactory(module);
  }

  public static FirebaseStorage getFirebaseStorage(AppModule instance) {
    // A null from the module makes checkNotNullFromProvides throw here instead of reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.getFirebaseStorage());
  }
}
