package mx.welrivex.pingogps.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import mx.welrivex.pingogps.PingoGpsApplication;
import mx.welrivex.pingogps.api.Api;
import mx.welrivex.pingogps.model.Dispositivo;
import mx.welrivex.pingogps.model.Posicion;
import mx.welrivex.pingogps.ui.events.CambioEstadoDispositivoEvent;
import mx.welrivex.pingogps.ui.events.CambioPosicionDispositivoEvent;
import mx.welrivex.pingogps.ui.events.DispositivoActualizadoEvent;
import mx.welrivex.util.otto.BusProvider;

import rx.Observer;

import timber.log.Timber;

/**
 * While started, asks the server every PERIODO ms for each device it was given and posts what
 * changed: CambioPosicionDispositivoEvent for a new position, CambioEstadoDispositivoEvent for a
 * new estatus or pausado, and DispositivoActualizadoEvent for either. Everything runs on the
 * main thread (Api delivers there).
 */
public class UpdateService extends Service {

    private static final long PERIODO = 10000;

    @Inject
    Api api;
    @Inject
    BusProvider busProvider;

    private final IBinder binder = new LocalBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Last copy seen of each polled device, by id.
     */
    private final Map<String, Dispositivo> dispositivos = new HashMap<>();
    private boolean iniciado = false;

    private final Runnable consulta = new Runnable() {
        @Override
        public void run() {
            for (String id : new ArrayList<>(dispositivos.keySet())) {
                consultar(id);
            }
            handler.postDelayed(this, PERIODO);
        }
    };

    public class LocalBinder extends Binder {
        public UpdateService getService() {
            return UpdateService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PingoGpsApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // MainActivity and InitialActivity both start it; polling starts once.
        if (!iniciado) {
            iniciado = true;
            handler.postDelayed(consulta, PERIODO);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(consulta);
        super.onDestroy();
    }

    /**
     * Replaces the polled devices with a copy of the list: the caller clears its own list on every
     * reload, and passes the whole list each time.
     */
    public void setDispositivos(List<Dispositivo> lista) {
        dispositivos.clear();
        for (Dispositivo dispositivo : lista) {
            dispositivos.put(dispositivo.id, dispositivo);
        }
    }

    private void consultar(String id) {
        api.getDispositivo(id, new Observer<Dispositivo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Timber.d(e, "consulta de %s", id);
            }

            @Override
            public void onNext(Dispositivo dispositivo) {
                comparar(id, dispositivo);
            }
        });
    }

    private void comparar(String id, Dispositivo nuevo) {
        Dispositivo anterior = dispositivos.get(id);
        // No longer polled: the list was replaced while the request was running.
        if (anterior == null) {
            return;
        }
        dispositivos.put(id, nuevo);
        boolean cambioPosicion = nuevo.posicion != null && !mismaPosicion(anterior.posicion, nuevo.posicion);
        boolean cambioEstado = !Objects.equals(anterior.estatus, nuevo.estatus)
                || anterior.pausado != nuevo.pausado;
        if (cambioPosicion) {
            busProvider.post(new CambioPosicionDispositivoEvent(id, nuevo.posicion));
        }
        if (cambioEstado) {
            busProvider.post(new CambioEstadoDispositivoEvent(nuevo));
        }
        if (cambioPosicion || cambioEstado) {
            busProvider.post(new DispositivoActualizadoEvent(nuevo));
        }
    }

    private static boolean mismaPosicion(Posicion a, Posicion b) {
        return a != null
                && Objects.equals(a.fecha, b.fecha)
                && Objects.equals(a.getLatitud(), b.getLatitud())
                && Objects.equals(a.getLongitud(), b.getLongitud());
    }
}
