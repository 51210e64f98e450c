/*
 * Looks up ObserversActivity's recycler view and empty view, from the decor view by default, and
 * sets both fields to null on unbind. A missing required view throws during construction, and a
 * second unbind throws IllegalStateException.
 */
package mx.welrivex.pingogps.activities.dispositivo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.welrivex.pingogps.R;

public class ObserversActivity_ViewBinding implements Unbinder {
  private ObserversActivity target;

  public ObserversActivity_ViewBinding(ObserversActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ObserversActivity_ViewBinding(ObserversActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The empty view is bound as a plain View, so any view type with the id android.R.id.empty
    // works.
    target.emptyView = Utils.findRequiredView(source, android.R.id.empty, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    ObserversActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
  }
}
