/*
 * Tests the sign-up screen, reached the way a user reaches it: from login, through the picker, to
 * its e-mail option. The first test shows that each of the five fields is checked on its own, and
 * that the server's message about a taken e-mail is shown while no session opens. The second picks
 * a bundled avatar through the image chooser and then registers. It checks that the session's
 * account holds the new e-mail, and that its image URL serves the same bytes as the chosen
 * drawable. llenar pairs its values with CAMPOS by position, so the two must stay in the same
 * order.
 */
package mx.welrivex.pingogps.activities.registro;

import static mx.welrivex.pingogps.AppTestSupport.api;
import static mx.welrivex.pingogps.AppTestSupport.call;
import static mx.welrivex.pingogps.AppTestSupport.click;
import static mx.welrivex.pingogps.AppTestSupport.launch;
import static mx.welrivex.pingogps.AppTestSupport.next;
import static mx.welrivex.pingogps.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;

import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.activities.MainActivity;
import mx.welrivex.pingogps.model.Cuenta;
import mx.welrivex.util.UriUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import rx.Observer;

@RunWith(RobolectricTestRunner.class)
public class RegistroActivityTest {

    /**
     * llenar fills textos[i] into CAMPOS[i], so callers pass exactly five values in this order;
     * fewer would throw ArrayIndexOutOfBoundsException.
     */
    private static final int[] CAMPOS = {R.id.nombreField, R.id.apellidosField, R.id.emailField,
            R.id.contraseniaField, R.id.repetirContraseniaField};

    @Test
    public void elFormularioValidaCadaCampoYMuestraElMensajeDeUnCorreoTomado() throws Exception {
        // Registers this e-mail beforehand, so the second form submission hits a taken address.
        Cuenta tomada = new Cuenta();
        tomada.email = "tomado@example.com";
        tomada.password = "secreto1";
        call((Observer<Void> o) -> api().registro(tomada, o));
        RegistroActivity registro = abrirRegistro();

        // Every value is wrong in some way (a symbol in the name, an empty surname, an incomplete
        // e-mail, passwords that differ), and all five fields must turn red.
        llenar(registro, "Ana!", "", "ana@", "abc12", "abc13");
        for (int campo : CAMPOS) {
            assertEquals(registro.getColor(R.color.rojo), ((EditText) registro.findViewById(campo)).getCurrentTextColor());
        }
        assertEquals(registro.getString(R.string.revise_sus_datos), ShadowToast.getTextOfLatestToast());

        llenar(registro, "Ana", "Ruiz", "tomado@example.com", "secreto1", "secreto1");
        // The exact server message is polled as the latest toast, and the screen must stay open
        // with no session.
        waitFor(() -> "El correo electrónico tomado@example.com ya está registrado".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(registro.isFinishing());
        assertFalse(api().isSessionOpen());
    }

    @Test
    public void conUnAvatarSubeLaImagenRegistraEntraYAbreElPrincipal() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Camera and storage permissions are granted before the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        RegistroActivity registro = abrirRegistro();

        click(registro.findViewById(R.id.elegirImagenButton));
        // The third chooser item starts AvataresActivity for a result; the test builds that
        // activity itself from the captured intent.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        IntentForResult pedido = shadowOf(registro).getNextStartedActivityForResult();
        AvataresActivity avatares = Robolectric.buildActivity(AvataresActivity.class, pedido.intent).setup().get();
        RecyclerView lista = avatares.findViewById(R.id.recyclerView);
        // The avatar at adapter position 1 is tapped; the final check compares the stored image
        // with drawable av2.
        click(lista.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(avatares.isFinishing());
        // The avatar screen's result code and intent are passed back to the sign-up screen, as the
        // system would.
        shadowOf(registro).receiveResult(pedido.intent, shadowOf(avatares).getResultCode(), shadowOf(avatares).getResultIntent());

        llenar(registro, "Ana", "Ruiz", "nueva@example.com", "secreto1", "secreto1");
        waitFor(registro::isFinishing);
        assertTrue(next(registro) instanceof MainActivity);
        // The account arrives after the screen finishes, so it is polled before its fields are
        // read.
        waitFor(() -> api().account != null);
        assertEquals("nueva@example.com", api().account.email);
        // imagen is the URL of the stored copy of the chosen avatar.
        assertArrayEquals(leer(context, UriUtil.getUriToDrawable(context, R.drawable.av2)),
                leer(context, Uri.parse(api().account.imagen)));
    }

    /** From the login screen: "Regístrate", then the e-mail option of the sign-up picker. */
    private static RegistroActivity abrirRegistro() throws Exception {
        LoginActivity login = (LoginActivity) launch();
        click(login.findViewById(R.id.registroButton));
        // The sign-up picker must close itself when its e-mail option is chosen, and next returns
        // the form it started.
        Activity selector = next(login);
        click(selector.findViewById(R.id.mailButton));
        assertTrue(selector.isFinishing());
        return (RegistroActivity) next(selector);
    }

    private static void llenar(Activity registro, String... textos) {
        for (int i = 0; i < CAMPOS.length; i++) {
            ((EditText) registro.findViewById(CAMPOS[i])).setText(textos[i]);
        }
        click(registro.findViewById(R.id.aceptarButton));
    }

    /**
     * Reads the whole stream that the content resolver opens for the URI; try-with-resources
     * closes it.
     */
    private static byte[] leer(Context context, Uri uri) throws Exception {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in.readAllBytes();
        }
    }
}
