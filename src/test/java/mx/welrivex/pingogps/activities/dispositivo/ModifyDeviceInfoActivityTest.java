/*
 * Edits an existing device from its settings screen and checks the round trip. An invalid name is
 * refused with a toast and the screen stays open. A valid name, a spinner type and an avatar
 * picked from the avatar list are then saved. The saved values are read back from the server and
 * from the local repository. The avatar screen's result is handed back with receiveResult, because
 * the test moves between the two activities itself.
 */
package mx.welrivex.pingogps.activities.dispositivo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.model.Dispositivo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import rx.Observer;

import static mx.welrivex.pingogps.AppTestSupport.api;
import static mx.welrivex.pingogps.AppTestSupport.call;
import static mx.welrivex.pingogps.AppTestSupport.signIn;
import static mx.welrivex.pingogps.AppTestSupport.waitFor;
import static mx.welrivex.pingogps.DispositivoTestSupport.abrirAjustes;
import static mx.welrivex.pingogps.DispositivoTestSupport.abrirApp;
import static mx.welrivex.pingogps.DispositivoTestSupport.fila;
import static mx.welrivex.pingogps.DispositivoTestSupport.registrar;
import static mx.welrivex.pingogps.DispositivoTestSupport.repositorio;
import static mx.welrivex.pingogps.DispositivoTestSupport.siguiente;
import static mx.welrivex.pingogps.DispositivoTestSupport.volver;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class ModifyDeviceInfoActivityTest {

    @Test
    public void aValidNameTypeAndAvatarAreSavedOnTheServerAndInTheRepository() throws Exception {
        signIn("disp-modificar@example.com", "secreto1");
        registrar("1600000001", "Pepe");
        // abrirAjustes opens the settings of the device at index 0, which is the only one
        // registered here.
        DispositivoActivity dispositivo = abrirAjustes(abrirApp(), 0);
        fila(dispositivo.findViewById(R.id.recyclerView), "Modificar dispositivo").performClick();
        ModifyDeviceInfoActivity modificar = (ModifyDeviceInfoActivity) siguiente(dispositivo);

        EditText nombre = modificar.findViewById(R.id.deviceNameField);
        // This name is refused, which the toast and the still-open screen below confirm.
        nombre.setText("Niño!");
        modificar.findViewById(R.id.aceptarButton).performClick();
        assertEquals("Revise sus datos", ShadowToast.getTextOfLatestToast());
        assertFalse(modificar.isFinishing());
        // ButterKnife takes the next click only once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();

        // Spinner position 1 is the type the server later stores as "Mascota".
        nombre.setText("Firulais");
        ((Spinner) modificar.findViewById(R.id.tipoDispositivoSpinner)).setSelection(1);
        // The storage permission is granted before the choose-image click below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        modificar.findViewById(R.id.chooseImageButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Item 2 of the chooser dialog starts the screen whose RecyclerView lists the avatars.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        // peekNextStartedActivity reads the request without removing it. The request is kept so
        // the avatar screen's answer can be delivered against it.
        Intent pedido = shadowOf(modificar).peekNextStartedActivity();
        Activity avatares = siguiente(modificar);
        RecyclerView lista = avatares.findViewById(R.id.recyclerView);
        // The avatar rows are filled asynchronously, so the test waits until the first one exists
        // before clicking it.
        waitFor(() -> lista.getChildCount() > 0);
        lista.getChildAt(0).performClick();
        // The avatar screen's result code and intent are forwarded by hand to the modify screen as
        // the answer to the kept request.
        shadowOf(modificar).receiveResult(pedido, shadowOf(avatares).getResultCode(), shadowOf(avatares).getResultIntent());
        volver(modificar);

        modificar.findViewById(R.id.aceptarButton).performClick();
        // Saving is asynchronous. The screen finishing marks that the save completed.
        waitFor(modificar::isFinishing);
        Dispositivo servidor = call((Observer<Dispositivo> o) -> api().getDispositivo("1600000001", o));
        assertEquals("Firulais", servidor.nombre);
        assertEquals("Mascota", servidor.tipo);
        // The chosen avatar is stored on the server as a file: URI.
        assertTrue(servidor.imagen.startsWith("file:"));
        assertEquals("Firulais", repositorio().getDispositivo("1600000001").nombre);
    }
}
