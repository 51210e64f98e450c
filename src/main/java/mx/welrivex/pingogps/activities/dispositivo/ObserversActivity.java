/*
 * Lists the accounts that a device is shared with and lets each account be removed. The device is
 * looked up in deviceRepository by the "deviceId" extra, and its usuarios list becomes the
 * adapter's backing list. A RemoveObservadorEvent, delivered on the main thread, calls
 * deleteCompartido with the account's email. On success the account leaves the list, and either
 * the list or the empty view is shown.
 */
package mx.welrivex.pingogps.activities.dispositivo;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.activities.BaseActivity;
import mx.welrivex.pingogps.model.Cuenta;
import mx.welrivex.pingogps.model.Dispositivo;
import mx.welrivex.pingogps.ui.events.RemoveObservadorEvent;
import mx.welrivex.pingogps.ui.holders.ObservadorHolder;
import mx.welrivex.util.EmptyViewContainer;
import mx.welrivex.util.adapters.GenericRecyclerAdapter;
import mx.welrivex.util.retrofit.RetrofitException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

public class ObserversActivity extends BaseActivity {

    // Vistas

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(android.R.id.empty)
    View emptyView;

    // Propiedades
    private EmptyViewContainer emptyViewContainer;
    private GenericRecyclerAdapter<Cuenta, ObservadorHolder> adapter;
    /**
     * configurarVista replaces this with the device's own usuarios list when it has one, so
     * removals made here also change dispositivo.usuarios in memory.
     */
    private List<Cuenta> items = new ArrayList<>();
    private String deviceId;
    private Dispositivo dispositivo;

    // Ciclo de vida

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_observers);
        ButterKnife.bind(this);
        deviceId = getIntent().getStringExtra("deviceId");
        // The result is used without a null check in configurarVista, so the id must match a
        // stored device.
        dispositivo = deviceRepository.getDispositivo(deviceId);

        configurarVista();
    }

    // Eventos

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveObserverEvent(RemoveObservadorEvent event) {
        final Cuenta cuenta = event.cuenta;
        mostrarProgressDialog();
        // The account stays listed until the server confirms the removal, and an error leaves the
        // list as it was. items.remove finds the account by Cuenta's equals.
        api.deleteCompartido(dispositivo, cuenta.email, new Observer<Void>() {
            @Override
            public void onCompleted() {
                ocultarProgressDialog();
                items.remove(cuenta);
                actualizarVisibilidad();
            }

            @Override
            public void onError(Throwable e) {
                ocultarProgressDialog();
                mostrarError((RetrofitException) e);
            }

            @Override
            public void onNext(Void response) {

            }
        });
    }

    // Métodos

    private void configurarVista() {
        setTitle(getString(R.string.Observadores));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        emptyViewContainer = new EmptyViewContainer(emptyView);
        emptyViewContainer.setTitle(getString(R.string.no_hay_observadores_registrados));
        emptyViewContainer.setSubtitle("");

        // A null usuarios list is replaced by an empty one, which shows the empty view.
        items = dispositivo.usuarios == null ? new ArrayList<>() : dispositivo.usuarios;
        adapter = new GenericRecyclerAdapter<>(ObservadorHolder.class, R.layout.item_observador);
        adapter.setList(items);
        recyclerView.setAdapter(adapter);
        actualizarVisibilidad();
    }

    private void actualizarVisibilidad() {
        // Exactly one of the list and the empty view is visible, and notifyDataSetChanged redraws
        // the rows after items changes.
        recyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

}
