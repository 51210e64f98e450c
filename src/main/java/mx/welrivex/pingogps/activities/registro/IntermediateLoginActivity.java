/*
 * Base activity holding the login and sign-up flows shared by the screens that extend it. onCreate
 * prepares a Facebook CallbackManager and a Google sign-in client. startFacebookLogin and
 * startGoogleLogin launch those flows, and onActivityResult routes their results: the Google
 * request code goes to handleSignInResult and every other code goes to the Facebook callback
 * manager. Each path sends the provider token, or the email and password, to the app's api, then
 * fetches the account and opens MainActivity. Subclasses must call super.onCreate before using the
 * start methods, because both clients are created there.
 */
package mx.welrivex.pingogps.activities.registro;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.util.Collections;

import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.activities.BaseActivity;
import mx.welrivex.pingogps.activities.MainActivity;
import mx.welrivex.pingogps.model.Cuenta;
import mx.welrivex.util.LocaleUtil;
import mx.welrivex.util.oauth.Token;
import mx.welrivex.util.retrofit.ApiError;
import mx.welrivex.util.retrofit.RetrofitException;

import rx.Observer;

import timber.log.Timber;

public class IntermediateLoginActivity extends BaseActivity {
    /**
     * Request code that tags the Google sign-in activity. Results with any other request code are
     * passed to the Facebook callback manager.
     */
    private static final int RC_SIGN_IN = 1024;

    private CallbackManager callbackManager;
    private GoogleSignInClient mGoogleSignInClient;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        inicializarFacebook();
        inicializarGoogle();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: Google sign-in comes back with 1024 and is parsed here, while the Facebook
        // login comes back with its own code and goes to callbackManager.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * getResult throws ApiException when sign-in failed. In that case the status code is logged
     * and a toast shows the message.
     */
    private void handleSignInResult(final Task<GoogleSignInAccount> task) {
        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);

