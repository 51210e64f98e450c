/*
 * Shared base for the app's screens. onCreate optionally shows the up arrow, fills the injected
 * fields from the application component and then restores the saved account into api;
 * onRestoreInstanceState repeats the injection and the restore. Between onStart and onStop the
 * activity is registered with busProvider, and the @Subscribe handlers turn device-distance and
 * notification events into a sound, a short vibration and a snackbar on getMainContentView.
 * onSaveInstanceStateExecuted is set when state is saved and cleared in onStart, and it keeps
 * mostrarProgressDialog from showing a dialog once state is saved. Subclasses adjust behaviour by
 * overriding getBackArrowEnabled, getMainContentView and getScreenName.
 */
package mx.welrivex.pingogps.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.storage.FirebaseStorage;
import com.karumi.dexter.PermissionToken;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Set;

import javax.inject.Inject;

import mx.welrivex.pingogps.Constants;
import mx.welrivex.pingogps.PingoGpsApplication;
import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.api.Api;
import mx.welrivex.pingogps.services.messaging.events.NotificationEvent;
import mx.welrivex.pingogps.subsistemas.DeviceRepository;
import mx.welrivex.pingogps.subsistemas.LocationRepository;
import mx.welrivex.pingogps.subsistemas.PosicionesRepository;
import mx.welrivex.pingogps.subsistemas.eventos.DeviceBeyondLimitEvent;
import mx.welrivex.util.gui.DelayedProgressDialog;
import mx.welrivex.util.otto.BusProvider;
import mx.welrivex.util.retrofit.ApiError;
import mx.welrivex.util.retrofit.RetrofitException;

