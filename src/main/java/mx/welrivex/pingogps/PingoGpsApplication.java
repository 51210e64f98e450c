/*
 * Application start-up that signs in to Firebase anonymously when no user is cached, and fetches
 * the messaging token so it can store it in the Api and post it. It also sets up Joda time,
 * logging, Picasso and ConnectionBuddy. It then builds the dependency component, injects its own
 * Api and bus, restores the session and subscribes to the bus. While subscribed, it turns
 * device-beyond-limit events into a notification whenever the app's process is not in the
 * foreground. The static instance and getAppComponent expose the application object and its
 * component.
 */
package mx.welrivex.pingogps;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.zplesac.connectionbuddy.ConnectionBuddy;
import com.zplesac.connectionbuddy.ConnectionBuddyConfiguration;

import io.fabric.sdk.android.Fabric;

import java.util.List;

import javax.inject.Inject;

import mx.welrivex.pingogps.activities.MainActivity;
import mx.welrivex.pingogps.api.Api;
import mx.welrivex.pingogps.subsistemas.eventos.DeviceBeyondLimitEvent;
import mx.welrivex.util.NotificationUtil;
import mx.welrivex.util.log.CrashlyticsTree;
import mx.welrivex.util.otto.BusProvider;

import net.danlew.android.joda.JodaTimeAndroid;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

import timber.log.Timber;

public class PingoGpsApplication extends Application {

    /**
     * Set at the start of onCreate and null before then.
     */
    private static PingoGpsApplication instance;
    /**
     * Both injected fields are filled by appComponent.inject(this) in configurarSubsistemas and
     * stay null until that call.
     */
    @Inject
    Api api;
    @Inject
    BusProvider busProvider;
    private AppComponent appComponent;
    private FirebaseAuth mAuth;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any setup step, so getInstance already returns this object while setup
        // is running.
        instance = this;
        configurarFirebase();
        configurarBibliotecas();
        configurarSubsistemas();
    }

    private void configurarFirebase() {
        mAuth = FirebaseAuth.getInstance();
        FirebaseUser currentUser = mAuth.getCurrentUser();
        if (currentUser == null) {
            signInAnonymously();
        }
        // The token arrives asynchronously. On success it is stored in the Api and then posted.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        // A failed token fetch is logged as a warning and registration is skipped;
                        // nothing here retries it.
                        if (!task.isSuccessful()) {
                            Timber.w("getInstanceId failed", task.getException());
                            return;
                        }
                        String token = task.getResult().getToken();
                        api.setGcmToken(token);
                        // The result is ignored. Completion and failure are logged.
                        api.postGcmToken(new Observer<Void>() {
                            @Override
                            public void onCompleted() {
                                Timber.d("API POSTGCMTOKEN COMPLETED");
                            }

                            @Override
                            public void onError(Throwable e) {
                                Timber.w(e, "API POSTGCMTOKEN FAILED");
                            }

                            @Override
                            public void onNext(Void aVoid) {

                            }
                        });
                    }
                });
    }

    /**
     * Both listeners only log; the sign-in result is not stored, and onCreate does not wait for
     * it.
     */
    private void signInAnonymously() {
        mAuth.signInAnonymously()
                .addOnSuccessListener(authResult -> {
                    Timber.d("firebase sign in");
                    Timber.d("firebase");
                })
                .addOnFailureListener(e -> Timber.d(e, "Falla en signin"));
    }

    /**
     * The component uses the application context. inject must run before api or busProvider is
     * touched, because both are null until then. The session is loaded before isSessionOpen is
     * checked, and the account is fetched only for an open session. Registering on the bus last
     * means events are handled only after this setup.
     */
    private void configurarSubsistemas() {
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(getApplicationContext()))
                .build();
        appComponent.inject(this);
        api.loadSession();
        if (api.isSessionOpen()) {
            api.fetchAccount(null);
        }
        busProvider.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceBeyondLimitEvent(DeviceBeyondLimitEvent deviceBeyondLimitEvent) {
        // When the app is in the foreground, the event is ignored here.
        if (!appInForeground(this)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The distance is found in two steps: api.distancias gives an index for the device id,
            // and that index selects an entry of Constants.PROXIMITY_DISTANCES. For example, index
            // 2 picks the third entry; an index at or past the array length throws
            // ArrayIndexOutOfBoundsException.
            Integer distancia = Constants.PROXIMITY_DISTANCES[api.distancias.get(
                    deviceBeyondLimitEvent.device.id).intValue()];
            String description = String.format(
                    getString(R.string.el_dispositivo_dispositivo_nombre_ha_rebasado_la_distancia_de_dispositivo_trackingdistance_m),
                    deviceBeyondLimitEvent.device.nombre, distancia.toString());
            // Builds an android.resource URI for the raw sound resource named pizzicato in this
            // package.
            Uri audio = Uri.parse(
                    ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() +
                            "/raw/pizzicato");
            // The notification id is the device id's hashCode, so every alert for the same device
            // uses the same id.
            NotificationUtil.notifyLongText(this, deviceBeyondLimitEvent.device.id.hashCode(),
                    intent, description, getString(R.string.proximity), audio);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Saves the session before leaving the bus, mirroring the load-then-register order of
        // configurarSubsistemas.
        api.saveSession();
        busProvider.unregister(this);
    }

    public static PingoGpsApplication getInstance() {
        return instance;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Returns true only when a process whose name equals this package name has
     * IMPORTANCE_FOREGROUND. A null process list gives false.
     */
    private static boolean appInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
            if (runningAppProcessInfo.processName.equals(
                    context.getPackageName()) &&
                    runningAppProcessInfo.importance ==
                            ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }

    private void configurarBibliotecas() {
        JodaTimeAndroid.init(this);
        configurarLogging();
        setupPicasso();
        setupConnectionBuddy();
    }

    private void configurarLogging() {
        Fabric.with(this, new Crashlytics());
        Fabric.with(this, new Crashlytics());
        // Plants a CrashlyticsTree built with Log.WARN and the string "release" as Timber's
        // logging target.
        Timber.plant(new CrashlyticsTree(Log.WARN, "release"));
    }

    private void setupConnectionBuddy() {
        // The configuration reports network changes immediately and watches both mobile and Wi-Fi
        // connections.
        ConnectionBuddyConfiguration networkInspectorConfiguration =
                new ConnectionBuddyConfiguration.Builder(
                        this).setNotifyImmediately(
                        true).registerForMobileNetworkChanges(
                        true).registerForWiFiChanges(true).build();
        ConnectionBuddy.getInstance().init(networkInspectorConfiguration);
    }

    private void setupPicasso() {
        // The OkHttp3 downloader's disk cache is capped at Integer.MAX_VALUE bytes, which in
        // effect sets no practical size limit.
        Picasso picasso = new Picasso.Builder(this)
                .downloader(new OkHttp3Downloader(this, Integer.MAX_VALUE))
                .build();
        picasso.setIndicatorsEnabled(false);
        picasso.setLoggingEnabled(false);
        // setSingletonInstance throws IllegalStateException if a Picasso singleton already exists,
        // so this must run once, before any other Picasso use.
        Picasso.setSingletonInstance(picasso);
    }
}
