/*
 * Fills AvataresActivity's recyclerView and emptyView fields from the view tree and sets them back
 * to null on unbind. A second unbind call throws.
 */
package mx.welrivex.pingogps.activities.registro;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.welrivex.pingogps.R;

public class AvataresActivity_ViewBinding implements Unbinder {
  private AvataresActivity target;

  @UiThread
  public AvataresActivity_ViewBinding(AvataresActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AvataresActivity_ViewBinding(AvataresActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, android.R.id.empty, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AvataresActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.recyclerView = null;
    target.emptyView = null;
  }
}
