/*
 * Checks the device screen's map against a backend fed with tracker positions. It signs in, posts
 * two positions for one device, opens that device's screen and waits for a single marker on the
 * second position. A newly posted fix must then move that same marker and the camera once the main
 * looper has advanced ten seconds. Recreating the activity must leave exactly one fragment in its
 * manager.
 */
package mx.welrivex.pingogps.ui.fragments.dispositivo;

import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.time.Duration;

import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.activities.dispositivo.DispositivoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static mx.welrivex.pingogps.AppTestSupport.backend;
import static mx.welrivex.pingogps.AppTestSupport.map;
import static mx.welrivex.pingogps.AppTestSupport.openDevice;
import static mx.welrivex.pingogps.AppTestSupport.signIn;
import static mx.welrivex.pingogps.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapaFragmentTest {

    @Test
    public void theMarkerIsAtTheLastPositionAndMovesWithTheNextOne() throws Exception {
        signIn("mapa@example.com", "secreto1");
        // The first fix is dated 120000 ms before now and the second carries no date, yet the
        // marker is expected at the second one, so the later-posted fix is the one shown.
        backend("POST", "tracker/posiciones", "[{\"dispositivoId\":\"2200000001\",\"latitud\":19.40,\"longitud\":-99.10,\"fecha\":"
                + (System.currentTimeMillis() - 120000) + "},{\"dispositivoId\":\"2200000001\",\"latitud\":19.43,\"longitud\":-99.13}]");
        ActivityController<DispositivoActivity> controlador = Robolectric.buildActivity(DispositivoActivity.class,
                openDevice("2200000001", "Perro")).setup();
        DispositivoActivity screen = controlador.get();
        MapaFragment mapa = (MapaFragment) screen.getSupportFragmentManager().findFragmentById(R.id.contentFragment);
        GoogleMap map = map(mapa.getChildFragmentManager());
        waitFor(() -> map.getMarkers().size() == 1);
        // The marker object is kept so the later check proves it was moved rather than replaced;
        // the count of 1 asserted after the move guards the same thing.
        Marker marker = map.getMarkers().get(0);
        assertEquals(new LatLng(19.43, -99.13), marker.getPosition());

        // The tracker reports a new fix; UpdateService finds it on its next poll (every 10 s).
        backend("POST", "tracker/posiciones", "[{\"dispositivoId\":\"2200000001\",\"latitud\":19.50,\"longitud\":-99.20}]");
        // Advances Robolectric's paused main-looper clock by ten seconds and runs the work that
        // falls due, so the poll happens without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(() -> marker.getPosition().equals(new LatLng(19.50, -99.20)));
        assertEquals(1, map.getMarkers().size());
        assertEquals(new LatLng(19.50, -99.20), map.getCameraPosition().target);

        // Recreated (a rotation): the restored map tab is the only tab.
        controlador.recreate();
        assertEquals(1, controlador.get().getSupportFragmentManager().getFragments().size());
    }
}
