/*
 * Handles a pick in the left dropdown. A name already chosen on the right is refused with a short
 * toast; otherwise the list collapses, the name becomes the group title, and the name and 1-based
 * position are stored.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.solmera.xyplatform.source.app.AppStrings;

final class LeftChildClickListener implements ExpandableListView.OnChildClickListener {

    final DualListPicker picker;

    LeftChildClickListener(DualListPicker picker) {
        this.picker = picker;
    }

    public final boolean onChildClick(ExpandableListView list, View v,
                                      int group, int child, long id) {
        // The name is looked up by child index alone and compared ignoring case, so "Apple" on the
        // right blocks "apple" here.
        if (picker.rightSelection.equalsIgnoreCase(picker.leftAdapter.getChildName(child))) {
            Toast.makeText(picker.context, AppStrings.duplicateSelectionTip, Toast.LENGTH_SHORT).show();
        } else {
            picker.leftList.collapseGroup(group);
            picker.leftAdapter.setGroupName(group, picker.leftAdapter.getChildName(child));
            picker.leftSelection = picker.leftAdapter.getChildName(child);
            picker.leftPosition = child + 1;
        }
        return false;
    }
}
