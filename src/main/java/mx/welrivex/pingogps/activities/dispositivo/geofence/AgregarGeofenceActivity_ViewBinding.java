/*
 * Binds the geofence form's views and clicks: the constructor looks up the name field, three
 * switches and two shape buttons in the source view (the window's decor view by default), stores
 * them in the activity, and attaches click listeners for the shape buttons and the accept button.
 * unbind clears the fields and listeners and can run only once.
 */
package mx.welrivex.pingogps.activities.dispositivo.geofence;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mehdi.sakout.fancybuttons.FancyButton;

import mx.welrivex.pingogps.R;

public class AgregarGeofenceActivity_ViewBinding implements Unbinder
{
    private AgregarGeofenceActivity target;

    /**
     * References kept only so unbind can detach their listeners.
     */
    private View radioButtonView;
    private View areaButtonView;
    private View aceptarButtonView;

    public AgregarGeofenceActivity_ViewBinding(AgregarGeofenceActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public AgregarGeofenceActivity_ViewBinding(final AgregarGeofenceActivity target, View source)
    {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, so layout changes surface as soon as the activity binds.
        target.nombreField = Utils.findRequiredViewAsType(source, R.id.nombreField, "field 'nombreField'", EditText.class);
        target.activeSwitch = Utils.findRequiredViewAsType(source, R.id.activeSwitch, "field 'activeSwitch'", Switch.class);
        target.entrySwitch = Utils.findRequiredViewAsType(source, R.id.entrySwitch, "field 'entrySwitch'", Switch.class);
        target.exitSwitch = Utils.findRequiredViewAsType(source, R.id.exitSwitch, "field 'exitSwitch'", Switch.class);
        view = Utils.findRequiredView(source, R.id.radioButton, "field 'radioButton' and method 'onRadioButtonClick'");
        target.radioButton = Utils.castView(view, R.id.radioButton, "field 'radioButton'", FancyButton.class);
        radioButtonView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling the handler.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onRadioButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.areaButton, "field 'areaButton' and method 'onAreaButtonClick'");
        target.areaButton = Utils.castView(view, R.id.areaButton, "field 'areaButton'", FancyButton.class);
        areaButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onAreaButtonClick();
            }
        });
        // Only the click is bound for the accept button; the activity holds no field for it.
        view = Utils.findRequiredView(source, R.id.aceptarButton, "method 'onAceptarButtonClick'");
        aceptarButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onAceptarButtonClick();
            }
        });
    }

    @Override
    public void unbind()
    {
        AgregarGeofenceActivity target = this.target;
        // Fails on a second call, since target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nombreField = null;
        target.activeSwitch = null;
        target.entrySwitch = null;
        target.exitSwitch = null;
        target.radioButton = null;
        target.areaButton = null;

        radioButtonView.setOnClickListener(null);
        radioButtonView = null;
        areaButtonView.setOnClickListener(null);
        areaButtonView = null;
        aceptarButtonView.setOnClickListener(null);
        aceptarButtonView = null;
    }
}
