/*
 * Connects SupportItemActivity's markdownView and toolbar fields to the views with those ids, and
 * fails if either view is missing or has another type. unbind sets both fields to null and throws
 * if it is called a second time.
 */
package mx.welrivex.pingogps.activities.soporte;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.welrivex.pingogps.R;

import us.feras.mdv.MarkdownView;

public class SupportItemActivity_ViewBinding implements Unbinder {
  private SupportItemActivity target;

  public SupportItemActivity_ViewBinding(SupportItemActivity target) {
    // When only the activity is given, the views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SupportItemActivity_ViewBinding(SupportItemActivity target, View source) {
    this.target = target;

    target.markdownView = Utils.findRequiredViewAsType(source, R.id.markdownView, "field 'markdownView'", MarkdownView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SupportItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.markdownView = null;
    target.toolbar = null;
  }
}
