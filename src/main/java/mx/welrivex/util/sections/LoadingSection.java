/*
 * Shows a section with exactly one placeholder row inflated from view_loading. Its holder is a
 * bare anonymous ViewHolder, and binding does nothing because the row carries no data.
 */
package mx.welrivex.util.sections;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import mx.welrivex.pingogps.R;

public class LoadingSection extends StatelessSection {

    public LoadingSection() {
        super(R.layout.view_loading);
    }

    @Override
    public int getContentItemsTotal() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
