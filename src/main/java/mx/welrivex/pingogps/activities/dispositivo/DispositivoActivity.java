/*
 * Hosts the screens for one device, the map, settings, history and 360 view, in
 * R.id.contentFragment and switches between them with the bottom navigation. Each fragment gets
 * the id of the device passed in the "device" extra. EventBus handlers react to two events: one
 * dials the device's phone number once CALL_PHONE is granted, and the other opens
 * ModoDispositivoActivity for the device. Camera permission is requested when the screen is
 * created.
 */
package mx.welrivex.pingogps.activities.dispositivo;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.shashank.sony.fancytoastlib.FancyToast;

import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.activities.BaseActivity;
import mx.welrivex.pingogps.activities.dispositivo.compartir.ModoDispositivoActivity;
import mx.welrivex.pingogps.model.Dispositivo;
import mx.welrivex.pingogps.ui.events.CallDeviceEvent;
import mx.welrivex.pingogps.ui.events.ProfileDeviceEvent;
import mx.welrivex.pingogps.ui.fragments.dispositivo.AugmentedRealityFragment;
import mx.welrivex.pingogps.ui.fragments.dispositivo.HistorialFragment;
import mx.welrivex.pingogps.ui.fragments.dispositivo.MapaFragment;
import mx.welrivex.pingogps.ui.fragments.dispositivo.SettingsFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class DispositivoActivity extends BaseActivity {

    /**
     * This comes from the "device" parcelable extra and must be present, because onCreate and
     * every tab read device.id.
     */
    private Dispositivo device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispositivo);
        device = getIntent().getParcelableExtra("device"); //$NON-NLS-1$
        // The map is the first tab shown. A recreated screen gets its tab back from the fragment
        // manager.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(
                    R.id.contentFragment, MapaFragment.newInstance(device.id)).commit();
        BottomNavigationView navView = findViewById(R.id.navigation);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        pedirPermisoCamara();
    }

    /**
     * Each tap builds a new fragment, so reselecting a tab replaces its fragment with a fresh one.
     * Unknown ids return false, which leaves the item unselected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

            switch (item.getItemId()) {

                case R.id.navigation_mapa:
                    changeFragment(MapaFragment.newInstance(device.id));
                    return true;
                case R.id.navigation_settings:
                    changeFragment(SettingsFragment.newInstance(device.id));
                    return true;
                case R.id.navigation_historial:
                    changeFragment(HistorialFragment.newInstance(device.id));
                    return true;
                case R.id.navigation_360:
                    changeFragment(AugmentedRealityFragment.newInstance(device.id));
                    return true;
            }
            return false;
        }
    };

    /**
     * This handler runs on the main thread and asks Dexter for CALL_PHONE before dialing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallDeviceEvent(CallDeviceEvent event) {
        Timber.d("onCallDeviceEvent"); //$NON-NLS-1$
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.CALL_PHONE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // ACTION_CALL dials without user confirmation, which is why the permission
                        // is needed. The number comes from the event's dispositivo, not from the
                        // device field.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + event.dispositivo.telefono)); //$NON-NLS-1$
                        startActivity(intent);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        FancyToast.makeText(getBaseContext(), getString(R.string.no_permission_to_call), FancyToast.LENGTH_LONG, FancyToast.WARNING, false).show();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // The token is passed to showPermissionRationale so the request can
                        // continue or be cancelled from there.
                        showPermissionRationale(token, R.string.permission, R.string.la_app_necesita_permisos_para_llamar_al_dispositivo);
                    }
                }).check();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileDeviceEvent(ProfileDeviceEvent event) {
        Timber.d("onProfileDeviceEvent"); //$NON-NLS-1$
        Intent intent = new Intent(getApplicationContext(), ModoDispositivoActivity.class);
        intent.putExtra("deviceId", event.dispositivo.id); //$NON-NLS-1$
        startActivity(intent);
    }

    /**
     * A null fragment is ignored. The replacement is not added to the back stack, so Back leaves
     * the activity instead of returning to the previous tab, and the tag "Main" is shared by every
     * tab.
     */
    public void changeFragment(Fragment newFragment) {
        if (newFragment == null) {
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.contentFragment, newFragment, "Main").commit();
    }

    /**
     * The grant and deny callbacks are empty, so the result is not acted on here; only the
     * rationale path shows a message.
     */
    private void pedirPermisoCamara() {
        Dexter.withActivity(this).withPermission(Manifest.permission.CAMERA).withListener(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {

            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {

            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                showPermissionRationale(token, R.string.permission, R.string.la_app_necesita_acceder_a_la_camara);
            }
        }).check();
    }

}
