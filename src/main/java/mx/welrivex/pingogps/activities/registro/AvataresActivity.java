/*
 * Lets the user pick an avatar from a fixed set of eight drawables shown in a two-column grid. The
 * chosen drawable id goes back to the calling activity as the "avatar" extra with RESULT_OK.
 * configurarVista builds the list and adapter after onCreate binds the views. The adapter's
 * selection callback leads to onAvatarSeleccionado, which sets the result and closes the screen.
 */
package mx.welrivex.pingogps.activities.registro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.activities.BaseActivity;
import mx.welrivex.pingogps.ui.adapters.AvataresAdapter;
import mx.welrivex.pingogps.ui.holders.AvatarSelectedListener;
import mx.welrivex.util.EmptyViewContainer;

public class AvataresActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(android.R.id.empty)
    View emptyView;

    /**
     * Wraps emptyView so the title and subtitle shown when there are no avatars can be set.
     */
    EmptyViewContainer emptyViewContainer;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avatares);
        ButterKnife.bind(this);
        configurarVista();
    }

    private void configurarVista() {
        setTitle(getString(R.string.elegir_avatar));
        // With two columns per row, the eight avatars fill four rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this,2);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        emptyViewContainer = new EmptyViewContainer(emptyView);
        emptyViewContainer.setTitle("No hay avatares registrados");
        emptyViewContainer.setSubtitle("");

        final List<Integer> avatares = new ArrayList<>();
        avatares.add(R.drawable.av1);
        avatares.add(R.drawable.av2);
        avatares.add(R.drawable.av3);
        avatares.add(R.drawable.av4);
        avatares.add(R.drawable.av5);
        avatares.add(R.drawable.av6);
        avatares.add(R.drawable.av7);
        avatares.add(R.drawable.av8);

        // The listener receives the drawable resource id of the tapped item.
        AvataresAdapter avataresAdapter = new AvataresAdapter(this,avatares, new AvatarSelectedListener() {
            @Override
            public void selected(int drawable) {
                onAvatarSeleccionado(drawable);
            }
        });
        recyclerView.setAdapter(avataresAdapter);

        // The list built above is never empty, so the grid is shown and the empty view hidden.
        // These checks only matter if the list is changed.
        recyclerView.setVisibility(avatares.isEmpty() ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(avatares.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void onAvatarSeleccionado(int drawable) {
        Intent data = new Intent();
        // Callers read the result as an int resource id under the key "avatar".
        data.putExtra("avatar",drawable);
        setResult(Activity.RESULT_OK,data);
        finish();
    }


}
