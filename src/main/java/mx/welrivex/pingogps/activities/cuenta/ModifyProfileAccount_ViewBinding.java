/*
 * Binds ModifyProfileAccount's view fields and its two click handlers to the views under a root,
 * and undoes this on unbind. Each required lookup fails if the id is missing or has the wrong
 * type. Clicks go through DebouncingOnClickListener to onElegirImagenButtonClick and
 * onAceptarButtonClick. unbind nulls the target's view fields and clears the listeners, and works
 * only once.
 */
package mx.welrivex.pingogps.activities.cuenta;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mx.welrivex.pingogps.R;

public class ModifyProfileAccount_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which lets unbind detect a second call.
     */
    private ModifyProfileAccount target;

    /**
     * The button views are kept so unbind can remove their listeners.
     */
    private View elegirImagenButtonView;
    private View aceptarButtonView;

    public ModifyProfileAccount_ViewBinding(ModifyProfileAccount target) {
        // The window's decor view contains android.R.id.content, so rootView resolves from this
        // root.
        this(target, target.getWindow().getDecorView());
    }

    public ModifyProfileAccount_ViewBinding(final ModifyProfileAccount target, View source) {
        this.target = target;

        // Required fields. Error if not bound.
        target.perfilImageView = Utils.findRequiredViewAsType(source, R.id.perfilImageView, "field 'perfilImageView'", ImageView.class);
        target.nombreField = Utils.findRequiredViewAsType(source, R.id.nombreField, "field 'nombreField'", EditText.class);
        target.apellidosField = Utils.findRequiredViewAsType(source, R.id.apellidosField, "field 'apellidosField'", EditText.class);
        target.emailField = Utils.findRequiredViewAsType(source, R.id.emailField, "field 'emailField'", EditText.class);
        target.telefonoField = Utils.findRequiredViewAsType(source, R.id.telefonoField, "field 'telefonoField'", EditText.class);

        target.rootView = Utils.findRequiredViewAsType(source, android.R.id.content, "field 'rootView'", ViewGroup.class);
        elegirImagenButtonView = Utils.findRequiredView(source, R.id.elegirImagenButton, "method 'onElegirImagenButtonClick'");
        // Debouncing reduces repeated permission flows from quick repeated taps.
        elegirImagenButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
               target.onElegirImagenButtonClick();
            }
        });

        // Accept taps are debounced the same way, which reduces duplicate saves.
        aceptarButtonView = Utils.findRequiredView(source, R.id.aceptarButton, "method 'onAceptarButtonClick'");
        aceptarButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
               target.onAceptarButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        ModifyProfileAccount target = this.target;
        // A second unbind throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.perfilImageView = null;
        target.nombreField = null;
        target.apellidosField = null;
        target.emailField = null;
        target.telefonoField = null;

        target.rootView = null;

        // Clearing the listeners stops the views from keeping the activity reachable after unbind.
        elegirImagenButtonView.setOnClickListener(null);
        elegirImagenButtonView = null;
        aceptarButtonView.setOnClickListener(null);
        aceptarButtonView = null;
    }
}
