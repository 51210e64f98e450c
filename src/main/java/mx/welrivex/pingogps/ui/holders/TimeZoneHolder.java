/*
 * Binds a TimeZone to a help row. The constructor shows the subtitle, hides the chevron and sets a
 * tap listener that posts the zone last passed to configure, so a recycled row posts the zone it
 * currently shows.
 */
package mx.welrivex.pingogps.ui.holders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

import mx.welrivex.pingogps.PingoGpsApplication;
import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.ui.events.TimeZoneEvent;
import mx.welrivex.util.adapters.GenericRecyclerViewHolder;
import mx.welrivex.util.otto.BusProvider;

/**
 * Time zone row on item_ayuda: the zone id, then its standard offset and name. A tap posts
 * TimeZoneEvent.
 */
public class TimeZoneHolder extends GenericRecyclerViewHolder<TimeZone> {

    @Inject
    BusProvider busProvider;

    private final TextView titulo;
    private final TextView subtitulo;
    private TimeZone timeZone;

    public TimeZoneHolder(@NonNull View itemView) {
        super(itemView);
        PingoGpsApplication.getInstance().getAppComponent().inject(this);
        titulo = itemView.findViewById(R.id.ayudaTitulo);
        subtitulo = itemView.findViewById(R.id.ayudaSubtitulo);
        subtitulo.setVisibility(View.VISIBLE);
        itemView.findViewById(R.id.ayudaChevron).setVisibility(View.GONE);
        itemView.setOnClickListener(v -> busProvider.post(new TimeZoneEvent(timeZone)));
    }

    @Override
    public void configure(@NonNull TimeZone timeZone) {
        this.timeZone = timeZone;
        titulo.setText(timeZone.getID());
        // Raw offset only, as TimeZoneActivity sends it: -21600000 ms gives "UTC-06:00".
        int offset = timeZone.getRawOffset();
        // The sign is handled separately and the absolute value is split into hours and minutes.
        // For example, 19800000 ms is 330 minutes, which becomes "UTC+05:30". Daylight saving is
        // left out, and getDisplayName(false, ...) likewise names the standard time.
        int minutos = Math.abs(offset) / 60000;
        subtitulo.setText(String.format(Locale.US, "UTC%s%02d:%02d  %s", offset < 0 ? "-" : "+",
                minutos / 60, minutos % 60, timeZone.getDisplayName(false, TimeZone.LONG)));
    }
}
