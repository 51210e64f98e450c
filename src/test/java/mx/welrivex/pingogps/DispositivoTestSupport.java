package mx.welrivex.pingogps;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.karumi.dexter.DexterActivity;

import java.util.ArrayList;
import java.util.List;

import mx.welrivex.pingogps.activities.MainActivity;
import mx.welrivex.pingogps.activities.dispositivo.DispositivoActivity;
import mx.welrivex.pingogps.model.Dispositivo;
import mx.welrivex.pingogps.subsistemas.DeviceRepository;
import mx.welrivex.pingogps.ui.fragments.BaseFragment;
import mx.welrivex.pingogps.ui.fragments.dispositivo.SettingsFragment;
import mx.welrivex.pingogps.ui.holders.AddDispositivoHolder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import rx.Observer;

import static mx.welrivex.pingogps.AppTestSupport.api;
import static mx.welrivex.pingogps.AppTestSupport.call;
import static mx.welrivex.pingogps.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** What the device tests share: devices, the devices tab, screens coming and going, Dexter's screen. */
public final class DispositivoTestSupport {

    private DispositivoTestSupport() {
    }

    /** Registers a device for the signed-in account through the app's Api. */
    public static Dispositivo registrar(String id, String nombre) {
        Dispositivo d = new Dispositivo();
        d.id = id;
        d.nombre = nombre;
        call((Observer<Void> o) -> api().postDispositivo(d, o));
        return d;
    }

    /** Starts the app with location granted (MainActivity asks for it first): the devices tab. */
    public static MainActivity abrirApp() throws ClassNotFoundException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return (MainActivity) AppTestSupport.launch();
    }

    /** The device repository the screens share. */
    public static DeviceRepository repositorio() {
        return new BaseFragment() {
            DeviceRepository repositorio() {
                return deviceRepository;
            }
        }.repositorio();
    }

    /**
     * Taps the device's row in the devices tab (the camera the device screen asks for at once is
     * granted), then shows its settings tab.
     */
    public static DispositivoActivity abrirAjustes(MainActivity main, int fila) throws ClassNotFoundException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        filas(main).get(fila).itemView.performClick();
        DispositivoActivity dispositivo = (DispositivoActivity) siguiente(main);
        ((BottomNavigationView) dispositivo.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_settings);
        waitFor(() -> dispositivo.getSupportFragmentManager().findFragmentById(R.id.contentFragment) instanceof SettingsFragment);
        return dispositivo;
    }

    /** The devices tab's rows once loaded (the add row is last). */
    public static List<RecyclerView.ViewHolder> filas(MainActivity main) {
        RecyclerView lista = main.findViewById(R.id.recyclerView);
        List<RecyclerView.ViewHolder> filas = new ArrayList<>();
        waitFor(() -> {
            filas.clear();
            for (int i = 0; i < lista.getChildCount(); i++) {
                filas.add(lista.getChildViewHolder(lista.getChildAt(i)));
            }
            return filas.stream().anyMatch(f -> f instanceof AddDispositivoHolder);
        });
        return filas;
    }

    /** The row of the list that shows the text (found as Android finds views by text), once there is one. */
    public static View fila(RecyclerView lista, String texto) {
        View[] fila = new View[1];
        waitFor(() -> {
            for (int i = 0; i < lista.getChildCount() && fila[0] == null; i++) {
                ArrayList<View> vistas = new ArrayList<>();
                lista.getChildAt(i).findViewsWithText(vistas, texto, View.FIND_VIEWS_WITH_TEXT);
                fila[0] = vistas.isEmpty() ? null : lista.getChildAt(i);
            }
            return fila[0] != null;
        });
        return fila[0];
    }

    /** Leaves the screen for the one it started last, as Android does: stops it, shows the next. */
    public static Activity siguiente(Activity actual) throws ClassNotFoundException {
        ReflectionHelpers.callInstanceMethod(actual, "performPause");
        ReflectionHelpers.callInstanceMethod(actual, "performStop",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "siguiente"));
        return AppTestSupport.next(actual);
    }

    /** Shows a stopped screen again (restarted, started and resumed, with its fragments). */
    public static void volver(Activity activity) {
        ReflectionHelpers.callInstanceMethod(activity, "performRestart", ClassParameter.from(boolean.class, true));
        ReflectionHelpers.callInstanceMethod(activity, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "volver"));
    }

    /** The user refuses in the dialog of the permission screen Dexter started. */
    public static void denegarPermiso() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, intent).setup().get();
        ShadowActivity.PermissionsRequest pedido = shadowOf(dexter).getLastRequestedPermission();
        dexter.onRequestPermissionsResult(pedido.requestCode, pedido.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        waitFor(dexter::isFinishing);
    }

    /** The commands the backend queued for the device, as "tipo {atributos}". */
    public static List<String> comandos(String dispositivoId) {
        List<String> comandos = new ArrayList<>();
        for (JsonElement c : JsonParser.parseString(AppTestSupport.backend("GET", "tracker/comandos?dispositivoId=" + dispositivoId, null)).getAsJsonArray()) {
            JsonObject comando = c.getAsJsonObject();
            comandos.add(comando.get("tipo").getAsString() + " " + comando.get("atributos"));
        }
        return comandos;
    }
}
