/*
 * A plain header holder rather than a GenericRecyclerViewHolder, so callers bind it with
 * configure(title, subtitle) instead of a model.
 */
package mx.welrivex.pingogps.ui.holders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import mx.welrivex.pingogps.R;

/**
 * Header of a section: a title and an optional subtitle, hidden when null.
 */
public class SectionHeaderRecyclerViewHolder extends RecyclerView.ViewHolder {

    private final TextView titulo;
    private final TextView subtitulo;

    public SectionHeaderRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
        titulo = itemView.findViewById(R.id.seccionTitulo);
        subtitulo = itemView.findViewById(R.id.seccionSubtitulo);
    }

    public void configure(String titulo, String subtitulo) {
        this.titulo.setText(titulo);
        this.subtitulo.setText(subtitulo);
        // Visibility is set on every call because holders are recycled: a header that had a
        // subtitle must hide it when reused with null. An empty string still shows.
        this.subtitulo.setVisibility(subtitulo == null ? View.GONE : View.VISIBLE);
    }
}
