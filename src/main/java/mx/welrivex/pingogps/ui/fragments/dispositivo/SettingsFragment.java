/*
 * Shows a settings form for one tracked device, named by the deviceId argument, and turns actions
 * on that form into remote commands or screen launches. The device comes from deviceRepository in
 * onCreate and again on each onStart. cargarDatos then refreshes it from the server and rebuilds
 * the form. Owners get the full form from formaNormal, and other users get a read-only one. Every
 * form element carries an integer tag: onAction dispatches clicks by tag, onValueChanged handles
 * the two pickers, and onActivityResult receives the time-zone choice. Picker choices are stored
 * as option indexes in api.tiempos and api.distancias, keyed by device id, and persisted with
 * api.saveSession.
 */
package mx.welrivex.pingogps.ui.fragments.dispositivo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.riddhimanadib.formmaster.FormBuilder;
import me.riddhimanadib.formmaster.listener.OnActionListener;
import me.riddhimanadib.formmaster.listener.OnFormElementValueChangedListener;
import me.riddhimanadib.formmaster.model.BaseFormElement;
import me.riddhimanadib.formmaster.model.FormElementButton;
import me.riddhimanadib.formmaster.model.FormElementClickableLabel;
import me.riddhimanadib.formmaster.model.FormElementLabel;
import me.riddhimanadib.formmaster.model.FormElementPickerSingle;
import me.riddhimanadib.formmaster.model.FormHeader;

import mx.welrivex.pingogps.Constants;
import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.activities.dispositivo.ModifyDeviceInfoActivity;
import mx.welrivex.pingogps.activities.dispositivo.ObserversActivity;
import mx.welrivex.pingogps.activities.dispositivo.TimeZoneActivity;
import mx.welrivex.pingogps.activities.dispositivo.contactos.ContactosActivity;
import mx.welrivex.pingogps.activities.dispositivo.geofence.AgregarGeofenceActivity;
import mx.welrivex.pingogps.activities.dispositivo.geofence.ModificarGeocercaActivity;
import mx.welrivex.pingogps.model.Dispositivo;
import mx.welrivex.pingogps.model.Geofence;
import mx.welrivex.pingogps.ui.fragments.BaseFragment;
import mx.welrivex.pingogps.ui.holders.DispositivoHolder;
import mx.welrivex.util.retrofit.RetrofitException;

import rx.Observer;

import timber.log.Timber;

public class SettingsFragment extends BaseFragment implements OnActionListener, OnFormElementValueChangedListener {

