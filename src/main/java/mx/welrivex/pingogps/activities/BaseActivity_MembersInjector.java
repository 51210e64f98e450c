/*
 * Sets the six injected fields of BaseActivity, using one Provider for each. The providers are
 * fixed at construction, either directly or through create, which only forwards them.
 * injectMembers then calls get on every provider and assigns the results in declaration order,
 * busProvider first and deviceRepository last. Each static inject method writes one field
 * directly, which works because the fields are protected and this class is in the same package.
 * Whether get hands back a new or a shared object depends on the provider passed in.
 */
package mx.welrivex.pingogps.activities;

import com.google.firebase.storage.FirebaseStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

import mx.welrivex.pingogps.api.Api;
import mx.welrivex.pingogps.subsistemas.DeviceRepository;
import mx.welrivex.pingogps.subsistemas.LocationRepository;
import mx.welrivex.pingogps.subsistemas.PosicionesRepository;
import mx.welrivex.util.otto.BusProvider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {

    /**
     * Providers are kept rather than values, so every injectMembers call asks each provider again.
     */
    private final Provider<BusProvider> busProvider;
    private final Provider<Api> apiProvider;
    private final Provider<FirebaseStorage> firebaseStorageProvider;
    private final Provider<PosicionesRepository> posicionesRepositoryProvider;
    private final Provider<LocationRepository> locationRepositoryProvider;
    private final Provider<DeviceRepository> deviceRepositoryProvider;

    public BaseActivity_MembersInjector(
        Provider<BusProvider> busProvider,
        Provider<Api> apiProvider,
        Provider<FirebaseStorage> firebaseStorageProvider,
        Provider<PosicionesRepository> posicionesRepositoryProvider,
        Provider<LocationRepository> locationRepositoryProvider,
        Provider<DeviceRepository> deviceRepositoryProvider
    ) {
        this.busProvider = busProvider;
        this.apiProvider = apiProvider;
        this.firebaseStorageProvider = firebaseStorageProvider;
        this.posicionesRepositoryProvider = posicionesRepositoryProvider;
        this.locationRepositoryProvider = locationRepositoryProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
    }

    /**
     * Gives the same result as calling the constructor with the same arguments in the same order.
     */
    public static MembersInjector<BaseActivity> create(
        Provider<BusProvider> busProvider,
        Provider<Api> apiProvider,
        Provider<FirebaseStorage> firebaseStorageProvider,
        Provider<PosicionesRepository> posicionesRepositoryProvider,
        Provider<LocationRepository> locationRepositoryProvider,
        Provider<DeviceRepository> deviceRepositoryProvider
    ) {
        return new BaseActivity_MembersInjector(
            busProvider,
            apiProvider,
            firebaseStorageProvider,
            posicionesRepositoryProvider,
            locationRepositoryProvider,
            deviceRepositoryProvider
        );
    }

    @Override
    public void injectMembers(BaseActivity instance) {
        // If a provider throws on get, the fields before it are already set and the ones after it
        // are left untouched.
        injectBusProvider(instance, busProvider.get());
        injectApi(instance, apiProvider.get());
        injectFirebaseStorage(instance, firebaseStorageProvider.get());
        injectPosicionesRepository(instance, posicionesRepositoryProvider.get());
        injectLocationRepository(instance, locationRepositoryProvider.get());
        injectDeviceRepository(instance, deviceRepositoryProvider.get());
    }

    /**
     * Assigns without any check, so a null value simply overwrites the field.
     */
    public static void injectBusProvider(BaseActivity instance, BusProvider busProvider) {
        instance.busProvider = busProvider;
    }

    public static void injectApi(BaseActivity instance, Api api) {
        instance.api = api;
    }

    public static void injectFirebaseStorage(
        BaseActivity instance,
        FirebaseStorage firebaseStorage
    ) {
        instance.firebaseStorage = firebaseStorage;
    }

    public static void injectPosicionesRepository(
        BaseActivity instance,
        PosicionesRepository posicionesRepository
    ) {
        instance.posicionesRepository = posicionesRepository;
    }

    public static void injectLocationRepository(
        BaseActivity instance,
        LocationRepository locationRepository
    ) {
        instance.locationRepository = locationRepository;
    }

    public static void injectDeviceRepository(
        BaseActivity instance,
        DeviceRepository deviceRepository
    ) {
        instance.deviceRepository = deviceRepository;
    }
}
