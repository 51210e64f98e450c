/*
 * Connects HistorialFragment to its layout. The constructor finds each view by ID in the source
 * view, casts it to the field's type and assigns it to the fragment. It also attaches debounced
 * click listeners that call the fragment's three button handlers. Utils.findRequiredView fails
 * with the given field description if an ID is missing from the layout. unbind reverses all of
 * this by nulling the fragment's view fields and detaching the listeners; it may run only once,
 * and a second call throws.
 */
package mx.welrivex.pingogps.ui.fragments.dispositivo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import mehdi.sakout.fancybuttons.FancyButton;

import mx.welrivex.pingogps.R;

public class HistorialFragment_ViewBinding implements Unbinder {

    private HistorialFragment target;

    /**
     * Kept so that unbind can still remove the click listeners after the fragment's own button
     * fields have been cleared.
     */
    private View cerrarButtonView;
    private View modeButtonView;
    private View fechaButtonView;

    public HistorialFragment_ViewBinding(HistorialFragment target, View source) {
        this.target = target;

        target.deviceLayout = Utils.findRequiredView(source, R.id.deviceLayout, "field 'deviceLayout'");
        target.posicionesRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'posicionesRecyclerView'", DiscreteScrollView.class);
        target.eventosRecyclerView = Utils.findRequiredViewAsType(source, R.id.eventsRecyclerView, "field 'eventosRecyclerView'", RecyclerView.class);
        target.carruselView = Utils.findRequiredView(source, R.id.carruselView, "field 'carruselView'");
        View view;
        view = Utils.findRequiredView(source, R.id.cerrarButton, "field 'cerrarButton' and method 'onCerrarButtonClick'");
        target.cerrarButton = Utils.castView(view, R.id.cerrarButton, "field 'cerrarButton'", FancyButton.class);
        cerrarButtonView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not run a handler twice, for example opening DateSelectorActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCerrarButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.modeButton, "field 'modeButton' and method 'onModoButtonClick'");
        target.modeButton = Utils.castView(view, R.id.modeButton, "field 'modeButton'", FancyButton.class);
        modeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onModoButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.fechaButton, "field 'fechaButton' and method 'onFechaButtonClick'");
        target.fechaButton = Utils.castView(view, R.id.fechaButton, "field 'fechaButton'", FancyButton.class);
        fechaButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFechaButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        HistorialFragment target = this.target;
        // target is cleared before the fields are nulled, so any repeated unbind hits this check
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.deviceLayout = null;
        target.posicionesRecyclerView = null;
        target.eventosRecyclerView = null;
        target.carruselView = null;
        target.cerrarButton = null;
        target.modeButton = null;
        target.fechaButton = null;

        // Detaching the listeners ends the references from the button views back to the fragment's
        // handlers.
        cerrarButtonView.setOnClickListener(null);
        cerrarButtonView = null;
        modeButtonView.setOnClickListener(null);
        modeButtonView = null;
        fechaButtonView.setOnClickListener(null);
        fechaButtonView = null;
    }
}
