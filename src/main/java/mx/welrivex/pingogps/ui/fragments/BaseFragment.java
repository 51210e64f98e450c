/*
 * Shared base for the app's fragments. It fills its protected repository, API, tracker and bus
 * fields from the application component as soon as it is constructed, so subclasses can use them
 * from onCreate onward. It registers itself with the bus provider in onResume and unregisters in
 * onPause, so a subclass's handlers are registered only between those two callbacks. It also
 * offers one non-cancelable progress dialog at a time, error toasts built from API error bodies,
 * and a permission rationale dialog wired to a Dexter PermissionToken.
 */
package mx.welrivex.pingogps.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.karumi.dexter.PermissionToken;
import com.shashank.sony.fancytoastlib.FancyToast;

import javax.inject.Inject;

import mx.welrivex.pingogps.PingoGpsApplication;
import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.api.Api;
import mx.welrivex.pingogps.subsistemas.DeviceRepository;
import mx.welrivex.pingogps.subsistemas.LocationRepository;
import mx.welrivex.pingogps.subsistemas.LocationTracker;
import mx.welrivex.pingogps.subsistemas.PosicionesRepository;
import mx.welrivex.util.gui.DelayedProgressDialog;
import mx.welrivex.util.otto.BusProvider;
import mx.welrivex.util.retrofit.ApiError;
import mx.welrivex.util.retrofit.RetrofitException;

public class BaseFragment extends Fragment  {

    @Inject
    protected LocationRepository locationRepository;
    @Inject
    protected Api api;
    @Inject
    protected PosicionesRepository posicionesRepository;
    @Inject
    protected DeviceRepository deviceRepository;
    @Inject
    protected LocationTracker locationTracker;
    @Inject
    protected BusProvider busProvider;
    private DelayedProgressDialog mDialog;
    protected Activity mActivity;
    protected Context mContext;


    /**
     * Injection runs in the constructor rather than in onAttach. The application instance and its
     * component must therefore already exist whenever a fragment is instantiated, including when
     * the system recreates it.
     */
    public BaseFragment() {
        PingoGpsApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is cached here and cleared again in onDestroy, so subclasses must not use
        // mContext after destruction.
        mContext = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This call pairs with unregister in onPause. A subclass that overrides either method
        // without calling super breaks the pairing.
        busProvider.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        busProvider.unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mActivity = null;
        mContext = null;
    }

    /**
     * This method is synchronized with ocultarProgressDialog so that at most one dialog exists. A
     * second call while mDialog is set does nothing, and hiding resets mDialog so the next call
     * shows a fresh dialog.
     */
    protected synchronized void mostrarProgressDialog() {
        if (mDialog == null) {
            mDialog = new DelayedProgressDialog();
            // The dialog is not cancelable, so only ocultarProgressDialog removes it; every show
            // needs a matching hide, including on error paths.
            mDialog.setCancelable(false);
            mDialog.show(getChildFragmentManager(), "tag");
        }
    }

    protected synchronized void ocultarProgressDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    protected void mostrarError(RetrofitException error) {
        // Parses the failed response's body as ApiError; when this yields an object, its
        // server-supplied message is shown instead of the generic string.
        ApiError apiError = error.getErrorBodyAs(ApiError.class);
        // A network failure has no error body.
        String message = apiError != null ? apiError.message : getString(R.string.network_error);
        FancyToast.makeText(getContext(), message, Toast.LENGTH_SHORT, FancyToast.ERROR, false).show();
    }

    /**
     * The title and message arguments are string resource ids. OK continues the Dexter request and
     * Cancel cancels it. The dismiss listener also calls cancelPermissionRequest whenever the
     * dialog closes, which covers Back or an outside tap and also runs after either button
     * dismisses the dialog.
     */
    public void showPermissionRationale(PermissionToken token, int title, int message) {
        new AlertDialog.Builder(getContext()).setTitle(title).setMessage(message)
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                    token.cancelPermissionRequest();
                }).setPositiveButton(android.R.string.ok, (dialog, which) -> {
            dialog.dismiss();
            token.continuePermissionRequest();
        }).setOnDismissListener(dialog -> token.cancelPermissionRequest()).show();
    }

}
