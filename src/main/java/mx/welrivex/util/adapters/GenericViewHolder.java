/*
 * Base for list-row holders that wrap an inflated row view, fill it from one item in configure,
 * and report user actions through an optional listener that GenericAdapter sets on every bind.
 */
package mx.welrivex.util.adapters;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * ViewHolder base
 * @param <T> tipo del elemento
 */
public abstract  class GenericViewHolder<T> {

    protected View view;
    protected GenericViewHolderActionListener<T> actionListener;

    public GenericViewHolder(View view){
        this.view = view;
    }

    public void setGenericViewHolderActionListener(GenericViewHolderActionListener<T> actionListener){
        this.actionListener = actionListener;
    }

    protected View getView(){
        return view;
    }

    protected GenericViewHolderActionListener<T> getActionListener(){
        return actionListener;
    }

    public abstract void configure(@NonNull T object);

    /**
     * Receives an action name and the item it applies to, with the action strings chosen by each
     * holder.
     */
    public interface GenericViewHolderActionListener<T>{
        void onAction(String action, T item);
    }
}
