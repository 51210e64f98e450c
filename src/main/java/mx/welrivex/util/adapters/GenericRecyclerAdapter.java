/*
 * Backs a RecyclerView with a list of items, creating every holder by reflection from one layout
 * and binding items in list order. The bound position is stored on the holder before configure
 * runs, and setList replaces the data and redraws every row.
 */
package mx.welrivex.util.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 *  Adapter base para recyclerview
 * @param <T> tipo del elemento
 * @param <VH> tipo del view holder
 */
public class GenericRecyclerAdapter <T, VH extends GenericRecyclerViewHolder<T>> extends RecyclerView.Adapter<VH> {

    private final Class<VH> viewholderClass;
    private final int layoutId;
    @Nullable
    public List<T> list;

    public GenericRecyclerAdapter(@NonNull Class<VH> viewholderClass, @LayoutRes int layoutId) {
        this(viewholderClass, layoutId, null);
    }

    public GenericRecyclerAdapter(@NonNull Class<VH> viewholderClass, @LayoutRes int layoutId, @Nullable List<T> list){
        this.viewholderClass = viewholderClass;
        this.layoutId = layoutId;
        this.list = list;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        try {
            // viewType is ignored and every row uses layoutId; reflection failures surface as an
            // IllegalStateException.
            return viewholderClass.getConstructor(View.class).newInstance(view);
        } catch (Exception e) {
           throw new IllegalStateException(e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // The index is set first so configure can read the current position.
        holder.setIndex(position);
        holder.configure(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setList(@Nullable List<T> list){
        this.list = list;
        notifyDataSetChanged();
    }
}
