/*
 * Lets the user choose up to two phone contacts as alert numbers for a device and sends them to
 * it. onCreate reads the device from the intent, turns its SOS entries with index 2 or 3 into
 * Contacto rows, and shows them through an adapter that shares the items list. Adding goes through
 * a READ_CONTACTS permission check, the system phone picker and onActivityResult. Removing arrives
 * as a BorrarContactoEvent on the main thread. The accept button fires one request per number plus
 * an alarm request, counts them in peticiones, and leaves the screen once their callbacks bring
 * the count back to zero.
 */
package mx.welrivex.pingogps.activities.dispositivo.contactos;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.activities.BaseActivity;
import mx.welrivex.pingogps.activities.dispositivo.agregar.ResumenActivity;
import mx.welrivex.pingogps.model.Contacto;
import mx.welrivex.pingogps.model.Cuenta;
import mx.welrivex.pingogps.model.Dispositivo;
import mx.welrivex.pingogps.model.Telefono;
import mx.welrivex.pingogps.ui.events.BorrarContactoEvent;
import mx.welrivex.pingogps.ui.holders.ContactoHolder;
import mx.welrivex.util.adapters.GenericRecyclerAdapter;
import mx.welrivex.util.retrofit.RetrofitException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

import timber.log.Timber;

public class ContactosActivity extends BaseActivity
{
    /**
     * Request code passed to the picker; onActivityResult only reads a contact when this code
     * comes back with RESULT_OK.
     */
    private static final int REQUEST_PICK_CONTACT = 0;

    @BindView(R.id.addContactButton)
    FancyButton addContactButton;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private Dispositivo dispositivo;
    private GenericRecyclerAdapter<Contacto, ContactoHolder> adapter;
    /**
     * Set from the "settings" extra; when true the screen simply finishes after saving, otherwise
     * it opens ResumenActivity as a new task.
     */
    public boolean settings = false;

