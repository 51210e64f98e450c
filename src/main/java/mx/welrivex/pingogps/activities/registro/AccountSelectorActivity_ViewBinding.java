/*
 * Connects AccountSelectorActivity's four buttons to its click handlers and later detaches them.
 * The constructor looks up each required view in the source tree, keeps it in a field, and
 * installs a debouncing listener that calls the matching method on the target. unbind clears those
 * listeners and references, and it may only be called once.
 */
package mx.welrivex.pingogps.activities.registro;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mx.welrivex.pingogps.R;

public class AccountSelectorActivity_ViewBinding implements Unbinder {
  private AccountSelectorActivity target;

  private View facebookButton;

  private View gmailButton;

  private View mailButton;

  private View registroButton;

  @UiThread
  public AccountSelectorActivity_ViewBinding(AccountSelectorActivity target) {
    // When only the activity is given, the window's decor view is the root that is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSelectorActivity_ViewBinding(final AccountSelectorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the tree, and the string names the bound method
    // in that error.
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
    view = Utils.findRequiredView(source, R.id.mailButton, "method 'onMailButtonClick'");
    mailButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMailButtonClick();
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
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener stops the view from reaching the activity through the anonymous
    // class.
    facebookButton.setOnClickListener(null);
    facebookButton = null;
    gmailButton.setOnClickListener(null);
    gmailButton = null;
    mailButton.setOnClickListener(null);
    mailButton = null;
    registroButton.setOnClickListener(null);
    registroButton = null;
  }
}
