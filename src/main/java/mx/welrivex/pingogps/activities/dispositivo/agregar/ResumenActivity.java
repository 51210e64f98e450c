package mx.welrivex.pingogps.activities.dispositivo.agregar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.activities.BaseActivity;
import mx.welrivex.pingogps.activities.MainActivity;
import mx.welrivex.pingogps.model.Dispositivo;
import mx.welrivex.pingogps.ui.holders.DispositivoHolder;

/**
 * Last screen of the add-device flow. ContactosActivity starts it as the root of a new task, so
 * both its button and Back lead to MainActivity.
 */
public class ResumenActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resumen);
        setTitle(R.string.resumen_titulo);

        Dispositivo dispositivo = getIntent().getParcelableExtra("dispositivo");
        new DispositivoHolder(findViewById(R.id.deviceLayout)).configure(dispositivo);
        // Only the devices tab and the device screen handle the card's call and profile events.
        findViewById(R.id.dispositivoLlamarButton).setVisibility(View.GONE);
        findViewById(R.id.dispositivoPerfilButton).setVisibility(View.GONE);
        TextView idLabel = findViewById(R.id.idLabel);
        idLabel.setText("ID: " + dispositivo.id);
        findViewById(R.id.aceptarButton).setOnClickListener(v -> irAlInicio());
    }

    @Override
    public void onBackPressed() {
        irAlInicio();
    }

    /**
     * No up arrow: there is nothing above this screen in its task.
     */
    @Override
    public boolean getBackArrowEnabled() {
        return false;
    }

    private void irAlInicio() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
