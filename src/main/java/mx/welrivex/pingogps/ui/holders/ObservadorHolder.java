/*
 * Binds one Cuenta to a row showing the name, email and picture. The constructor injects the bus
 * and sets up the remove button. configure stores the account, and the button posts whichever
 * account the row last received, so a recycled row removes the account it currently shows.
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
import mx.welrivex.pingogps.model.Cuenta;
import mx.welrivex.pingogps.ui.events.RemoveObservadorEvent;
import mx.welrivex.util.adapters.GenericRecyclerViewHolder;
import mx.welrivex.util.otto.BusProvider;

/**
 * Account a device is shared with; the remove button posts RemoveObservadorEvent.
 */
public class ObservadorHolder extends GenericRecyclerViewHolder<Cuenta> {

    @Inject
    BusProvider busProvider;

    private final ImageView imagen;
    private final TextView nombre;
    private final TextView email;
    private Cuenta cuenta;

    public ObservadorHolder(@NonNull View itemView) {
        super(itemView);
        // The holder injects itself through the application component, so the adapter does not
        // have to pass in a bus.
        PingoGpsApplication.getInstance().getAppComponent().inject(this);
        imagen = itemView.findViewById(R.id.observadorImagen);
        nombre = itemView.findViewById(R.id.observadorNombre);
        email = itemView.findViewById(R.id.observadorEmail);
        itemView.findViewById(R.id.observadorQuitarButton)
                .setOnClickListener(v -> busProvider.post(new RemoveObservadorEvent(cuenta)));
    }

    @Override
    public void configure(@NonNull Cuenta cuenta) {
        this.cuenta = cuenta;
        nombre.setText(cuenta.getNombreCompleto());
        email.setText(cuenta.email);
        // A null or empty image loads null, which shows persona2 and cancels any pending load from
        // the row's previous account.
        Picasso.with(imagen.getContext())
                .load(TextUtils.isEmpty(cuenta.imagen) ? null : cuenta.imagen)
                .placeholder(R.drawable.persona2)
                .into(imagen);
    }
}
