// Stand-in for the DiscreteScrollView library, written from the app's calls: changes an item's
// look by its place, position being -1 (one item left of the centre) to 1 (one item right), 0 in
// the centre.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
