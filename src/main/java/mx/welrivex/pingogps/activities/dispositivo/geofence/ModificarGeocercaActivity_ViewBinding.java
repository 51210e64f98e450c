/*
 * Connects ModificarGeocercaActivity's name field, three switches and map container to views found
 * under a root view. It also routes accept-button clicks to onAceptarButtonClick through a
 * debouncing listener. unbind undoes this once.
 */
package mx.welrivex.pingogps.activities.dispositivo.geofence;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mx.welrivex.pingogps.R;

public class ModificarGeocercaActivity_ViewBinding implements Unbinder {
  private ModificarGeocercaActivity target;

  private View view2131230759;

  /**
   * Uses the window's decor view as root, so setContentView must run first.
   */
  public ModificarGeocercaActivity_ViewBinding(ModificarGeocercaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModificarGeocercaActivity_ViewBinding(final ModificarGeocercaActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type, naming the field in the
    // message.
    target.nombreField = Utils.findRequiredViewAsType(source, R.id.nombreField, "field 'nombreField'", EditText.class);
    target.activeSwitch = Utils.findRequiredViewAsType(source, R.id.activeSwitch, "field 'activeSwitch'", Switch.class);
    target.entrySwitch = Utils.findRequiredViewAsType(source, R.id.entrySwitch, "field 'entrySwitch'", Switch.class);
    target.exitSwitch = Utils.findRequiredViewAsType(source, R.id.exitSwitch, "field 'exitSwitch'", Switch.class);
    target.mapContainerView = Utils.findRequiredViewAsType(source, R.id.mapContainerView, "field 'mapContainerView'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.aceptarButton, "method 'onAceptarButtonClick'");
    // Kept so unbind can remove the click listener.
    view2131230759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAceptarButtonClick();
      }
    });
  }

  /**
   * A second call throws. It nulls the fields and the listener so the activity is no longer
   * referenced from the views.
   */
  @Override
  public void unbind() {
    ModificarGeocercaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nombreField = null;
    target.activeSwitch = null;
    target.entrySwitch = null;
    target.exitSwitch = null;
    target.mapContainerView = null;

    view2131230759.setOnClickListener(null);
    view2131230759 = null;
  }
}
