/*
 * Connects the recyclerView field of EventosActivity to the view with id recyclerView in a given
 * root, and unbind clears that field.
 */
package mx.welrivex.pingogps.activities.dispositivo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.welrivex.pingogps.R;

public class EventosActivity_ViewBinding implements Unbinder {
  private EventosActivity target;

  @UiThread
  public EventosActivity_ViewBinding(EventosActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventosActivity_ViewBinding(EventosActivity target, View source) {
    this.target = target;

    // This throws if the layout lacks a RecyclerView with this id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventosActivity target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
