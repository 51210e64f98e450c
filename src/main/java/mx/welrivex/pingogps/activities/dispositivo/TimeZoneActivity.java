/*
 * Shows one row per time-zone id the runtime reports and returns the chosen zone's standard offset
 * to the caller. configurarVista builds the list from TimeZone.getAvailableIDs. A TimeZoneEvent on
 * the main thread sets RESULT_OK with the offset in seconds under "offset" and then finishes.
 */
package mx.welrivex.pingogps.activities.dispositivo;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.activities.BaseActivity;
import mx.welrivex.pingogps.ui.events.TimeZoneEvent;
import mx.welrivex.pingogps.ui.holders.TimeZoneHolder;
import mx.welrivex.util.adapters.GenericRecyclerAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TimeZoneActivity extends BaseActivity {

    // Vistas
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    // Propiedades
    private GenericRecyclerAdapter<TimeZone, TimeZoneHolder> adapter;
    List<TimeZone> timezones;

    // Ciclo de vida

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_zone);
        ButterKnife.bind(this);

        configurarVista();
    }

    // Eventos
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimezoneSelected(TimeZoneEvent event) {
        Intent intent = new Intent();
        // getRawOffset is in milliseconds and ignores daylight saving. Dividing by 1000 gives
        // seconds, so UTC-06:00 gives -21600000 ms, which is sent as -21600.
        intent.putExtra("offset",event.timezone.getRawOffset()/1000);
        setResult(RESULT_OK, intent);
        finish();
    }

    // Métodos

    private void configurarVista() {
        setTitle(R.string.elija_zona_horaria);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new GenericRecyclerAdapter<>(TimeZoneHolder.class, R.layout.item_ayuda);
        recyclerView.setAdapter(adapter);

        timezones = new ArrayList<>();
        // Each id is turned into a TimeZone here, and ids that are aliases give separate rows with
        // identical offsets.
        for (String id : TimeZone.getAvailableIDs()) {
            timezones.add(TimeZone.getTimeZone(id));
        }
        adapter.setList(timezones);
    }

}
