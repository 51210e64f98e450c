/*
 * Turns a list of items into one section of a sectioned RecyclerView adapter. The list size gives
 * the item count, and a null list makes an empty section. Each row's holder is built by reflection
 * from the given class, and binding passes the item at that position to the holder's configure.
 */
package mx.welrivex.util.sections;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.List;

import mx.welrivex.util.adapters.GenericRecyclerViewHolder;

public class AbstractSection<T, VH extends GenericRecyclerViewHolder<T>> extends StatelessSection {
    private final Class<VH> viewHolderClass;
    private List<T> items;

    public AbstractSection(Class<VH> viewHolderClass, @LayoutRes int itemResourceId) {
        this(viewHolderClass, itemResourceId, null);
    }

    public AbstractSection(Class<VH> viewHolderClass, @LayoutRes int itemResourceId, List<T> items) {
        super(itemResourceId);
        this.viewHolderClass = viewHolderClass;
        this.items = items;
    }

    @Override
    public int getContentItemsTotal() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        try {
            // The holder class needs a public constructor taking one View; any reflection failure
            // is rethrown as IllegalStateException.
            return viewHolderClass.getConstructor(View.class).newInstance(view);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        GenericRecyclerViewHolder<T> viewHolder = ((GenericRecyclerViewHolder<T>)holder);
        // The null check matches the zero count used when no list was given.
        if (items != null) viewHolder.configure(items.get(position));
    }



}
