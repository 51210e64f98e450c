package mx.welrivex.pingogps.ui.holders;

import android.view.View;

import androidx.annotation.NonNull;

import javax.inject.Inject;

import mx.welrivex.pingogps.PingoGpsApplication;
import mx.welrivex.pingogps.ui.events.AddDeviceEvent;
import mx.welrivex.util.adapters.GenericRecyclerViewHolder;
import mx.welrivex.util.otto.BusProvider;

/**
 * "Agregar dispositivo" row at the end of the device list; a tap posts AddDeviceEvent.
 */
public class AddDispositivoHolder extends GenericRecyclerViewHolder<Void> {

    @Inject
    BusProvider busProvider;

    /**
     * The row's section has no items, so configure is never called and the click is wired here.
     */
    public AddDispositivoHolder(@NonNull View itemView) {
        super(itemView);
        PingoGpsApplication.getInstance().getAppComponent().inject(this);
        itemView.setOnClickListener(v -> busProvider.post(new AddDeviceEvent()));
    }

    @Override
    public void configure(@NonNull Void object) {
    }
}
