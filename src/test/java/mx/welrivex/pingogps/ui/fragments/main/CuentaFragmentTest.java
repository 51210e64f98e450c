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
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.activities.MainActivity;
import mx.welrivex.pingogps.activities.cuenta.ModifyProfileAccount;
import mx.welrivex.pingogps.activities.registro.LoginActivity;
import mx.welrivex.pingogps.model.Cuenta;
import mx.welrivex.util.data.JsonSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CuentaFragmentTest {

    @Test
    public void muestraLaCuentaYModificarPerfilGuardaNombreEImagen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        signIn("perfil@example.com", "secreto1");
        MainActivity main = (MainActivity) launch();
        CuentaFragment cuenta = abrirCuenta(main);
        assertEquals("Ana Ruiz", ((TextView) cuenta.getView().findViewById(R.id.nombreLabel)).getText().toString());

        click(fila(cuenta, 0));
        ModifyProfileAccount perfil = (ModifyProfileAccount) siguiente(main);
        EditText nombre = perfil.findViewById(R.id.nombreField);
        assertEquals("Ana", nombre.getText().toString());
        nombre.setText("Luisa!");
        click(perfil.findViewById(R.id.aceptarButton));
        assertEquals(perfil.getString(R.string.revise_sus_datos), ShadowToast.getTextOfLatestToast());
        assertEquals(perfil.getColor(R.color.rojo), nombre.getCurrentTextColor());

        // The gallery answers with the content URI of a 40x30 photo.
        click(perfil.findViewById(R.id.elegirImagenButton));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        IntentForResult galeria = shadowOf(perfil).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, galeria.intent.getAction());
        ByteArrayOutputStream foto = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, foto);
        Uri elegida = Uri.parse("content://media/external/images/media/7");
        shadowOf(context.getContentResolver()).registerInputStream(elegida, new ByteArrayInputStream(foto.toByteArray()));
        shadowOf(perfil).receiveResult(galeria.intent, Activity.RESULT_OK, new Intent().setData(elegida));

        nombre.setText("Luisa");
        click(perfil.findViewById(R.id.aceptarButton));
        waitFor(perfil::isFinishing);
        Cuenta guardada = call(api()::fetchAccount);
        assertEquals("Luisa", guardada.nombre);

        // Back on the account tab: new name, and the uploaded photo.
        volver(main);
        assertEquals("Luisa Ruiz", ((TextView) cuenta.getView().findViewById(R.id.nombreLabel)).getText().toString());
        ImageView imagen = cuenta.getView().findViewById(R.id.perfilImageView);
        waitFor(() -> {
            Drawable d = imagen.getDrawable();
            return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 40
                    && ((BitmapDrawable) d).getBitmap().getHeight() == 30;
        });
    }

    @Test
    public void cerrarSesionBorraLaSesionYAbreElLogin() throws Exception {
        signIn("salir@example.com", "secreto1");
        MainActivity main = (MainActivity) launch();
        click(fila(abrirCuenta(main), 1));
        assertTrue(main.isFinishing());
        assertTrue(next(main) instanceof LoginActivity);
        assertFalse(api().isSessionOpen());
        assertNull(JsonSettings.loadJson(main).get("refreshToken"));
    }

    private static CuentaFragment abrirCuenta(MainActivity main) {
        click(main.findViewById(R.id.navigation_cuenta));
        return (CuentaFragment) main.getSupportFragmentManager().findFragmentById(R.id.contentFragment);
    }

    /** Row i of the tab's form: 0 "Modificar perfil", 1 "Cerrar sesión". */
    private static android.view.View fila(CuentaFragment cuenta, int i) {
        RecyclerView lista = cuenta.getView().findViewById(R.id.recyclerView);
        waitFor(() -> lista.getChildCount() == 2);
        return lista.getChildAt(i);
    }
}
