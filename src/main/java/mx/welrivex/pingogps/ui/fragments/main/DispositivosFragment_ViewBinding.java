/*
 * Binds DispositivosFragment's recyclerView field to the R.id.recyclerView view of the given
 * layout, and clears it on unbind. unbind may be called only once.
 */
package mx.welrivex.pingogps.ui.fragments.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.welrivex.pingogps.R;

public class DispositivosFragment_ViewBinding implements Unbinder {
  private DispositivosFragment target;

  public DispositivosFragment_ViewBinding(DispositivosFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or has another type, and the message
    // names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DispositivosFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
