// Stand-in for the SectionedRecyclerViewAdapter library (1.x API), written from the app's calls:
// one block of rows in a SectionedRecyclerViewAdapter. It has an optional header row, then by its
// state either its content rows (LOADED, the start state), one loading row (LOADING) or one failed
// row (FAILED), each inflated from the layout given to the constructor.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Section {

    public enum State {
        LOADING, LOADED, FAILED
    }

    // null where the constructor gave no layout.
    final Integer headerResourceId;
    final int itemResourceId;
    final Integer loadingResourceId;
    final Integer failedResourceId;

    private State state = State.LOADED;

    public Section(int headerResourceId, int itemResourceId, int loadingResourceId, int failedResourceId) {
        this.headerResourceId = headerResourceId;
        this.itemResourceId = itemResourceId;
        this.loadingResourceId = loadingResourceId;
        this.failedResourceId = failedResourceId;
    }

    public Section(int itemResourceId, int loadingResourceId, int failedResourceId) {
        this.headerResourceId = null;
        this.itemResourceId = itemResourceId;
        this.loadingResourceId = loadingResourceId;
        this.failedResourceId = failedResourceId;
    }

    Section(int itemResourceId) {
        this.headerResourceId = null;
        this.itemResourceId = itemResourceId;
        this.loadingResourceId = null;
        this.failedResourceId = null;
    }

    /**
     * The adapter must still be notified to redraw.
     */
    public final void setState(State state) {
        this.state = state;
    }

    final State getState() {
        return state;
    }

    final boolean hasHeader() {
        return headerResourceId != null;
    }

    /**
     * Rows this section takes in the adapter.
     */
    final int getSectionItemsTotal() {
        return (hasHeader() ? 1 : 0) + (state == State.LOADED ? getContentItemsTotal() : 1);
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    /**
     * position counts from this section's first content row.
     */
    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new RecyclerView.ViewHolder(view) {};
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    public void onBindFailedViewHolder(RecyclerView.ViewHolder holder) {
    }
}
