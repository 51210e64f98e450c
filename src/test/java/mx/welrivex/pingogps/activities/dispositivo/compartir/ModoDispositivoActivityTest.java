/*
 * Shares one device with two other accounts and removes both again. The two accounts are signed up
 * first so they exist, and the last signIn leaves the owner's session active. The first share
 * starts from the row's profile button on the devices tab, and the second from the device screen's
 * own profile button. After each share, the local repository is polled until the device's usuarios
 * count rises. Both observers are then removed from ObserversActivity until the list is empty, and
 * the server is checked to hold no users for the device.
 */
package mx.welrivex.pingogps.activities.dispositivo.compartir;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.activities.MainActivity;
import mx.welrivex.pingogps.activities.dispositivo.DispositivoActivity;
import mx.welrivex.pingogps.activities.dispositivo.ObserversActivity;
import mx.welrivex.pingogps.model.Dispositivo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import rx.Observer;

import static mx.welrivex.pingogps.AppTestSupport.api;
import static mx.welrivex.pingogps.AppTestSupport.call;
import static mx.welrivex.pingogps.AppTestSupport.signIn;
import static mx.welrivex.pingogps.AppTestSupport.waitFor;
import static mx.welrivex.pingogps.DispositivoTestSupport.abrirAjustes;
import static mx.welrivex.pingogps.DispositivoTestSupport.abrirApp;
import static mx.welrivex.pingogps.DispositivoTestSupport.fila;
import static mx.welrivex.pingogps.DispositivoTestSupport.filas;
import static mx.welrivex.pingogps.DispositivoTestSupport.registrar;
import static mx.welrivex.pingogps.DispositivoTestSupport.repositorio;
import static mx.welrivex.pingogps.DispositivoTestSupport.siguiente;
import static mx.welrivex.pingogps.DispositivoTestSupport.volver;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class ModoDispositivoActivityTest {

    @Test
    public void accountsSharedFromTheRowAndFromTheDeviceScreenAreListedAmongTheObserversAndRemovedOnceTheServerConfirms() throws Exception {
        signIn("disp-observador@example.com", "secreto1");
        signIn("disp-vecino@example.com", "secreto1");
        // This third sign-in is the session that registers and shares the device.
        signIn("disp-compartir@example.com", "secreto1");
        registrar("1410000001", "Pepe");
        MainActivity main = abrirApp();
        // The row's profile button opens the share screen for that device.
        filas(main).get(0).itemView.findViewById(R.id.dispositivoPerfilButton).performClick();
        ModoDispositivoActivity modo = (ModoDispositivoActivity) siguiente(main);
        // The device card on the share screen hides its call and profile buttons.
        assertFalse(modo.findViewById(R.id.dispositivoLlamarButton).isShown());
        assertFalse(modo.findViewById(R.id.dispositivoPerfilButton).isShown());

        EditText email = modo.findViewById(R.id.emailField);
        email.setText("observador");
        modo.findViewById(R.id.compartirButton).performClick();
        // A text without an address form is refused with an error on the field, and nothing is
        // shared.
        assertEquals("Correo electrónico inválido", email.getError().toString());
        email.setText("disp-observador@example.com");
        modo.findViewById(R.id.compartirButton).performClick();
        // A successful share closes the screen before the toast is checked.
        waitFor(modo::isFinishing);
        assertEquals("Dispositivo compartido", ShadowToast.getTextOfLatestToast());

        // Back on the devices tab, which reloads the devices.
        volver(main);
        // The repository's copy changes only after the devices tab reloads, so the count is
        // polled.
        waitFor(() -> repositorio().getDispositivo("1410000001").usuarios.size() == 1);
        // Then from the device screen's own profile button: its settings tab reloads the device.
        DispositivoActivity dispositivo = abrirAjustes(main, 0);
        dispositivo.findViewById(R.id.dispositivoPerfilButton).performClick();
        ModoDispositivoActivity perfil = (ModoDispositivoActivity) siguiente(dispositivo);
        ((EditText) perfil.findViewById(R.id.emailField)).setText("disp-vecino@example.com");
        perfil.findViewById(R.id.compartirButton).performClick();
        waitFor(perfil::isFinishing);
        volver(dispositivo);
        // The settings tab's reload brings the second shared account, making two users.
        waitFor(() -> repositorio().getDispositivo("1410000001").usuarios.size() == 2);

        fila(dispositivo.findViewById(R.id.recyclerView), "Observadores").performClick();
        ObserversActivity observadores = (ObserversActivity) siguiente(dispositivo);
        RecyclerView lista = observadores.findViewById(R.id.recyclerView);
        // Each removal waits for the server, so the list shrinks to one row only after the server
        // confirms.
        fila(lista, "disp-observador@example.com").findViewById(R.id.observadorQuitarButton).performClick();
        waitFor(() -> lista.getChildCount() == 1);
        fila(lista, "disp-vecino@example.com").findViewById(R.id.observadorQuitarButton).performClick();
        // With no observers left, the empty view shows and the list is hidden.
        waitFor(() -> observadores.findViewById(android.R.id.empty).getVisibility() == View.VISIBLE);
        assertFalse(lista.isShown());
        Dispositivo servidor = call((Observer<Dispositivo> o) -> api().getDispositivo("1410000001", o));
        // The server's copy of the device has no users left.
        assertTrue(servidor.usuarios.isEmpty());
    }
}
