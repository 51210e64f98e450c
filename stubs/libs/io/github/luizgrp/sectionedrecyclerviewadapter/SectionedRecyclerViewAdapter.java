// Stand-in for the SectionedRecyclerViewAdapter library (1.x API), written from the app's calls: a
// RecyclerView adapter that shows its sections one after another, in the order they were added,
// each under a string tag. Every section gets its own view types, so a holder is only ever reused
// by the section that made it.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEADER = 0;
    private static final int ITEM = 1;
    private static final int LOADING = 2;
    private static final int FAILED = 3;
    private static final int TIPOS = 4;

    private final Map<String, Section> secciones = new LinkedHashMap<>();
    // First view type of each section; its row kinds follow (base + HEADER ... base + FAILED).
    private final Map<Section, Integer> tipos = new HashMap<>();
    private int siguienteTipo = 0;

    /**
     * The adapter must still be notified to redraw, here and in the other changes.
     */
    public String addSection(Section section) {
        String tag = UUID.randomUUID().toString();
        addSection(tag, section);
        return tag;
    }

    public void addSection(String tag, Section section) {
        Section anterior = secciones.put(tag, section);
        if (anterior != null) {
            tipos.remove(anterior);
        }
        tipos.put(section, siguienteTipo);
        siguienteTipo += TIPOS;
    }

    public void removeSection(String tag) {
        Section section = secciones.remove(tag);
        if (section != null) {
            tipos.remove(section);
        }
    }

    public void removeAllSections() {
        secciones.clear();
        tipos.clear();
    }

    @Override
    public int getItemCount() {
        int total = 0;
        for (Section section : secciones.values()) {
            total += section.getSectionItemsTotal();
        }
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        for (Section section : secciones.values()) {
            int total = section.getSectionItemsTotal();
            if (position < total) {
                int base = tipos.get(section);
                if (section.hasHeader() && position == 0) {
                    return base + HEADER;
                }
                switch (section.getState()) {
                    case LOADING:
                        return base + LOADING;
                    case FAILED:
                        return base + FAILED;
                    default:
                        return base + ITEM;
                }
            }
            position -= total;
        }
        throw new IndexOutOfBoundsException("Sin fila en la posición " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int base = viewType - viewType % TIPOS;
        for (Map.Entry<Section, Integer> entrada : tipos.entrySet()) {
            if (entrada.getValue() == base) {
                return crear(entrada.getKey(), viewType % TIPOS, parent);
            }
        }
        throw new IllegalStateException("Sin sección para el tipo " + viewType);
    }

    private RecyclerView.ViewHolder crear(Section section, int tipo, ViewGroup parent) {
        int layout = tipo == HEADER ? section.headerResourceId
                : tipo == LOADING ? section.loadingResourceId
                : tipo == FAILED ? section.failedResourceId
                : section.itemResourceId;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        switch (tipo) {
            case HEADER:
                return section.getHeaderViewHolder(view);
            case ITEM:
                return section.getItemViewHolder(view);
            default:
                // Loading and failed rows get a plain holder in this stub, while the library asks
                // the section for them through getLoadingViewHolder and getFailedViewHolder.
                return new RecyclerView.ViewHolder(view) {};
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A position past the last row runs through the loop and binds nothing in this stub, while
        // the library throws IndexOutOfBoundsException.
        for (Section section : secciones.values()) {
            int total = section.getSectionItemsTotal();
            if (position < total) {
                if (section.hasHeader()) {
                    if (position == 0) {
                        section.onBindHeaderViewHolder(holder);
                        return;
                    }
                    position--;
                }
                // A LOADING section's one row is left unbound here, while the library binds it
                // through the section's onBindLoadingViewHolder.
                if (section.getState() == Section.State.FAILED) {
                    section.onBindFailedViewHolder(holder);
                } else if (section.getState() == Section.State.LOADED) {
                    section.onBindItemViewHolder(holder, position);
                }
                return;
            }
            position -= total;
        }
    }
}
