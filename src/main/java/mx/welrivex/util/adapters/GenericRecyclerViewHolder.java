/*
 * Base holder for GenericRecyclerAdapter and GenericSection rows, whose subclasses fill their
 * views from one item in configure.
 */
package mx.welrivex.util.adapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder base para un recyclerview
 * @param <T> tipo del elemento
 */
public abstract  class GenericRecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    /**
     * Bound adapter position, written by setIndex just before each configure call.
     */
    protected int index;

    public GenericRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void setIndex(int index){
        this.index = index;
    }

    public abstract void configure(@NonNull T object);
}
