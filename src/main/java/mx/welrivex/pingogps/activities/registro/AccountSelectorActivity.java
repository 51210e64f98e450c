/*
 * Shows the sign-up choice screen: the Facebook and Google buttons start the social logins
 * inherited from IntermediateLoginActivity, the mail button opens RegistroActivity, and the
 * registro button just closes this screen.
 */
package mx.welrivex.pingogps.activities.registro;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import mx.welrivex.pingogps.R;

public class AccountSelectorActivity extends IntermediateLoginActivity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the button ids cannot be found.
        setContentView(R.layout.activity_account_selector);
        ButterKnife.bind(this);
        configurarVista();
    }

    @OnClick(R.id.facebookButton)
    public void onFacebookButtonClick() {
        startFacebookLogin();
    }

    @OnClick(R.id.gmailButton)
    public void onGmailButtonClick() {
        startGoogleLogin();
    }

    @OnClick(R.id.mailButton)
    public void onMailButtonClick() {
        startActivity(new Intent(this, RegistroActivity.class));
        // Finishing removes the selector, so Back from RegistroActivity does not return to it.
        finish();
    }

    @OnClick(R.id.registroButton)
    public void onRegistroButtonClick() {
        finish();
    }

    private void configurarVista() {
        setTitle(R.string.registrate);
    }
}