            // The account carries an id token because inicializarGoogle requested one for the
            // OAuth client id from resources.
            iniciarSesionGoogle(account.getIdToken());
        } catch (ApiException e) {
            Timber.w("signInResult:failed code=" + e.getStatusCode());
            Toast.makeText(this, "Error de Login " + e.getLocalizedMessage(), Toast.LENGTH_LONG)
                    .show();
        }
    }

    private void inicializarGoogle() {
        // requestIdToken makes the signed-in account carry an id token that iniciarSesionGoogle
        // sends to the server. Email and profile are requested as well.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(
                GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(getString(R.string.google_oauth_id))
                .requestEmail()
                .requestProfile()
                .build();

        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    protected void inicializarFacebook() {
        // The callback is registered with the shared LoginManager through this manager, so
        // Facebook results reach it only via onActivityResult.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(final LoginResult loginResult) {
                        Timber.d("Exito en login con facebook");

                        // Only the access token string is sent to the api; the rest of the
                        // LoginResult is unused.
                        String accessToken = loginResult.getAccessToken().getToken();
                        iniciarSesionFacebook(accessToken);
                    }

                    @Override
                    public void onCancel() {
                        Timber.d("Cancel en login con facebook");
                    }

                    @Override
                    public void onError(final FacebookException error) {
                        Timber.d("Error en login con facebook");
                        Toast.makeText(IntermediateLoginActivity.this,
                                "Error de Facebook: " + error.getMessage(),
                                Toast.LENGTH_LONG)
                                .show();
                    }
                });
    }

    private void iniciarSesionFacebook(String accessToken) {
        // Both onCompleted and onError hide the dialog, so each outcome closes it.
        mostrarProgressDialog();

        api.loginWithFacebook(accessToken, new Observer<Token>() {
            @Override
            public void onCompleted() {
                // fetchAccount is called with null and is not awaited before MainActivity opens.
                api.fetchAccount(null);
                ocultarProgressDialog();
                lanzarActividadDespuesDeLogin();
            }

            @Override
            public void onError(Throwable e) {
                ocultarProgressDialog();
                // Every error is cast to RetrofitException. HTTP errors are reported as a wrong
                // user or password, network errors as a connection message, and any other kind
                // shows nothing.
                RetrofitException exception = (RetrofitException)e;
                if (exception.getKind() == RetrofitException.Kind.HTTP)
                    Toast.makeText(IntermediateLoginActivity.this, R.string.incorrect_user_or_passsword, Toast.LENGTH_LONG).show();
                else if (exception.getKind() == RetrofitException.Kind.NETWORK)
                    Toast.makeText(IntermediateLoginActivity.this, R.string.network_error, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNext(final Token token) {

            }

        });
    }

    /**
     * Same flow as the Facebook login, but it sends the Google id token and also logs the error.
     */
    private void iniciarSesionGoogle(final String idToken) {
        mostrarProgressDialog();

        api.loginWithGoogle(idToken, new Observer<Token>() {
            @Override
            public void onCompleted() {
                api.fetchAccount(null);
                ocultarProgressDialog();
                lanzarActividadDespuesDeLogin();
            }

            @Override
            public void onError(Throwable e) {
                ocultarProgressDialog();
                RetrofitException exception = (RetrofitException)e;
                Timber.d("error %s", e);
                if (exception.getKind() == RetrofitException.Kind.HTTP)
                    Toast.makeText(IntermediateLoginActivity.this, R.string.incorrect_user_or_passsword, Toast.LENGTH_LONG).show();
                else if (exception.getKind() == RetrofitException.Kind.NETWORK)
                    Toast.makeText(IntermediateLoginActivity.this, R.string.network_error, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNext(final Token token) {

            }

        });
    }

    /**
     * The dialog shown here is hidden by llamarApiRegistro's callbacks, and the follow-up email
     * login then runs without it.
     */
    protected void iniciarRegistro(final Cuenta cuenta) {
        mostrarProgressDialog();
        llamarApiRegistro(cuenta);
    }

    private void llamarApiRegistro(final Cuenta usuario) {
        api.registro(usuario, new Observer<Void>() {
            @Override
            public void onCompleted() {
                ocultarProgressDialog();

                // After a successful registration, the same email and password log in with the
                // device language, so a new account goes straight to MainActivity.
                iniciarSesionEmail(usuario.email, usuario.password, LocaleUtil.getLanguage(IntermediateLoginActivity.this));
            }

            @Override
            public void onError(Throwable e) {
                ocultarProgressDialog();
                RetrofitException exception = (RetrofitException)e;
                if (exception.getKind() == RetrofitException.Kind.HTTP) {
                    // On HTTP errors the response body is parsed as ApiError, and its message is
                    // shown to the user.
                    ApiError error = exception.getErrorBodyAs(ApiError.class);
                    Toast.makeText(IntermediateLoginActivity.this, error.message, Toast.LENGTH_LONG).show();
                }
                else if (exception.getKind() == RetrofitException.Kind.NETWORK)
                    Toast.makeText(IntermediateLoginActivity.this, R.string.network_error, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNext(final Void aVoid) {

            }

        });
    }

    /**
     * Does not show the progress dialog itself. Callers such as LoginActivity.login show it first,
     * and both outcomes here hide it.
     */
    protected void iniciarSesionEmail(final String email, final String contrasenia, String language) {
        api.login(email, contrasenia, language, new Observer<Token>() {
            @Override
            public void onCompleted() {
                api.fetchAccount(null);

                ocultarProgressDialog();
                lanzarActividadDespuesDeLogin();
            }

            @Override
            public void onError(Throwable e) {
                ocultarProgressDialog();
                RetrofitException exception = (RetrofitException)e;
                if (exception.getKind() == RetrofitException.Kind.HTTP)
                    Toast.makeText(IntermediateLoginActivity.this, getString(R.string.incorrect_user_or_passsword), Toast.LENGTH_LONG).show();
                else if (exception.getKind() == RetrofitException.Kind.NETWORK)
                    Toast.makeText(IntermediateLoginActivity.this, getString(R.string.network_error), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNext(final Token token) {

            }

        });
    }

    /**
     * Only the public_profile permission is requested, and the result arrives through
     * callbackManager.
     */
    protected void startFacebookLogin() {
        LoginManager.getInstance()
                .logInWithReadPermissions(this, Collections.singletonList("public_profile"));
    }

    protected void startGoogleLogin() {
        // The sign-in result returns to onActivityResult tagged with RC_SIGN_IN.
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    protected void recuperarContrasenia(String email) {
        mostrarProgressDialog();
        // Success shows a confirmation toast. A failure hides the dialog and shows the error.
        api.recuperarContrasenia(email, new Observer<Void>() {
            @Override
            public void onCompleted() {
                ocultarProgressDialog();
                Toast.makeText(IntermediateLoginActivity.this, R.string.se_ha_enviado_un_correo_electronico_para_reestablecer_su_contrasena, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(Throwable e) {
                ocultarProgressDialog();
                mostrarError((RetrofitException) e);
            }

            @Override
            public void onNext(final Void aVoid) {

            }

        });
    }

    /**
     * Finishing removes the login screen, so Back from MainActivity does not return to it.
     */
    protected void lanzarActividadDespuesDeLogin() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

}
