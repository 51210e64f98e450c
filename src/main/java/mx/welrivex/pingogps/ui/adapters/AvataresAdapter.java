/*
 * Feeds a RecyclerView with one avatar cell per integer in list, passing each item to
 * AvatarHolder.setAvatar. Every holder is built from R.layout.view_avatar and shares the same
 * AvatarSelectedListener, so selection handling stays in the listener rather than the adapter. The
 * list is public and held by reference, so callers who change it must notify the adapter before
 * the view refreshes.
 */
package mx.welrivex.pingogps.ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.ui.holders.AvatarHolder;
import mx.welrivex.pingogps.ui.holders.AvatarSelectedListener;

public class AvataresAdapter extends RecyclerView.Adapter<AvatarHolder> {
    private Activity activity;
    private final AvatarSelectedListener avatarSelectedListener;
    public List<Integer> list;

    public AvataresAdapter(Activity activity, List<Integer> list, AvatarSelectedListener avatarSelectedListener) {
        this.avatarSelectedListener = avatarSelectedListener;
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public AvatarHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = inflater.inflate(R.layout.view_avatar, parent, false);
        return new AvatarHolder(view, avatarSelectedListener);
    }

    @Override
    public void onBindViewHolder(@NonNull AvatarHolder avatarHolder, int position) {
        avatarHolder.setAvatar(this.list.get(position));
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

}
