package mx.welrivex.pingogps;

import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;

import androidx.core.content.FileProvider;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.karumi.dexter.Dexter;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import mx.welrivex.pingogps.services.UpdateService;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric takes this class (Test + the manifest's application name) in place of
 * PingoGpsApplication, to do what Android does around it and Robolectric does not:
 * every test is a new process (no Picasso, EventBus, Dexter, ButterKnife, FileProvider or Firebase
 * state left from the last one), the manifest's content providers (FirebaseInitProvider,
 * FacebookInitProvider, FileProvider) are created before Application.onCreate, the package is
 * signed, media plays, and started or bound services are created and run. It also starts the
 * backend replacement (stubs/backend) once and points the app's server setting at it.
 */
public class TestPingoGpsApplication extends PingoGpsApplication {

    static Backend backend;

    private final Map<Class<?>, Service> services = new HashMap<>();

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        if (backend == null) {
            backend = Backend.start(0);
        }
        // Set on every start: a test of Api alone may have pointed it elsewhere.
        System.setProperty("pingo.api.url", backend.url());
        try {
            ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
            ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
            ReflectionHelpers.setStaticField(Dexter.class, "instance", null);
            // ButterKnife ignores clicks until the main looper runs the re-enable the last test left queued.
            ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
            // A new install has no Firebase user: the start signs in anonymously again.
            ReflectionHelpers.setStaticField(FirebaseAuth.class, "instance", null);
            // FileProvider keeps each authority's roots, and every test has its own files dirs.
            ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
            FirebaseApp.clearInstancesForTest();
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo info : providers) {
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(info.name)).create(info);
            }
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // A phone decodes the app's sounds (raw/pizzicato lasts 0.3 s).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // An installed app is signed (BaseActivity.printPackageInfo reads the signatures).
        shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{1})};
        super.onCreate();
        shadowOf(this).setComponentNameAndServiceForBindService(
                new ComponentName(this, UpdateService.class), service(UpdateService.class).onBind(null));
    }

    /** The running instance of a service, created as Android does on its first start or bind. */
    public <T extends Service> T service(Class<T> type) {
        if (!services.containsKey(type)) {
            services.put(type, Robolectric.buildService(type).create().get());
        }
        return type.cast(services.get(type));
    }

    /** Delivers the startService calls made since the last time to their services. */
    public void runStartedServices() throws ClassNotFoundException {
        for (Intent intent; (intent = shadowOf(this).getNextStartedService()) != null; ) {
            // Implicit intents go to Google Play services, which this host lacks.
            if (intent.getComponent() == null) {
                continue;
            }
            service(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class))
                    .onStartCommand(intent, 0, 1);
        }
    }
}
