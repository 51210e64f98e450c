/*
 * Backs a ListView with a list of items and builds one view holder per inflated row through the
 * holder class's public constructor that takes a View. The holder is stored as the row's tag and
 * found again when that view is recycled. Each bind hands the holder the current item, or calls
 * the empty hook when there is no data, and then passes it the shared action listener. setList
 * swaps the whole list and refreshes the views.
 */
package mx.welrivex.util.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import timber.log.Timber;

/**
 * Adaptador base para cualquier view holder
 * @param <C> tipo del elemento
 * @param <VH> tipo del view holder
 */
public class GenericAdapter<C, VH extends GenericViewHolder<C>> extends BaseAdapter{

    private final Context context;
    @Nullable
    protected List<C> list;
    private final Class<VH> viewholderClass;
    private final int layoutId;
    /**
     * Handed to every holder on each bind, and it may be null.
     */
    private GenericViewHolder.GenericViewHolderActionListener<C> actionListener;

    public GenericAdapter(@NonNull Context context,
                          @NonNull Class<VH> viewholderClass,
                          @LayoutRes int layoutId){
        this(context, null, viewholderClass, layoutId, null);
    }
    public GenericAdapter(@NonNull Context context,
                          @NonNull Class<VH> viewholderClass,
                          @LayoutRes int layoutId,
                          @Nullable GenericViewHolder.GenericViewHolderActionListener actionListener){
        this(context, null, viewholderClass, layoutId, actionListener);
    }

    public GenericAdapter(@NonNull Context context,
                          @Nullable List<C> list,
                          @NonNull Class<VH> viewholderClass,
                          @LayoutRes int layoutId){
        this(context, list, viewholderClass, layoutId, null);
    }

    public GenericAdapter(@NonNull Context context,
                          @Nullable List<C> list,
                          @NonNull Class<VH> viewholderClass,
                          @LayoutRes int layoutId,
                          @Nullable GenericViewHolder.GenericViewHolderActionListener actionListener){
        this.context = context;
        this.list = list;
        this.viewholderClass = viewholderClass;
        this.layoutId = layoutId;
        this.actionListener = actionListener;
    }

    public void setList(@Nullable List<C> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Nullable
    @Override
    public C getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if(convertView != null)
            holder = (VH) convertView.getTag();
        else{
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            try {
                // Reflection needs a public constructor taking a View; any failure is logged and
                // rethrown as a RuntimeException, so a bad holder class fails on the first row
                // created.
                holder = viewholderClass.getConstructor(View.class).newInstance(convertView);
                convertView.setTag(holder);
            } catch (Exception e) {
                Timber.e(e,"viewholder creation error %s", e.getMessage());
                throw new RuntimeException("No holderview created", e);
            }
        }
        // configureEmptyHolder does nothing unless a subclass overrides it.
        if(list == null || list.isEmpty())
            configureEmptyHolder(holder);
        else
            configureHolder(holder,list.get(position));
        // The listener is set after configuring, so on a holder's first bind it is still null
        // inside configure.
        holder.setGenericViewHolderActionListener(actionListener);
        // Keeps the list's descendants, including focusable widgets inside a row, from taking
        // focus.
        parent.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return convertView;
    }

    protected void configureHolder(@NonNull VH holder, @NonNull C item){
        holder.configure(item);
    }

    protected void configureEmptyHolder(@NonNull VH holder){}
}
