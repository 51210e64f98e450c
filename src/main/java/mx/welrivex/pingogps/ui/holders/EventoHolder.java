/*
 * Binds one Evento to a history row. The constructor sets the red alert icon once, since no Evento
 * changes it. configure writes the event type as the title and builds the subtitle from the date
 * and the geofence.
 */
package mx.welrivex.pingogps.ui.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import mx.welrivex.pingogps.Constants;
import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.model.Evento;
import mx.welrivex.util.adapters.GenericRecyclerViewHolder;

/**
 * Device event row: its type, then its date and the geofence involved, if any.
 */
public class EventoHolder extends GenericRecyclerViewHolder<Evento> {

    private final TextView titulo;
    private final TextView subtitulo;

    public EventoHolder(@NonNull View itemView) {
        super(itemView);
        ImageView icono = itemView.findViewById(R.id.historyIcono);
        titulo = itemView.findViewById(R.id.historyTitulo);
        subtitulo = itemView.findViewById(R.id.historySubtitulo);
        icono.setImageResource(R.drawable.ic_holder_alerta);
        icono.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.rojo));
    }

    @Override
    public void configure(@NonNull Evento evento) {
        titulo.setText(evento.tipo);
        // A missing date gives an empty start, so an event with only a geofence shows " · name".
        // With neither a date nor a geofence, the subtitle is empty.
        String texto = evento.fecha == null ? "" : Constants.FULL_DATE_FORMAT.format(evento.fecha);
        if (evento.geocerca != null) {
            texto += " · " + evento.geocerca.nombre;
        }
        subtitulo.setText(texto);
    }
}
