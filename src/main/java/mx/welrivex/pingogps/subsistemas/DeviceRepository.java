/*
 * Keeps an in-memory map of devices keyed by id and updates it from bus events. A position change
 * edits the stored device in place, then posts DeviceRepositoryUpdateEvent so trackers recompute
 * distances. A state change swaps in the event's device but carries over the old users and owner.
 * Events for ids never passed to registerDispositivo are ignored.
 */
package mx.welrivex.pingogps.subsistemas;

import java.util.HashMap;
import java.util.Map;

import mx.welrivex.pingogps.model.Dispositivo;
import mx.welrivex.pingogps.subsistemas.eventos.DeviceRepositoryUpdateEvent;
import mx.welrivex.pingogps.ui.events.CambioEstadoDispositivoEvent;
import mx.welrivex.pingogps.ui.events.CambioPosicionDispositivoEvent;
import mx.welrivex.util.otto.BusProvider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class DeviceRepository {
    public Map<String, Dispositivo> dispositivoMap = new HashMap<>();
    private final BusProvider busProvider;
    public DeviceRepository(BusProvider busProvider) {
        this.busProvider = busProvider;
        busProvider.register(this);
    }

    protected void finalize() throws Throwable {
        busProvider.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceLocationChangeEvent(CambioPosicionDispositivoEvent event) {
        Dispositivo dispositivo = this.dispositivoMap.get(event.id);
        if(dispositivo!=null) {
            dispositivo.posicion = event.posicion;
            busProvider.post(new DeviceRepositoryUpdateEvent(event.id));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onDeviceChangeEvent(CambioEstadoDispositivoEvent event) {
        Timber.d("onDeviceChangeEvent");
        Dispositivo dispositivo = this.dispositivoMap.get(event.dispositivo.id);
        if(dispositivo!=null) {
            // Users and owner are kept from the stored copy, so a state update never replaces them
            // with the event's values.
            event.dispositivo.usuarios = dispositivo.usuarios;
            event.dispositivo.propietario = dispositivo.propietario;

            // Removing before putting leaves the same key mapped to the new object.
            this.dispositivoMap.remove(dispositivo.id);
            this.dispositivoMap.put(dispositivo.id, event.dispositivo);
        }
    }

    public void registerDispositivo(Dispositivo dispositivo) {
        // A second registration with the same id replaces the first entry.
        this.dispositivoMap.put(dispositivo.id, dispositivo);
    }

    public Dispositivo getDispositivo(String id) {
        return this.dispositivoMap.get(id);
    }
}
