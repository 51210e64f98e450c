// Stand-in for the DiscreteScrollView library, written from the app's calls: a horizontal
// RecyclerView that snaps an item to its centre (one item per fling unless slide-on-fling is on),
// pads itself so the first and last items can be centred, applies the item transformer while
// scrolling, and tells the listeners which item is centred whenever that changes.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {

    public interface OnItemChangedListener {
        void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int adapterPosition);
    }

    private final LinearLayoutManager layoutManager;
    private final List<OnItemChangedListener> listeners = new ArrayList<>();
    private SnapHelper snapHelper;
    private DiscreteScrollItemTransformer transformer;
    private int transitionTime = 150;
    private int actual = NO_POSITION;

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        setClipToPadding(false);
        setSlideOnFling(false);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                transformar();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    comprobarActual();
                }
            }
        });
    }

    public void setSlideOnFling(boolean slide) {
        if (snapHelper != null) {
            snapHelper.attachToRecyclerView(null);
        }
        snapHelper = slide ? new LinearSnapHelper() : new PagerSnapHelper();
        snapHelper.attachToRecyclerView(this);
    }

    /**
     * Time a smooth scroll takes to cross the view's width.
     */
    public void setItemTransitionTimeMillis(int millis) {
        transitionTime = millis;
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.transformer = transformer;
        transformar();
    }

    public void addOnItemChangedListener(OnItemChangedListener listener) {
        listeners.add(listener);
    }

    /**
     * New data makes the next layout report its centred item again.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        actual = NO_POSITION;
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                actual = NO_POSITION;
            }
        });
    }

    /**
     * Scrolls until the item is in the centre.
     */
    @Override
    public void smoothScrollToPosition(int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return (float) transitionTime / Math.max(1, getWidth());
            }
        };
        scroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(scroller);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        post(this::ajustar);
    }

    /**
     * Side padding of half the free width centres the first and last items; a change lays out
     * again and comes back here.
     */
    private void ajustar() {
        if (getChildCount() == 0) {
            return;
        }
        int margen = Math.max(0, (getWidth() - getChildAt(0).getWidth()) / 2);
        if (margen != getPaddingLeft() || margen != getPaddingRight()) {
            setPadding(margen, getPaddingTop(), margen, getPaddingBottom());
            // An item at the padded start is centred.
            layoutManager.scrollToPositionWithOffset(actual == NO_POSITION ? 0 : actual, 0);
            return;
        }
        transformar();
        if (getScrollState() == SCROLL_STATE_IDLE) {
            comprobarActual();
        }
    }

    private void transformar() {
        if (transformer == null) {
            return;
        }
        float centro = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View hijo = getChildAt(i);
            float posicion = (hijo.getLeft() + hijo.getWidth() / 2f - centro) / Math.max(1, hijo.getWidth());
            transformer.transformItem(hijo, Math.max(-1f, Math.min(1f, posicion)));
        }
    }

    private void comprobarActual() {
        View centrado = snapHelper.findSnapView(layoutManager);
        if (centrado == null) {
            return;
        }
        int posicion = getChildAdapterPosition(centrado);
        if (posicion != NO_POSITION && posicion != actual) {
            actual = posicion;
            ViewHolder holder = getChildViewHolder(centrado);
            for (OnItemChangedListener listener : listeners) {
                listener.onCurrentItemChanged(holder, posicion);
            }
        }
    }
}
