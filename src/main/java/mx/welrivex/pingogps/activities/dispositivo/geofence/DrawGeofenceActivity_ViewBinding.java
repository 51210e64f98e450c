/*
 * Connects DrawGeofenceActivity's drawView, drawButton and seekBar fields to views found under a
 * root view. Clicks on the draw, satellite and accept buttons go to the activity's handlers
 * through debouncing listeners. unbind undoes all of this once.
 */
package mx.welrivex.pingogps.activities.dispositivo.geofence;

import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mehdi.sakout.fancybuttons.FancyButton;

import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.ui.views.DrawView;

public class DrawGeofenceActivity_ViewBinding implements Unbinder {
  private DrawGeofenceActivity target;

  private View view2131230875;

  private View view2131231029;

  private View view2131230759;

  /**
   * Uses the window's decor view as root, so the activity's content view must already be set, as
   * onCreate does before ButterKnife.bind.
   */
  public DrawGeofenceActivity_ViewBinding(DrawGeofenceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent or has the wrong type, and the description
   * string names the field or method involved.
   */
  public DrawGeofenceActivity_ViewBinding(final DrawGeofenceActivity target, View source) {
    this.target = target;

    View view;
    target.drawView = Utils.findRequiredViewAsType(source, R.id.drawView, "field 'drawView'", DrawView.class);
    // The draw button is both a field and a click target, so it is found once and then cast to
    // FancyButton.
    view = Utils.findRequiredView(source, R.id.drawButton, "field 'drawButton' and method 'onDrawButtonClick'");
    target.drawButton = Utils.castView(view, R.id.drawButton, "field 'drawButton'", FancyButton.class);
    // Kept so unbind can detach this listener.
    view2131230875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawButtonClick();
      }
    });
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.satelliteButton, "method 'onSatelliteButtonClick'");
    view2131231029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSatelliteButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.aceptarButton, "method 'onAceptarButtonClick'");
    view2131230759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAceptarButtonClick();
      }
    });
  }

  /**
   * A second call throws. It clears the fields and listeners so the views and the activity no
   * longer reference each other.
   */
  @Override
  public void unbind() {
    DrawGeofenceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawView = null;
    target.drawButton = null;
    target.seekBar = null;

    view2131230875.setOnClickListener(null);
    view2131230875 = null;
    view2131231029.setOnClickListener(null);
    view2131231029 = null;
    view2131230759.setOnClickListener(null);
    view2131230759 = null;
  }
}
