/*
 * Routing screen shown at launch. Every onStart starts UpdateService. If api reports an open
 * session, it fetches the account and opens MainActivity when the fetch completes, or
 * LoginActivity when it fails; with no session it goes straight to login. Both routes finish this
 * activity, so back does not return to it.
 */
package mx.welrivex.pingogps.activities;

import android.content.Intent;
import android.os.Bundle;

import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.activities.registro.LoginActivity;
import mx.welrivex.pingogps.model.Cuenta;
import mx.welrivex.pingogps.services.UpdateService;

import rx.Observer;

public class InitialActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initial);
    }

    @Override
    protected void onStart() {
        super.onStart();
        startServices();
        if (api.isSessionOpen()) {
            api.fetchAccount(new Observer<Cuenta>() {
                @Override
                public void onCompleted() {
                    lanzarPrincipal();
                }

                @Override
                public void onError(Throwable e) {
                    lanzarLogin();
                }

                @Override
                public void onNext(Cuenta account) {

                }
            });
        } else {
            lanzarLogin();
        }
    }

    private void startServices() {
        Intent intent = new Intent(this, UpdateService.class);
        startService(intent);
    }

    private void lanzarPrincipal() {
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        finish();
    }

    private void lanzarLogin() {
        Intent i = new Intent(this, LoginActivity.class);
        startActivity(i);
        finish();
    }

}
