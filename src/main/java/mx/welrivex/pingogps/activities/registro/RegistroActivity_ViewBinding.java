/*
 * Binds RegistroActivity's annotated fields and click handlers to views. The constructor looks up
 * each view by id in source, assigns it to the activity's fields, and attaches listeners that call
 * onElegirImagenButtonClick and onAceptarButtonClick. unbind reverses this by clearing the fields
 * and detaching the listeners, and it may run only once.
 */
package mx.welrivex.pingogps.activities.registro;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mx.welrivex.pingogps.R;

public class RegistroActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then uses it to detect a second call.
   */
  private RegistroActivity target;

  /**
   * The button views are kept only so that unbind can detach their listeners.
   */
  private View elegirImagenButtonView;
  private View aceptarButtonView;

  public RegistroActivity_ViewBinding(RegistroActivity target) {
    // When no source is given, views are searched in the window's decor view, which contains the
    // activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  public RegistroActivity_ViewBinding(final RegistroActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type, and the description
    // string names the field or method in that error.
    target.perfilImageView = Utils.findRequiredViewAsType(source, R.id.perfilImageView, "field 'perfilImageView'", ImageView.class);
    target.nombreField = Utils.findRequiredViewAsType(source, R.id.nombreField, "field 'nombreField'", EditText.class);
    target.apellidosField = Utils.findRequiredViewAsType(source, R.id.apellidosField, "field 'apellidosField'", EditText.class);
    target.emailField = Utils.findRequiredViewAsType(source, R.id.emailField, "field 'emailField'", EditText.class);
    target.telefonoField = Utils.findRequiredViewAsType(source, R.id.telefonoField, "field 'telefonoField'", EditText.class);
    target.contraseniaField = Utils.findRequiredViewAsType(source, R.id.contraseniaField, "field 'contraseniaField'", EditText.class);
    target.repetirContraseniaField = Utils.findRequiredViewAsType(source, R.id.repetirContraseniaField, "field 'repetirContraseniaField'", EditText.class);
    target.rootView = Utils.findRequiredViewAsType(source, android.R.id.content, "field 'rootView'", ViewGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.elegirImagenButton, "method 'onElegirImagenButtonClick'");
    elegirImagenButtonView = view;
    // The debouncing listener filters out rapid repeated clicks before they reach the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onElegirImagenButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.aceptarButton, "method 'onAceptarButtonClick'");
    aceptarButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAceptarButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    RegistroActivity target = this.target;
    // A second call throws IllegalStateException instead of failing on already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.perfilImageView = null;
    target.nombreField = null;
    target.apellidosField = null;
    target.emailField = null;
    target.telefonoField = null;
    target.contraseniaField = null;
    target.repetirContraseniaField = null;
    target.rootView = null;

    elegirImagenButtonView.setOnClickListener(null);
    elegirImagenButtonView = null;
    aceptarButtonView.setOnClickListener(null);
    aceptarButtonView = null;
  }
}
