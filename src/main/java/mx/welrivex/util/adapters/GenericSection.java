package mx.welrivex.util.adapters;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import mx.welrivex.pingogps.R;

/**
 * Seccion generica que es configurada como hijo de un SectionedRecyclerViewAdapter
 * @param <T> tipo del elemento
 * @param <VH> tipo del view holder
 */
public class GenericSection<T, VH extends GenericRecyclerViewHolder<T>> extends Section {

    /**
     * VH is built by reflection through its public constructor taking a View.
     */
    protected  final Class<VH> viewholderClass;
    protected List<T> list;

    /**
     *
     * @param viewholderClass Clase para el viewholder
     * @param headerResourceId id layout para el header de la seccion
     * @param itemResourceId id layout para los elementos
     * @param loadingResourceId id layout para el loading
     * @param failedResourceId id layout para el failed
     */
    public GenericSection(@NonNull Class<VH> viewholderClass,
                          @LayoutRes int headerResourceId,
                          @LayoutRes int itemResourceId,
                          @LayoutRes int loadingResourceId,
                          @LayoutRes int failedResourceId) {
        super(headerResourceId, itemResourceId, loadingResourceId, failedResourceId);
        this.viewholderClass = viewholderClass;
    }

    /**
     *
     * @param viewholderClass Clase para el viewholder
     * @param itemResourceId id layout para los elementos
     * @param loadingResourceId id layout para el loading
     * @param failedResourceId id layout para el failed
     */
    public GenericSection(@NonNull Class<VH> viewholderClass,
                          @LayoutRes int itemResourceId,
                          @LayoutRes int loadingResourceId,
                          @LayoutRes int failedResourceId) {
        super(itemResourceId, loadingResourceId, failedResourceId);
        this.viewholderClass = viewholderClass;
    }

    /**
     * Usa los layouts por defecto para el loading y el failed
     * @param viewholderClass Clase para el viewholder
     * @param itemResourceId id layout para los elementos
     */
    public GenericSection(@NonNull Class<VH> viewholderClass,@LayoutRes int itemResourceId) {
        // The loading and failed states use the shared view_loading and view_failed layouts.
        super(itemResourceId, R.layout.view_loading, R.layout.view_failed);
        this.viewholderClass = viewholderClass;
    }

    /**
     * This only swaps the data. The owning sectioned adapter must still be notified to redraw.
     */
    public void setList(List<T> list){
        this.list = list;
    }

    @Override
    public int getContentItemsTotal() {
        // A null list counts as an empty section.
        return list == null ? 0 : list.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        try {
            return viewholderClass.getConstructor(View.class).newInstance(view);
        } catch (InstantiationException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The position is relative to this section's items, not to the whole recycler.
     */
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((VH)holder).setIndex(position);
        ((VH)holder).configure(list.get(position));
    }

}
