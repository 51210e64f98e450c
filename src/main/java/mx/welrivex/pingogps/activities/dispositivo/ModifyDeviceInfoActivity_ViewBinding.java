/*
 * Binds ModifyDeviceInfoActivity's views to its fields and connects its two buttons to
 * onChooseImageButton and onAceptarButton. The one-argument constructor searches the window's
 * decor view, and the two-argument one does the lookups in order, throwing if a required view is
 * missing or has the wrong type. unbind clears the fields and detaches both listeners, and a
 * second call throws.
 */
package mx.welrivex.pingogps.activities.dispositivo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mx.welrivex.pingogps.R;

public class ModifyDeviceInfoActivity_ViewBinding implements Unbinder {
  private ModifyDeviceInfoActivity target;

  /**
   * Kept only so that unbind can remove the accept button's click listener.
   */
  private View view7f080027;

  /**
   * Kept only so that unbind can remove the image button's click listener.
   */
  private View view7f08006f;

  public ModifyDeviceInfoActivity_ViewBinding(ModifyDeviceInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyDeviceInfoActivity_ViewBinding(final ModifyDeviceInfoActivity target, View source) {
    this.target = target;

    View view;
    target.perfilImageView = Utils.findRequiredViewAsType(source, R.id.perfilImageView, "field 'perfilImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.chooseImageButton, "field 'chooseImageButton' and method 'onChooseImageButton'");
    target.chooseImageButton = Utils.castView(view, R.id.chooseImageButton, "field 'chooseImageButton'", Button.class);
    view7f08006f = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not start two
    // permission checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseImageButton();
      }
    });
    target.deviceNameField = Utils.findRequiredViewAsType(source, R.id.deviceNameField, "field 'deviceNameField'", EditText.class);
    target.tipoDispositivoSpinner = Utils.findRequiredViewAsType(source, R.id.tipoDispositivoSpinner, "field 'tipoDispositivoSpinner'", Spinner.class);
    target.rootView = Utils.findRequiredViewAsType(source, android.R.id.content, "field 'rootView'", ViewGroup.class);
    // aceptarButton has no field in the activity, so only its click handler is bound here.
    view = Utils.findRequiredView(source, R.id.aceptarButton, "method 'onAceptarButton'");
    view7f080027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAceptarButton();
      }
    });
  }

  @Override
  public void unbind() {
    ModifyDeviceInfoActivity target = this.target;
    // A null target means the bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.perfilImageView = null;
    target.chooseImageButton = null;
    target.deviceNameField = null;
    target.tipoDispositivoSpinner = null;
    target.rootView = null;

    view7f08006f.setOnClickListener(null);
    view7f08006f = null;
    view7f080027.setOnClickListener(null);
    view7f080027 = null;
  }
}
