package mx.welrivex.util;

import android.view.View;
import android.widget.TextView;

import mx.welrivex.pingogps.R;

/**
 * Wraps a list's empty view (@android:id/empty), which holds the TextViews emptyTitle and
 * emptySubtitle.
 */
public class EmptyViewContainer {

    private final TextView titulo;
    private final TextView subtitulo;

    public EmptyViewContainer(View emptyView) {
        titulo = emptyView.findViewById(R.id.emptyTitle);
        subtitulo = emptyView.findViewById(R.id.emptySubtitle);
    }

    public void setTitle(String title) {
        titulo.setText(title);
    }

    public void setSubtitle(String subtitle) {
        subtitulo.setText(subtitle);
    }
}
