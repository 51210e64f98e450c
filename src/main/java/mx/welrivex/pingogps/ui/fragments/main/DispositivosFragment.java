/*
 * Lists the user's own devices together with devices shared with them, under a loading row, then a
 * sorted list or a suggestion, then an add-device row. Each resume starts a load that fires two
 * api requests. Their callbacks fill one shared list, and the counter peticiones holds back
 * drawing until both have answered. The finished list goes to UpdateService, once that service is
 * bound, and each device is registered with deviceRepository. EventBus events from the rows open
 * the QR scanner or the manual entry screen, the device screen or the sharing screen, or place a
 * phone call after a permission check.
 */
package mx.welrivex.pingogps.ui.fragments.main;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.shashank.sony.fancytoastlib.FancyToast;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.activities.dispositivo.DispositivoActivity;
import mx.welrivex.pingogps.activities.dispositivo.agregar.QRFieldActivity;
import mx.welrivex.pingogps.activities.dispositivo.agregar.QRScannerActivity;
import mx.welrivex.pingogps.activities.dispositivo.compartir.ModoDispositivoActivity;
import mx.welrivex.pingogps.model.Dispositivo;
import mx.welrivex.pingogps.services.UpdateService;
import mx.welrivex.pingogps.ui.events.AddDeviceEvent;
import mx.welrivex.pingogps.ui.events.CallDeviceEvent;
import mx.welrivex.pingogps.ui.events.DeviceClickEvent;
import mx.welrivex.pingogps.ui.events.ProfileDeviceEvent;
import mx.welrivex.pingogps.ui.fragments.BaseFragment;
import mx.welrivex.pingogps.ui.holders.AddDispositivoHolder;
import mx.welrivex.pingogps.ui.holders.AddDispositivoSuggestionHolder;
import mx.welrivex.pingogps.ui.holders.DispositivoHolder;
import mx.welrivex.util.gui.ItemOffsetDecoration;
import mx.welrivex.util.gui.UIUtil;
import mx.welrivex.util.sections.AbstractSection;
import mx.welrivex.util.sections.LoadingSection;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

import timber.log.Timber;

public class DispositivosFragment extends BaseFragment {

    private SectionedRecyclerViewAdapter sectionAdapter;

