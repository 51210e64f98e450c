/*
 * Shows one alert contact's name, phone and photo, and posts the contact's deletion. The
 * constructor injects the bus and wires the delete button once. configure replaces the stored
 * contacto each time the row is rebound. The click lambda reads that field when tapped, so a
 * recycled row posts the contact it currently shows. Picasso loads the photo asynchronously into
 * the ImageView, with persona2 shown until it arrives.
 */
package mx.welrivex.pingogps.ui.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import mx.welrivex.pingogps.PingoGpsApplication;
import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.model.Contacto;
import mx.welrivex.pingogps.ui.events.BorrarContactoEvent;
import mx.welrivex.util.adapters.GenericRecyclerViewHolder;
import mx.welrivex.util.otto.BusProvider;

/**
 * Alert contact row; the delete button posts BorrarContactoEvent with the shown instance, which
 * ContactosActivity removes from its list by identity.
 */
public class ContactoHolder extends GenericRecyclerViewHolder<Contacto> {

    @Inject
    BusProvider busProvider;

    private final ImageView imagen;
    private final TextView nombre;
    private final TextView telefono;
    /**
     * Null until configure runs, so a tap before then posts a BorrarContactoEvent carrying null.
     */
    private Contacto contacto;

    public ContactoHolder(@NonNull View itemView) {
        super(itemView);
        PingoGpsApplication.getInstance().getAppComponent().inject(this);
        imagen = itemView.findViewById(R.id.contactoImagen);
        nombre = itemView.findViewById(R.id.contactoNombre);
        telefono = itemView.findViewById(R.id.contactoTelefono);
        itemView.findViewById(R.id.contactoBorrarButton)
                .setOnClickListener(v -> busProvider.post(new BorrarContactoEvent(contacto)));
    }

    @Override
    public void configure(@NonNull Contacto contacto) {
        this.contacto = contacto;
        nombre.setText(contacto.nombre);
        // TextUtils.isEmpty treats null and "" alike, so both are passed to Picasso as null, which
        // makes no request and leaves the placeholder.
        telefono.setText(contacto.telefono);
        // imagen is the contact's photo URI; without one the placeholder stays.
        Picasso.with(imagen.getContext())
                .load(TextUtils.isEmpty(contacto.imagen) ? null : contacto.imagen)
                .placeholder(R.drawable.persona2)
                .into(imagen);
    }
}
