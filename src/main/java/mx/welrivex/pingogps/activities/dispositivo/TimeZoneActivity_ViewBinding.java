/*
 * Binds TimeZoneActivity's recycler view from the given source view, or from the window's decor
 * view by default, and throws if the view is missing or is not a RecyclerView. unbind sets the
 * field to null and throws IllegalStateException when called a second time.
 */
package mx.welrivex.pingogps.activities.dispositivo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.welrivex.pingogps.R;

public class TimeZoneActivity_ViewBinding implements Unbinder {
  private TimeZoneActivity target;

  public TimeZoneActivity_ViewBinding(TimeZoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TimeZoneActivity_ViewBinding(TimeZoneActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TimeZoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
