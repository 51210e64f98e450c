/*
 * Covers adding a device when the camera permission is denied. Clicking the last row of the device
 * list then leads to QRFieldActivity, where the code is typed by hand. A code that is not 15
 * digits gets a toast and the screen stays. A 15-digit code closes the screen and moves on to
 * ContactosActivity.
 */
package mx.welrivex.pingogps.activities.dispositivo.agregar;

import android.Manifest;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.activities.MainActivity;
import mx.welrivex.pingogps.activities.dispositivo.contactos.ContactosActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static mx.welrivex.pingogps.AppTestSupport.signIn;
import static mx.welrivex.pingogps.AppTestSupport.waitFor;
import static mx.welrivex.pingogps.DispositivoTestSupport.abrirApp;
import static mx.welrivex.pingogps.DispositivoTestSupport.denegarPermiso;
import static mx.welrivex.pingogps.DispositivoTestSupport.filas;
import static mx.welrivex.pingogps.DispositivoTestSupport.siguiente;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class QRFieldActivityTest {

    @Test
    public void withoutCameraTheCodeIsTypedAndOneNotOf15DigitsIsRefused() throws Exception {
        signIn("disp-teclear@example.com", "secreto1");
        // The camera is denied up front, so the add flow falls back to typing instead of scanning.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        MainActivity main = abrirApp();
        List<RecyclerView.ViewHolder> filas = filas(main);
        // The last row of the device list is the add-device entry.
        filas.get(filas.size() - 1).itemView.performClick();
        denegarPermiso();
        QRFieldActivity campo = (QRFieldActivity) siguiente(main);

        EditText qr = campo.findViewById(R.id.qrField);
        // This code has 14 digits, one short, so it is refused.
        qr.setText("81234567890123");
        campo.findViewById(R.id.aceptarButton).performClick();
        assertEquals("El código QR no es válido", ShadowToast.getTextOfLatestToast());
        assertFalse(campo.isFinishing());

        // With exactly 15 digits the code is accepted.
        qr.setText("123456789012345");
        campo.findViewById(R.id.aceptarButton).performClick();
        // Acceptance is asynchronous, so the test waits for the screen to finish before looking at
        // what it started.
        waitFor(campo::isFinishing);
        assertTrue(siguiente(campo) instanceof ContactosActivity);
    }
}
