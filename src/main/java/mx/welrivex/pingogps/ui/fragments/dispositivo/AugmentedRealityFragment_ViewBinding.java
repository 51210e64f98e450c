/*
 * Binds AugmentedRealityFragment's two view fields from the inflated layout by id, throwing an
 * exception that names the field if a view is missing or of the wrong type. unbind nulls both
 * fields, and it throws if called a second time because target is already cleared.
 */
package mx.welrivex.pingogps.ui.fragments.dispositivo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.welrivex.pingogps.R;

public class AugmentedRealityFragment_ViewBinding implements Unbinder {
  private AugmentedRealityFragment target;

  @UiThread
  public AugmentedRealityFragment_ViewBinding(AugmentedRealityFragment target, View source) {
    this.target = target;

    target.distanceLabel = Utils.findRequiredViewAsType(source, R.id.distanceLabel, "field 'distanceLabel'", TextView.class);
    target.deviceLayout = Utils.findRequiredView(source, R.id.deviceLayout, "field 'deviceLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AugmentedRealityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.distanceLabel = null;
    target.deviceLayout = null;
  }
}
