/*
 * Covers the emergency-phone screen reached from a device's settings. A small ContentProvider
 * registered under the contacts authority answers the pick results. elegir clicks the add button
 * and answers the ACTION_PICK intent with a row URI, as the phone's contact picker would. The test
 * chooses two contacts, removes one and chooses another. On accept, five commands are sent to the
 * device: the account phone as the centre phone, three SOS numbers and the SOS alarm.
 */
package mx.welrivex.pingogps.activities.dispositivo.contactos;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.activities.dispositivo.DispositivoActivity;
import mx.welrivex.pingogps.model.Cuenta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.Observer;

import static mx.welrivex.pingogps.AppTestSupport.api;
import static mx.welrivex.pingogps.AppTestSupport.call;
import static mx.welrivex.pingogps.AppTestSupport.signIn;
import static mx.welrivex.pingogps.AppTestSupport.waitFor;
import static mx.welrivex.pingogps.DispositivoTestSupport.abrirAjustes;
import static mx.welrivex.pingogps.DispositivoTestSupport.abrirApp;
import static mx.welrivex.pingogps.DispositivoTestSupport.comandos;
import static mx.welrivex.pingogps.DispositivoTestSupport.fila;
import static mx.welrivex.pingogps.DispositivoTestSupport.registrar;
import static mx.welrivex.pingogps.DispositivoTestSupport.siguiente;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class ContactosActivityTest {

    /** The phone's contacts, as the picker's result URI (…/phones/N) is read. */
    public static class Contactos extends ContentProvider {
        /**
         * Each row is a name and a phone number, and a row's index is the last segment of the
         * picked URI.
         */
        private static final String[][] DATOS = {{"Ana", "(55) 1111-2222"}, {"Beto", "55 3333 4444"}, {"Caro", "5555-6666"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // For example, .../phones/1 yields row 1, "Beto" with "55 3333 4444". An index outside
            // 0 to 2 would throw from the array.
            int i = Integer.parseInt(uri.getLastPathSegment());
            // These are the columns the contacts screen reads from the picked row. The photo
            // column is always null here.
            MatrixCursor cursor = new MatrixCursor(new String[]{Phone.CONTACT_ID, Phone.NUMBER, Phone.DISPLAY_NAME, Phone.PHOTO_THUMBNAIL_URI});
            // The contact id is the row index itself.
            cursor.addRow(new Object[]{i, DATOS[i][1], DATOS[i][0], null});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true tells Android the provider loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // Only query is answered. The other operations return null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Chooses contact number contacto on the contacts screen by answering its picker request with
     * RESULT_OK and that row's URI.
     */
    private static void elegir(Activity contactos, int contacto) {
        contactos.findViewById(R.id.addContactButton).performClick();
        // ButterKnife takes the next click only once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent, so each elegir call reads its own picker
        // request.
        Intent selector = shadowOf(contactos).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, selector.getAction());
        // The data URI ends in the row index, which Contactos.query parses back into a row of
        // DATOS.
        shadowOf(contactos).receiveResult(selector, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(Phone.CONTENT_URI, String.valueOf(contacto))));
    }

    @Test
    public void fromSettingsTheChosenContactsAndTheAccountPhoneGoToTheDeviceThenTheScreenCloses() throws Exception {
        // Queries on Phone.CONTENT_URI fall under ContactsContract.AUTHORITY, so they reach
        // Contactos.
        Robolectric.setupContentProvider(Contactos.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        signIn("disp-contactos@example.com", "secreto1");
        Cuenta cuenta = new Cuenta();
        cuenta.telefono = "5599990000";
        // The account phone is set first because it is sent as both the centre phone and SOS
        // number 1.
        call((Observer<Void> o) -> api().putCuenta(cuenta, o));
        registrar("1300000001", "Pepe");
        DispositivoActivity dispositivo = abrirAjustes(abrirApp(), 0);
        fila(dispositivo.findViewById(R.id.recyclerView), "Teléfonos de emergencia").performClick();
        ContactosActivity contactos = (ContactosActivity) siguiente(dispositivo);

        View agregar = contactos.findViewById(R.id.addContactButton);
        elegir(contactos, 0);
        elegir(contactos, 1);
        // With two contacts chosen, and the account phone in the first slot, the add button hides.
        assertEquals(View.INVISIBLE, agregar.getVisibility());
        RecyclerView lista = contactos.findViewById(R.id.recyclerView);
        // Deleting Ana frees a slot, and the add button returns.
        fila(lista, "Ana").findViewById(R.id.contactoBorrarButton).performClick();
        assertEquals(View.VISIBLE, agregar.getVisibility());
        elegir(contactos, 2);

        contactos.findViewById(R.id.aceptarButton).performClick();
        waitFor(contactos::isFinishing);
        List<String> enviados = comandos("1300000001");
        // There are five commands in total. The account phone is sent twice (centre and index 1),
        // Beto's and Caro's numbers go to indices 2 and 3, and the alarm makes the fifth. Ana is
        // missing because she was deleted.
        assertEquals(5, enviados.size());
        // The numbers are sent as digits only, so "55 3333 4444" becomes 5533334444 and
        // "5555-6666" becomes 55556666. containsAll checks contents, not order.
        assertTrue(enviados.containsAll(List.of("setCenterPhone {\"phone\":\"5599990000\"}",
                "sosNumber {\"phone\":\"5599990000\",\"index\":1}", "sosNumber {\"phone\":\"5533334444\",\"index\":2}",
                "sosNumber {\"phone\":\"55556666\",\"index\":3}", "alarmSos {\"enable\":1}")));
    }
}