import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Tag used by the Log calls in dumpIntent.
     */
    private static final String LOG_TAG = "BaseActivity";

    /**
     * The progress dialog now shown, or null. At most one exists, because mostrarProgressDialog
     * only creates one when this is null and ocultarProgressDialog clears it.
     */
    private DelayedProgressDialog mDialog;

    /**
     * These fields are filled by the inject call in onCreate, so a subclass can only use them
     * after super.onCreate has returned.
     */
    @Inject
    protected  BusProvider busProvider;
    @Inject
    protected Api api;
    @Inject
    protected FirebaseStorage firebaseStorage;
    @Inject
    protected PosicionesRepository posicionesRepository;
    @Inject
    protected LocationRepository locationRepository;
    @Inject
    protected DeviceRepository deviceRepository;

    /**
     * True from onSaveInstanceState until the next onStart; while it is true, no new progress
     * dialog is shown.
     */
    private boolean onSaveInstanceStateExecuted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs inside super.onCreate, before a subclass has set its content view, so an
        // override must answer without relying on views. The action bar is null when the theme has
        // none.
        if (getBackArrowEnabled()) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }

        registerScreen();

        // Injection must come before restoreState, which writes to the injected api.
        // registerScreen runs earlier, so it cannot use the injected fields.
        PingoGpsApplication.getInstance()
            .getAppComponent()
            .inject(this);

        restoreState(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so the @Subscribe handlers below only get events while
        // the screen is started.
        busProvider.register(this);
        // A restarted activity can commit fragments again, so the progress dialog is allowed again
        // from here.
        onSaveInstanceStateExecuted = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Timber.d("saving state");
        // Saved under the same "account" key that restoreState reads back.
        outState.putParcelable("account", api.account);
        onSaveInstanceStateExecuted = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        busProvider.unregister(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Injects and restores a second time, so the account from the bundle again replaces
        // whatever api holds at this point.
        PingoGpsApplication.getInstance()
            .getAppComponent()
            .inject(this);

        restoreState(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow enabled in onCreate arrives as android.R.id.home; it just closes this
        // screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void onDeviceBeyondLimitEvent(DeviceBeyondLimitEvent event) {
        // A screen whose getMainContentView returns null gets no sound, vibration or snackbar.
        View mainView = getMainContentView();
        if (mainView != null) {
            playSound(true);
            // The device's stored value in api.distancias is used as an index into
            // Constants.PROXIMITY_DISTANCES. For a stored value of 2, the third entry is formatted
            // into the message together with the device name.
            Integer distance = Constants.PROXIMITY_DISTANCES[api.distancias.get(event.device.id).intValue()];
            Snackbar.make(mainView, String.format(getString(R.string.el_dispositivo_dispositivo_nombre_ha_rebasado_la_distancia_de_dispositivo_trackingdistance_m), event.device.nombre, distance.toString()), Snackbar.LENGTH_LONG).show();
        }
    }

    @Subscribe
    public void onNotificationEvent(NotificationEvent event) {
        View mainView = getMainContentView();
        if (mainView != null) {
            playSound(true);
            Snackbar.make(mainView, event.body, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Each call makes a new MediaPlayer, and its completion listener releases it, so overlapping
     * events each play to the end without sharing a player.
     */
    private void playSound(boolean vibrate) {
        MediaPlayer mediaPlayer;
        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.pizzicato);
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mediaPlayer.start();
        if (vibrate) vibrate();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates once for 300 milliseconds.
        vibrator.vibrate(300);
    }

    /**
     * The view that snackbars attach to. The base uses the window's content root; a subclass may
     * return a narrower view or null.
     */
    protected View getMainContentView() {
        return findViewById(android.R.id.content);
    }

    private void restoreState(Bundle savedInstanceState) {
        // A fresh start has no bundle and leaves api.account as injected.
        if (savedInstanceState != null) {
            Timber.d("restoring bundle");
            api.account = savedInstanceState.getParcelable("account");
        }
    }

    protected void mostrarProgressDialog() {

        // Both checks are needed. The null test stops a second dialog from stacking, and the
        // saved-state test avoids a fragment-manager show after state is saved, which Android
        // rejects.
        if (mDialog == null && !onSaveInstanceStateExecuted) {
            mDialog = new DelayedProgressDialog();
            mDialog.setCancelable(false);
            mDialog.show(getSupportFragmentManager(), "tag");
        }
    }

    protected void ocultarProgressDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            // Cleared so that the next mostrarProgressDialog call can create a new dialog.
            mDialog = null;
        }
    }

    protected void registerScreen() {
        getScreenName();
    }

    protected void closeKeyboard() {

        InputMethodManager inputManager = (InputMethodManager) getApplicationContext().getSystemService(Context
            .INPUT_METHOD_SERVICE);

        // hideSoftInputFromWindow needs the token of the focused view, so with nothing focused the
        // call is skipped.
        if (inputManager != null && getCurrentFocus() != null)
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Logs every extra key and value of the intent at error level, between start and end markers.
     * An intent without extras logs nothing.
     */
    public static void dumpIntent(Intent i) {

        Bundle bundle = i.getExtras();
        if (bundle != null) {
            Set<String> keys = bundle.keySet();
            Iterator<String> it = keys.iterator();
            Log.e(LOG_TAG, "Dumping Intent start");
            while (it.hasNext()) {
                String key = it.next();
                Log.e(LOG_TAG, "[" + key + "=" + bundle.get(key) + "]");
            }
            Log.e(LOG_TAG, "Dumping Intent end");
        }
    }

    protected String getScreenName() {
        return null;
    }

    protected void printPackageInfo() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo("mx.welrivex.pingogps", PackageManager
                .GET_SIGNATURES);
            // Each signing signature is hashed on its own with SHA and the digest is logged as
            // Base64, so an app with several signers logs several lines.
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Timber.d("MY KEY HASH: %s", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Both lookup failures are only logged at debug level, and the method returns
            // normally.
            Log.d("nope", "nope");
        } catch (NoSuchAlgorithmException e) {
            Log.d("nope", "nope");
        }
    }

    protected void mostrarError(RetrofitException error) {

        ApiError apiError = error.getErrorBodyAs(ApiError.class);
        // A network failure has no error body.
        String message = apiError != null ? apiError.message : getString(R.string.network_error);
        // Shown as a short, error-styled toast.
        FancyToast.makeText(this, message, FancyToast.LENGTH_SHORT, FancyToast.ERROR, false).show();

    }

    /**
     * title and message are string resource ids. Cancel stops the pending request and OK continues
     * it; the dismiss listener also calls cancelPermissionRequest on the token.
     */
    public void showPermissionRationale(final PermissionToken token, int title, int message) {
        new AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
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

    /**
     * The default keeps the up arrow; an override that returns false leaves the action bar
     * untouched.
     */
    public boolean getBackArrowEnabled() {
        return true;
    }
}
