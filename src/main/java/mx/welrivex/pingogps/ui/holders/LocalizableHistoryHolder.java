/*
 * Binds one Localizable to a history row using LocalizableHolder's static helpers for colour,
 * address, mode and date, so list rows and carousel cards read the same. The address label may be
 * refilled later by the background Geocoder lookup that mostrarDireccion starts.
 */
package mx.welrivex.pingogps.ui.holders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.model.Localizable;
import mx.welrivex.util.adapters.GenericRecyclerViewHolder;

/**
 * Position or cluster row of the events screen: address, then mode, date and grouped count.
 */
public class LocalizableHistoryHolder extends GenericRecyclerViewHolder<Localizable> {

    private final ImageView icono;
    private final TextView titulo;
    private final TextView subtitulo;

    public LocalizableHistoryHolder(@NonNull View itemView) {
        super(itemView);
        icono = itemView.findViewById(R.id.historyIcono);
        titulo = itemView.findViewById(R.id.historyTitulo);
        subtitulo = itemView.findViewById(R.id.historySubtitulo);
        icono.setImageResource(R.drawable.ic_holder_ubicacion);
    }

    @Override
    public void configure(@NonNull Localizable localizable) {
        Context context = itemView.getContext();
        icono.setColorFilter(LocalizableHolder.color(context, localizable));
        LocalizableHolder.mostrarDireccion(localizable, titulo);
        String texto = LocalizableHolder.modo(context, localizable) + " · "
                + LocalizableHolder.fecha(localizable);
        // The count is added only for groups. For example, a cluster of 3 adds " · " plus
        // holder_posiciones formatted with 3, while a single position adds nothing.
        int n = localizable.getPosiciones();
        if (n > 1) {
            texto += " · " + context.getString(R.string.holder_posiciones, n);
        }
        subtitulo.setText(texto);
    }
}
