/*
 * Tests the device list on the main screen against a backend seeded by each test. It checks which
 * owned and shared devices get rows and in what order, the suggestion row when there are none, and
 * opening a device's map from its row. It also covers reloads triggered by resuming the screen,
 * including reloads whose answers are superseded or fail, and calling a device with and without
 * the phone permission. Rows are gathered through the filas helper. In the cases shown, the row
 * count is one more than the number of devices listed.
 */
package mx.welrivex.pingogps.ui.fragments.main;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.activities.MainActivity;
import mx.welrivex.pingogps.activities.dispositivo.DispositivoActivity;
import mx.welrivex.pingogps.model.Dispositivo;
import mx.welrivex.pingogps.ui.fragments.dispositivo.MapaFragment;
import mx.welrivex.pingogps.ui.holders.AddDispositivoSuggestionHolder;
import mx.welrivex.pingogps.ui.holders.DispositivoHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import rx.Observer;

import static mx.welrivex.pingogps.AppTestSupport.api;
import static mx.welrivex.pingogps.AppTestSupport.backend;
import static mx.welrivex.pingogps.AppTestSupport.call;
import static mx.welrivex.pingogps.AppTestSupport.replaceSavedTokens;
import static mx.welrivex.pingogps.AppTestSupport.signIn;
import static mx.welrivex.pingogps.AppTestSupport.waitFor;
import static mx.welrivex.pingogps.DispositivoTestSupport.abrirApp;
import static mx.welrivex.pingogps.DispositivoTestSupport.denegarPermiso;
import static mx.welrivex.pingogps.DispositivoTestSupport.filas;
import static mx.welrivex.pingogps.DispositivoTestSupport.registrar;
import static mx.welrivex.pingogps.DispositivoTestSupport.siguiente;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class DispositivosFragmentTest {

    @Test
    public void listsOwnAndVisibleSharedDevicesByNameAndOpensTheMapOnTap() throws Exception {
        signIn("disp-lista@example.com", "secreto1");
        // Another account shares two devices with this one; the paused one is not listed.
        signIn("disp-lista-otra@example.com", "secreto1");
        Dispositivo pausado = registrar("1100000002", "Delta");
        pausado.pausado = true;
        call((Observer<Void> o) -> api().putDispositivo(pausado, o));
        // The other account, still signed in here, registers Lima and shares Lima and the paused
        // device with the first account as observador.
        for (Dispositivo d : new Dispositivo[]{registrar("1100000001", "Lima"), pausado}) {
            call((Observer<Void> o) -> api().postCompartirDispositivo(d, "disp-lista@example.com", "observador", o));
        }
        signIn("disp-lista@example.com", "secreto1");
        registrar("1100000003", "Mango");
        registrar("1100000004", "Bravo");
        // Only Bravo gets a position, and Bravo sorts first, so tapping row 0 opens a map that has
        // a marker to wait for.
        backend("POST", "tracker/posiciones", "[{\"dispositivoId\":\"1100000004\",\"latitud\":19.43,\"longitud\":-99.13}]");

        MainActivity main = abrirApp();
        List<RecyclerView.ViewHolder> filas = filas(main);
        List<String> nombres = new ArrayList<>();
        // The expected order mixes owned and shared devices, so rows are sorted by name alone. The
        // fourth row is not a device row; only the total of 4 covers it.
        for (RecyclerView.ViewHolder fila : filas.subList(0, 3)) {
            assertTrue(fila instanceof DispositivoHolder);
            nombres.add(((TextView) fila.itemView.findViewById(R.id.dispositivoNombre)).getText().toString());
        }
        assertEquals(List.of("Bravo", "Lima", "Mango"), nombres);
        assertEquals(4, filas.size());

        filas.get(0).itemView.performClick();
        DispositivoActivity dispositivo = (DispositivoActivity) siguiente(main);
        MapaFragment mapa = (MapaFragment) dispositivo.getSupportFragmentManager().findFragmentById(R.id.contentFragment);
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) mapa.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null && !map[0].getMarkers().isEmpty());
        assertEquals(new LatLng(19.43, -99.13), map[0].getMarkers().get(0).getPosition());
    }

    @Test
    public void withNoDevicesTheSuggestionRowComesBeforeTheAddRow() throws Exception {
        signIn("disp-lista-vacia@example.com", "secreto1");
        List<RecyclerView.ViewHolder> filas = filas(abrirApp());
        assertEquals(2, filas.size());
        assertTrue(filas.get(0) instanceof AddDispositivoSuggestionHolder);
    }

    /** The screen is covered for a moment and shown again, with no time to run what was posted. */
    private static void reanudar(MainActivity main) {
        ReflectionHelpers.callInstanceMethod(main, "performPause");
        // Pause and resume are called directly with no looper run in between, so each call starts
        // a reload before earlier answers can arrive.
        ReflectionHelpers.callInstanceMethod(main, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "reanudar"));
    }

    @Test
    public void eachLoadDrawsOnlyItsOwnAnswersFailedOnesTooAndARecreatedScreenHasOneTab() throws Exception {
        signIn("disp-recarga@example.com", "secreto1");
        registrar("1100000006", "Kilo");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<MainActivity> controlador = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controlador.get();
        RecyclerView.Adapter<?> lista = ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter();
        // Two items: the one device, Kilo, and the trailing row.
        waitFor(() -> lista.getItemCount() == 2);

        // Shown again twice before the first reload answered: its answers are dropped.
        reanudar(main);
        reanudar(main);
        // The count must settle at 2 and not grow. If the superseded loads' answers were drawn as
        // well, the list would end up with more than two items.
        waitFor(() -> lista.getItemCount() > 1);
        assertEquals(2, lista.getItemCount());

        // The saved session is no longer valid: both requests fail, and the loading row goes.
        replaceSavedTokens("accessToken", "refreshToken");
        reanudar(main);
        // Inside the resume the list drops to the single loading row at once; once both failed
        // answers are drawn it settles back at 2.
        assertEquals(1, lista.getItemCount());
        waitFor(() -> lista.getItemCount() == 2);

        controlador.recreate();
        // After recreate, the manager must hold one fragment, the restored tab, with no second
        // copy added on top.
        assertEquals(1, controlador.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void callingADeviceDialsItsPhoneWithPermissionAndWarnsWithout() throws Exception {
        signIn("disp-llamar@example.com", "secreto1");
        Dispositivo d = registrar("1100000005", "Pepe");
        d.telefono = "5512345678";
        call((Observer<Void> o) -> api().putDispositivo(d, o));
        MainActivity main = abrirApp();
        RecyclerView.ViewHolder fila = filas(main).get(0);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // With CALL_PHONE granted, the button starts ACTION_CALL directly with a tel: URI built
        // from the phone saved on the device.
        fila.itemView.findViewById(R.id.dispositivoLlamarButton).performClick();
        Intent llamada = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, llamada.getAction());
        assertEquals("tel:5512345678", llamada.getDataString());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        fila.itemView.findViewById(R.id.dispositivoLlamarButton).performClick();
        // With the permission denied, the tap must end, after denegarPermiso, in a toast saying
        // there is no permission to call; the toast is waited for rather than checked at once.
        denegarPermiso();
        waitFor(() -> "No hay permiso para llamar".equals(ShadowToast.getTextOfLatestToast()));
    }
}
