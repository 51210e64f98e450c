package mx.welrivex.pingogps.activities.dispositivo.agregar;

import android.os.Bundle;
import android.widget.EditText;

import mx.welrivex.pingogps.R;

/**
 * Typed entry of the device's QR code (the 15 digits printed under it), for when the camera may
 * not be used. Then the same flow as QRScannerActivity.
 */
public class QRFieldActivity extends BaseAgregarActivity {

    private EditText qrField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_field);
        setTitle(R.string.qr_titulo_codigo);
        qrField = findViewById(R.id.qrField);
        findViewById(R.id.aceptarButton).setOnClickListener(v -> {
            closeKeyboard();
            registrarDispositivo(qrField.getText().toString().trim());
        });
    }
}