    /**
     * This same list object is handed to the device section and to UpdateService. That is why it
     * is cleared and refilled on each load instead of being reassigned.
     */
    private final List<Dispositivo> dispositivos = new ArrayList<>();

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private UpdateService updateService;
    /**
     * Counts the requests of the current load that have not yet answered. mostrarDispositivos
     * draws only when it is zero.
     */
    private int peticiones = 0;
    /**
     * Counts the loads, so answers to an earlier load than the latest are dropped.
     */
    private int cargas = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dispositivos, container, false);
        ButterKnife.bind(this, view);
        configurarVista();
        // The service is bound once the view exists. onResume binds it again and onStop unbinds
        // it.
        conectarServicios();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        conectarServicios();
        // Reloading on every resume lets changes made in the activities opened from here show up
        // on return.
        cargarDatos();
    }

    @Override
    public void onStop() {
        super.onStop();
        desconectarServicios();
    }

    /**
     * If the camera permission is granted, the QR scanner opens. If it is denied, QRFieldActivity
     * opens instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddDeviceEvent(AddDeviceEvent event) {
        PermissionListener dialogPermissionListener =
                new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        Intent intent = new Intent(getContext(), QRScannerActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        Intent intent = new Intent(getContext(), QRFieldActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    @Override public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                                                                             PermissionToken token) {
                        // Passes the token to showPermissionRationale along with the permission
                        // title and the camera explanation string.
                        showPermissionRationale(token, R.string.permission,
                                R.string.la_app_necesita_acceder_a_la_camara);
                    }
                };

        Dexter.withActivity(getActivity())
                .withPermission(Manifest.permission.CAMERA)
                .withListener(dialogPermissionListener)
                .check();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceClickEvent(DeviceClickEvent event) {
        Timber.d("onDeviceClickEvent");
        Intent intent = new Intent(getContext(), DispositivoActivity.class);
        // The whole device goes as the "device" extra, whereas onProfileDeviceEvent sends only its
        // id.
        intent.putExtra("device", event.dispositivo);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallDeviceEvent(CallDeviceEvent event) {
        Timber.d("onCallDeviceEvent");
        PermissionListener dialogPermissionListener =
                new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // ACTION_CALL places the call directly, so it runs only after CALL_PHONE
                        // is granted. The number is the device's telefono behind a tel: scheme.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+event.dispositivo.telefono));
                        startActivity(intent);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // On denial, a long warning toast is shown instead of calling.
                        FancyToast.makeText(getContext(),
                                getString(R.string.no_permission_to_call),
                                FancyToast.LENGTH_LONG,
                                FancyToast.WARNING,
                                false).show();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                                                                   PermissionToken token) {
                        showPermissionRationale(token, R.string.permission,
                                R.string.la_app_necesita_permisos_para_llamar_al_dispositivo);
                    }
                };

        Dexter.withActivity(getActivity())
                .withPermission(Manifest.permission.CALL_PHONE)
                .withListener(dialogPermissionListener)
                .check();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileDeviceEvent(ProfileDeviceEvent event) {
        Timber.d("onProfileDeviceEvent");
        Intent intent = new Intent(getContext(), ModoDispositivoActivity.class);
        intent.putExtra("deviceId", event.dispositivo.id);
        startActivity(intent);
    }

    private void cargarDatos() {
        // Only a loading section is shown while the requests run.
        sectionAdapter.removeAllSections();
        sectionAdapter.addSection("loading", new LoadingSection());
        sectionAdapter.notifyDataSetChanged();

        // The list, the counter and a new load number are all reset before any request goes out.
        // Callbacks from an older load then fail the carga check and change nothing.
        dispositivos.clear();
        peticiones = 0;
        final int carga = ++cargas;

        // One count per request; each is taken back in that request's onNext or onError, so
        // mostrarDispositivos draws only after both requests have answered.
        addPeticion();
        api.getDispositivos(new Observer<List<Dispositivo>>() {
            @Override
            public void onCompleted() {
                // Both completions try to draw. Example: own devices answer first, so peticiones
                // goes from 2 to 1 and drawing is skipped. The shared devices answer next,
                // peticiones reaches 0, and the full list is drawn and registered.
                if (carga != cargas) return;
                mostrarDispositivos();
                suscribirDispositivos();
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "error");
                // An error still returns its count. The other request's answer can then draw the
                // list, and if both requests fail, the empty list brings up the add suggestion.
                if (carga != cargas) return;
                finishPeticion();
                mostrarDispositivos();
            }

            @Override
            public void onNext(List<Dispositivo> devices) {
                if (carga != cargas) return;
                finishPeticion();
                // Own devices are added unfiltered.
                dispositivos.addAll(devices);
            }
        });
        
        addPeticion();
        api.getDispositivosCompartidos(new Observer<List<Dispositivo>>() {
            @Override
            public void onCompleted() {
                if (carga != cargas) return;
                mostrarDispositivos();
                suscribirDispositivos();
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "error");
                if (carga != cargas) return;
                finishPeticion();
                mostrarDispositivos();
            }

            @Override
            public void onNext(List<Dispositivo> devices) {
                if (carga != cargas) return;
                finishPeticion();
                // Keeps shared devices the account does not own and that are not paused. Example:
                // of three shared devices, one owned and one paused, only one is added.
                List<Dispositivo> devicesFiltered = new ArrayList<>();
                for(Dispositivo device : devices) {
                    if (!device.propietario && !device.pausado) {
                        devicesFiltered.add(device);
                    }
                }
                dispositivos.addAll(devicesFiltered);
            }
        });
    }

    /**
     * Called both when a load completes and when the service connects, so the service gets the
     * list whichever happens last. Before binding, only the repository receives the devices.
     */
    private synchronized void suscribirDispositivos() {
        if (updateService != null) {
            updateService.setDispositivos(dispositivos);
        }
        for(Dispositivo dispositivo : dispositivos)
            deviceRepository.registerDispositivo(dispositivo);
    }

    private void mostrarDispositivos() {
        if (peticiones != 0)
            return;
        // Once both requests have answered, the loading row is replaced.
        sectionAdapter.removeSection("loading");
        if(dispositivos.size()> 0) {
            synchronized (dispositivos) {
                // String.compareTo orders by character code, so uppercase names come first, e.g.
                // "Zeta" before "auto".
                Collections.sort(dispositivos, (lhs, rhs) -> lhs.nombre.compareTo(rhs.nombre));
            }
            sectionAdapter.addSection("dispositivos",
                    new AbstractSection<>(DispositivoHolder.class,
                            R.layout.item_dispositivo, dispositivos));
        }else {
            // With no devices, a single suggestion row takes the list's place.
            AbstractSection addDispositivoSuggestionSection = new AbstractSection<Void, AddDispositivoSuggestionHolder>
                    (AddDispositivoSuggestionHolder.class, R.layout.item_add_dispositivo_suggestion) {
                @Override
                public int getContentItemsTotal() {
                    return 1;
                }
            };
            sectionAdapter.addSection("addDispositivoSuggestion", addDispositivoSuggestionSection);
        }

        // The add-device row comes last, whether the list has devices or not.
        AbstractSection addDispositivoSection = new AbstractSection<Void, AddDispositivoHolder>
                (AddDispositivoHolder.class, R.layout.item_add_dispositivo) {
            @Override
            public int getContentItemsTotal() {
                return 1;
            }
        };
        sectionAdapter.addSection("addDispositivo", addDispositivoSection);

        // Sections are swapped without per-item notifications, so the whole adapter is refreshed.
        sectionAdapter.notifyDataSetChanged();

    }

    private void configurarVista() {
        sectionAdapter = new SectionedRecyclerViewAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(sectionAdapter);
        // Spacing values of 8 and 16 are converted by UIUtil.toPx for this context.
        recyclerView.addItemDecoration(new ItemOffsetDecoration
                (UIUtil.toPx(getContext(), 8), UIUtil.toPx(getContext(), 16)));
    }

    private void conectarServicios() {
        getActivity().bindService(new Intent(getActivity(), UpdateService.class),
                mConnection, Context.BIND_AUTO_CREATE);
    }

    private void desconectarServicios() {
        getActivity().unbindService(mConnection);
    }

    private ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // The cast only holds when UpdateService runs in this process and returns its
            // LocalBinder.
            UpdateService.LocalBinder binder = (UpdateService.LocalBinder) service;
            updateService = binder.getService();
            // Pushes whatever list has already loaded to the newly bound service.
            suscribirDispositivos();
        }

        public void onServiceDisconnected(ComponentName className) {
        }
    };

    /**
     * Synchronized on the fragment, like finishPeticion and suscribirDispositivos.
     */
    private synchronized void addPeticion() {
        peticiones++;
    }

    private synchronized void finishPeticion() {
        peticiones--;
    }
}
