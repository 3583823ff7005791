/*
 * Toggles the left adapter header view's expanded state on each group click, then returns false so
 * the list still expands or collapses the group itself.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;
import android.widget.ExpandableListView;

final class LeftGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final DualListPicker picker;

    LeftGroupClickListener(DualListPicker picker) {
        this.picker = picker;
    }

    public final boolean onGroupClick(ExpandableListView list, View v,
                                      int group, long id) {
        picker.leftAdapter.getHeaderView().toggleExpanded();
        return false;
    }
}
