/*
 * Shows, in one list, a locations section and an alerts section, whose data is read from
 * posicionesRepository when the screen is created. Each section is a GenericSection with header,
 * item, loading and failed layouts. An anonymous subclass of each section supplies the header
 * holder, the header title and the message for the failed view. An empty list puts its section
 * into the FAILED state, and that state's view then shows an empty-list message.
 */
package mx.welrivex.pingogps.activities.dispositivo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.List;

import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.activities.BaseActivity;
import mx.welrivex.pingogps.model.Evento;
import mx.welrivex.pingogps.model.Localizable;
import mx.welrivex.pingogps.ui.holders.EventoHolder;
import mx.welrivex.pingogps.ui.holders.LocalizableHistoryHolder;
import mx.welrivex.pingogps.ui.holders.SectionHeaderRecyclerViewHolder;
import mx.welrivex.util.adapters.GenericSection;

public class EventosActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private List<Localizable> posiciones;
    private List<Evento> eventos;
    private SectionedRecyclerViewAdapter sectionedAdapter;
    private GenericSection<Localizable, LocalizableHistoryHolder> posicionesSection;
    private GenericSection<Evento, EventoHolder> eventosSection;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eventos);
        ButterKnife.bind(this);
        // Both lists are read once, and they must be non-null because configurarVista calls size()
        // on them.
        eventos = posicionesRepository.getEventos();
        posiciones = posicionesRepository.getPosiciones();
        configurarVista();
    }

    /**
     * This points the base class's main-content hook at subcontentview instead of the default.
     */
    @Override
    protected View getMainContentView() {
        return findViewById(R.id.subcontentview);
    }

    private void configurarVista() {
        setTitle(R.string.eventos_alertas);
        // Sections appear in the order they are added: locations first, then alerts.
        sectionedAdapter = new SectionedRecyclerViewAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(sectionedAdapter);
        posicionesSection =
                new GenericSection<Localizable, LocalizableHistoryHolder>(LocalizableHistoryHolder.class,
                        R.layout.section_header,
                        R.layout.item_history,
                        R.layout.view_loading,
                        R.layout.view_failed) {

                    @Override
                    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
                        return new SectionHeaderRecyclerViewHolder(view);
                    }

                    @Override
                    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
                        ((SectionHeaderRecyclerViewHolder) holder).configure(getString(R.string.Ubicaciones), null);
                    }

                    @Override
                    public void onBindFailedViewHolder(RecyclerView.ViewHolder holder) {
                        TextView txt = holder.itemView.findViewById(R.id.label);
                        // FAILED is also used for an empty list. An empty or null list shows the
                        // empty message, and any other failure shows the generic error.
                        if (list == null || list.size() == 0) {
                            txt.setText(R.string.sin_ubicaciones);
                        } else {
                            txt.setText(R.string.error_desconocido);
                        }
                    }
                };
        sectionedAdapter.addSection(posicionesSection);

        // Alerts use the same item_history row layout, but bind rows through EventoHolder.
        eventosSection = new GenericSection<Evento, EventoHolder>(EventoHolder.class,
                R.layout.section_header,
                R.layout.item_history,
                R.layout.view_loading,
                R.layout.view_failed) {

            @Override
            public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
                return new SectionHeaderRecyclerViewHolder(view);
            }

            @Override
            public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
                ((SectionHeaderRecyclerViewHolder) holder).configure(getString(R.string.Alertas), null);
            }

            @Override
            public void onBindFailedViewHolder(RecyclerView.ViewHolder holder) {
                TextView txt = holder.itemView.findViewById(R.id.label);
                if (list == null || list.size() == 0) {
                    txt.setText(R.string.no_alerts);
                } else {
                    txt.setText(R.string.error_desconocido);
                }
            }
        };
        sectionedAdapter.addSection(eventosSection);
        // Each list is set before its state. For example, 0 locations gives FAILED and the
        // sin_ubicaciones message, while 3 locations gives LOADED and three rows.
        posicionesSection.setList(posiciones);
        posicionesSection.setState(posiciones.size() == 0 ? Section.State.FAILED : Section.State.LOADED);
        eventosSection.setList(eventos);
        eventosSection.setState(eventos.size() == 0 ? Section.State.FAILED : Section.State.LOADED);
    }
}
