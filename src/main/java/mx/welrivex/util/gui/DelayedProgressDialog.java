package mx.welrivex.util.gui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import mx.welrivex.pingogps.R;

/**
 * Modal spinner that appears only when the work outlasts a short delay, so fast requests never
 * flash it. dismiss() may come at any time after show(), even before the dialog appeared.
 */
public class DelayedProgressDialog extends DialogFragment {

    private static final long RETRASO_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable mostrar;
    private boolean mostrado;

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        mostrar = () -> {
            mostrar = null;
            // The host may have saved its state or been destroyed during the delay.
            if (!manager.isStateSaved()) {
                mostrado = true;
                super.show(manager, tag);
            }
        };
        handler.postDelayed(mostrar, RETRASO_MS);
    }

    @Override
    public void dismiss() {
        if (mostrar != null) {
            handler.removeCallbacks(mostrar);
            mostrar = null;
        } else if (mostrado) {
            // The add transaction may still be pending: the removal is queued after it.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.dialog_delayed_progress, container, false);
    }
}
