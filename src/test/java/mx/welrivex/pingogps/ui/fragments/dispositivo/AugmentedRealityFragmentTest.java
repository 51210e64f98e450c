/*
 * Covers the 360 tab of the device screen, which fills the augmented-reality markers in ARData and
 * a distance label. The backend is seeded with device positions. The phone's own position is
 * posted as a LocationChangeEvent on the EventBus, and later backend positions reach the screen
 * once the main looper is advanced past the poll. Each test first dismisses the dialog warning
 * that the host has no magnetometer. It then checks that the device appears as a marker named
 * after it and that the label follows the distance between the two points.
 */
package mx.welrivex.pingogps.ui.fragments.dispositivo;

import android.location.Location;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jwetherell.augmented_reality.data.ARData;
import com.jwetherell.augmented_reality.ui.Marker;

import java.time.Duration;

import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.activities.dispositivo.DispositivoActivity;
import mx.welrivex.pingogps.ui.events.LocationChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static mx.welrivex.pingogps.AppTestSupport.backend;
import static mx.welrivex.pingogps.AppTestSupport.openDevice;
import static mx.welrivex.pingogps.AppTestSupport.signIn;
import static mx.welrivex.pingogps.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AugmentedRealityFragmentTest {

    @Test
    public void theDistanceToTheDeviceFollowsBothPositionsAndTheDeviceIsAMarker() throws Exception {
        signIn("ar@example.com", "secreto1");
        backend("POST", "tracker/posiciones", "[{\"dispositivoId\":\"6600000001\",\"latitud\":19.43,\"longitud\":-99.11}]");
        DispositivoActivity screen = Robolectric.buildActivity(DispositivoActivity.class,
                openDevice("6600000001", "Loro")).setup().get();
        ((BottomNavigationView) screen.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_360);
        // Idling the main looper lets the tab switch and its sensor check run, which produces the
        // warning dialog checked next.
        shadowOf(Looper.getMainLooper()).idle();

        // This host has no magnetometer: the screen warns and stays.
        AlertDialog aviso = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(aviso.isShowing());
        assertEquals(screen.getString(R.string.no_magnetometer_found),
                ((TextView) aviso.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        aviso.dismiss();

        // If several markers share the name, the last one is kept. If none matches, marker stays
        // null and the next assertion throws.
        Marker marker = null;
        for (Marker m : ARData.getMarkers()) {
            if (m.getName().equals("Loro")) marker = m;
        }
        // A delta of 0 checks that the marker carries the backend coordinates unchanged.
        assertEquals(19.43, marker.getLatitude(), 0);
        assertEquals(-99.11, marker.getLongitude(), 0);

        TextView distancia = screen.findViewById(R.id.distanceLabel);
        // The label shows - until the phone's own position is known.
        assertEquals("-", distancia.getText().toString());
        // The phone's own fix, posted as LocationService posts it: 0.02 degrees of longitude west.
        Location telefono = new Location("gps");
        telefono.setLatitude(19.43);
        telefono.setLongitude(-99.13);
        EventBus.getDefault().post(new LocationChangeEvent(telefono));
        // 0.02° of longitude at latitude 19.43 is 111.195 km × 0.02 × cos 19.43° ≈ 2.097 km, shown
        // with one decimal as 2.1 km. The label is already updated when post returns.
        assertEquals("2.1 km", distancia.getText().toString());

        // The device moves 0.03 degrees north; UpdateService finds it on its next poll.
        backend("POST", "tracker/posiciones", "[{\"dispositivoId\":\"6600000001\",\"latitud\":19.46,\"longitud\":-99.13}]");
        // Advances the looper 10 s so the next poll is due. The fetch can finish later, hence the
        // waitFor that follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(() -> distancia.getText().toString().equals("3.3 km"));
    }

    @Test
    public void aDeviceWithNoPositionYetBecomesAMarkerWithItsFirstOne() throws Exception {
        signIn("ar-sin-posicion@example.com", "secreto1");
        DispositivoActivity screen = Robolectric.buildActivity(DispositivoActivity.class,
                openDevice("6600000002", "Tucan")).setup().get();
        ((BottomNavigationView) screen.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_360);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().dismiss();
        // With no position on the backend yet, no marker exists for the device.
        assertTrue(ARData.getMarkers().stream().noneMatch(m -> m.getName().equals("Tucan")));

        backend("POST", "tracker/posiciones", "[{\"dispositivoId\":\"6600000002\",\"latitud\":19.46,\"longitud\":-99.13}]");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The marker appears with the first position and carries its backend latitude.
        waitFor(() -> ARData.getMarkers().stream().anyMatch(m -> m.getName().equals("Tucan") && m.getLatitude() == 19.46));
    }
}
