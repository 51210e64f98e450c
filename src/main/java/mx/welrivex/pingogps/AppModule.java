/*
 * Provides the shared app objects, with @Singleton on every method. The component therefore calls
 * each method at most once and hands the same instance to every consumer. The two repositories and
 * LocationTracker all receive the same BusProvider instance.
 */
package mx.welrivex.pingogps;

import android.content.Context;

import com.google.firebase.storage.FirebaseStorage;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import mx.welrivex.pingogps.api.Api;
import mx.welrivex.pingogps.subsistemas.DeviceRepository;
import mx.welrivex.pingogps.subsistemas.LocationRepository;
import mx.welrivex.pingogps.subsistemas.LocationTracker;
import mx.welrivex.pingogps.subsistemas.PosicionesRepository;
import mx.welrivex.util.otto.BusProvider;

/**
 * App-wide singletons. Built with the application context, so none of them holds an Activity.
 */
@Module
public class AppModule {

    /**
     * Whatever Context the module is built with is what getContext hands out and what Api
     * receives.
     */
    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    public Context getContext() {
        return context;
    }

    @Provides
    @Singleton
    public Api getApi(Context context) {
        return new Api(context);
    }

    @Provides
    @Singleton
    public BusProvider getBusProvider() {
        return new BusProvider();
    }

    @Provides
    @Singleton
    public FirebaseStorage getFirebaseStorage() {
        // Returns the storage instance of the default Firebase app, so that app has to be
        // initialised before the first injection that needs it.
        return FirebaseStorage.getInstance();
    }

    @Provides
    @Singleton
    public PosicionesRepository getPosicionesRepository() {
        return new PosicionesRepository();
    }

    @Provides
    @Singleton
    public LocationRepository getLocationRepository(BusProvider busProvider) {
        return new LocationRepository(busProvider);
    }

    @Provides
    @Singleton
    public DeviceRepository getDeviceRepository(BusProvider busProvider) {
        return new DeviceRepository(busProvider);
    }

    @Provides
    @Singleton
    public LocationTracker getLocationTracker(BusProvider busProvider, Api api,
                                              DeviceRepository deviceRepository) {
        return new LocationTracker(busProvider, api, deviceRepository);
    }
}
