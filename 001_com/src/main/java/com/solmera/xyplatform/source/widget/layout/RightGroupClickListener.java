/*
 * Starts the right adapter's arrow animation on each group click, then returns false so the list
 * still expands or collapses the group itself.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;
import android.widget.ExpandableListView;

final class RightGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final DualListPicker picker;

    RightGroupClickListener(DualListPicker picker) {
        this.picker = picker;
    }

    public final boolean onGroupClick(ExpandableListView list, View v,
                                      int position, long id) {
        picker.rightAdapter.animateArrow();
        return false;
    }
}
