/*
 * Tests the history tab of the device screen against a backend that abrirHistorial seeds with four
 * fixes from today and two events. The first test reads the map: entries come newest first, the
 * two close GPS fixes merge into one cluster marker, markers and lines are coloured by mode, and
 * modeButton opens EventosActivity with a positions section and an alerts section. The second ties
 * marker taps to the card carousel through the red pin of the selected marker. The third drives
 * DateSelectorActivity for one day and then for a range, handing its result back through the
 * ActivityController so the map reloads for the chosen dates.
 */
package mx.welrivex.pingogps.ui.fragments.dispositivo;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mx.welrivex.pingogps.Constants;
import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.activities.dispositivo.DateSelectorActivity;
import mx.welrivex.pingogps.activities.dispositivo.DispositivoActivity;
import mx.welrivex.pingogps.activities.dispositivo.EventosActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static mx.welrivex.pingogps.AppTestSupport.backend;
import static mx.welrivex.pingogps.AppTestSupport.map;
import static mx.welrivex.pingogps.AppTestSupport.next;
import static mx.welrivex.pingogps.AppTestSupport.openDevice;
import static mx.welrivex.pingogps.AppTestSupport.signIn;
import static mx.welrivex.pingogps.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class HistorialFragmentTest {

    /**
     * One hour in milliseconds.
     */
    private static final long HORA = 3600000;
    /**
     * Local midnight of the day the class loads, in the JVM's default zone. Every seeded time is
     * an offset from it, so all of them fall on today.
     */
    private static final long HOY = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();

    /**
     * Kept so that abrirFechas and devolver can take the device screen through pause, stop,
     * restart and resume around the date screen.
     */
    private ActivityController<DispositivoActivity> controlador;
    private DispositivoActivity screen;
    private HistorialFragment historial;
    private GoogleMap map;

    /** Today 08:00 and 08:10 GPS 5 m apart (one cluster), 09:00 WIFI, 10:00 LBS, 1 km apart each. */
    private void abrirHistorial(String email, String id) throws Exception {
        signIn(email, "secreto1");
        // The two GPS fixes differ by 0.00005° of latitude (about 5.6 m) and by 10 minutes, so
        // they form one cluster. The other fixes are 0.01° apart, about 1.1 km.
        backend("POST", "tracker/posiciones", "[" + posicion(id, 19.40, "GPS", HOY + 8 * HORA) + ","
                + posicion(id, 19.40005, "GPS", HOY + 8 * HORA + 600000) + ","
                + posicion(id, 19.41, "WIFI", HOY + 9 * HORA) + "," + posicion(id, 19.42, "LBS", HOY + 10 * HORA) + "]");
        backend("POST", "tracker/eventos", "[{\"dispositivoId\":\"" + id + "\",\"tipo\":\"sos\",\"fecha\":" + (HOY + 8 * HORA)
                + "},{\"dispositivoId\":\"" + id + "\",\"tipo\":\"lowBattery\",\"fecha\":" + (HOY + 9 * HORA) + "}]");
        controlador = Robolectric.buildActivity(DispositivoActivity.class, openDevice(id, "Gato")).setup();
        screen = controlador.get();
        ((BottomNavigationView) screen.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_historial);
        // Selecting the tab swaps the content fragment asynchronously, so the test waits until
        // HistorialFragment is the fragment attached.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.contentFragment) instanceof HistorialFragment);
        historial = (HistorialFragment) screen.getSupportFragmentManager().findFragmentById(R.id.contentFragment);
        map = map(historial.getChildFragmentManager());
    }

    private static String posicion(String id, double latitud, String modo, long fecha) {
        return "{\"dispositivoId\":\"" + id + "\",\"latitud\":" + latitud + ",\"longitud\":-99.1,\"modo\":\"" + modo
                + "\",\"fecha\":" + fecha + "}";
    }

    /** Texts of the views with the id in the list's rows, top to bottom. */
    private static List<String> textos(RecyclerView lista, int id) {
        List<String> textos = new ArrayList<>();
        // Only attached children are read, so rows scrolled out of view are missing. Rows without
        // the id, such as section headers, are skipped.
        for (int i = 0; i < lista.getChildCount(); i++) {
            TextView texto = lista.getChildAt(i).findViewById(id);
            if (texto != null) textos.add(texto.getText().toString());
        }
        return textos;
    }

    private static boolean seleccionado(Marker marker) {
        // A marker counts as selected when its icon equals the pin_rojo descriptor; unselected
        // markers keep the pin of their mode.
        return BitmapDescriptorFactory.fromResource(R.drawable.pin_rojo).equals(marker.getIcon());
    }

    @Test
    public void todaysPositionsAreGroupedOnTheMapWithTheEventsAndTheListMode() throws Exception {
        abrirHistorial("historial@example.com", "3300000001");
        // Four fixes give three markers, because the GPS pair becomes a single cluster.
        waitFor(() -> map.getMarkers().size() == 3);
        // Newest first: LBS, WIFI, then the two GPS fixes as one cluster at their centre.
        List<Marker> markers = map.getMarkers();
        assertEquals(new LatLng(19.42, -99.1), markers.get(0).getPosition());
        assertEquals(new LatLng(19.41, -99.1), markers.get(1).getPosition());
        // The cluster sits at the mean latitude: (19.40 + 19.40005) / 2 = 19.400025.
        assertEquals(19.400025, markers.get(2).getPosition().latitude, 1e-9);
        // WIFI takes the black pin and the GPS cluster the green one.
        assertEquals(BitmapDescriptorFactory.fromResource(R.drawable.pin_negro), markers.get(1).getIcon());
        assertEquals(BitmapDescriptorFactory.fromResource(R.drawable.pin_verde), markers.get(2).getIcon());
        // One line per pair, coloured by the later point's mode: WIFI, then GPS.
        List<Polyline> lineas = map.getPolylines();
        // Three markers give two lines: LBS to WIFI, then WIFI to the cluster.
        assertEquals(2, lineas.size());
        assertEquals(screen.getColor(R.color.botones), lineas.get(0).getColor());
        assertEquals(screen.getColor(R.color.botonSecundario), lineas.get(1).getColor());

        RecyclerView eventos = historial.getView().findViewById(R.id.eventsRecyclerView);
        // The events list fills after the map does, so the test waits for both titles.
        waitFor(() -> textos(eventos, R.id.historyTitulo).size() == 2);
        assertEquals(List.of("sos", "lowBattery"), textos(eventos, R.id.historyTitulo));

        historial.getView().findViewById(R.id.modeButton).performClick();
        EventosActivity lista = (EventosActivity) next(screen);
        RecyclerView filas = lista.findViewById(R.id.recyclerView);
        // Seven rows: two section headers, the three map entries (the GPS pair stays one cluster)
        // and the two events. Among the titled rows, index 3 is therefore the first event.
        waitFor(() -> filas.getChildCount() == 7);
        assertEquals(List.of("Ubicaciones", "Alertas"), textos(filas, R.id.seccionTitulo));
        assertEquals("sos", textos(filas, R.id.historyTitulo).get(3));
    }

    @Test
    public void aTappedMarkerShowsItsCardAndTheCarouselSelectsTheMarker() throws Exception {
        abrirHistorial("carrusel@example.com", "3300000002");
        waitFor(() -> map.getMarkers().size() == 3);
        List<Marker> markers = map.getMarkers();
        RecyclerView carrusel = historial.getView().findViewById(R.id.recyclerView);

        // Taps the cluster marker, the third entry in newest-first order.
        map.performMarkerClick(markers.get(2));
        assertEquals(View.VISIBLE, historial.getView().findViewById(R.id.carruselView).getVisibility());
        assertTrue(seleccionado(markers.get(2)));
        // Waits until the carousel has stopped scrolling and the card under its horizontal centre
        // is adapter position 2, the same index as the tapped marker.
        waitFor(() -> carrusel.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                && carrusel.getChildAdapterPosition(carrusel.findChildViewUnder(carrusel.getWidth() / 2f, 10)) == 2);

        // Scrolling the carousel back moves the selection: marker 0 turns red and the cluster
        // returns to its green GPS pin.
        carrusel.smoothScrollToPosition(0);
        waitFor(() -> seleccionado(markers.get(0)));
        assertEquals(BitmapDescriptorFactory.fromResource(R.drawable.pin_verde), markers.get(2).getIcon());
    }

    @Test
    public void theChosenDayOrRangeReloadsTheHistory() throws Exception {
        abrirHistorial("fechas@example.com", "3300000003");
        long ayer = HOY - 24 * HORA;
        // This fix from yesterday at noon is added after the screen loaded; today's view still
        // shows three markers.
        backend("POST", "tracker/posiciones", "[" + posicion("3300000003", 19.5, "GPS", ayer + 12 * HORA) + "]");
        waitFor(() -> map.getMarkers().size() == 3);

        // One day: two days ago, which has no positions.
        Activity fechas = abrirFechas();
        assertTrue(fechas instanceof DateSelectorActivity);
        // In single-day mode, row 0 holds the date and row 1 accepts.
        fechaEnFila(fechas, 0, HOY - 48 * HORA);
        pulsarAceptar(fechas, 1);
        Intent elegido = shadowOf(fechas).getResultIntent();
        // For a single day, both the start and the end are local midnight of that day.
        assertEquals(HOY - 48 * HORA, elegido.getLongExtra("fechaInicio", 0));
        assertEquals(HOY - 48 * HORA, elegido.getLongExtra("fechaFin", 0));
        devolver(fechas);
        // A day with no positions shows a toast and clears the map.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.getString(R.string.no_positions_reported), ShadowToast.getTextOfLatestToast());
        assertEquals(0, map.getMarkers().size());

        // Range: yesterday 00:00 to today 23:59.
        fechas = abrirFechas();
        // In range mode the taps below use row 0 for the start date, row 3 for the end date, row 4
        // for the end time and row 5 to accept.
        shadowOf(fechas).clickMenuItem(R.id.option_range);
        fechaEnFila(fechas, 0, ayer);
        fechaEnFila(fechas, 3, HOY);
        RecyclerView filas = fechas.findViewById(R.id.recyclerView);
        filas.getChildAt(4).performClick();
        TimePickerDialog hora = (TimePickerDialog) ShadowDialog.getLatestDialog();
        hora.updateTime(23, 59);
        hora.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pulsarAceptar(fechas, 5);
        assertEquals(ayer, shadowOf(fechas).getResultIntent().getLongExtra("fechaInicio", 0));
        // Today at 23:59 is HOY + 24 h − 1 min. The start stays at yesterday's midnight because
        // its time was not changed.
        assertEquals(HOY + 24 * HORA - 60000, shadowOf(fechas).getResultIntent().getLongExtra("fechaFin", 0));
        devolver(fechas);
        // Four markers: today's three plus yesterday's noon fix, which comes last in newest-first
        // order.
        waitFor(() -> map.getMarkers().size() == 4);
        assertEquals(new LatLng(19.5, -99.1), map.getMarkers().get(3).getPosition());
        // The date button's first child shows the chosen range as start - end in FULL_DATE_FORMAT.
        assertEquals(Constants.FULL_DATE_FORMAT.format(new Date(ayer)) + " - " + Constants.FULL_DATE_FORMAT.format(new Date(HOY + 24 * HORA - 60000)),
                ((TextView) ((ViewGroup) historial.getView().findViewById(R.id.fechaButton)).getChildAt(0)).getText().toString());
    }

    /** Taps the date row and sets the day of the instant in its date dialog. */
    private static void fechaEnFila(Activity fechas, int fila, long instante) {
        RecyclerView filas = fechas.findViewById(R.id.recyclerView);
        // Waits until the row exists, because the list may not be laid out yet.
        waitFor(() -> filas.getChildCount() > fila);
        filas.getChildAt(fila).performClick();
        LocalDate dia = LocalDate.ofInstant(java.time.Instant.ofEpochMilli(instante), ZoneId.systemDefault());
        DatePickerDialog dialogo = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from zero, hence getMonthValue() - 1.
        dialogo.updateDate(dia.getYear(), dia.getMonthValue() - 1, dia.getDayOfMonth());
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pulsarAceptar(Activity fechas, int fila) {
        RecyclerView filas = fechas.findViewById(R.id.recyclerView);
        filas.getChildAt(fila).performClick();
        // Accepting finishes the date screen at once with its result set.
        assertTrue(fechas.isFinishing());
    }

    /** The date button opens the date screen, which covers (stops) the device screen. */
    private Activity abrirFechas() throws Exception {
        historial.getView().findViewById(R.id.fechaButton).performClick();
        // The controller takes the device screen through pause and stop by hand, as Android does
        // when the date screen covers it.
        controlador.pause().stop();
        return next(screen);
    }

    /** The date screen closes: the device screen starts again, gets the result, then resumes. */
    private void devolver(Activity fechas) {
        // Reset so the later wait on the latest toast only sees toasts from this reload.
        ShadowToast.reset();
        // Mirrors Android's order: the screen restarts, receives the result, then resumes, and
        // that is when the history reloads for the new dates.
        controlador.restart();
        shadowOf(screen).receiveResult(fechas.getIntent(), shadowOf(fechas).getResultCode(), shadowOf(fechas).getResultIntent());
        controlador.resume();
    }
}
