package mx.welrivex.pingogps.ui.fragments.dispositivo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.activities.dispositivo.DispositivoActivity;
import mx.welrivex.pingogps.activities.dispositivo.TimeZoneActivity;
import mx.welrivex.pingogps.model.Cuenta;
import mx.welrivex.pingogps.model.Dispositivo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import rx.Observer;

import static mx.welrivex.pingogps.AppTestSupport.api;
import static mx.welrivex.pingogps.AppTestSupport.call;
import static mx.welrivex.pingogps.AppTestSupport.signIn;
import static mx.welrivex.pingogps.AppTestSupport.waitFor;
import static mx.welrivex.pingogps.DispositivoTestSupport.abrirAjustes;
import static mx.welrivex.pingogps.DispositivoTestSupport.abrirApp;
import static mx.welrivex.pingogps.DispositivoTestSupport.comandos;
import static mx.welrivex.pingogps.DispositivoTestSupport.fila;
import static mx.welrivex.pingogps.DispositivoTestSupport.registrar;
import static mx.welrivex.pingogps.DispositivoTestSupport.siguiente;
import static mx.welrivex.pingogps.DispositivoTestSupport.volver;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class SettingsFragmentTest {

    /** Picks an option in the picker of the form row with that title. */
    private static void elegir(RecyclerView form, String titulo, int opcion) {
        fila(form, titulo).performClick();
        // Clicks item number opcion in the most recent alert dialog, so the row's click must
        // already have opened a list dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(opcion);
    }

    @Test
    public void theOwnerSendsTheDeviceItsSettingsAndCommandsThenRemovesIt() throws Exception {
        signIn("disp-ajustes@example.com", "secreto1");
        Cuenta cuenta = new Cuenta();
        cuenta.telefono = "5599990000";
        // The account's phone is set first because the setCenterPhone command expected later
        // carries this same number.
        call((Observer<Void> o) -> api().putCuenta(cuenta, o));
        registrar("1500000001", "Pepe");
        DispositivoActivity dispositivo = abrirAjustes(abrirApp(), 0);
        RecyclerView form = dispositivo.findViewById(R.id.recyclerView);

        // Both picks use item index 2. The first is checked as the positionPeriodic command with
        // frequency 600, and after the tab is rebuilt both are checked as the rows "10 min" and
        // "50m".
        elegir(form, "Modo de operación", 2);
        elegir(form, "Proximidad", 2);
        waitFor(() -> comandos("1500000001").contains("positionPeriodic {\"frequency\":600}"));
        BottomNavigationView navegacion = dispositivo.findViewById(R.id.navigation);
        // Switching to the map tab and back rebuilds the settings tab. Waiting for a different
        // RecyclerView ensures the rows read below come from the new view and not from the one
        // captured earlier.
        navegacion.setSelectedItemId(R.id.navigation_mapa);
        navegacion.setSelectedItemId(R.id.navigation_settings);
        waitFor(() -> dispositivo.findViewById(R.id.recyclerView) != form);
        RecyclerView otra = dispositivo.findViewById(R.id.recyclerView);
        // The returned rows are discarded; each lookup only serves to check that a row with that
        // text exists in the rebuilt form.
        fila(otra, "10 min");
        fila(otra, "50m");

        fila(otra, "Zona horaria").performClick();
        // The intent is peeked before the activity is taken from the started list, so it can be
        // handed back with the result; receiveResult matches the result to this request.
        Intent pedido = shadowOf(dispositivo).peekNextStartedActivity();
        Activity zonas = (TimeZoneActivity) siguiente(dispositivo);
        fila(zonas.findViewById(R.id.recyclerView), "Africa/Addis_Ababa").performClick();
        waitFor(zonas::isFinishing);
        // The time zone screen finishes when a zone is tapped, but its result is not delivered to
        // the caller here. The test therefore passes the finished screen's result code and data
        // back by hand.
        shadowOf(dispositivo).receiveResult(pedido, shadowOf(zonas).getResultCode(), shadowOf(zonas).getResultIntent());
        volver(dispositivo);

        for (String accion : new String[]{"Iniciar monitoreo de audio", "Emitir sonido", "Apagar dispositivo"}) {
            fila(otra, accion).performClick();
        }
        // Six is the positionPeriodic command already seen plus the five listed next; containsAll
        // ignores their order.
        waitFor(() -> comandos("1500000001").size() == 6);
        assertTrue(comandos("1500000001").containsAll(List.of("setTimezone {\"timezone\":10800}",
                "setCenterPhone {\"phone\":\"5599990000\"}", "monitor {}", "find {}", "powerOff {}")));

        // Removal asks for confirmation. Clicking the positive button of the latest dialog
        // confirms it, after which the screen must finish and the account must list no devices.
        fila(otra, "Eliminar dispositivo").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(dispositivo::isFinishing);
        assertTrue(call((Observer<List<Dispositivo>> o) -> api().getDispositivos(o)).isEmpty());
    }

    @Test
    public void aSharedDeviceShowsOnlyItsIdAndTheSharedNotice() throws Exception {
        // The observer signs in before the owner registers and shares the device with it as
        // observador. The observer then signs in again, so the form is opened under the shared
        // account.
        signIn("disp-ajustes-observador@example.com", "secreto1");
        signIn("disp-ajustes-dueno@example.com", "secreto1");
        Dispositivo d = registrar("1500000002", "Pepe");
        call((Observer<Void> o) -> api().postCompartirDispositivo(d, "disp-ajustes-observador@example.com", "observador", o));
        signIn("disp-ajustes-observador@example.com", "secreto1");
        RecyclerView form = abrirAjustes(abrirApp(), 0).findViewById(R.id.recyclerView);
        fila(form, "ID: 1500000002");
        fila(form, "Este dispositivo está compartido contigo");
        // Three rows in all: the ID row, the shared notice and one more row the test does not
        // name.
        assertEquals(3, form.getAdapter().getItemCount());
    }
}
