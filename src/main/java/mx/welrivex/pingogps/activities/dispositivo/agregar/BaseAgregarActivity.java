package mx.welrivex.pingogps.activities.dispositivo.agregar;

import android.content.Intent;

import com.shashank.sony.fancytoastlib.FancyToast;

import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.activities.BaseActivity;
import mx.welrivex.pingogps.activities.dispositivo.contactos.ContactosActivity;
import mx.welrivex.pingogps.model.Dispositivo;
import mx.welrivex.util.retrofit.RetrofitException;

import rx.Observer;

/**
 * Common end of the add-device flow, for QRScannerActivity and QRFieldActivity: checks the QR
 * code, registers the device and goes on to ContactosActivity with the server's copy.
 */
public abstract class BaseAgregarActivity extends BaseActivity {

    private Dispositivo registrado;

    protected void registrarDispositivo(final String qr) {
        if (!Dispositivo.isQRValid(qr)) {
            FancyToast.makeText(this, getString(R.string.qr_codigo_invalido), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
            onCodigoRechazado(qr);
            return;
        }

        final Dispositivo dispositivo = new Dispositivo();
        dispositivo.id = Dispositivo.getDeviceId(qr);
        dispositivo.qr = qr;

        mostrarProgressDialog();
        api.postDispositivo(dispositivo, new Observer<Void>() {
            @Override
            public void onCompleted() {
                // ContactosActivity reads numerosSos, which only the server's copy carries.
                api.getDispositivo(dispositivo.id, new Observer<Dispositivo>() {
                    @Override
                    public void onCompleted() {
                        ocultarProgressDialog();
                        continuarConContactos(registrado);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ocultarProgressDialog();
                        mostrarError((RetrofitException) e);
                        onCodigoRechazado(qr);
                    }

                    @Override
                    public void onNext(Dispositivo d) {
                        registrado = d;
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                ocultarProgressDialog();
                mostrarError((RetrofitException) e);
                onCodigoRechazado(qr);
            }

            @Override
            public void onNext(Void aVoid) {
            }
        });
    }

    /**
     * Called when qr was refused, locally or by the server. Does nothing by default.
     */
    protected void onCodigoRechazado(String qr) {
    }

    /**
     * "settings"=false makes ContactosActivity end the flow in ResumenActivity.
     */
    private void continuarConContactos(Dispositivo dispositivo) {
        Intent intent = new Intent(this, ContactosActivity.class);
        intent.putExtra("dispositivo", dispositivo);
        intent.putExtra("settings", false);
        startActivity(intent);
        finish();
    }
}
