package mx.welrivex.pingogps.ui.holders;

import android.view.View;

import androidx.annotation.NonNull;

import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.ui.events.AddDeviceEvent;
import mx.welrivex.util.adapters.GenericRecyclerViewHolder;
import mx.welrivex.util.otto.BusProvider;

/**
 * Card shown when the user has no devices; its button posts AddDeviceEvent.
 */
public class AddDispositivoSuggestionHolder extends GenericRecyclerViewHolder<Void> {

    /**
     * Not injectable (no inject method in AppComponent); every BusProvider posts to the same
     * default EventBus.
     */
    private final BusProvider busProvider = new BusProvider();

    public AddDispositivoSuggestionHolder(@NonNull View itemView) {
        super(itemView);
        itemView.findViewById(R.id.sugerenciaAgregarButton)
                .setOnClickListener(v -> busProvider.post(new AddDeviceEvent()));
    }

    @Override
    public void configure(@NonNull Void object) {
    }
}
