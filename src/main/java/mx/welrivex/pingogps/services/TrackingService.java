/*
 * The service's only work is injecting api and busProvider in onCreate. onBind returns null, so
 * the service cannot be bound.
 */
package mx.welrivex.pingogps.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import javax.inject.Inject;

import mx.welrivex.pingogps.PingoGpsApplication;
import mx.welrivex.pingogps.api.Api;
import mx.welrivex.util.otto.BusProvider;

/**
 * Injection target listed in AppComponent; nothing in the app starts or binds it.
 */
public class TrackingService extends Service {

    @Inject
    Api api;
    @Inject
    BusProvider busProvider;

    @Override
    public void onCreate() {
        super.onCreate();
        PingoGpsApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
