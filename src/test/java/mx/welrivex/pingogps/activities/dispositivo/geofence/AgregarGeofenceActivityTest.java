/*
 * Drives geofence creation from a device's settings tab through AgregarGeofenceActivity (name,
 * type, active switch) and DrawGeofenceActivity (a map circle or a drawn area). The saved geofence
 * is read back from the backend and its GeoJSON outer ring is checked. The helpers click views and
 * idle the main looper for ButterKnife, find list rows by their text, fetch the device's single
 * geofence and turn the ring into LatLng points. The phone's fix is posted on EventBus so the map
 * centres on AQUI, and activity results are forwarded by hand with receiveResult.
 */
package mx.welrivex.pingogps.activities.dispositivo.geofence;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.location.Location;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.activities.dispositivo.DispositivoActivity;
import mx.welrivex.pingogps.model.Dispositivo;
import mx.welrivex.pingogps.model.Geofence;
import mx.welrivex.pingogps.ui.events.LocationChangeEvent;
import mx.welrivex.pingogps.ui.views.DrawView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import rx.Observer;

import static mx.welrivex.pingogps.AppTestSupport.api;
import static mx.welrivex.pingogps.AppTestSupport.call;
import static mx.welrivex.pingogps.AppTestSupport.map;
import static mx.welrivex.pingogps.AppTestSupport.next;
import static mx.welrivex.pingogps.AppTestSupport.openDevice;
import static mx.welrivex.pingogps.AppTestSupport.signIn;
import static mx.welrivex.pingogps.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class AgregarGeofenceActivityTest {

    /**
     * This is the phone's location for every test. The radius circle is centred here and the ring
     * distances are measured from it.
     */
    private static final LatLng AQUI = new LatLng(19.43, -99.13);

    /** The phone's own fix, posted as LocationService posts it. */
    private static void ubicarTelefono() {
        Location location = new Location("gps");
        location.setLatitude(AQUI.latitude);
        location.setLongitude(AQUI.longitude);
        // The fix is posted on EventBus as a LocationChangeEvent, so the screens that subscribe
        // take it as the phone's position.
        EventBus.getDefault().post(new LocationChangeEvent(location));
    }

    /** Clicks the view as a finger does: ButterKnife takes the next click once the looper has run. */
    static void pulsar(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Without this idle, the next performClick would be ignored by ButterKnife.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the row of the list whose text is the given one. */
    static void pulsarFila(RecyclerView lista, String texto) {
        // Rows are filled asynchronously, so the test waits until a row with this text exists.
        waitFor(() -> fila(lista, texto) != null);
        fila(lista, texto).performClick();
    }

    static View fila(RecyclerView lista, String texto) {
        for (int i = 0; i < lista.getChildCount(); i++) {
            View fila = lista.getChildAt(i);
            // Only rows that are TextViews themselves can match. The method returns null when no
            // visible row has the text.
            if (fila instanceof TextView && texto.equals(((TextView) fila).getText().toString())) return fila;
        }
        return null;
    }

    static Geofence geocercaGuardada(String id) {
        Dispositivo d = call((Observer<Dispositivo> o) -> api().getDispositivo(id, o));
        // The device must carry exactly one geofence, and that one is returned.
        assertEquals(1, d.geocercas.size());
        return d.geocercas.get(0);
    }

    /** The polygon's outer ring, as [longitude, latitude] pairs. */
    static List<LatLng> anillo(Geofence geocerca) throws Exception {
        // The polygon is GeoJSON: coordinates[0] is the outer ring, and each point is a
        // [longitude, latitude] array.
        JSONArray anillo = new JSONObject(geocerca.poligono).getJSONArray("coordinates").getJSONArray(0);
        List<LatLng> puntos = new ArrayList<>();
        for (int i = 0; i < anillo.length(); i++) {
            // Index 1 (latitude) comes first because LatLng takes latitude before longitude.
            puntos.add(new LatLng(anillo.getJSONArray(i).getDouble(1), anillo.getJSONArray(i).getDouble(0)));
        }
        return puntos;
    }

    @Test
    public void aRadiusGeofenceIsSavedLinkedPausedAndListed() throws Exception {
        signIn("geocerca@example.com", "secreto1");
        // The device screen is built from the intent openDevice gives for device 4400000001 named
        // Auto, and is set up through resume.
        ActivityController<DispositivoActivity> controlador = Robolectric.buildActivity(DispositivoActivity.class,
                openDevice("4400000001", "Auto")).setup();
        DispositivoActivity screen = controlador.get();
        // The fix is posted after the screen is set up. The circle centre checked later is this
        // point.
        ubicarTelefono();
        ((BottomNavigationView) screen.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_settings);
        // The idle lets the settings tab switch in and its list load.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView ajustes = screen.findViewById(R.id.recyclerView);
        pulsarFila(ajustes, screen.getString(R.string.agregar_geocerca));
        // Pausing and stopping mirror what happens when another screen covers this one. The later
        // restart and resume make the settings list refresh.
        controlador.pause().stop();
        // next returns the screen the device activity started, which is AgregarGeofenceActivity.
        Activity agregar = next(screen);

        // The name is required and takes only letters, digits, '_', ' ' and '-'.
        while (shadowOf(agregar).getNextStartedActivity() != null) {
            // drops what was started before (the camera permission screen)
        }
        // The empty name and "Casa!" (because of the '!') are both rejected.
        for (String nombre : new String[]{"", "Casa!"}) {
            ((EditText) agregar.findViewById(R.id.nombreField)).setText(nombre);
            pulsar(agregar, R.id.aceptarButton);
            assertEquals(agregar.getString(R.string.revise_sus_datos), ShadowToast.getTextOfLatestToast());
            // A rejected name starts no activity.
            assertNull(shadowOf(agregar).getNextStartedActivity());
        }
        ((EditText) agregar.findViewById(R.id.nombreField)).setText("Casa Peña");
        ((Switch) agregar.findViewById(R.id.activeSwitch)).setChecked(false);
        // A space and ñ are accepted, and the switch turned off makes the geofence paused.
        pulsar(agregar, R.id.aceptarButton);
        DrawGeofenceActivity dibujo = (DrawGeofenceActivity) next(agregar);

        // The circle sits on the map's centre (the phone's fix); its radius is progress + 50 m.
        GoogleMap map = map(dibujo.getSupportFragmentManager());
        // The circle appears once the map is ready, so the test waits for it.
        waitFor(() -> map.getCircles().size() == 1);
        Circle circulo = map.getCircles().get(0);
        assertEquals(AQUI, circulo.getCenter());
        // The radius starts at 500 m, which by progress + 50 means a starting progress of 450.
        assertEquals(500, circulo.getRadius(), 0);
        ((SeekBar) dibujo.findViewById(R.id.seekBar)).setProgress(150);
        // Progress 150 gives 150 + 50 = 200 m, and the existing circle updates in place.
        assertEquals(200, circulo.getRadius(), 0);

        pulsar(dibujo, R.id.aceptarButton);
        waitFor(dibujo::isFinishing);
        // Accepting saves and closes the drawing screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(dibujo).getResultCode());
        // The drawing screen's intent stands for the request, and its RESULT_OK is delivered to
        // the add screen.
        shadowOf(agregar).receiveResult(dibujo.getIntent(), Activity.RESULT_OK, null);
        // The add screen closes once the drawing screen reports success.
        assertTrue(agregar.isFinishing());

        // The settings list, shown again, has the geofence the backend now links to the device.
        controlador.restart().resume();
        // The settings list shows the name only after it has reloaded from the backend.
        waitFor(() -> fila(ajustes, "Casa Peña") != null);
        Geofence guardada = geocercaGuardada("4400000001");
        assertEquals("RADIO", guardada.tipo);
        // The switch was turned off, so the geofence is stored as paused.
        assertTrue(guardada.pausado);
        List<LatLng> anillo = anillo(guardada);
        // The circle is saved as a 25-point ring: 24 distinct points, closed by repeating the
        // first point at the end.
        assertEquals(25, anillo.size());
        assertEquals(anillo.get(0), anillo.get(24));
        float[] metros = new float[1];
        for (LatLng punto : anillo) {
            Location.distanceBetween(AQUI.latitude, AQUI.longitude, punto.latitude, punto.longitude, metros);
            // Each ring point lies 200 m from the centre, within 2 m.
            assertEquals(200, metros[0], 2);
        }
    }

    @Test
    public void anAreaGeofenceIsTheSimplifiedStrokeDrawnOnTheMap() throws Exception {
        signIn("geocerca-area@example.com", "secreto1");
        Dispositivo dispositivo = new Dispositivo();
        dispositivo.id = "4400000002";
        // The device is created on the backend directly, without opening the device screen.
        call((Observer<Void> o) -> api().postDispositivo(dispositivo, o));
        ubicarTelefono();
        // AgregarGeofenceActivity is opened on its own with the device as the "dispositivo" extra.
        Activity agregar = Robolectric.buildActivity(AgregarGeofenceActivity.class,
                new Intent().putExtra("dispositivo", dispositivo)).setup().get();
        ((EditText) agregar.findViewById(R.id.nombreField)).setText("Parque");
        // The area button picks the drawn-area type instead of the radius.
        pulsar(agregar, R.id.areaButton);
        pulsar(agregar, R.id.aceptarButton);
        DrawGeofenceActivity dibujo = (DrawGeofenceActivity) next(agregar);
        GoogleMap map = map(dibujo.getSupportFragmentManager());
        // In area mode the radius seek bar is gone.
        assertEquals(View.GONE, dibujo.findViewById(R.id.seekBar).getVisibility());

        // A square stroke of 81 touch points, one every 10 px along its sides.
        pulsar(dibujo, R.id.drawButton);
        DrawView vista = dibujo.findViewById(R.id.drawView);
        // The square is 200 px per side, and the last corner repeats the first to close the
        // stroke.
        int[][] esquinas = {{100, 100}, {300, 100}, {300, 300}, {100, 300}, {100, 100}};
        tocar(vista, MotionEvent.ACTION_DOWN, 100, 100);
        for (int i = 1; i < esquinas.length; i++) {
            // Each side is split into 20 moves. For example, paso 5 on the first side gives x =
            // 100 + 200 * 5 / 20 = 150, so the points are 10 px apart. One down and 4 × 20 moves
            // make the 81 points.
            for (int paso = 1; paso <= 20; paso++) {
                tocar(vista, MotionEvent.ACTION_MOVE,
                        esquinas[i - 1][0] + (esquinas[i][0] - esquinas[i - 1][0]) * paso / 20,
                        esquinas[i - 1][1] + (esquinas[i][1] - esquinas[i - 1][1]) * paso / 20);
            }
        }
        tocar(vista, MotionEvent.ACTION_UP, 100, 100);

        // Simplified to its corners, placed where the map shows them.
        List<LatLng> esperado = new ArrayList<>();
        for (int[] esquina : esquinas) {
            // The expected points are the corners converted by the map's own projection, so they
            // match whatever the map shows at those pixels.
            esperado.add(map.getProjection().fromScreenLocation(new Point(esquina[0], esquina[1])));
        }
        assertEquals(1, map.getPolygons().size());
        // The stroke's 81 points are reduced to the five corner points, including the closing
        // repeat.
        assertEquals(esperado, map.getPolygons().get(0).getPoints());
        // When the stroke ends, the drawing overlay hides.
        assertEquals(View.GONE, vista.getVisibility());

        pulsar(dibujo, R.id.aceptarButton);
        waitFor(dibujo::isFinishing);
        Geofence guardada = geocercaGuardada("4400000002");
        assertEquals("AREA", guardada.tipo);
        // The saved ring repeats its first point again after the stroke's closing corner, so it is
        // closed once more.
        esperado.add(esperado.get(0));
        assertEquals(esperado, anillo(guardada));
    }

    @Test
    public void theRadiusSetBeforeTheMapIsReadyIsTheCirclesRadius() throws Exception {
        Geofence geocerca = new Geofence();
        geocerca.tipo = "RADIO";
        // The activity is only created, so the map is not ready yet when the progress is set.
        ActivityController<DrawGeofenceActivity> controlador = Robolectric.buildActivity(DrawGeofenceActivity.class,
                new Intent().putExtra("dispositivo", new Dispositivo()).putExtra("geofence", geocerca)).create();
        ((SeekBar) controlador.get().findViewById(R.id.seekBar)).setProgress(250);
        // Starting and resuming lets the map become ready after the progress has already changed.
        GoogleMap map = map(controlador.start().resume().get().getSupportFragmentManager());
        waitFor(() -> map.getCircles().size() == 1);
        // Progress 250 gives 250 + 50 = 300 m, so the early setting is not lost.
        assertEquals(300, map.getCircles().get(0).getRadius(), 0);
    }

    @Test
    public void aDrawViewMadeInCodeDrawsAndHandsOnItsStroke() {
        // A DrawView built from a Context alone, with no layout XML.
        DrawView vista = new DrawView(RuntimeEnvironment.getApplication());
        List<DrawView.Point> trazo = new ArrayList<>();
        vista.setDrawViewListener(new DrawView.DrawViewListener() {
            @Override
            public void didStartDrawing() {
            }

            @Override
            public void didFinishDrawing(List<DrawView.Point> points) {
                trazo.addAll(points);
            }
        });
        // Three events: a down at (10,10), a move to (50,10) and an up there.
        tocar(vista, MotionEvent.ACTION_DOWN, 10, 10);
        tocar(vista, MotionEvent.ACTION_MOVE, 50, 10);
        tocar(vista, MotionEvent.ACTION_UP, 50, 10);
        // The view is laid out and drawn once before the stroke is checked.
        vista.layout(0, 0, 100, 100);
        vista.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        // The stroke holds two points, the down and the move, and the second one is at x = 50.
        assertEquals(2, trazo.size());
        assertEquals(50, trazo.get(1).getX(), 0);
    }

    private static void tocar(View vista, int accion, float x, float y) {
        // Down time and event time are the same instant, and the meta state is 0.
        long ahora = SystemClock.uptimeMillis();
        MotionEvent evento = MotionEvent.obtain(ahora, ahora, accion, x, y, 0);
        vista.dispatchTouchEvent(evento);
        // The event is recycled after dispatch, as MotionEvent.obtain requires.
        evento.recycle();
    }
}
