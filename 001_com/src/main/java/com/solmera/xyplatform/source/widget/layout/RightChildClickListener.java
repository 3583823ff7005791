/*
 * Handles a pick in the right dropdown. A name already chosen on the left is refused with a short
 * toast; otherwise the list collapses, the name becomes the group title, and the name and 1-based
 * position are stored.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.solmera.xyplatform.source.app.AppStrings;

final class RightChildClickListener implements ExpandableListView.OnChildClickListener {

    final DualListPicker picker;

    RightChildClickListener(DualListPicker picker) {
        this.picker = picker;
    }

    public final boolean onChildClick(ExpandableListView list, View v,
                                      int group, int child, long id) {
        // The name is looked up by child index alone and compared ignoring case, so "Apple" on the
        // left blocks "apple" here.
        if (picker.leftSelection.equalsIgnoreCase(picker.rightAdapter.getChildName(child))) {
            Toast.makeText(picker.context, AppStrings.duplicateSelectionTip, Toast.LENGTH_SHORT).show();
        } else {
            picker.rightList.collapseGroup(group);
            picker.rightAdapter.setGroupName(group, picker.rightAdapter.getChildName(child));
            picker.rightSelection = picker.rightAdapter.getChildName(child);
            picker.rightPosition = child + 1;
        }
        return false;
    }
}
