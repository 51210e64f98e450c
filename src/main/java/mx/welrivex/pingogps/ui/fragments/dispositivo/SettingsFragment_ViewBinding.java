/*
 * Generated ButterKnife binding for SettingsFragment. The constructor looks up the two @BindView
 * views in the inflated layout and stores them in the fragment, and unbind clears them again.
 */
package mx.welrivex.pingogps.ui.fragments.dispositivo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.welrivex.pingogps.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.deviceLayout = Utils.findRequiredView(source, R.id.deviceLayout, "field 'deviceLayout'");
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // The first unbind sets target to null, so a second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.deviceLayout = null;
  }
}