    /**
     * The same list instance is handed to the adapter, so adds and removes here are what the
     * recycler shows after a notify or setList.
     */
    public List<Contacto> items = new ArrayList<>();
    /**
     * Number of requests sent from the accept button whose onCompleted or onError has not yet run;
     * changed only through the synchronized add and remove methods.
     */
    private int peticiones = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactos);
        ButterKnife.bind(this);

        // The device must be present in the extras, since leerNumerosDispositivo reads its
        // numerosSos straight away.
        dispositivo = getIntent().getParcelableExtra("dispositivo");
        settings = getIntent().getBooleanExtra("settings", false);

        // Runs before configurarVista so the adapter is created over the already filled list and
        // actualizarBotones counts the device numbers.
        leerNumerosDispositivo();

        configurarVista();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PICK_CONTACT) {
                Contacto contacto = getContacto(data);
                if (contacto != null)
                    agregarContactoSeleccionado(contacto);
            }
        } else {
            // Any result other than RESULT_OK, including the user backing out of the picker, is
            // only logged.
            Timber.e("MainActivity", "Failed to pick contact");
        }
    }



    @OnClick(R.id.aceptarButton)
    public void onAceptarButtonClick()
    {
        // Numbers are collected in order: the account phone first when non-null, then each contact
        // that has a phone. Only the account phone is also sent through centerPhone, and only when
        // it is non-empty.
        Cuenta account = api.account;
        List<String> phones = new ArrayList<>();
        if (account.telefono != null)
            phones.add(account.telefono);

        for (Contacto contacto : items)
            if (contacto.telefono != null)
                phones.add(contacto.telefono);

        // One observer is shared by every request below; completion and error both decrement the
        // counter, so a failed request still lets the screen close, and the callback that finds it
        // at zero calls terminarActividad.
        Observer<Void> observer = new Observer<Void>() {
            @Override public void onCompleted() {
                removePeticion();

                if (peticiones == 0)
                    terminarActividad();
            }
            @Override public void onError(Throwable e) {
                removePeticion();

                if (peticiones == 0)
                    terminarActividad();
            }
            @Override public void onNext(Void aVoid) { }
        };

        if (account.telefono != null && !account.telefono.isEmpty()) {
            addPeticion();
            api.centerPhone(dispositivo, account.telefono, observer);
        }

        // SOS slots are numbered from 1 in list order; with an account phone and two contacts the
        // account goes to slot 1 and the contacts to 2 and 3, for five requests in all counting
        // centerPhone and alarmaSos.
        int indice = 1;
        for (String number : phones) {
            addPeticion();
            // Strips spaces, hyphens and parentheses, so "(55) 1234-5678" is sent as "5512345678".
            String numeroLimpio = number.replace(" ", "")
                    .replace("-", "")
                    .replace("(", "")
                    .replace(")", "");
            api.sos(dispositivo, numeroLimpio, indice++, observer);
        }

        // The alarm request is counted too, so its answer also takes part in reaching zero.
        addPeticion();
        api.alarmaSos(dispositivo, true, observer);
    }

    @OnClick(R.id.addContactButton) public void onAddContactButton()
    {
        // Dexter checks READ_CONTACTS; a grant opens the picker, a denial shows a warning toast,
        // and the rationale path hands the token to showPermissionRationale.
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.READ_CONTACTS)
                .withListener(new PermissionListener() {
                    @Override public void onPermissionGranted(PermissionGrantedResponse response)
                    {
                        pickContact();
                    }
                    @Override public void onPermissionDenied(PermissionDeniedResponse response)
                    {
                        FancyToast.makeText(
                                ContactosActivity.this,
                                getString(R.string.permiso_denegado),
                                FancyToast.LENGTH_LONG,
                                FancyToast.WARNING,
                                false)
                                .show();
                    }
                    @Override public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token)
                    {
                        showPermissionRationale(token, R.string.permission, R.string.la_app_necesita_acceder_a_tus_contactos);
                    }
                })
                .check();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBorrarContactEvent(BorrarContactoEvent event)
    {
        Contacto contacto = event.contacto;
        // The local list changes at once, whether or not the device request below succeeds.
        items.remove(contacto);
        adapter.notifyDataSetChanged();
        actualizarBotones();

        // Only contacts loaded from the device carry an id; picked contacts exist only locally, so
        // removing them sends nothing. For device contacts "-" is written to the contact's SOS
        // slot, with a progress dialog shown until the request answers.
        if (contacto.id != null) {
            mostrarProgressDialog();
            api.sos(dispositivo, "-", contacto.indice, new Observer<Void>() {
                @Override public void onCompleted()
                {
                    ocultarProgressDialog();
                }
                @Override public void onError(Throwable e)
                {
                    ocultarProgressDialog();
                    mostrarError((RetrofitException) e);
                }
                @Override public void onNext(Void aVoid) { }
            });
        }
    }


    private void leerNumerosDispositivo()
    {
        // Only slots 2 and 3 become rows, with the name field filled with the number itself. Slot
        // 1 is left out; on accept it is written with the account phone when there is one.
        if (dispositivo.numerosSos.size() > 0) {
            for (Telefono sos : dispositivo.numerosSos) {
                if (sos.indice > 1 && sos.indice < 4) {
                    Contacto contacto = new Contacto();
                    contacto.nombre = sos.numero;
                    contacto.telefono = sos.numero;
                    contacto.id = sos.id;
                    contacto.indice = sos.indice;
                    items.add(contacto);
                }
            }
        }
    }

    private void terminarActividad()
    {
        if (settings)
            finish();
        else {
            // CLEAR_TASK with NEW_TASK empties the back stack, so back from ResumenActivity does
            // not return to this screen.
            Intent intent = new Intent(this, ResumenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("dispositivo", dispositivo);
            startActivity(intent);
        }
    }



    public void actualizarBotones()
    {
        // The limit of two matches slots 2 and 3; INVISIBLE hides the button but keeps its space
        // in the layout.
        addContactButton.setVisibility(items.size() >= 2 ? View.INVISIBLE : View.VISIBLE);
    }

    public void pickContact()
    {
        // Picks from the phone-number table, so the returned Uri points at one number row rather
        // than a whole contact.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(intent, REQUEST_PICK_CONTACT);
    }

    private void agregarContactoSeleccionado(Contacto contacto)
    {
        items.add(contacto);
        // Hands the same list back to the adapter to refresh the rows.
        adapter.setList(items);
        actualizarBotones();
    }



    private synchronized void addPeticion()
    {
        peticiones++;
    }

    private synchronized void removePeticion()
    {
        // Clamped at zero so an extra callback cannot push the count negative.
        peticiones--;
        peticiones = peticiones < 0 ? 0: peticiones;
    }


    /**
     * Returns null when the row has no number (after a toast) or when anything throws, such as a
     * null intent or a missing column; onActivityResult skips null.
     */
    private Contacto getContacto(Intent intent)
    {
        Contacto contacto = null;
        try {
            Uri uri = intent.getData();
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            // Only the first row is read, since the picker Uri names a single phone row.
            cursor.moveToFirst();
            int contactIdIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID);
            int phoneIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            int nameIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            int photoIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI);
            String phone = cursor.getString(phoneIdx);
            String name = cursor.getString(nameIdx);
            String photo = cursor.getString(photoIdx);
            int contactId = cursor.getInt(contactIdIdx);
            cursor.close();
            if (phone != null) {
                contacto = new Contacto();
                contacto.nombre = name;
                // The phone's own contact id is kept as localId while id stays null, so deleting
                // this contact later sends no device request.
                contacto.telefono = Dispositivo.cleanPhoneNumber(phone);
                contacto.localId = contactId;
                if (photo != null)
                    contacto.imagen = photo;
            } else
                Toast.makeText(this, R.string.el_numero_de_telefono_es_invalido, Toast.LENGTH_LONG).show();
        } catch(Exception e) {
            e.printStackTrace();
        }

        return contacto;
    }

    private void configurarVista()
    {
        setTitle(R.string.telefonos_de_alerta);

        // Each row is drawn by ContactoHolder with item_contact, and the adapter reads the items
        // list directly.
        adapter = new GenericRecyclerAdapter<>(ContactoHolder.class, R.layout.item_contact, items);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // Sets the add button's visibility for the rows read from the device.
        actualizarBotones();
    }



}
