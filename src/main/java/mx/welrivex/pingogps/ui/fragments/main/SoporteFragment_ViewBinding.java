/*
 * Connects the help fragment's list and toolbar to their views by id in the inflated layout.
 * unbind clears both fields once.
 */
package mx.welrivex.pingogps.ui.fragments.main;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.welrivex.pingogps.R;

public class SoporteFragment_ViewBinding implements Unbinder {
  private SoporteFragment target;

  public SoporteFragment_ViewBinding(SoporteFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SoporteFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
  }
}
