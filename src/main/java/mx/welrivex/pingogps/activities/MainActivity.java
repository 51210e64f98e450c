/*
 * Home screen with bottom navigation over three tabs that swap fragments in the contentFragment
 * container. onCreate shows the device list on a fresh start, starts UpdateService and asks for
 * fine location through Dexter. A grant starts LocationService, a denial shows a toast, and a
 * rationale request opens a dialog that resumes or cancels the request. Base-class snackbars
 * attach to subcontentview instead of the window's content root.
 */
package mx.welrivex.pingogps.activities;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.single.PermissionListener;

import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.services.LocationService;
import mx.welrivex.pingogps.services.UpdateService;
import mx.welrivex.pingogps.ui.fragments.main.CuentaFragment;
import mx.welrivex.pingogps.ui.fragments.main.DispositivosFragment;
import mx.welrivex.pingogps.ui.fragments.main.SoporteFragment;

import timber.log.Timber;

public class MainActivity extends BaseActivity {

    /**
     * Each tap builds a new fragment and replaces the current one, so tab state is not kept
     * between switches. Returning false for an unknown id leaves that item unselected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
        = item -> {
        switch (item.getItemId()) {
            case R.id.navigation_cuenta:
                changeFragment(new CuentaFragment());
                return true;
            case R.id.navigation_dispositivos:
                changeFragment(new DispositivosFragment());
                return true;
            case R.id.navigation_soporte:
                changeFragment(new SoporteFragment());
                return true;
        }
        return false;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // The device list is shown first, and tab selections later replace it. A recreated screen
        // gets its tab back from the fragment manager.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.contentFragment, new DispositivosFragment()).commit();

        // This call and the permission request run on every onCreate, including after recreation.
        // A service that is already running just receives another start command.
        startUpdateService();
        requestLocationPermission();
    }

    @Override
    protected View getMainContentView() {
        // The sound and snackbars from BaseActivity's event handlers use this view; if the layout
        // lacks it, findViewById returns null and those events are skipped.
        return findViewById(R.id.subcontentview);
    }

    public void changeFragment(Fragment fragment) {
        // A null fragment is ignored. The "Main" tag goes to whichever tab fragment is current.
        if (fragment != null) {
            getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.contentFragment, fragment, "Main")
                .commit();
        }
    }

    private void startUpdateService() {
        Intent intent = new Intent(this, UpdateService.class);
        startService(intent);
    }

    private void requestLocationPermission() {
        PermissionListener locationPermissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                locationPermissionGranted(permissionGrantedResponse);
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                showPermissionDenied(permissionDeniedResponse.getPermissionName(), permissionDeniedResponse.isPermanentlyDenied());
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest,
                                                           PermissionToken token) {
                // Uses this class's own one-argument dialog with fixed location strings, not
                // BaseActivity's three-argument version.
                showPermissionRationale(token);
            }
        };
        // Request errors are only logged; no dialog or toast follows.
        PermissionRequestErrorListener errorListener = error -> Timber.d("Error requesting location permission");
        // onSameThread delivers the listener callbacks on the thread that calls check, here the
        // main thread, so they can show dialogs and toasts directly.
        Dexter.withActivity(this)
            .withPermission(ACCESS_FINE_LOCATION)
            .withListener(locationPermissionListener)
            .withErrorListener(errorListener)
            .onSameThread()
            .check();
    }

    private void showPermissionRationale(final PermissionToken token) {
        new AlertDialog.Builder(this)
            .setTitle(R.string.location_permission_rationale_title)
            .setMessage(R.string.location_permission_rationale_message)
            .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                dialog.dismiss();
                token.cancelPermissionRequest();
            })
            .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                dialog.dismiss();
                token.continuePermissionRequest();
            })
            .setOnDismissListener(dialog -> token.cancelPermissionRequest())
            .show();

    }

    private void showPermissionDenied(String permission, boolean permanentlyDenied) {
        // The same long toast appears whether or not the denial is permanent.
        Toast.makeText(this, R.string.permiso_ubicacion_denegado, Toast.LENGTH_LONG).show();
    }

    private void locationPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        // LocationService is started only on this grant path, so this screen never starts it
        // without the permission.
        startLocationService();
    }

    private void startLocationService() {
        Intent intent = new Intent(this, LocationService.class);
        startService(intent);
    }

}
