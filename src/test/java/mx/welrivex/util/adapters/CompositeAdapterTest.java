/*
 * Checks how CompositeAdapter counts rows and numbers view types. An empty adapter must have no
 * rows; after two children with two types each are added under headings, the headings share type 0
 * and each child's types are shifted past those already in use.
 */
package mx.welrivex.util.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CompositeAdapterTest {

    /** A child of n items whose even items are of type 0 and odd ones of type 1. */
    private static BaseAdapter dosTipos(int n) {
        return new BaseAdapter() {
            @Override
            public int getCount() {
                return n;
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // No view is built, since the test reads only counts and types.
                return null;
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public int getItemViewType(int position) {
                return position % 2;
            }
        };
    }

    @Test
    public void anEmptyAdapterHasNoRowsAndEachChildTypeHasItsOwnViewType() {
        CompositeAdapter<String> adapter = new CompositeAdapter<>(RuntimeEnvironment.getApplication(),
                android.R.layout.simple_list_item_1, android.R.id.text1);
        assertEquals(0, adapter.getCount());

        adapter.add(dosTipos(2), "A");
        adapter.add(dosTipos(2), "B");
        // A, a0, a1, B, b0, b1: headings share type 0; each child's types follow the ones before.
        List<Integer> tipos = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            tipos.add(adapter.getItemViewType(i));
        }
        // The second child's offset is 1 for the headings plus 2 for the first child, so its types
        // 0 and 1 become 3 and 4.
        assertEquals(List.of(0, 1, 2, 0, 3, 4), tipos);
        // 5 is one heading type plus two types for each of the two children.
        assertEquals(5, adapter.getViewTypeCount());
    }
}
