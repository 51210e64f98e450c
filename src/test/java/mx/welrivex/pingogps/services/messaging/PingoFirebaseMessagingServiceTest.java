/*
 * Drives PingoFirebaseMessagingService the way FCM would, by calling onMessageReceived and
 * onNewToken on an instance obtained from the test application while a signed-in main screen is
 * open. The first test shows that a data-only message produces no Snackbar, sound or vibration.
 * The same data plus gcm.notification keys shows the body in a Snackbar, starts a sound and
 * vibrates for 300 ms. The second test checks that a new token is stored under GCM_TOKEN in
 * JsonSettings and then reaches the backend. The public helpers sonidos, sono and snackbar are
 * shared with other screen tests.
 */
package mx.welrivex.pingogps.services.messaging;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;

import mx.welrivex.pingogps.TestPingoGpsApplication;
import mx.welrivex.util.data.JsonSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import static mx.welrivex.pingogps.AppTestSupport.backend;
import static mx.welrivex.pingogps.AppTestSupport.launch;
import static mx.welrivex.pingogps.AppTestSupport.signIn;
import static mx.welrivex.pingogps.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PingoFirebaseMessagingServiceTest {

    /** The players created from now on (TestPingoGpsApplication lets them open the app's sounds). */
    public static List<ShadowMediaPlayer> sonidos() {
        // Only players created after this call are collected, so call it before the action that
        // should play. The listener is a static setting on ShadowMediaPlayer.
        List<ShadowMediaPlayer> creados = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> creados.add(shadow));
        return creados;
    }

    /** Whether the player was started: playing, or already done with the short sound and released. */
    public static boolean sono(ShadowMediaPlayer player) {
        // END is included for a short sound that has already finished and been released by the
        // time of the check; any other state counts as not played.
        return player.getState() == ShadowMediaPlayer.State.STARTED
                || player.getState() == ShadowMediaPlayer.State.END;
    }

    /** The text of the Snackbar shown on the screen, or null. */
    public static String snackbar(Activity screen) {
        // Runs pending main-looper work first, so a Snackbar posted while the message was handled
        // is in the view tree. A null result means no Snackbar text view exists on the screen.
        shadowOf(Looper.getMainLooper()).idle();
        TextView texto = screen.findViewById(com.google.android.material.R.id.snackbar_text);
        return texto == null ? null : texto.getText().toString();
    }

    /** The service as Firebase has Android create it for a message. */
    private static PingoFirebaseMessagingService servicio() {
        return ((TestPingoGpsApplication) RuntimeEnvironment.getApplication()).service(PingoFirebaseMessagingService.class);
    }

    @Test
    public void aNotificationShowsItsBodyOnTheOpenScreenWithSoundAndVibrationAndDataAloneNothing() throws Exception {
        signIn("push@example.com", "secreto1");
        Activity main = launch();
        List<ShadowMediaPlayer> sonidos = sonidos();
        Vibrator vibrador = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);

        // FCM hands the message's extras to RemoteMessage; a data-only one has no gcm.notification.*.
        Bundle datos = new Bundle();
        datos.putString("from", "000000000000");
        datos.putString("dispositivo", "1300000001");
        // Each call builds a fresh service through servicio() and a fresh RemoteMessage from the
        // extras.
        servicio().onMessageReceived(new RemoteMessage(datos));
        // With no notification keys nothing reaches the user: no Snackbar, no player created and
        // zero vibration time.
        assertNull(snackbar(main));
        assertTrue(sonidos.isEmpty());
        assertEquals(0, shadowOf(vibrador).getMilliseconds());

        // Copies the data keys, so this second message differs from the first only by its
        // notification fields.
        Bundle aviso = new Bundle(datos);
        aviso.putString("gcm.notification.e", "1");
        aviso.putString("gcm.notification.title", "Geocerca");
        aviso.putString("gcm.notification.body", "Lima salió de la geocerca Casa");
        servicio().onMessageReceived(new RemoteMessage(aviso));
        assertEquals("Lima salió de la geocerca Casa", snackbar(main));
        // The last player created belongs to this notification, since the list was still empty
        // after the data-only message.
        assertTrue(sono(sonidos.get(sonidos.size() - 1)));
        // The data-only message left the vibration at 0 ms, so these 300 ms come from the
        // notification.
        assertEquals(300, shadowOf(vibrador).getMilliseconds());
    }

    @Test
    public void aNewTokenIsStoredAndPostedToTheBackend() {
        signIn("push-token@example.com", "secreto1");
        servicio().onNewToken("token-nuevo-1");
        // The token can be read right after onNewToken returns, so it is stored synchronously.
        assertEquals("token-nuevo-1", JsonSettings.loadJson(RuntimeEnvironment.getApplication()).get("GCM_TOKEN"));
        // Posting the token to the backend happens asynchronously, so the test polls the backend's
        // token lookup for this account until it includes the new value.
        waitFor(() -> backend("GET", "tracker/tokenPush?email=push-token@example.com", null).contains("token-nuevo-1"));
    }
}
