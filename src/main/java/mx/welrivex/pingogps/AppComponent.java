/*
 * A Dagger component that hands the one instance of each @Singleton binding in AppModule to every
 * object passed to its inject methods. Each inject method sets the @Inject members declared on the
 * parameter's static type and its supertypes. A subclass passed as BaseActivity or BaseFragment
 * therefore gets only the fields those base classes declare.
 */
package mx.welrivex.pingogps;

import dagger.Component;

import javax.inject.Singleton;

import mx.welrivex.pingogps.activities.BaseActivity;
import mx.welrivex.pingogps.services.LocationService;
import mx.welrivex.pingogps.services.TrackingService;
import mx.welrivex.pingogps.services.UpdateService;
import mx.welrivex.pingogps.services.messaging.PingoFirebaseMessagingService;
import mx.welrivex.pingogps.ui.fragments.BaseFragment;
import mx.welrivex.pingogps.ui.holders.AddDispositivoHolder;
import mx.welrivex.pingogps.ui.holders.ContactoHolder;
import mx.welrivex.pingogps.ui.holders.DispositivoHolder;
import mx.welrivex.pingogps.ui.holders.ObservadorHolder;
import mx.welrivex.pingogps.ui.holders.TimeZoneHolder;

/**
 * Injection targets of the app. DaggerAppComponent implements exactly these methods.
 */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    void inject(PingoGpsApplication pingoGpsApplication);

    void inject(BaseActivity baseActivity);

    void inject(BaseFragment baseFragment);

    void inject(AddDispositivoHolder addDispositivoHolder);

    void inject(DispositivoHolder dispositivoHolder);

    void inject(UpdateService updateService);

    void inject(LocationService locationService);

    void inject(ContactoHolder contactoHolder);

    void inject(ObservadorHolder observadorHolder);

    void inject(TimeZoneHolder timeZoneHolder);

    void inject(TrackingService trackingService);

    void inject(PingoFirebaseMessagingService pingoFirebaseMessagingService);
}
