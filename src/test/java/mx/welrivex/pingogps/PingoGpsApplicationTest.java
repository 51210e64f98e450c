package mx.welrivex.pingogps;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Message;
import android.os.Messenger;

import com.google.firebase.auth.FirebaseAuth;
import com.squareup.picasso.Picasso;

import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static mx.welrivex.pingogps.AppTestSupport.backend;
import static mx.welrivex.pingogps.AppTestSupport.signIn;
import static mx.welrivex.pingogps.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = PingoGpsApplicationTest.ConGooglePlay.class)
public class PingoGpsApplicationTest {

    /**
     * The app on a phone with Google Play services, installed before the app starts. Play services
     * holds the permission FirebaseInstanceId checks; a version before 12000000 takes its token
     * requests as a broadcast (the newer one binds a service).
     */
    public static class ConGooglePlay extends TestPingoGpsApplication {
        @Override
        public void onCreate() {
            PackageInfo gms = new PackageInfo();
            gms.packageName = "com.google.android.gms";
            gms.versionCode = 11000000;
            gms.requestedPermissions = new String[]{"com.google.android.c2dm.permission.SEND"};
            gms.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED};
            shadowOf(getPackageManager()).installPackage(gms);
            super.onCreate();
        }
    }

    /** The token request FirebaseInstanceId sent to Google Play services, once sent. */
    private static Intent peticionDeToken() {
        Intent[] peticion = new Intent[1];
        waitFor(() -> {
            for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                if ("com.google.iid.TOKEN_REQUEST".equals(i.getAction())) {
                    peticion[0] = i;
                }
            }
            return peticion[0] != null;
        });
        return peticion[0];
    }

    @Test
    public void theStartSignsInAnonymouslySetsUpTheLibrariesAndPostsThePushToken() throws Exception {
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(Picasso.with(RuntimeEnvironment.getApplication()).areIndicatorsEnabled());
        // Joda's zone data comes from the app's resources once JodaTimeAndroid is set up.
        assertEquals(-6 * 3600000, DateTimeZone.forID("America/Mexico_City").getStandardOffset(0));

        signIn("token-inicio@example.com", "secreto1");
        // Play services answers on the Messenger the request carries, naming the request's id.
        Intent peticion = peticionDeToken();
        Message respuesta = Message.obtain();
        respuesta.obj = new Intent("com.google.android.c2dm.intent.REGISTRATION")
                .putExtra("registration_id", peticion.getStringExtra("kid") + "token-de-play");
        ((Messenger) peticion.getParcelableExtra("google.messenger")).send(respuesta);
        waitFor(() -> backend("GET", "tracker/tokenPush?email=token-inicio@example.com", null).contains("token-de-play"));
    }
}
