/*
 * Drives the geofence edit screen under Robolectric against the Api, with real requests on both
 * sides of the screen. enlazar creates a polygon geofence and then links it to a device, so each
 * test starts with exactly one linked geofence. The first test reaches the screen from the
 * device's settings list, checks that the map and switches mirror the stored geofence, then edits
 * and saves and reads the result back from the server. The second test opens the screen directly
 * from intent extras, deletes the link, then shows that a save made after the session's tokens are
 * replaced leaves the screen open with error toasts. Each test signs in before its first Api call.
 */
package mx.welrivex.pingogps.activities.dispositivo.geofence;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Switch;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.activities.dispositivo.DispositivoActivity;
import mx.welrivex.pingogps.model.Dispositivo;
import mx.welrivex.pingogps.model.Geofence;
import mx.welrivex.pingogps.model.RelacionGeofence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import rx.Observer;

import static mx.welrivex.pingogps.AppTestSupport.api;
import static mx.welrivex.pingogps.AppTestSupport.call;
import static mx.welrivex.pingogps.AppTestSupport.map;
import static mx.welrivex.pingogps.AppTestSupport.next;
import static mx.welrivex.pingogps.AppTestSupport.openDevice;
import static mx.welrivex.pingogps.AppTestSupport.replaceSavedTokens;
import static mx.welrivex.pingogps.AppTestSupport.signIn;
import static mx.welrivex.pingogps.AppTestSupport.waitFor;
import static mx.welrivex.pingogps.activities.dispositivo.geofence.AgregarGeofenceActivityTest.anillo;
import static mx.welrivex.pingogps.activities.dispositivo.geofence.AgregarGeofenceActivityTest.geocercaGuardada;
import static mx.welrivex.pingogps.activities.dispositivo.geofence.AgregarGeofenceActivityTest.pulsar;
import static mx.welrivex.pingogps.activities.dispositivo.geofence.AgregarGeofenceActivityTest.pulsarFila;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test runs with a 1500dp-high screen qualifier.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class ModificarGeocercaActivityTest {

    /**
     * A GeoJSON polygon with one ring of five [longitude, latitude] positions; the fifth repeats
     * the first, which closes the ring as GeoJSON requires.
     */
    private static final String CUADRO = "{\"type\":\"Polygon\",\"coordinates\":[[[-99.13,19.43],[-99.12,19.43],"
            + "[-99.12,19.44],[-99.13,19.44],[-99.13,19.43]]]}";

    /** A geofence (entry alerts only) linked to the device through the Api. */
    private static Geofence enlazar(String dispositivoId) {
        // The geofence is posted first because the link needs the id the server assigns to it
        // (geocerca.id); the link is posted only after that response arrives.
        Geofence nueva = new Geofence();
        nueva.nombre = "Escuela";
        nueva.tipo = "AREA";
        nueva.poligono = CUADRO;
        // The first test reads notOut false back as the exit switch off, and expects true once
        // that switch is turned on.
        nueva.notOut = false;
        Geofence geocerca = call((Observer<Geofence> o) -> api().postGeocerca(nueva, o));
        RelacionGeofence relacion = new RelacionGeofence();
        relacion.geocercaId = geocerca.id;
        relacion.dispositivoId = dispositivoId;
        call((Observer<Void> o) -> api().postRelacionGeocerca(relacion, o));
        return geocerca;
    }

    /**
     * Covers the path from the device screen's settings tab to the edit screen and back to the
     * server.
     */
    @Test
    public void aGeofenceFromTheSettingsListShowsAndSavesItsChanges() throws Exception {
        signIn("modificar@example.com", "secreto1");
        Intent intent = openDevice("5500000001", "Bici");
        enlazar("5500000001");
        DispositivoActivity screen = Robolectric.buildActivity(DispositivoActivity.class, intent).setup().get();
        ((BottomNavigationView) screen.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_settings);
        shadowOf(Looper.getMainLooper()).idle();
        pulsarFila(screen.findViewById(R.id.recyclerView), "Escuela");
        // The row click starts the edit screen; next returns the activity that was started, cast
        // to the edit screen.
        ModificarGeocercaActivity modificar = (ModificarGeocercaActivity) next(screen);

        GoogleMap map = map(modificar.getSupportFragmentManager());
        assertEquals(1, map.getPolygons().size());
        // The drawn polygon must hold the same points as the ring of the copy stored on the
        // server.
        assertEquals(anillo(geocercaGuardada("5500000001")), map.getPolygons().get(0).getPoints());
        Switch activa = modificar.findViewById(R.id.activeSwitch);
        Switch salida = modificar.findViewById(R.id.exitSwitch);
        // A new geofence starts active, with entry alerts on and exit alerts off (notOut false).
        assertTrue(activa.isChecked());
        assertTrue(((Switch) modificar.findViewById(R.id.entrySwitch)).isChecked());
        assertFalse(salida.isChecked());

        ((EditText) modificar.findViewById(R.id.nombreField)).setText("Escuela Sur");
        // Turning exit on should save notOut true, and turning active off should save pausado
        // true, as the asserts below check.
        salida.setChecked(true);
        activa.setChecked(false);
        pulsar(modificar, R.id.aceptarButton);
        // The screen closes, but the stored name is polled until it reads "Escuela Sur" before the
        // saved copy is read for the flag checks.
        waitFor(modificar::isFinishing);
        waitFor(() -> "Escuela Sur".equals(geocercaGuardada("5500000001").nombre));
        Geofence guardada = geocercaGuardada("5500000001");
        assertTrue(guardada.notOut);
        assertTrue(guardada.pausado);
    }

    /**
     * Deletes from the menu, then checks a save on a fresh screen after the tokens are replaced.
     */
    @Test
    public void deletingUnlinksTheGeofenceFromTheDevice() throws Exception {
        signIn("modificar-borrar@example.com", "secreto1");
        Dispositivo dispositivo = new Dispositivo();
        dispositivo.id = "5500000002";
        // The device is registered straight through the Api; no device screen is opened in this
        // test.
        call((Observer<Void> o) -> api().postDispositivo(dispositivo, o));
        Geofence geocerca = enlazar("5500000002");
        // The screen is built from the two extras it reads, "dispositivo" and "geocerca".
        ModificarGeocercaActivity modificar = Robolectric.buildActivity(ModificarGeocercaActivity.class,
                new Intent().putExtra("dispositivo", dispositivo).putExtra("geocerca", geocerca)).setup().get();

        shadowOf(modificar).clickMenuItem(R.id.option_delete);
        waitFor(modificar::isFinishing);
        // The device is read back from the server; an empty geocercas list shows the link was
        // removed.
        Dispositivo guardado = call((Observer<Dispositivo> o) -> api().getDispositivo("5500000002", o));
        assertTrue(guardado.geocercas.isEmpty());

        // Saving once the session expired shows both requests' errors, and the screen stays.
        modificar = Robolectric.buildActivity(ModificarGeocercaActivity.class,
                new Intent().putExtra("dispositivo", dispositivo).putExtra("geocerca", geocerca)).setup().get();
        // Both saved tokens are replaced, so the access token is rejected and no valid refresh
        // token is left to trade.
        replaceSavedTokens("accessToken", "refreshToken");
        pulsar(modificar, R.id.aceptarButton);
        // The test waits until exactly two toasts have been shown.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(ShadowToast.showedToast("La sesión no es válida o expiró"));
        assertFalse(modificar.isFinishing());
    }
}
