package mx.welrivex.pingogps.activities.dispositivo.agregar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import mx.welrivex.pingogps.R;

import stubs.camera.CameraPreview;

/**
 * Reads the device's QR code from the camera preview and registers the device. Started by
 * DispositivosFragment once CAMERA is granted; QRFieldActivity is the typed alternative.
 */
public class QRScannerActivity extends BaseAgregarActivity implements CameraPreview.FrameListener {

    private ImageView previewView;
    private CameraPreview camara;
    private final QRCodeReader lector = new QRCodeReader();

    /**
     * True while a read code is being registered; frames are only shown meanwhile.
     */
    private boolean procesando;
    /**
     * The last refused code, ignored until another one is read, so one code is not refused on
     * every frame.
     */
    private String rechazado;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scanner);
        setTitle(R.string.qr_titulo_escanear);
        previewView = findViewById(R.id.previewView);
        findViewById(R.id.escribirButton).setOnClickListener(v -> {
            startActivity(new Intent(this, QRFieldActivity.class));
            finish();
        });
        camara = new CameraPreview(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        camara.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        camara.stop();
    }

    @Override
    public void onFrame(Bitmap frame) {
        previewView.setImageBitmap(frame);
        if (procesando) return;
        String qr = leerQR(frame);
        if (qr != null && !qr.equals(rechazado)) {
            procesando = true;
            registrarDispositivo(qr);
        }
    }

    @Override
    protected void onCodigoRechazado(String qr) {
        rechazado = qr;
        procesando = false;
    }

    /**
     * Returns the text of the QR code in the frame, or null when the frame holds none.
     */
    private String leerQR(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap imagen = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return lector.decode(imagen).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            lector.reset();
        }
    }
}
