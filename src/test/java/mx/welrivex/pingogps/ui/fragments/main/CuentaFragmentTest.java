/*
 * Exercises the account tab and the profile editor it opens. The first test has an invalid name
 * rejected and takes a camera photo through a capture intent whose output file the test writes
 * itself. The editor is recreated between the capture request and its result, then a new name is
 * saved, and the tab must show that name and the photo scaled down. The second test logs out from
 * the tab and checks that the session and the stored refresh token are gone and that the login
 * screen comes next. Two helpers open the tab and wait for its two-row form.
 */
package mx.welrivex.pingogps.ui.fragments.main;

import static mx.welrivex.pingogps.AppTestSupport.api;
import static mx.welrivex.pingogps.AppTestSupport.call;
import static mx.welrivex.pingogps.AppTestSupport.click;
import static mx.welrivex.pingogps.AppTestSupport.launch;
import static mx.welrivex.pingogps.AppTestSupport.next;
import static mx.welrivex.pingogps.AppTestSupport.signIn;
import static mx.welrivex.pingogps.AppTestSupport.waitFor;
import static mx.welrivex.pingogps.DispositivoTestSupport.siguiente;
import static mx.welrivex.pingogps.DispositivoTestSupport.volver;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.activities.MainActivity;
import mx.welrivex.pingogps.activities.cuenta.ModifyProfileAccount;
import mx.welrivex.pingogps.activities.registro.LoginActivity;
import mx.welrivex.pingogps.model.Cuenta;
import mx.welrivex.util.data.JsonSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
// The profile screen shows the camera's file through ImageDecoder, which only native graphics read.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CuentaFragmentTest {

    @Test
    public void muestraLaCuentaYModificarPerfilGuardaNombreEImagen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Camera, storage and location are granted before launch, so the photo flow runs without a
        // permission request dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        signIn("perfil@example.com", "secreto1");
        MainActivity main = (MainActivity) launch();
        CuentaFragment cuenta = abrirCuenta(main);
        // The label shows two words while the editor's name field holds only the first, so the
        // label is built from more than that field.
        assertEquals("Ana Ruiz", ((TextView) cuenta.getView().findViewById(R.id.nombreLabel)).getText().toString());

        click(fila(cuenta, 0));
        ModifyProfileAccount perfil = (ModifyProfileAccount) siguiente(main);
        EditText nombre = perfil.findViewById(R.id.nombreField);
        assertEquals("Ana", nombre.getText().toString());
        // A name containing "!" is refused: the screen stays open, a toast asks the user to check
        // the data, and the field turns red.
        nombre.setText("Luisa!");
        click(perfil.findViewById(R.id.aceptarButton));
        assertEquals(perfil.getString(R.string.revise_sus_datos), ShadowToast.getTextOfLatestToast());
        assertEquals(perfil.getColor(R.color.rojo), nombre.getCurrentTextColor());

        // The camera writes a 1024x768 photo where it was asked to.
        click(perfil.findViewById(R.id.elegirImagenButton));
        // Item 0 of the image-source dialog is the camera choice, as the ACTION_IMAGE_CAPTURE
        // check on the next started activity confirms.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        IntentForResult camara = shadowOf(perfil).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camara.intent.getAction());
        Uri salida = camara.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo is written to the app's external Pictures directory under the last path
        // segment of EXTRA_OUTPUT, so the editor's URI must name a file in that directory.
        File archivo = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), salida.getLastPathSegment());
        try (OutputStream foto = new FileOutputStream(archivo)) {
            // A 1024x768 JPEG at quality 90; the tab later expects 512x384, half of each side with
            // the 4:3 ratio kept.
            Bitmap.createBitmap(1024, 768, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, foto);
        }
        // Meanwhile Android recreated the screen (rotation, or its process was killed).
        Bundle estado = new Bundle();
        // performSaveInstanceState is called by reflection to capture the Bundle Android would
        // keep. The new editor is set up from that Bundle, so it must restore the pending output
        // file from saved state to find the photo.
        ReflectionHelpers.callInstanceMethod(perfil, "performSaveInstanceState", ClassParameter.from(Bundle.class, estado));
        perfil = Robolectric.buildActivity(ModifyProfileAccount.class, perfil.getIntent()).setup(estado).get();
        // The result data is null, as it is with a camera told where to write. The recreated
        // editor therefore has only its saved state to locate the picture.
        shadowOf(perfil).callOnActivityResult(camara.requestCode, Activity.RESULT_OK, null);

        nombre = perfil.findViewById(R.id.nombreField);
        nombre.setText("Lucía");
        click(perfil.findViewById(R.id.aceptarButton));
        // Finishing the editor is taken as the save being done; the account is then fetched from
        // the backend again to check the stored name.
        waitFor(perfil::isFinishing);
        Cuenta guardada = call(api()::fetchAccount);
        assertEquals("Lucía", guardada.nombre);

        // Back on the account tab: new name, and the uploaded photo, resized to 512.
        volver(main);
        assertEquals("Lucía Ruiz", ((TextView) cuenta.getView().findViewById(R.id.nombreLabel)).getText().toString());
        ImageView imagen = cuenta.getView().findViewById(R.id.perfilImageView);
        // The drawable is polled until a 512x384 bitmap appears, because the image is set later
        // than the name label.
        waitFor(() -> {
            Drawable d = imagen.getDrawable();
            return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 512
                    && ((BitmapDrawable) d).getBitmap().getHeight() == 384;
        });
    }

    @Test
    public void cerrarSesionBorraLaSesionYAbreElLogin() throws Exception {
        signIn("salir@example.com", "secreto1");
        MainActivity main = (MainActivity) launch();
        // Row 1 is the logout row. Its click finishes the main screen straight away, so the checks
        // that follow need no wait.
        click(fila(abrirCuenta(main), 1));
        assertTrue(main.isFinishing());
        assertTrue(next(main) instanceof LoginActivity);
        assertFalse(api().isSessionOpen());
        // After logout, the stored settings must no longer hold a refresh token.
        assertNull(JsonSettings.loadJson(main).get("refreshToken"));
    }

    private static CuentaFragment abrirCuenta(MainActivity main) {
        // The fragment in contentFragment is read right after the click, so the tab switch is
        // expected to happen synchronously.
        click(main.findViewById(R.id.navigation_cuenta));
        return (CuentaFragment) main.getSupportFragmentManager().findFragmentById(R.id.contentFragment);
    }

    /** Row i of the tab's form: 0 "Modificar perfil", 1 "Cerrar sesión". */
    private static android.view.View fila(CuentaFragment cuenta, int i) {
        RecyclerView lista = cuenta.getView().findViewById(R.id.recyclerView);
        // Waiting for exactly two laid-out children keeps getChildAt(i) valid for i of 0 or 1; a
        // form with any other row count never satisfies this wait.
        waitFor(() -> lista.getChildCount() == 2);
        return lista.getChildAt(i);
    }
}
