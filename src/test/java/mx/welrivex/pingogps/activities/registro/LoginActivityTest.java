/*
 * Tests the login screen end to end against the Api: e-mail sign-in and its persistence, local and
 * server-side error messages, password recovery, and the Google and Facebook flows. The provider
 * screens are never run; each test captures the intent the login screen starts and hands back a
 * result with receiveResult, as that provider would. registrar creates the account through the
 * Api, and entrar fills the form and taps accept. apiSinServidor builds an Api whose server
 * address has nothing listening, and resultadoFacebook builds Facebook's result intent through
 * reflection. Sessions are checked through the shared api() instance, so a finished screen can
 * open a session that the test only observes later.
 */
package mx.welrivex.pingogps.activities.registro;

import static mx.welrivex.pingogps.AppTestSupport.api;
import static mx.welrivex.pingogps.AppTestSupport.call;
import static mx.welrivex.pingogps.AppTestSupport.click;
import static mx.welrivex.pingogps.AppTestSupport.launch;
import static mx.welrivex.pingogps.AppTestSupport.next;
import static mx.welrivex.pingogps.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Status;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;

import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.activities.BaseActivity_MembersInjector;
import mx.welrivex.pingogps.activities.MainActivity;
import mx.welrivex.pingogps.api.Api;
import mx.welrivex.pingogps.model.Cuenta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.Observer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Signs in with e-mail, then checks the session with a second Api.
     */
    @Test
    public void entraConCorreoYLaSesionSobreviveAlReinicio() throws Exception {
        registrar("entra@example.com");
        LoginActivity login = (LoginActivity) launch();
        entrar(login, "entra@example.com", "secreto1");
        waitFor(login::isFinishing);
        assertTrue(next(login) instanceof MainActivity);

        // A fresh Api built from the application context finds the session with loadSession, so
        // the tokens were stored and not only held by the first instance.
        Api reiniciada = new Api(RuntimeEnvironment.getApplication());
        reiniciada.loadSession();
        assertTrue(reiniciada.isSessionOpen());
    }

    @Test
    public void correoInvalidoContraseniaIncorrectaYServidorInalcanzable() throws Exception {
        registrar("errores@example.com");
        LoginActivity login = (LoginActivity) launch();

        // "errores@" is rejected: the e-mail field turns red and the general "check your data"
        // toast is shown.
        entrar(login, "errores@", "secreto1");
        assertEquals(login.getColor(R.color.rojo), ((EditText) login.findViewById(R.id.emailField)).getCurrentTextColor());
        assertEquals(login.getString(R.string.revise_sus_datos), ShadowToast.getTextOfLatestToast());

        // A well-formed e-mail with the wrong password gets the server's incorrect-credentials
        // toast.
        entrar(login, "errores@example.com", "otra123");
        esperarToast(login.getString(R.string.incorrect_user_or_passsword));

        // The screen gets, as Dagger hands it, an Api whose server address is a closed port.
        BaseActivity_MembersInjector.injectApi(login, apiSinServidor());
        entrar(login, "errores@example.com", "secreto1");
        esperarToast(login.getString(R.string.network_error));
        // After the network error the screen stays open and the shared Api still has no session.
        assertFalse(login.isFinishing());
        assertFalse(api().isSessionOpen());
    }

    @Test
    public void recuperarContraseniaEnviaElCorreoEscrito() throws Exception {
        registrar("olvido@example.com");
        LoginActivity login = (LoginActivity) launch();
        click(login.findViewById(R.id.recuperarContraseniaButton));
        // The recovery dialog's custom container holds the e-mail field as its first child.
        AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup campo = dialogo.findViewById(androidx.appcompat.R.id.custom);
        ((EditText) campo.getChildAt(0)).setText("olvido@example.com");
        // The positive button sends the typed address; the test waits for the toast saying the
        // reset e-mail was sent.
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        esperarToast(login.getString(R.string.se_ha_enviado_un_correo_electronico_para_reestablecer_su_contrasena));
    }

    @Test
    public void googleCanceladoSeQuedaConErrorYConCuentaAbreElPrincipal() throws Exception {
        LoginActivity login = (LoginActivity) launch();
        click(login.findViewById(R.id.gmailButton));
        // The gmail button starts Google's SignInHubActivity for a result, and the test answers in
        // its place.
        IntentForResult pedido = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(SignInHubActivity.class.getName(), pedido.intent.getComponent().getClassName());
        // Google's sign-in screen answers a cancel with its status and an account with the account.
        shadowOf(login).receiveResult(pedido.intent, Activity.RESULT_CANCELED,
                new Intent().putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)));
        // A cancel leaves the screen open, showing a toast that starts with "Error de Login".
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error de Login"));
        assertFalse(login.isFinishing());

        click(login.findViewById(R.id.gmailButton));
        pedido = shadowOf(login).getNextStartedActivityForResult();
        // The token has the three dot-separated segments of a JWT; its middle segment is the
        // claims JSON in URL-safe base64 without padding, carrying the same e-mail as the account.
        String idToken = "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(
                "{\"sub\":\"g-1\",\"email\":\"ana.google@example.com\",\"given_name\":\"Ana\"}"
                        .getBytes(StandardCharsets.UTF_8)) + ".firma";
        // The library's own JSON form of a signed-in account.
        GoogleSignInAccount cuenta = GoogleSignInAccount.zaa("{\"id\":\"g-1\",\"tokenId\":\"" + idToken
                + "\",\"email\":\"ana.google@example.com\",\"expirationTime\":\"4102444800\","
                + "\"obfuscatedIdentifier\":\"g-1\",\"grantedScopes\":[\"email\",\"profile\"]}");
        // Once the OK result arrives the screen finishes; the session is then polled, since it may
        // open only after the screen has closed.
        shadowOf(login).receiveResult(pedido.intent, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", cuenta));
        waitFor(login::isFinishing);
        assertTrue(next(login) instanceof MainActivity);
        waitFor(() -> api().isSessionOpen());
        assertEquals("ana.google@example.com", api().account.email);
    }

    @Test
    public void facebookCanceladoSeQuedaYConTokenAbreElPrincipal() throws Exception {
        LoginActivity login = (LoginActivity) launch();
        click(login.findViewById(R.id.facebookButton));
        IntentForResult pedido = shadowOf(login).getNextStartedActivityForResult();
        // The button starts FacebookActivity for a result, and the test answers in its place.
        assertEquals(FacebookActivity.class.getName(), pedido.intent.getComponent().getClassName());
        // A cancel result built by the library's own createCancelResult; the screen stays open and
        // no session opens.
        shadowOf(login).receiveResult(pedido.intent, Activity.RESULT_CANCELED,
                resultadoFacebook(pedido.intent, "createCancelResult", "Cancelado"));
        assertFalse(login.isFinishing());
        assertFalse(api().isSessionOpen());

        click(login.findViewById(R.id.facebookButton));
        pedido = shadowOf(login).getNextStartedActivityForResult();
        // The token uses the app's facebook_app_id resource, with user id "fb-1" and only the
        // public_profile permission.
        AccessToken token = new AccessToken("fb-token-1", login.getString(R.string.facebook_app_id), "fb-1",
                Collections.singletonList("public_profile"), null, null, AccessTokenSource.WEB_VIEW,
                new Date(4102444800000L), new Date(), null);
        shadowOf(login).receiveResult(pedido.intent, Activity.RESULT_OK,
                resultadoFacebook(pedido.intent, "createTokenResult", token));
        waitFor(login::isFinishing);
        assertTrue(next(login) instanceof MainActivity);
        waitFor(() -> api().isSessionOpen());
    }

    /**
     * Registers a name and e-mail with the fixed password "secreto1", the one the tests type when
     * they sign in.
     */
    private static void registrar(String email) {
        Cuenta cuenta = new Cuenta();
        cuenta.nombre = "Ana";
        cuenta.email = email;
        cuenta.password = "secreto1";
        call((Observer<Void> o) -> api().registro(cuenta, o));
    }

    /**
     * Fills both fields and taps accept; any request it starts finishes later, so callers wait for
     * the outcome.
     */
    private static void entrar(LoginActivity login, String email, String contrasenia) {
        ((EditText) login.findViewById(R.id.emailField)).setText(email);
        ((EditText) login.findViewById(R.id.contraseniaField)).setText(contrasenia);
        click(login.findViewById(R.id.aceptarButton));
    }

    /**
     * Only the latest toast is compared, so earlier toasts with other text do not satisfy the
     * wait.
     */
    private static void esperarToast(String texto) {
        waitFor(() -> texto.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** An Api built while the server setting points at a port nothing listens on. */
    private static Api apiSinServidor() throws Exception {
        int puerto;
        // Port 0 makes the system pick a free port on the loopback address; try-with-resources
        // closes the socket, so nothing listens on that port once the block ends.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            puerto = socket.getLocalPort();
        }
        // The previous setting is saved, so the finally block can restore it once the Api has been
        // constructed.
        String url = System.getProperty("pingo.api.url");
        System.setProperty("pingo.api.url", "http://127.0.0.1:" + puerto + "/");
        try {
            return new Api(RuntimeEnvironment.getApplication());
        } finally {
            System.setProperty("pingo.api.url", url);
        }
    }

    /**
     * What FacebookActivity returns: the login request it was started with, answered by one of
     * LoginClient.Result's own factories (package-private, so called by reflection).
     */
    private static Intent resultadoFacebook(Intent pedido, String fabrica, Object dato) throws Exception {
        // The login request the screen sent is read from the Bundle extra that FacebookActivity
        // was started with.
        Parcelable request = pedido.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // Each factory is looked up by name among the declared methods, and only its two-parameter
        // form is taken: (request, dato).
        for (Method m : Class.forName("com.facebook.login.LoginClient$Result").getDeclaredMethods()) {
            if (m.getName().equals(fabrica) && m.getParameterCount() == 2) {
                m.setAccessible(true);
                // The Result is put under the extra key the login screen reads it from.
                return new Intent().putExtra("com.facebook.LoginFragment:Result",
                        (Parcelable) m.invoke(null, request, dato));
            }
        }
        // Fails the test with the factory's name when no two-parameter method by that name exists.
        throw new AssertionError(fabrica);
    }
}
