package mx.welrivex.pingogps.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mx.welrivex.pingogps.api.PingoGsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalizableTest {

    @Test
    public void agrupaLasPosicionesSeguidasCercanasDelMismoModo() {
        // Three GPS fixes a few metres apart, a WIFI fix beside them and a GPS fix 1 km away,
        // given out of order and without velocidad.
        Posicion a = posicion(1, 0, "GPS", null);
        Posicion b = posicion(2, 5, "GPS", null);
        Posicion c = posicion(3, 8, "GPS", null);
        Posicion wifi = posicion(4, 8, "WIFI", null);
        Posicion lejos = posicion(5, 1000, "GPS", null);

        List<Localizable> historia =
                Localizable.filtrarHistoria(new ArrayList<>(Arrays.asList(b, lejos, a, wifi, c)));

        // Newest first; the mode change keeps the WIFI fix apart from the GPS run.
        assertEquals(3, historia.size());
        assertEquals(Arrays.asList(lejos, wifi), historia.subList(0, 2));
        assertEquals(Arrays.asList(c, b, a), ((Cluster) historia.get(2)).posiciones);
        assertTrue(Localizable.filtrarHistoria(new ArrayList<>()).isEmpty());
    }

    @Test
    public void masAllaDe10MetrosSoloAgrupaDespacio() {
        assertEquals(1, filtrar(15, 1.0).size());
        assertEquals(2, filtrar(15, 2.0).size());
        assertEquals(1, filtrar(25, 5.0).size());
        assertEquals(2, filtrar(25, 7.0).size());
        assertEquals(2, filtrar(35, 0.0).size());
    }

    private static List<Localizable> filtrar(double metros, double velocidad) {
        return Localizable.filtrarHistoria(new ArrayList<>(Arrays.asList(
                posicion(1, 0, "GPS", velocidad), posicion(2, metros, "GPS", velocidad))));
    }

    /**
     * A fix as the server sends it, metrosAlNorte north of a fixed point.
     */
    private static Posicion posicion(long fecha, double metrosAlNorte, String modo,
                                     Double velocidad) {
        String json = "{\"fecha\":" + fecha
                + ",\"latitud\":" + (19.4 + metrosAlNorte / 111000.0)
                + ",\"longitud\":-99.13,\"modo\":\"" + modo + "\""
                + (velocidad != null ? ",\"velocidad\":" + velocidad : "") + "}";
        return PingoGsonBuilder.getGsonBuilder().create().fromJson(json, Posicion.class);
    }
}
