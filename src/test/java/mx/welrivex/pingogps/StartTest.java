/*
 * Checks where the launcher activity routes at start. Each test sets up its own session and then
 * launches through AppTestSupport.launch. Without a sign-in the app lands on LoginActivity, and
 * after signIn it reaches MainActivity with DispositivosFragment in the content container. Two
 * tests replace saved tokens before launching: replacing only the access token still opens the
 * main screen, while replacing both tokens closes the session and returns to login.
 */
package mx.welrivex.pingogps;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mx.welrivex.pingogps.activities.MainActivity;
import mx.welrivex.pingogps.activities.registro.LoginActivity;
import mx.welrivex.pingogps.ui.fragments.main.DispositivosFragment;
import mx.welrivex.util.data.JsonSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void withoutSessionTheStartOpensLogin() throws Exception {
        assertTrue(AppTestSupport.launch() instanceof LoginActivity);
    }

    @Test
    public void withSessionTheStartOpensTheDevicesTab() throws Exception {
        AppTestSupport.signIn("inicio@example.com", "secreto1");
        Activity screen = AppTestSupport.launch();
        assertTrue(screen instanceof MainActivity);
        assertTrue(((MainActivity) screen).getSupportFragmentManager()
                .findFragmentById(R.id.contentFragment) instanceof DispositivosFragment);
    }

    @Test
    public void anExpiredAccessTokenIsRefreshedAndTheStartOpensTheMainScreen() throws Exception {
        AppTestSupport.signIn("caducado@example.com", "secreto1");
        // Only the access token is replaced. Reaching MainActivity with this account's email
        // afterwards shows the session was kept.
        AppTestSupport.replaceSavedTokens("accessToken");
        assertTrue(AppTestSupport.launch() instanceof MainActivity);
        assertEquals("caducado@example.com", AppTestSupport.api().account.email);
    }

    @Test
    public void aSessionTheServerRefusesIsClosedAndTheStartOpensLogin() throws Exception {
        AppTestSupport.signIn("rechazada@example.com", "secreto1");
        // With both tokens replaced, the app has nothing left that the server accepts for this
        // account.
        AppTestSupport.replaceSavedTokens("accessToken", "refreshToken");
        assertTrue(AppTestSupport.launch() instanceof LoginActivity);
        assertFalse(AppTestSupport.api().isSessionOpen());
        // Closing the session also removes refreshToken from the app's saved JSON settings.
        assertNull(JsonSettings.loadJson(RuntimeEnvironment.getApplication()).get("refreshToken"));
    }
}
