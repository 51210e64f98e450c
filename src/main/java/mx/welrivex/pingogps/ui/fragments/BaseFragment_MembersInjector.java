/*
 * Assigns BaseFragment's six injected fields from javax.inject Providers, implementing Dagger's
 * MembersInjector. The constructor, or the equivalent static create factory, stores one provider
 * per dependency. injectMembers then calls get on each provider in turn and passes the value to a
 * public static setter that writes the protected field directly. Fields are set in a fixed order:
 * location repository, bus, api, positions, devices, tracker. If a provider throws on get, the
 * fields after it stay unset.
 */
package mx.welrivex.pingogps.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import mx.welrivex.pingogps.api.Api;
import mx.welrivex.pingogps.subsistemas.DeviceRepository;
import mx.welrivex.pingogps.subsistemas.LocationRepository;
import mx.welrivex.pingogps.subsistemas.LocationTracker;
import mx.welrivex.pingogps.subsistemas.PosicionesRepository;
import mx.welrivex.util.otto.BusProvider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {

    private final Provider<LocationRepository> locationRepositoryProvider;

    /**
     * Holds a Provider of BusProvider even though it shares its name with the injected field.
     */
    private final Provider<BusProvider> busProvider;

    private final Provider<Api> apiProvider;

    private final Provider<PosicionesRepository> posicionesRepositoryProvider;

    private final Provider<DeviceRepository> deviceRepositoryProvider;

    private final Provider<LocationTracker> locationTrackerProvider;

    /**
     * Each provider has a distinct type, so passing them in the wrong order fails to compile
     * rather than mis-wiring a field.
     */
    public BaseFragment_MembersInjector(
            Provider<LocationRepository> locationRepositoryProvider,
            Provider<BusProvider> busProvider,
            Provider<Api> apiProvider,
            Provider<PosicionesRepository> posicionesRepositoryProvider,
            Provider<DeviceRepository> deviceRepositoryProvider,
            Provider<LocationTracker> locationTrackerProvider) {

        this.locationRepositoryProvider = locationRepositoryProvider;
        this.busProvider = busProvider;
        this.apiProvider = apiProvider;
        this.posicionesRepositoryProvider = posicionesRepositoryProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.locationTrackerProvider = locationTrackerProvider;
    }

    /**
     * Static factory equivalent to the constructor; it returns the interface type so callers
     * depend only on MembersInjector.
     */
    public static MembersInjector<BaseFragment> create(
            Provider<LocationRepository> locationRepositoryProvider,
            Provider<BusProvider> busProvider,
            Provider<Api> apiProvider,
            Provider<PosicionesRepository> posicionesRepositoryProvider,
            Provider<DeviceRepository> deviceRepositoryProvider,
            Provider<LocationTracker> locationTrackerProvider) {

        return new BaseFragment_MembersInjector(
                locationRepositoryProvider,
                busProvider,
                apiProvider,
                posicionesRepositoryProvider,
                deviceRepositoryProvider,
                locationTrackerProvider);
    }

    @Override
    public void injectMembers(BaseFragment instance) {
        // Each get is called just before its assignment and on every injectMembers call. Whether
        // the fragment receives a shared or a fresh instance depends on the provider.
        injectLocationRepository(instance, locationRepositoryProvider.get());
        injectBusProvider(instance, busProvider.get());
        injectApi(instance, apiProvider.get());
        injectPosicionesRepository(instance, posicionesRepositoryProvider.get());
        injectDeviceRepository(instance, deviceRepositoryProvider.get());
        injectLocationTracker(instance, locationTrackerProvider.get());
    }

    public static void injectLocationRepository(
            BaseFragment instance, LocationRepository locationRepository) {

        // The setter writes the protected field directly, which compiles only because this class
        // lives in BaseFragment's package.
        instance.locationRepository = locationRepository;
    }

    /**
     * The static setters can also be called one at a time to fill a single field of an existing
     * instance.
     */
    public static void injectBusProvider(BaseFragment instance, BusProvider busProvider) {
        instance.busProvider = busProvider;
    }

    public static void injectApi(BaseFragment instance, Api api) {
        instance.api = api;
    }

    public static void injectPosicionesRepository(
            BaseFragment instance, PosicionesRepository posicionesRepository) {

        instance.posicionesRepository = posicionesRepository;
    }

    public static void injectDeviceRepository(
            BaseFragment instance, DeviceRepository deviceRepository) {

        instance.deviceRepository = deviceRepository;
    }

    public static void injectLocationTracker(
            BaseFragment instance, LocationTracker locationTracker) {

        instance.locationTracker = locationTracker;
    }
}
