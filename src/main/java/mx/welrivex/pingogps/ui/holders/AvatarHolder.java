/*
 * Shows one avatar drawable and reports it when tapped. The click lambda reads the avatar field at
 * tap time, so a recycled holder reports whatever avatar setAvatar set last.
 */
package mx.welrivex.pingogps.ui.holders;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import mx.welrivex.pingogps.R;

/**
 * One avatar of the grid; a tap hands its drawable id to the listener.
 */
public class AvatarHolder extends RecyclerView.ViewHolder {

    private final ImageView imagen;
    /**
     * Zero until setAvatar runs, so a tap before that passes 0 to the listener.
     */
    private int avatar;

    public AvatarHolder(@NonNull View itemView, AvatarSelectedListener listener) {
        super(itemView);
        imagen = itemView.findViewById(R.id.avatarImageView);
        itemView.setOnClickListener(v -> listener.selected(avatar));
    }

    public void setAvatar(int avatar) {
        this.avatar = avatar;
        imagen.setImageResource(avatar);
    }
}
