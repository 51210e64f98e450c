package mx.welrivex.pingogps.ui.holders;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import mx.welrivex.pingogps.Constants;
import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.model.Cluster;
import mx.welrivex.pingogps.model.Localizable;
import mx.welrivex.pingogps.model.Posicion;
import mx.welrivex.util.adapters.GenericRecyclerViewHolder;

import timber.log.Timber;

/**
 * Carousel card of one position or cluster of the history: mode, address, date and how many
 * positions it groups. The static helpers are shared with LocalizableHistoryHolder.
 */
public class LocalizableHolder extends GenericRecyclerViewHolder<Localizable> {

    /**
     * One lookup at a time, off the main thread.
     */
    private static final Executor GEOCODER = Executors.newSingleThreadExecutor();

    private final ImageView icono;
    private final TextView modo;
    private final TextView posiciones;
    private final TextView direccion;
    private final TextView fecha;

    public LocalizableHolder(@NonNull View itemView) {
        super(itemView);
        icono = itemView.findViewById(R.id.historiaIcono);
        modo = itemView.findViewById(R.id.historiaModo);
        posiciones = itemView.findViewById(R.id.historiaPosiciones);
        direccion = itemView.findViewById(R.id.historiaDireccion);
        fecha = itemView.findViewById(R.id.historiaFecha);
    }

    @Override
    public void configure(@NonNull Localizable localizable) {
        Context context = itemView.getContext();
        icono.setColorFilter(color(context, localizable));
        modo.setText(modo(context, localizable));
        int n = localizable.getPosiciones();
        posiciones.setText(context.getString(R.string.holder_posiciones, n));
        posiciones.setVisibility(n > 1 ? View.VISIBLE : View.GONE);
        fecha.setText(fecha(localizable));
        mostrarDireccion(localizable, direccion);
    }

    /**
     * Same colours as the history's lines: GPS in botonSecundario, anything else in botones.
     */
    static int color(Context context, Localizable localizable) {
        return ContextCompat.getColor(context, Localizable.MODO_GPS.equals(localizable.getModo())
                ? R.color.botonSecundario : R.color.botones);
    }

    static String modo(Context context, Localizable localizable) {
        String modo = localizable.getModo();
        if (Localizable.MODO_UNKNOWN.equals(modo)) {
            return context.getString(R.string.holder_modo_desconocido);
        }
        // Cluster mixes modes under "GRUPO".
        if ("GRUPO".equals(modo)) {
            return context.getString(R.string.holder_modo_grupo);
        }
        return modo;
    }

    /**
     * A position's date, or for a cluster the range from its oldest to its newest position (the
     * history is sorted newest first).
     */
    static String fecha(Localizable localizable) {
        if (localizable instanceof Posicion) {
            return formato(((Posicion) localizable).fecha);
        }
        List<Posicion> lista = ((Cluster) localizable).posiciones;
        if (lista.isEmpty()) {
            return "";
        }
        return formato(lista.get(lista.size() - 1).fecha) + " - " + formato(lista.get(0).fecha);
    }

    private static String formato(Date date) {
        return date == null ? "" : Constants.FULL_DATE_FORMAT.format(date);
    }

    /**
     * Shows the address, or the coordinates until the Geocoder has answered. The answer is kept in
     * the Localizable (direccion, localidad, resuelto), so each point is looked up once; the label
     * is updated only if it still shows the same point.
     */
    static void mostrarDireccion(Localizable localizable, TextView label) {
        label.setText(direccion(localizable));
        label.setTag(localizable);
        if (localizable.resuelto || !Geocoder.isPresent()) {
            return;
        }
        Geocoder geocoder = new Geocoder(label.getContext().getApplicationContext());
        // Read here: a Cluster computes and caches its centre on first access.
        double latitud = localizable.getLatitud();
        double longitud = localizable.getLongitud();
        Handler main = new Handler(Looper.getMainLooper());
        GEOCODER.execute(() -> {
            if (localizable.resuelto) {
                return;
            }
            try {
                List<Address> direcciones = geocoder.getFromLocation(latitud, longitud, 1);
                if (direcciones != null && !direcciones.isEmpty()) {
                    localizable.direccion = direcciones.get(0).getAddressLine(0);
                    localizable.localidad = direcciones.get(0).getLocality();
                }
                localizable.resuelto = true;
            } catch (IOException e) {
                Timber.d(e, "geocoder");
                return;
            }
            main.post(() -> {
                if (label.getTag() == localizable) {
                    label.setText(direccion(localizable));
                }
            });
        });
    }

    private static String direccion(Localizable localizable) {
        if (localizable.direccion != null) {
            return localizable.direccion;
        }
        return String.format(Locale.US, "%.5f, %.5f", localizable.getLatitud(), localizable.getLongitud());
    }
}
