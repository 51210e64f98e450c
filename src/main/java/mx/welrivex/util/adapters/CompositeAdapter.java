/*
 * Presents several child adapters as one flat list in which each child's items follow a bold
 * heading row. Headings and adapters are kept in two parallel lists under one lock. A lookup table
 * of flat positions is rebuilt from the children's counts on every notifyDataSetChanged, including
 * the calls made by a shared observer registered on each child. Position queries binary-search
 * that table to decide whether a row is a heading, or which child and local position serve it.
 * View types are offset per child so recycled views stay with the adapter that made them.
 */
package mx.welrivex.util.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Adapter que se encarga de combinar un listado de adaptadores con un encabezado
 * @param <T> tipo del encabezado
 */
public final class CompositeAdapter<T> extends BaseAdapter {

    /**
     * Headings and adapters at the same index form one section, and the same adapter may appear
     * under several headings.
     */
    private final List<T> fHeadings = new ArrayList<>();

    private final List<Adapter> fAdapters = new ArrayList<>();

    private final int fHeadingResourceId;

    private final int fHeadingTextViewResourceId;

    /**
     * Holds two entries per section: the flat position of its heading, then the flat position of
     * its last item (heading position plus child count). It starts empty so the count is zero
     * until the first rebuild.
     */
    private int[] fLookupTable = new int[0];

    private final LayoutInflater fInflater;

    /**
     * One observer is shared by every child, and its callbacks rebuild the table and forward the
     * change to this adapter's own observers.
     */
    private final DataSetObserver fChildObserver = new ChildObserver();

    private final Object fLock = new Object();

