/*
 * Connects LoginActivity's two text fields and five buttons. The constructor finds each required
 * view under the source root, assigns the fields on the activity, and gives each button a
 * debouncing click listener that calls the matching handler. unbind clears the fields, detaches
 * the listeners and drops its own view references, and it throws if run twice.
 */
package mx.welrivex.pingogps.activities.registro;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mx.welrivex.pingogps.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The button views are kept here rather than on the activity, so that unbind can remove their
   * listeners.
   */
  private View recuperarContraseniaButton;

  private View aceptarButton;

  private View facebookButton;

  private View gmailButton;

  private View registroButton;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not an EditText, naming the field in the message.
    target.emailField = Utils.findRequiredViewAsType(source, R.id.emailField, "field 'emailField'", EditText.class);
    target.contraseniaField = Utils.findRequiredViewAsType(source, R.id.contraseniaField, "field 'contraseniaField'", EditText.class);
    view = Utils.findRequiredView(source, R.id.recuperarContraseniaButton, "method 'onRecuperarContraseniaButton'");
    recuperarContraseniaButton = view;
    // Debouncing drops extra clicks that arrive before the current one has been processed, so a
    // quick double tap does not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecuperarContraseniaButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.aceptarButton, "method 'onAceptarButtonClick'");
    aceptarButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAceptarButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.facebookButton, "method 'onFacebookButtonClick'");
    facebookButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.gmailButton, "method 'onGmailButtonClick'");
    gmailButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGmailButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.registroButton, "method 'onRegistroButtonClick'");
    registroButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegistroButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is kept because this.target is cleared before the fields are set to null.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailField = null;
    target.contraseniaField = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    recuperarContraseniaButton.setOnClickListener(null);
    recuperarContraseniaButton = null;
    aceptarButton.setOnClickListener(null);
    aceptarButton = null;
    facebookButton.setOnClickListener(null);
    facebookButton = null;
    gmailButton.setOnClickListener(null);
    gmailButton = null;
    registroButton.setOnClickListener(null);
    registroButton = null;
  }
}
