/*
 * Exercises the proximity alert end to end. A device with a known position is given a 20 m
 * Proximidad setting through its settings screen, then simulated phone GPS fixes move the phone
 * north of it. Alertas counts DeviceBeyondLimitEvent posts on the EventBus, while the Snackbar,
 * the MediaPlayer shadows and the NotificationManager show how each alert was delivered. The faked
 * process importance selects the channel: foreground gives a Snackbar with sound, cached gives a
 * notification. A fix that arrives inside the alert period after an alert raises nothing, so the
 * test waits out the period before the background case.
 */
package mx.welrivex.pingogps.subsistemas;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import androidx.test.platform.app.InstrumentationRegistry;

import java.time.Duration;
import java.util.List;

import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.activities.dispositivo.DispositivoActivity;
import mx.welrivex.pingogps.subsistemas.eventos.DeviceBeyondLimitEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import static mx.welrivex.pingogps.AppTestSupport.backend;
import static mx.welrivex.pingogps.AppTestSupport.signIn;
import static mx.welrivex.pingogps.DispositivoTestSupport.abrirAjustes;
import static mx.welrivex.pingogps.DispositivoTestSupport.abrirApp;
import static mx.welrivex.pingogps.DispositivoTestSupport.fila;
import static mx.welrivex.pingogps.DispositivoTestSupport.registrar;
import static mx.welrivex.pingogps.services.messaging.PingoFirebaseMessagingServiceTest.snackbar;
import static mx.welrivex.pingogps.services.messaging.PingoFirebaseMessagingServiceTest.sonidos;
import static mx.welrivex.pingogps.services.messaging.PingoFirebaseMessagingServiceTest.sono;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class LocationTrackerTest {

    /** Counts the alerts the tracker raises. */
    public static class Alertas {
        /**
         * Counts every event, whatever channel delivered the alert; the test reads it after each
         * fix.
         */
        public int n;

        @Subscribe
        public void onDeviceBeyondLimitEvent(DeviceBeyondLimitEvent event) {
            n++;
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();

    /** The phone's GPS reports a fix this many metres north of the device, 6 s after the last. */
    private void ubicacion(double metros) {
        // Moves the main looper clock forward 6 s before each fix, so every fix is newer than the
        // one before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // 111195 m is about one degree of latitude, so this turns metres into a northward offset:
        // 30 m adds 30 / 111195 ≈ 0.00027°.
        fix.setLatitude(19.43 + metros / 111195);
        fix.setLongitude(-99.13);
        fix.setTime(System.currentTimeMillis());
        // Wall time and elapsed realtime both come from the current clocks, so each fix carries
        // the moment it was simulated.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Delivers the location callbacks queued on the main looper before the test makes its
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What Android reports of the app's process: in the foreground while a screen shows. */
    private void proceso(int importancia) {
        ActivityManager.RunningAppProcessInfo info =
                new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        info.importance = importancia;
        // Replaces the whole process list with a single entry for this package, so the app reads
        // exactly the chosen importance.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(info));
    }

    @Test
    public void beyondTheChosenDistanceTheOpenScreenAlertsOncePerPeriodAndTheBackgroundANotification() throws Exception {
        signIn("proximidad@example.com", "secreto1");
        registrar("1990000001", "Lima");
        // The device sits at 19.43, -99.13, the point that ubicacion measures its offsets from.
        backend("POST", "tracker/posiciones", "[{\"dispositivoId\":\"1990000001\",\"latitud\":19.43,\"longitud\":-99.13}]");
        // The device's settings, Proximidad: 20m.
        DispositivoActivity dispositivo = abrirAjustes(abrirApp(), 0);
        fila(dispositivo.findViewById(R.id.recyclerView), "Proximidad").performClick();
        // Item 1 of the choice dialog is the 20 m option, as the alert text below confirms.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);

        Alertas alertas = new Alertas();
        EventBus.getDefault().register(alertas);
        // Started after the setup, so index 0 is the sound of the first alert.
        List<ShadowMediaPlayer> sonidos = sonidos();
        NotificationManager notificaciones = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        proceso(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);

        // At 15 m the phone is still inside the 20 m limit, so there is no event and no Snackbar.
        ubicacion(15);
        assertEquals(0, alertas.n);
        assertNull(snackbar(dispositivo));

        // At 30 m the limit is passed. Because the process is in the foreground, the alert comes
        // as a Snackbar with a sound and no notification.
        ubicacion(30);
        assertEquals(1, alertas.n);
        assertEquals("El dispositivo Lima ha rebasado la distancia de 20 m", snackbar(dispositivo));
        assertTrue(sono(sonidos.get(0)));
        assertTrue(shadowOf(notificaciones).getAllNotifications().isEmpty());

        // Within the period (7 s) a new fix beyond the distance raises nothing.
        ubicacion(40);
        assertEquals(1, alertas.n);

        // In the background the next alert, once the period is over, is a notification.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(dispositivo);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(dispositivo);
        proceso(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        // Waits 7.1 s of real time, so the 7 s period since the first alert is over when the next
        // fix arrives.
        Thread.sleep(7100);
        ubicacion(50);
        assertEquals(2, alertas.n);
        // The foreground alert posted no notification, so the first notification belongs to this
        // second alert.
        Notification aviso = shadowOf(notificaciones).getAllNotifications().get(0);
        assertEquals("Proximidad", aviso.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("El dispositivo Lima ha rebasado la distancia de 20 m", aviso.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
