package mx.welrivex.pingogps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import mx.welrivex.pingogps.api.Api;
import mx.welrivex.pingogps.model.Cuenta;
import mx.welrivex.util.oauth.Token;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import rx.Observer;

import static org.robolectric.Shadows.shadowOf;

/** What the app's tests share: waiting on the app's requests, a signed-in account, the backend. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Runs the main looper until the condition holds: requests answer from other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Launches the app as the phone's launcher does and follows each screen that hands over to
     * another and finishes; answers the screen that stays.
     */
    public static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        while (true) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup();
            Activity activity = controller.get();
            ((TestPingoGpsApplication) context).runStartedServices();
            long settled = System.currentTimeMillis() + 3000;
            waitFor(() -> activity.isFinishing() || System.currentTimeMillis() > settled);
            if (!activity.isFinishing()) {
                return activity;
            }
            intent = shadowOf(activity).getNextStartedActivity();
            // Android destroys a finished screen.
            controller.pause().stop().destroy();
        }
    }

    public static Api api() {
        return PingoGpsApplication.getInstance().api;
    }

    /** Registers the account through the app's Api and signs it in, as the sign-up screen does. */
    public static Api signIn(String email, String password) {
        Cuenta cuenta = new Cuenta();
        cuenta.nombre = "Ana";
        cuenta.apellidos = "Ruiz";
        cuenta.email = email;
        cuenta.password = password;
        Result<Void> registro = new Result<>();
        api().registro(cuenta, registro);
        waitFor(() -> registro.done);
        Result<Token> login = new Result<>();
        api().login(email, password, "es", login);
        waitFor(() -> login.done);
        if (login.error != null) {
            throw new AssertionError(login.error);
        }
        return api();
    }

    /** Runs one Api call, waits for it and answers its value; fails on its error. */
    public static <T> T call(java.util.function.Consumer<Observer<T>> request) {
        Result<T> result = new Result<>();
        request.accept(result);
        waitFor(() -> result.done);
        if (result.error != null) {
            throw new AssertionError(result.error);
        }
        return result.value;
    }

    /** Creates and shows the screen the activity started last, with its intent, as Android does. */
    public static Activity next(Activity activity) throws ClassNotFoundException {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /**
     * Adds the signed-in account's only device through the Api, starts the app and taps the
     * device's row: answers the intent the app opens DispositivoActivity with.
     */
    public static Intent openDevice(String id, String nombre) throws ClassNotFoundException {
        DispositivoTestSupport.registrar(id, nombre);
        Activity main = launch();
        androidx.recyclerview.widget.RecyclerView lista = main.findViewById(R.id.recyclerView);
        waitFor(() -> lista.getChildCount() > 1);
        lista.getChildAt(0).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** The map (stand-in) of the SupportMapFragment R.id.map in fm, once it answers. */
    public static com.google.android.gms.maps.GoogleMap map(androidx.fragment.app.FragmentManager fm) {
        com.google.android.gms.maps.GoogleMap[] map = new com.google.android.gms.maps.GoogleMap[1];
        ((com.google.android.gms.maps.SupportMapFragment) fm.findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null);
        return map[0];
    }

    /** Saves tokens the server never issued under the session's keys and reloads the session. */
    public static void replaceSavedTokens(String... keys) {
        Context context = RuntimeEnvironment.getApplication();
        java.util.Map<String, Object> session = mx.welrivex.util.data.JsonSettings.loadJson(context);
        for (String key : keys) {
            session.put(key, "desconocido");
        }
        mx.welrivex.util.data.JsonSettings.saveJson(context, session);
        api().loadSession();
    }

    /** Taps the view and lets the main thread run what the tap posted (ButterKnife re-enables taps so). */
    public static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends JSON to one of the backend's own endpoints (tracker input) and answers its body. */
    public static String backend(String method, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestPingoGpsApplication.backend.url() + path).openConnection();
            c.setRequestMethod(method);
            if (json != null) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An Observer that keeps what it got. */
    public static class Result<T> implements Observer<T> {
        public volatile boolean done;
        public volatile T value;
        public volatile Throwable error;

        @Override
        public void onCompleted() {
            done = true;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
            done = true;
        }

        @Override
        public void onNext(T t) {
            value = t;
        }
    }
}
