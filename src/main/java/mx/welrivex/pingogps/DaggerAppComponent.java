/*
 * Builds one object graph from an AppModule and fills the fields of the application, activities,
 * fragments, view holders and services with objects from it. The Builder takes the module and
 * build creates the component, whose constructor wires every provider once in initialize. Each
 * public inject overload forwards to a private helper, which pulls values from those providers and
 * passes them to the matching MembersInjector static setters. Every provider is wrapped in
 * DoubleCheck, so each dependency is created at most once per component and then shared by every
 * object it injects.
 */
package mx.welrivex.pingogps;

import android.content.Context;

import com.google.firebase.storage.FirebaseStorage;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mx.welrivex.pingogps.activities.BaseActivity;
import mx.welrivex.pingogps.activities.BaseActivity_MembersInjector;
import mx.welrivex.pingogps.api.Api;
import mx.welrivex.pingogps.services.LocationService;
import mx.welrivex.pingogps.services.LocationService_MembersInjector;
import mx.welrivex.pingogps.services.TrackingService;
import mx.welrivex.pingogps.services.TrackingService_MembersInjector;
import mx.welrivex.pingogps.services.UpdateService;
import mx.welrivex.pingogps.services.UpdateService_MembersInjector;
import mx.welrivex.pingogps.services.messaging.PingoFirebaseMessagingService;
import mx.welrivex.pingogps.services.messaging.PingoFirebaseMessagingService_MembersInjector;
import mx.welrivex.pingogps.subsistemas.DeviceRepository;
import mx.welrivex.pingogps.subsistemas.LocationRepository;
import mx.welrivex.pingogps.subsistemas.LocationTracker;
import mx.welrivex.pingogps.subsistemas.PosicionesRepository;
import mx.welrivex.pingogps.ui.fragments.BaseFragment;
import mx.welrivex.pingogps.ui.fragments.BaseFragment_MembersInjector;
import mx.welrivex.pingogps.ui.holders.AddDispositivoHolder;
import mx.welrivex.pingogps.ui.holders.AddDispositivoHolder_MembersInjector;
import mx.welrivex.pingogps.ui.holders.ContactoHolder;
import mx.welrivex.pingogps.ui.holders.ContactoHolder_MembersInjector;
import mx.welrivex.pingogps.ui.holders.DispositivoHolder;
import mx.welrivex.pingogps.ui.holders.DispositivoHolder_MembersInjector;
import mx.welrivex.pingogps.ui.holders.ObservadorHolder;
import mx.welrivex.pingogps.ui.holders.ObservadorHolder_MembersInjector;
import mx.welrivex.pingogps.ui.holders.TimeZoneHolder;
import mx.welrivex.pingogps.ui.holders.TimeZoneHolder_MembersInjector;
import mx.welrivex.util.otto.BusProvider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Each provider field is assigned only in initialize and stays null until the constructor has
   * run; after that each returns one memoized instance.
   */
  private Provider<Context> getContextProvider;

  private Provider<Api> getApiProvider;

  private Provider<BusProvider> getBusProvider;

  private Provider<FirebaseStorage> getFirebaseStorageProvider;

  private Provider<PosicionesRepository> getPosicionesRepositoryProvider;

  private Provider<LocationRepository> getLocationRepositoryProvider;

  private Provider<DeviceRepository> getDeviceRepositoryProvider;

  private Provider<LocationTracker> getLocationTrackerProvider;

  /**
   * Private so that instances come only from Builder.build, which has already checked that a
   * module was supplied.
   */
  private DaggerAppComponent(AppModule appModule) {
    initialize(appModule);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The assignment order matters: a provider must be set before any later factory that takes it as
   * an argument. For example, getApiProvider needs getContextProvider, and
   * getLocationTrackerProvider needs the bus, api and device repository providers assigned above
   * it. Nothing is built here; each factory runs at the first get() on its provider.
   */
  private void initialize(final AppModule appModule) {
    this.getContextProvider =
        DoubleCheck.provider(AppModule_GetContextFactory.create(appModule));
    this.getApiProvider =
        DoubleCheck.provider(AppModule_GetApiFactory.create(appModule, getContextProvider));
    this.getBusProvider =
        DoubleCheck.provider(AppModule_GetBusProviderFactory.create(appModule));
    this.getFirebaseStorageProvider =
        DoubleCheck.provider(AppModule_GetFirebaseStorageFactory.create(appModule));
    this.getPosicionesRepositoryProvider =
        DoubleCheck.provider(AppModule_GetPosicionesRepositoryFactory.create(appModule));
    this.getLocationRepositoryProvider =
        DoubleCheck.provider(
            AppModule_GetLocationRepositoryFactory.create(appModule, getBusProvider));
    this.getDeviceRepositoryProvider =
        DoubleCheck.provider(
            AppModule_GetDeviceRepositoryFactory.create(appModule, getBusProvider));
    // Because its three inputs are DoubleCheck providers, the tracker receives the same Api,
    // BusProvider and DeviceRepository instances as every injected class.
    this.getLocationTrackerProvider =
        DoubleCheck.provider(
            AppModule_GetLocationTrackerFactory.create(
                appModule, getBusProvider, getApiProvider, getDeviceRepositoryProvider));
  }

  /**
   * The inject overloads differ only in parameter type, and Java picks an overload by the static
   * type of the argument. A subclass passed as BaseActivity therefore receives only the fields
   * that BaseActivity declares for injection.
   */
  @Override
  public void inject(PingoGpsApplication pingoGpsApplication) {
    injectPingoGpsApplication(pingoGpsApplication);
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  @Override
  public void inject(BaseFragment baseFragment) {
    injectBaseFragment(baseFragment);
  }

  @Override
  public void inject(AddDispositivoHolder addDispositivoHolder) {
    injectAddDispositivoHolder(addDispositivoHolder);
  }

  @Override
  public void inject(DispositivoHolder dispositivoHolder) {
    injectDispositivoHolder(dispositivoHolder);
  }

  @Override
  public void inject(UpdateService updateService) {
    injectUpdateService(updateService);
  }

  @Override
  public void inject(LocationService locationService) {
    injectLocationService(locationService);
  }

  @Override
  public void inject(ContactoHolder contactoHolder) {
    injectContactoHolder(contactoHolder);
  }

  @Override
  public void inject(ObservadorHolder observadorHolder) {
    injectObservadorHolder(observadorHolder);
  }

  @Override
  public void inject(TimeZoneHolder timeZoneHolder) {
    injectTimeZoneHolder(timeZoneHolder);
  }

  @Override
  public void inject(TrackingService trackingService) {
    injectTrackingService(trackingService);
  }

  @Override
  public void inject(PingoFirebaseMessagingService pingoFirebaseMessagingService) {
    injectPingoFirebaseMessagingService(pingoFirebaseMessagingService);
  }

  /**
   * When the application is injected before anything else, these get() calls are what first create
   * the Api (pulling in the Context provider) and the BusProvider.
   */
  private PingoGpsApplication injectPingoGpsApplication(PingoGpsApplication instance) {
    PingoGpsApplication_MembersInjector.injectApi(instance, getApiProvider.get());
    PingoGpsApplication_MembersInjector.injectBusProvider(instance, getBusProvider.get());
    return instance;
  }

  /**
   * Each get() returns the component's shared instance, so all activities see the same bus, Api,
   * storage and repositories.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectBusProvider(instance, getBusProvider.get());
    BaseActivity_MembersInjector.injectApi(instance, getApiProvider.get());
    BaseActivity_MembersInjector.injectFirebaseStorage(instance, getFirebaseStorageProvider.get());
    BaseActivity_MembersInjector.injectPosicionesRepository(
        instance, getPosicionesRepositoryProvider.get());
    BaseActivity_MembersInjector.injectLocationRepository(
        instance, getLocationRepositoryProvider.get());
    BaseActivity_MembersInjector.injectDeviceRepository(
        instance, getDeviceRepositoryProvider.get());
    return instance;
  }

  /**
   * Of all the targets, only BaseFragment receives the LocationTracker. Its first get() also
   * creates the Api, the BusProvider and the DeviceRepository if they do not exist yet.
   */
  private BaseFragment injectBaseFragment(BaseFragment instance) {
    BaseFragment_MembersInjector.injectLocationRepository(
        instance, getLocationRepositoryProvider.get());
    BaseFragment_MembersInjector.injectBusProvider(instance, getBusProvider.get());
    BaseFragment_MembersInjector.injectApi(instance, getApiProvider.get());
    BaseFragment_MembersInjector.injectPosicionesRepository(
        instance, getPosicionesRepositoryProvider.get());
    BaseFragment_MembersInjector.injectDeviceRepository(
        instance, getDeviceRepositoryProvider.get());
    BaseFragment_MembersInjector.injectLocationTracker(instance, getLocationTrackerProvider.get());
    return instance;
  }

  /**
   * Many of the holders and services below need only the shared bus, so each of their helpers
   * makes a single setter call.
   */
  private AddDispositivoHolder injectAddDispositivoHolder(AddDispositivoHolder instance) {
    AddDispositivoHolder_MembersInjector.injectBusProvider(instance, getBusProvider.get());
    return instance;
  }

  private DispositivoHolder injectDispositivoHolder(DispositivoHolder instance) {
    DispositivoHolder_MembersInjector.injectBusProvider(instance, getBusProvider.get());
    DispositivoHolder_MembersInjector.injectLocationRepository(
        instance, getLocationRepositoryProvider.get());
    return instance;
  }

  private UpdateService injectUpdateService(UpdateService instance) {
    UpdateService_MembersInjector.injectApi(instance, getApiProvider.get());
    UpdateService_MembersInjector.injectBusProvider(instance, getBusProvider.get());
    return instance;
  }

  private LocationService injectLocationService(LocationService instance) {
    LocationService_MembersInjector.injectBusProvider(instance, getBusProvider.get());
    return instance;
  }

  private ContactoHolder injectContactoHolder(ContactoHolder instance) {
    ContactoHolder_MembersInjector.injectBusProvider(instance, getBusProvider.get());
    return instance;
  }

  private ObservadorHolder injectObservadorHolder(ObservadorHolder instance) {
    ObservadorHolder_MembersInjector.injectBusProvider(instance, getBusProvider.get());
    return instance;
  }

  private TimeZoneHolder injectTimeZoneHolder(TimeZoneHolder instance) {
    TimeZoneHolder_MembersInjector.injectBusProvider(instance, getBusProvider.get());
    return instance;
  }

  /**
   * Takes the same two dependencies as the application, in Api-then-bus order.
   */
  private TrackingService injectTrackingService(TrackingService instance) {
    TrackingService_MembersInjector.injectApi(instance, getApiProvider.get());
    TrackingService_MembersInjector.injectBusProvider(instance, getBusProvider.get());
    return instance;
  }

  private PingoFirebaseMessagingService injectPingoFirebaseMessagingService(
      PingoFirebaseMessagingService instance) {
    PingoFirebaseMessagingService_MembersInjector.injectBusProvider(
        instance, getBusProvider.get());
    PingoFirebaseMessagingService_MembersInjector.injectApi(instance, getApiProvider.get());
    return instance;
  }

  /**
   * Collects the single required AppModule. appModule rejects null at once with a
   * NullPointerException from checkNotNull, and build throws IllegalStateException if appModule
   * was never called.
   */
  public static final class Builder {
    private AppModule appModule;

    /**
     * Private, so a Builder is obtained only through DaggerAppComponent.builder().
     */
    private Builder() {}

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent(appModule);
    }
  }
}