    /**
     * These are the tags for form elements. Fixed options use 0 to 10, so onAction reads any tag
     * at or above OPTION_GEOFENCES as a geofence. OPTION_TIME_ZONE also serves as the request code
     * for the time-zone screen.
     */
    private static final int OPTION_START_AUDIO_MONITORING = 0;
    private static final int OPTION_PLAY_SOUND = 1;
    private static final int OPTION_TURN_DEVICE_OFF = 2;
    private static final int OPTION_REMOVE_DEVICE = 3;
    private static final int OPTION_ADD_GEOFENCE = 4;
    private static final int OPTION_CONTACT_NUMBERS = 5;
    private static final int OPTION_MODIFY_DEVICE = 6;
    private static final int OPTION_OBSERVERS = 7;
    private static final int OPTION_MODO_OPERACION = 8;
    private static final int OPTION_PROXIMIDAD = 9;
    private static final int OPTION_TIME_ZONE = 10;
    /**
     * This offset is added to each geofence id to build its label tag. Geofence 7 gets tag 107,
     * and onAction subtracts 100 to get 7 back.
     */
    private static final int OPTION_GEOFENCES = 100;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.deviceLayout)
    View deviceLayout;

    /**
     * A new builder is created over the same recyclerView each time configurarVista runs.
     */
    private FormBuilder mFormBuilder;
    /**
     * Only formaNormal assigns this field; the shared-device form builds its own local list.
     */
    private List<BaseFormElement> formItems;
    /**
     * These are picker labels. A label's index is the value stored in api.tiempos, and it also
     * selects the entry of Constants.OPERATION_PERIODS that is sent to the server.
     */
    private List<String> optionsTiempos;
    /**
     * These are picker labels. Index 0 means proximity is off, and it is stored by removing the
     * device's entry from api.distancias.
     */
    private List<String> optionsProximity;
    private Dispositivo dispositivo;
    /**
     * The id is kept from the arguments so that onStart can reload the device from the repository.
     */
    private String deviceId;

    /**
     * Shows the device summary inside deviceLayout. It listens for updates only between onStart
     * and onStop.
     */
    private DispositivoHolder dispositivoHolder;

    /**
     * The id goes into the arguments under "deviceId", the same key onCreate reads back.
     */
    public static SettingsFragment newInstance(String deviceId) {
        SettingsFragment fragment = new SettingsFragment();
        Bundle b = new Bundle();
        b.putString("deviceId", deviceId);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These lists are built here, before onCreateView, because formaNormal and the two value
        // getters index into them.
        optionsProximity = Arrays.asList(getString(R.string.Apagada), "20m", "50m", "100m");
        optionsTiempos = Arrays.asList(getString(R.string.sec15), "1 min", "10 min", "1 hr");

        deviceId = getArguments().getString("deviceId");
        dispositivo = deviceRepository.getDispositivo(deviceId);
        // If the repository has no such device there is nothing to show, so the host activity is
        // closed. dispositivo stays null, and onCreateView checks for that before building the
        // form.
        if (dispositivo == null) {
            getActivity().finish();
        }
        Timber.d("OnCreate %s", dispositivo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, view);
        dispositivoHolder = new DispositivoHolder(deviceLayout);
        // The activity is already finishing when the device was not found
        if (dispositivo != null) {
            configurarVista();
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The device is reloaded on every start, so a copy updated in the repository while this
        // fragment was stopped is picked up. cargarDatos then asks the server for the latest copy.
        dispositivo = deviceRepository.getDispositivo(deviceId);
        if (dispositivo == null) {
            getActivity().finish();
        } else {
            // configure fills the summary from the reloaded copy before listening starts.
            dispositivoHolder.configure(dispositivo);
            // Paired with stopListening in onStop.
            dispositivoHolder.startListening();
            cargarDatos();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        dispositivoHolder.stopListening();
    }

    @Override
    public void onAction(BaseFormElement element) {
        // Fixed option tags are below 100, and anything else is a geofence tag. Picker tags 8 and
        // 9 have no case here because their changes arrive through onValueChanged.
        if (element.getTag() < OPTION_GEOFENCES) {
            switch (element.getTag()) {
                case OPTION_START_AUDIO_MONITORING:
                    startAudioMonitoring();
                    break;
                case OPTION_PLAY_SOUND:
                    playSound();
                    break;
                case OPTION_TURN_DEVICE_OFF:
                    turnDeviceOff();
                    break;
                case OPTION_REMOVE_DEVICE:
                    startRemovingDevice();
                    break;
                case OPTION_ADD_GEOFENCE:
                    addGeofence();
                    break;
                case OPTION_CONTACT_NUMBERS:
                    startContactNumbers();
                    break;
                case OPTION_MODIFY_DEVICE:
                    startModifyDevice();
                    break;
                case OPTION_OBSERVERS:
                    startObservers();
                    break;
                case OPTION_TIME_ZONE:
                    startTimeZoneActivity();
                    break;
            }
        } else {
            // Recovers the geofence id from the tag; for example, tag 107 gives id 7.
            startModifyGeofence(element.getTag() - OPTION_GEOFENCES);
        }
    }

    @Override
    public void onValueChanged(BaseFormElement formElement) {
        int pos;
        switch (formElement.getTag()) {
            case OPTION_MODO_OPERACION:
                // The chosen label's index selects both the stored value and the period sent.
                // Choosing "10 min" gives index 2, so OPERATION_PERIODS[2] is sent, and 2.0 is
                // stored once the server accepts it.
                pos = optionsTiempos.indexOf(formElement.getValue());
                cambiarModoOperacion(pos, Constants.OPERATION_PERIODS[pos]);
                break;
            case OPTION_PROXIMIDAD:
                // Choosing "50m" gives index 2, which cambiarProximidad stores as 2.0.
                pos = optionsProximity.indexOf(formElement.getValue());
                cambiarProximidad(pos);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TimeZoneActivity returns its choice in the "offset" extra, and 0 is used if that extra
        // is absent. Results other than RESULT_OK are ignored.
        if (requestCode == OPTION_TIME_ZONE && resultCode == Activity.RESULT_OK) {
            changeTimeZone(data.getIntExtra("offset", 0));
        }
    }

    private void startTimeZoneActivity() {
        Intent i = new Intent(getContext(), TimeZoneActivity.class);
        startActivityForResult(i, OPTION_TIME_ZONE);
    }

    /**
     * The index is written to api.tiempos only in onCompleted, after the server accepts the new
     * period. A failed request leaves the stored index unchanged.
     */
    private void cambiarModoOperacion(final int pos, int periodo) {
        Timber.d("cambiarModoOperacion");
        // Each remote command here follows the same pattern. It shows the progress dialog, hides
        // it in both onCompleted and onError, and casts the error to RetrofitException for
        // mostrarError. onNext is empty because these calls emit Void.
        mostrarProgressDialog();
        api.frecuencia(dispositivo, periodo, new Observer<Void>() {
            @Override
            public void onCompleted() {
                ocultarProgressDialog();
                api.tiempos.put(dispositivo.id, Double.valueOf(pos));
                api.saveSession();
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

    /**
     * Proximity is kept only locally, in api.distancias, and no request is sent. Index 0 removes
     * the entry, which getProximityValue reads back as index 0 anyway.
     */
    private void cambiarProximidad(int pos) {
        if (pos == 0) {
            api.distancias.remove(dispositivo.id);
        } else {
            api.distancias.put(dispositivo.id, Double.valueOf(pos));
        }
        api.saveSession();
    }

    /**
     * propietario chooses between the full owner form and the read-only form for a device shared
     * with this user.
     */
    private void configurarVista() {
        if (dispositivo.propietario) {
            formaNormal();
        } else {
            formaDispositivoCompartido();
        }
    }

    /**
     * This form holds only a header, the id and a shared-device label, and none of those elements
     * is given a tag.
     */
    private void formaDispositivoCompartido() {
        mFormBuilder = new FormBuilder(getContext(), recyclerView, this, this);
        FormHeader formHeaderDevice = FormHeader.createInstance(getString(R.string.Dispositivo));
        FormElementLabel labelId = FormElementLabel.createInstance("ID: " + dispositivo.id);
        FormElementLabel labelShared = FormElementLabel.createInstance(getString(R.string.dispositivo_compartido));
        List<BaseFormElement> formItems = new ArrayList<>();
        formItems.add(formHeaderDevice);
        formItems.add(labelId);
        formItems.add(labelShared);
        mFormBuilder.addFormElements(formItems);
    }

    private void formaNormal() {
        mFormBuilder = new FormBuilder(getContext(), recyclerView, this, this);
        FormHeader formHeaderDevice = FormHeader.createInstance(getString(R.string.Dispositivo));
        FormElementLabel labelId = FormElementLabel.createInstance("ID: " + dispositivo.id);
        FormElementClickableLabel labelModificar = FormElementClickableLabel.createInstance(getString(R.string.modificar_dispositivo)).setTag(OPTION_MODIFY_DEVICE);
        FormElementClickableLabel labelObservers = FormElementClickableLabel.createInstance(getString(R.string.Observadores)).setTag(OPTION_OBSERVERS);
        FormElementClickableLabel labelTelefonos = FormElementClickableLabel.createInstance(getString(R.string.telefonos_de_emergencia)).setTag(OPTION_CONTACT_NUMBERS);
        FormElementPickerSingle pickerTiempos = FormElementPickerSingle.createInstance().setTitle(getString(R.string.modo_de_operacion))
                .setPickerTitle(getString(R.string.elija))
                .setOptions(optionsTiempos)
                .setTag(OPTION_MODO_OPERACION)
                .setValue(getModoOperacionValue());
        FormElementPickerSingle pickerProximity = FormElementPickerSingle.createInstance().setTitle(getString(R.string.Proximidad))
                .setPickerTitle(getString(R.string.elija))
                .setOptions(optionsProximity)
                .setTag(OPTION_PROXIMIDAD)
                .setValue(getProximityValue());
        FormElementClickableLabel labelTimeZone = FormElementClickableLabel.createInstance(getString(R.string.zona_horaria)).setTag(OPTION_TIME_ZONE);
        FormElementButton buttonMonitoreo = FormElementButton.createInstance(getString(R.string.iniciar_monitoreo)).setTag(OPTION_START_AUDIO_MONITORING);
        FormElementButton buttonSonido = FormElementButton.createInstance(getString(R.string.emitir_sonido)).setTag(OPTION_PLAY_SOUND);
        FormElementButton buttonApagar = FormElementButton.createInstance(getString(R.string.apagar_dispositivo)).setTag(OPTION_TURN_DEVICE_OFF);
        FormElementButton buttonEliminar = FormElementButton.createInstance(getString(R.string.eliminar_dispositivo)).setTag(OPTION_REMOVE_DEVICE);
        FormHeader formHeaderGeofence = FormHeader.createInstance(getString(R.string.Geofences));
        FormElementButton buttonGeofence = FormElementButton.createInstance(getString(R.string.agregar_geocerca)).setTag(OPTION_ADD_GEOFENCE);
        // Builds one clickable label per geofence, tagged with its id plus OPTION_GEOFENCES so
        // that onAction can find the geofence again.
        List<FormElementClickableLabel> labelsGeofences = new ArrayList<>();
        for (Geofence g : dispositivo.geocercas) {
            FormElementClickableLabel labelModificarGeofence = FormElementClickableLabel.createInstance(g.nombre).setTag(g.id.intValue() + OPTION_GEOFENCES);
            labelsGeofences.add(labelModificarGeofence);
        }

        // The order of these adds is the order on screen, with the geofence labels last under
        // their own header.
        formItems = new ArrayList<>();
        formItems.add(formHeaderDevice);
        formItems.add(labelId);
        formItems.add(labelModificar);
        formItems.add(labelObservers);
        formItems.add(labelTelefonos);
        formItems.add(pickerTiempos);
        formItems.add(pickerProximity);
        formItems.add(labelTimeZone);
        formItems.add(buttonMonitoreo);
        formItems.add(buttonSonido);
        formItems.add(buttonApagar);
        formItems.add(buttonEliminar);
        formItems.add(formHeaderGeofence);
        formItems.add(buttonGeofence);
        formItems.addAll(labelsGeofences);

        mFormBuilder.addFormElements(formItems);
    }

    /**
     * onNext replaces the field and the repository's copy with the server copy (ObserversActivity
     * reads the repository) before onCompleted rebuilds the form from it. On error the form built
     * from the repository copy stays.
     */
    private void cargarDatos() {
        Timber.d("cargarDatos");
        mostrarProgressDialog();
        api.getDispositivo(dispositivo.id, new Observer<Dispositivo>() {
            @Override
            public void onCompleted() {
                ocultarProgressDialog();
                configurarVista();
            }

            @Override
            public void onError(Throwable e) {
                ocultarProgressDialog();
            }

            @Override
            public void onNext(Dispositivo dispositivo) {
                SettingsFragment.this.dispositivo = dispositivo;
                deviceRepository.registerDispositivo(dispositivo);
            }
        });
    }

    private void startContactNumbers() {
        Intent i = new Intent(getContext(), ContactosActivity.class);
        i.putExtra("dispositivo", dispositivo);
        i.putExtra("settings", true);
        startActivity(i);
    }

    private void startModifyDevice() {
        Intent i = new Intent(getContext(), ModifyDeviceInfoActivity.class);
        i.putExtra("dispositivo", dispositivo);
        startActivity(i);
    }

    /**
     * Looks the geofence up in the current device copy. If several geofences share the id, the
     * last one wins; if none match, nothing is launched.
     */
    private void startModifyGeofence(long geofenceId) {
        Geofence geocercaEncontrada = null;
        for (Geofence g : dispositivo.geocercas) {
            if (g.id.equals(geofenceId)) {
                geocercaEncontrada = g;
            }
        }
        if (geocercaEncontrada != null) {
            Intent i = new Intent(getContext(), ModificarGeocercaActivity.class);
            i.putExtra("dispositivo", dispositivo);
            i.putExtra("geocerca", geocercaEncontrada);
            startActivity(i);
        }
    }

    private void startObservers() {
        Intent i = new Intent(getContext(), ObserversActivity.class);
        // Only the id is passed here, while the other screens launched from this fragment receive
        // the whole device as an extra.
        i.putExtra("deviceId", dispositivo.id);
        startActivity(i);
    }

    /**
     * Two requests run in sequence: the account phone is first set as the device's center number,
     * then monitoring starts. The progress dialog stays up across both. A failure in either hides
     * it and shows the error.
     */
    private void startAudioMonitoring() {
        Timber.d("startAudioMonitoring");
        // The number comes from the logged-in account, not from the device.
        final String phoneNumber = api.account.telefono;
        mostrarProgressDialog();
        api.centerPhone(dispositivo, phoneNumber, new Observer<Void>() {
            @Override
            public void onCompleted() {
                api.monitor(dispositivo, new Observer<Void>() {
                    @Override
                    public void onCompleted() {
                        ocultarProgressDialog();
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

    /**
     * timeZone is the offset returned by TimeZoneActivity, and it is sent unchanged.
     */
    private void changeTimeZone(int timeZone) {
        Timber.d("changeTimeZone");
        mostrarProgressDialog();
        api.timezone(dispositivo, timeZone, new Observer<Void>() {
            @Override
            public void onCompleted() {
                ocultarProgressDialog();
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

    private void playSound() {
        Timber.d("playSound");
        mostrarProgressDialog();
        api.find(dispositivo, new Observer<Void>() {
            @Override
            public void onCompleted() {
                ocultarProgressDialog();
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

    /**
     * Asks for confirmation first. Only the Aceptar button calls removeDevice; Cancelar just
     * dismisses the dialog.
     */
    private void startRemovingDevice() {
        Timber.d("startRemovingDevice");
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.eliminar_dispositivo));
        builder.setMessage(getString(R.string.desea_eliminar_este_dispositivo));
        builder.setPositiveButton(R.string.Aceptar, (dialogInterface, i) -> removeDevice());
        builder.setNegativeButton(R.string.Cancelar, (dialogInterface, i) -> dialogInterface.cancel());
        builder.show();
    }

    private void removeDevice() {
        Timber.d("removeDevice");
        mostrarProgressDialog();
        api.deleteDispositivo(dispositivo, new Observer<Void>() {
            @Override
            public void onCompleted() {
                ocultarProgressDialog();
                // The device has been deleted, so the host activity is closed rather than left
                // showing it.
                getActivity().finish();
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

    private void turnDeviceOff() {
        Timber.d("turnDeviceOff");
        mostrarProgressDialog();
        api.apagar(dispositivo, new Observer<Void>() {
            @Override
            public void onCompleted() {
                ocultarProgressDialog();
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

    private void addGeofence() {
        Intent i = new Intent(getContext(), AgregarGeofenceActivity.class);
        i.putExtra("dispositivo", dispositivo);
        startActivity(i);
    }

    /**
     * Reads the stored index for this device, truncating the stored Double to an int. With no
     * entry it falls back to index 1, which is "1 min".
     */
    public String getModoOperacionValue() {
        Double value = api.tiempos.get(dispositivo.id);
        Integer pos = value != null ? value.intValue() : null;
        if (pos == null) {
            pos = 1;
        }
        return optionsTiempos.get(pos);
    }

    /**
     * Performs the same lookup for proximity. With no entry, the default index 0 gives the "off"
     * label, which matches how cambiarProximidad stores index 0.
     */
    public String getProximityValue() {
        Double value = api.distancias.get(dispositivo.id);
        Integer pos = value != null ? value.intValue() : null;
        if (pos == null) {
            pos = 0;
        }
        return optionsProximity.get(pos);
    }
}
