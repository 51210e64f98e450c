/*
 * Covers adding a device by scanning. A QR image is rendered with ZXing, written to a temporary
 * PNG and given to CameraPreview, so the scanner reads that code. The scanner then closes on its
 * own, and the contacts screen sends the SOS command. The summary screen shows the new device
 * without its call and profile buttons. The devices tab lists the new device first, then the older
 * one, then the add row.
 */
package mx.welrivex.pingogps.activities.dispositivo.agregar;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.activities.MainActivity;
import mx.welrivex.pingogps.activities.dispositivo.contactos.ContactosActivity;
import mx.welrivex.pingogps.ui.holders.DispositivoHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.camera.CameraPreview;

import static mx.welrivex.pingogps.AppTestSupport.signIn;
import static mx.welrivex.pingogps.AppTestSupport.waitFor;
import static mx.welrivex.pingogps.DispositivoTestSupport.abrirApp;
import static mx.welrivex.pingogps.DispositivoTestSupport.comandos;
import static mx.welrivex.pingogps.DispositivoTestSupport.filas;
import static mx.welrivex.pingogps.DispositivoTestSupport.registrar;
import static mx.welrivex.pingogps.DispositivoTestSupport.siguiente;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class QRScannerActivityTest {

    @Test
    public void theScannedCodeRegistersTheDeviceThenContactsThenTheSummaryAndTheTabListsIt() throws Exception {
        // The encoded text is 15 digits. Later assertions expect the device under id 1245789123,
        // not under this text.
        BitMatrix qr = new QRCodeWriter().encode("812345678901234", BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage imagen = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                // Dark modules (true) become black pixels (0) and light ones white (0xFFFFFF), one
                // pixel per matrix cell in the 240 by 240 image.
                imagen.setRGB(x, y, qr.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        File png = File.createTempFile("codigo", ".png");
        ImageIO.write(imagen, "png", png);
        // The scan in this test reads the code from this file through CameraPreview.setImagePath,
        // so it is set before the scanner opens.
        CameraPreview.setImagePath(png.getPath());

        signIn("disp-escanear@example.com", "secreto1");
        // A device added before, with its id and no name.
        registrar("1250000001", null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = abrirApp();
        List<RecyclerView.ViewHolder> filas = filas(main);
        filas.get(filas.size() - 1).itemView.performClick();
        QRScannerActivity escaner = (QRScannerActivity) siguiente(main);
        // The scanner closes once it has decoded the code and registered the device.
        waitFor(escaner::isFinishing);

        ContactosActivity contactos = (ContactosActivity) siguiente(escaner);
        contactos.findViewById(R.id.aceptarButton).performClick();
        // The contacts screen starts the summary only after its commands are sent, so waiting for
        // that start also waits for the sending.
        waitFor(() -> shadowOf(contactos).peekNextStartedActivity() != null);
        // No contacts were chosen, so alarmSos is the only command sent to the new device.
        assertEquals(List.of("alarmSos {\"enable\":1}"), comandos("1245789123"));

        ResumenActivity resumen = (ResumenActivity) siguiente(contactos);
        assertEquals("ID: 1245789123", ((TextView) resumen.findViewById(R.id.idLabel)).getText().toString());
        assertEquals("1245789123", nombre(resumen.findViewById(R.id.deviceLayout)));
        // The summary card shows neither the call button nor the profile button.
        assertFalse(resumen.findViewById(R.id.dispositivoLlamarButton).isShown());
        assertFalse(resumen.findViewById(R.id.dispositivoPerfilButton).isShown());
        resumen.findViewById(R.id.aceptarButton).performClick();
        filas = filas((MainActivity) siguiente(resumen));
        // The three rows are the new device, the older one and the add entry, which stays last.
        assertEquals(3, filas.size());
        // The first row is a device card, not the add entry, so the new device sorts first.
        assertTrue(filas.get(0) instanceof DispositivoHolder);
        assertEquals("1245789123", nombre(filas.get(0).itemView));
        assertEquals("1250000001", nombre(filas.get(1).itemView));
    }

    private static String nombre(View tarjeta) {
        return ((TextView) tarjeta.findViewById(R.id.dispositivoNombre)).getText().toString();
    }
}
