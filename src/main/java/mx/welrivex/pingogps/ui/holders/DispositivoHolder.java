/*
 * Shows one Dispositivo as a card and keeps the card current. The constructor injects the bus and
 * the location repository, finds the views and sets three click listeners that post events.
 * configure stores the device and draws its name, picture, state and distance. Between
 * startListening and stopListening the bus delivers position, state and own-location events; these
 * are filtered by device id and redrawn through the same mostrarEstado and mostrarDistancia
 * helpers. The dispositivo field is the state all of these share, so configure has to run before
 * any click or event arrives.
 */
package mx.welrivex.pingogps.ui.holders;

import android.location.Location;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;

import java.util.Locale;

import javax.inject.Inject;

import mx.welrivex.pingogps.PingoGpsApplication;
import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.model.Dispositivo;
import mx.welrivex.pingogps.subsistemas.LocationRepository;
import mx.welrivex.pingogps.ui.events.CallDeviceEvent;
import mx.welrivex.pingogps.ui.events.CambioEstadoDispositivoEvent;
import mx.welrivex.pingogps.ui.events.CambioPosicionDispositivoEvent;
import mx.welrivex.pingogps.ui.events.DeviceClickEvent;
import mx.welrivex.pingogps.ui.events.LocationChangeEvent;
import mx.welrivex.pingogps.ui.events.ProfileDeviceEvent;
import mx.welrivex.pingogps.util.DistanceFormatter;
import mx.welrivex.util.adapters.GenericRecyclerViewHolder;
import mx.welrivex.util.otto.BusProvider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Device card: image, name, online state and distance from the phone. A tap on the card posts
 * DeviceClickEvent, the call button CallDeviceEvent and the profile button ProfileDeviceEvent.
 * Used as a list row and, built directly, on the deviceLayout header of the device screens.
 */
public class DispositivoHolder extends GenericRecyclerViewHolder<Dispositivo> {

    @Inject
    BusProvider busProvider;
    @Inject
    LocationRepository locationRepository;

    private final ImageView imagen;
    private final TextView nombre;
    private final ImageView estadoIcono;
    private final TextView estado;
    private final TextView distancia;
    private Dispositivo dispositivo;

    public DispositivoHolder(@NonNull View itemView) {
        super(itemView);
        // The holder injects itself here rather than relying on the adapter, so one built directly
        // for a screen header also gets its bus and repository.
        PingoGpsApplication.getInstance().getAppComponent().inject(this);
        imagen = itemView.findViewById(R.id.dispositivoImagen);
        nombre = itemView.findViewById(R.id.dispositivoNombre);
        estadoIcono = itemView.findViewById(R.id.dispositivoEstadoIcono);
        estado = itemView.findViewById(R.id.dispositivoEstado);
        distancia = itemView.findViewById(R.id.dispositivoDistancia);
        // The lambdas read the dispositivo field at click time, not at construction, so a recycled
        // row posts the device it currently shows.
        itemView.setOnClickListener(v -> busProvider.post(new DeviceClickEvent(dispositivo)));
        itemView.findViewById(R.id.dispositivoLlamarButton)
                .setOnClickListener(v -> busProvider.post(new CallDeviceEvent(dispositivo)));
        itemView.findViewById(R.id.dispositivoPerfilButton)
                .setOnClickListener(v -> busProvider.post(new ProfileDeviceEvent(dispositivo)));
    }

    @Override
    public void configure(@NonNull Dispositivo dispositivo) {
        // Kept for the click listeners and for the event handlers, which compare ids against it.
        this.dispositivo = dispositivo;
        nombre.setText(dispositivo.nombre);
        // A null path shows the placeholder and cancels any load left from a recycled row.
        Picasso.with(imagen.getContext())
                .load(TextUtils.isEmpty(dispositivo.imagen) ? null : dispositivo.imagen)
                .placeholder(R.drawable.persona2)
                .into(imagen);
        // State and distance use the same helpers as the bus handlers. Distance starts from the
        // repository's current location, which may be null; a null location hides the label.
        mostrarEstado(dispositivo);
        mostrarDistancia(locationRepository.getCurrentLocation());
    }

    /**
     * Follows position, state and own-location changes until stopListening. Call after configure.
     */
    public void startListening() {
        busProvider.register(this);
    }

    public void stopListening() {
        busProvider.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceLocationChangeEvent(CambioPosicionDispositivoEvent event) {
        // Only events for this card's device apply. The position is stored on the Dispositivo
        // itself, so a later redraw from onLocationChangeEvent measures to the new point.
        if (event.id.equals(dispositivo.id)) {
            dispositivo.posicion = event.posicion;
            mostrarDistancia(locationRepository.getCurrentLocation());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceChangeEvent(CambioEstadoDispositivoEvent event) {
        // The state comes from the event's copy of the device. Only the label and icon change; the
        // held dispositivo keeps its old state fields.
        if (event.dispositivo.id.equals(dispositivo.id)) {
            mostrarEstado(event.dispositivo);
        }
    }

    /**
     * Uses the event's location: the repository may receive the same event after this holder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChangeEvent(LocationChangeEvent event) {
        mostrarDistancia(event.location);
    }

    private void mostrarEstado(Dispositivo d) {
        // A paused device never counts as online. With pausado true the label is holder_pausado in
        // texto colour; with pausado false and isOnline true it is holder_en_linea in
        // botonSecundario; otherwise it is holder_sin_conexion in texto.
        boolean enLinea = !d.pausado && d.isOnline();
        estado.setText(d.pausado ? R.string.holder_pausado
                : enLinea ? R.string.holder_en_linea : R.string.holder_sin_conexion);
        estadoIcono.setColorFilter(ContextCompat.getColor(estado.getContext(),
                enLinea ? R.color.botonSecundario : R.color.texto));
    }

    /**
     * Hidden while either the phone's or the device's position is unknown.
     */
    private void mostrarDistancia(Location actual) {
        if (actual == null || dispositivo.posicion == null) {
            distancia.setVisibility(View.GONE);
            return;
        }
        // The empty provider name is fine here, because distanceTo only needs the coordinates.
        Location destino = new Location("");
        destino.setLatitude(dispositivo.posicion.getLatitud());
        destino.setLongitude(dispositivo.posicion.getLongitud());
        // Always metric, in the configuration's locale. For example, 1234 m gives "1.2 km" in
        // English or "1,2 km" in Spanish, while 850 m gives "850 m".
        Locale locale = distancia.getContext().getResources().getConfiguration().locale;
        distancia.setText(DistanceFormatter.format(actual.distanceTo(destino), false, locale));
        distancia.setVisibility(View.VISIBLE);
    }
}
