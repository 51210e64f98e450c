/*
 * Connects the three views the account fragment needs, looking each up by id in the inflated
 * layout and assigning it to the matching field. unbind clears those fields again.
 */
package mx.welrivex.pingogps.ui.fragments.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.welrivex.pingogps.R;

public class CuentaFragment_ViewBinding implements Unbinder {
  private CuentaFragment target;

  public CuentaFragment_ViewBinding(CuentaFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout lacks this id or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.nombreLabel = Utils.findRequiredViewAsType(source, R.id.nombreLabel, "field 'nombreLabel'", TextView.class);
    target.perfilImageView = Utils.findRequiredViewAsType(source, R.id.perfilImageView, "field 'perfilImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    CuentaFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.nombreLabel = null;
    target.perfilImageView = null;
  }
}
