// Stand-in for the SectionedRecyclerViewAdapter library (1.x API), written from the app's calls: a
// section with no header and no loading or failed rows, only its content rows.
package io.github.luizgrp.sectionedrecyclerviewadapter;

public abstract class StatelessSection extends Section {

    public StatelessSection(int itemResourceId) {
        super(itemResourceId);
    }
}