    public CompositeAdapter(final Context context, final int headingResourceId, final int headingTextViewResourceId) {
        super();
        fHeadingResourceId = headingResourceId;
        fHeadingTextViewResourceId = headingTextViewResourceId;
        fInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Agrega un adaptador y su encabezado
     */
    public void add(final Adapter adapter, final T heading) {
        if ((adapter == null) || (heading == null)) {
            throw new NullPointerException("Arguments cannot be null.");
        }
        synchronized (fLock) {
            // The observer is registered once per distinct adapter, because a child backed by
            // Android's DataSetObservable rejects a second registration of the same observer.
            if (!fAdapters.contains(adapter))
                adapter.registerDataSetObserver(fChildObserver);
            fHeadings.add(heading);
            fAdapters.add(adapter);
        }
        // Called outside the lock; invalidateLookupTable takes the lock itself while rebuilding.
        notifyDataSetChanged();
    }

    public void remove(final T heading) {
        synchronized (fLock) {
            // Only the first section with an equal heading is removed, and a heading that is not
            // found gives -1, which removeElement ignores.
            final int index = fHeadings.indexOf(heading);
            removeElement(index);
        }
        notifyDataSetChanged();
    }

    public boolean containsAdapter(final Adapter adapter) {
        return fAdapters.contains(adapter);
    }

    public void remove(final Adapter adapter) {
        synchronized (fLock) {
            final int index = fAdapters.indexOf(adapter);
            removeElement(index);
        }
        notifyDataSetChanged();
    }

    private void removeElement(final int index) {
        if (index >= 0) {
            fHeadings.remove(index);
            final Adapter adapter = fAdapters.remove(index);
            // An adapter still listed under another heading keeps its observer.
            if (!fAdapters.contains(adapter))
                adapter.unregisterDataSetObserver(fChildObserver);
        }
    }

    @Override
    public int getCount() {
        // The last table entry is the flat position of the last item. For child counts 3 and 2 the
        // table is [0,3,4,6], so the count is 7. With no child the table is empty.
        return fLookupTable.length == 0 ? 0 : fLookupTable[fLookupTable.length - 1] + 1;
    }

    @Override
    public Object getItem(final int position) {
        final int i = getLookupIndex(position);
        if (i % 2 == 0) {
            return fHeadings.get(i / 2);
        } else {
            // An odd index means the item belongs to child i/2, counted from the slot after that
            // child's heading. With the table [0,3,4,6], position 5 gives index 3, child 1, local
            // position 5 - 1 - 4 = 0.
            return fAdapters.get(i / 2).getItem(position - 1 - fLookupTable[i - 1]);
        }
    }

    /**
     * A miss from binarySearch returns -(insertion point) - 1, and the two steps below turn it
     * back into the insertion point. Position 2 in [0,3,4,6] misses with -2, which becomes 1, an
     * odd index inside the first child's items. An exact hit on a heading position gives that
     * heading's even index.
     */
    private int getLookupIndex(final int position) {
        int index = Arrays.binarySearch(fLookupTable, position);
        if (index < 0) {
            index++;
            index *= -1;
        }
        return index;
    }

    @Override
    public long getItemId(final int position) {
        // Set ids to simple consecutive numbers.
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final int i = getLookupIndex(position);
        if (i % 2 == 0) {
            return getHeaderView(i, convertView, parent);
        } else {
            return getElementView(position, i, convertView, parent);
        }
    }

    /**
     * Reuses convertView when given, since ListView offers only views of the same type and type 0
     * belongs to headings alone. The heading's toString() is set in bold over its whole length.
     */
    private View getHeaderView(final int i, final View convertView, final ViewGroup parent) {
        View view;
        if (convertView == null) {
            view = fInflater.inflate(fHeadingResourceId, parent, false);
        } else {
            view = convertView;
        }
        final String text = fHeadings.get(i / 2).toString();
        final TextView textView = view.findViewById(fHeadingTextViewResourceId);
        final SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), 0);
        textView.setText(spannableString);
        return view;
    }

    private View getElementView(final int position, final int i, final View convertView,
            final ViewGroup parent) {
        // Any convertView here came from this same child, because each child's view types are
        // offset into a range of their own.
        return fAdapters.get(i / 2).getView(
                position - 1 - fLookupTable[i - 1], convertView, parent);
    }

    @Override
    public int getItemViewType(final int position) {
        final int i = getLookupIndex(position);
        if (i % 2 == 0) {
            return 0;
        } else {
            final int viewType = fAdapters.get(i / 2).getItemViewType(
                    position - 1 - fLookupTable[i - 1]);
            // Type 0 is the headings'; each child's types follow those of the children before it.
            int numberOfTypes = 1;
            for (int j = 0; j < i / 2; j++) {
                numberOfTypes += fAdapters.get(j).getViewTypeCount();
            }
            // With children of 2 and 1 view types, child 1's type 0 maps to 1 + 2 + 0 = 3.
            return numberOfTypes + viewType;
        }
    }

    @Override
    public int getViewTypeCount() {
        // One type for headings plus the sum of the children's counts, 4 in the example above;
        // this must cover every value getItemViewType returns.
        int count = 1;
        for (final Adapter adapter : fAdapters) {
            count += adapter.getViewTypeCount();
        }
        return count;
    }

    @Override
    public void notifyDataSetChanged() {
        // The table is rebuilt before observers are told, so their queries see the new counts.
        invalidateLookupTable();
        super.notifyDataSetChanged();
    }

    private void invalidateLookupTable() {
        synchronized (fLock) {
            resetLookupTable();
            fillLookupTable();
        }
    }

    private void resetLookupTable() {
        fLookupTable = new int[fHeadings.size() * 2];
    }

    /**
     * Walks the adapters in section order, and the sum++ after each section reserves the next
     * position for the following heading. It relies on fHeadings and fAdapters having the same
     * size, which add and removeElement keep.
     */
    private void fillLookupTable() {
        int counter = 0;
        int sum = 0;
        for (final Adapter adapter : fAdapters) {
            fLookupTable[counter++] = sum;
            sum += adapter.getCount();
            fLookupTable[counter++] = sum;
            sum++;
        }
    }

    @Override
    public boolean isEnabled(final int position) {
        // Positions outside 0 to getCount() - 1 are rejected before the lookup.
        if ((position < 0) || (position >= getCount())) {
            throw new ArrayIndexOutOfBoundsException("Invalid position.");
        }
        // check if heading or element
        final int i = getLookupIndex(position);
        if (i % 2 == 0) {
            return false;
        } else {
            final Adapter adapter = fAdapters.get(i / 2);
            // Children that are plain Adapters have no isEnabled, so their items count as enabled.
            return !(adapter instanceof ListAdapter) ? true : ((ListAdapter) adapter)
                    .isEnabled(position - 1 - fLookupTable[i - 1]);
        }
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Headings are always disabled, so not every row is enabled.
        return false;
    }

    private final class ChildObserver extends DataSetObserver {

        public ChildObserver() {
            super();
        }

        @Override
        public void onChanged() {
            // Runs when any child changes or is invalidated; Java monitors are reentrant, so the
            // nested lock in invalidateLookupTable does not block.
            synchronized (fLock) {
                notifyDataSetChanged();
            }
        }

        @Override
        public void onInvalidated() {
            synchronized (fLock) {
                notifyDataSetChanged();
            }
        }
    }
}
