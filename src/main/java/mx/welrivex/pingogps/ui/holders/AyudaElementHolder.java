/*
 * Row of the help list. configure stores the SoporteElement and shows its title. The click set in
 * the constructor reads that stored entry at tap time, so it opens the entry last configured.
 * Because entries are Parcelable, either the whole sub-list or the single entry can travel in the
 * Intent extras.
 */
package mx.welrivex.pingogps.ui.holders;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.activities.soporte.SoporteActivity;
import mx.welrivex.pingogps.activities.soporte.SupportItemActivity;
import mx.welrivex.pingogps.model.SoporteElement;
import mx.welrivex.util.adapters.GenericRecyclerViewHolder;

/**
 * Help entry. A tap opens its sub-list in SoporteActivity when it has one, otherwise its body in
 * SupportItemActivity.
 */
public class AyudaElementHolder extends GenericRecyclerViewHolder<SoporteElement> {

    private final TextView titulo;
    private SoporteElement elemento;

    public AyudaElementHolder(@NonNull View itemView) {
        super(itemView);
        titulo = itemView.findViewById(R.id.ayudaTitulo);
        itemView.setOnClickListener(v -> abrir());
    }

    @Override
    public void configure(@NonNull SoporteElement elemento) {
        this.elemento = elemento;
        titulo.setText(elemento.titulo);
    }

    private void abrir() {
        Context context = itemView.getContext();
        Intent intent;
        // A null sub-list and an empty one both count as a leaf, so an entry whose elementos is
        // empty opens its body in SupportItemActivity.
        if (elemento.elementos != null && !elemento.elementos.isEmpty()) {
            intent = new Intent(context, SoporteActivity.class);
            intent.putExtra("titulo", elemento.titulo);
            // Each element's own elementos is written along with it through writeTypedList, so
            // deeper levels arrive intact.
            intent.putParcelableArrayListExtra("list", elemento.elementos);
        } else {
            intent = new Intent(context, SupportItemActivity.class);
            intent.putExtra("item", elemento);
        }
        // Starts the activity from the row view's context, that is, whatever hosts the list.
        context.startActivity(intent);
    }
}
