package mx.welrivex.pingogps.activities.dispositivo.compartir;

import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.activities.BaseActivity;
import mx.welrivex.pingogps.model.Dispositivo;
import mx.welrivex.pingogps.ui.holders.DispositivoHolder;
import mx.welrivex.util.retrofit.RetrofitException;

import rx.Observer;

/**
 * A device's profile, reached from its profile button: shows it and shares it with another
 * account by email. That account then gets it among its shared devices and is listed in the
 * device's ObserversActivity.
 */
public class ModoDispositivoActivity extends BaseActivity {

    /**
     * The role given to the account the device is shared with; RecursosService sends it as the
     * form field "nombre".
     */
    private static final String ROL_OBSERVADOR = "observador";

    private EditText emailField;
    private Dispositivo dispositivo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modo_dispositivo);
        setTitle(R.string.compartir_titulo);

        // The id comes from a device listed by the app, so the repository knows it.
        dispositivo = deviceRepository.getDispositivo(getIntent().getStringExtra("deviceId"));
        new DispositivoHolder(findViewById(R.id.deviceLayout)).configure(dispositivo);
        // Only the devices tab and the device screen handle the card's call and profile events.
        findViewById(R.id.dispositivoLlamarButton).setVisibility(View.GONE);
        findViewById(R.id.dispositivoPerfilButton).setVisibility(View.GONE);
        emailField = findViewById(R.id.emailField);
        findViewById(R.id.compartirButton).setOnClickListener(v -> onCompartirButtonClick());
    }

    private void onCompartirButtonClick() {
        closeKeyboard();
        String email = emailField.getText().toString().trim();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailField.setError(getString(R.string.correo_invalido));
            return;
        }

        mostrarProgressDialog();
        api.postCompartirDispositivo(dispositivo, email, ROL_OBSERVADOR, new Observer<Void>() {
            @Override
            public void onCompleted() {
                ocultarProgressDialog();
                Toast.makeText(ModoDispositivoActivity.this, R.string.compartir_exito, Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            public void onError(Throwable e) {
                ocultarProgressDialog();
                mostrarError((RetrofitException) e);
            }

            @Override
            public void onNext(Void aVoid) {
            }
        });
    }
}
