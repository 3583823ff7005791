/*
 * Keeps the owner's no-remind flag in step with its check view: on each selection callback it
 * ignores the index and copies the view's current checked state.
 */
package com.solmera.xyplatform.source.widget.layout;

import com.solmera.xyplatform.source.widget.from.RadioCheckView;
import com.solmera.xyplatform.source.widget.from.SelectListener;

final class ReminderCheckListener implements SelectListener {
    final ReminderLayout owner;
    private final RadioCheckView checkBox;

    ReminderCheckListener(ReminderLayout owner1, RadioCheckView checkBoxView) {
        owner = owner1;
        checkBox = checkBoxView;
    }

    @Override
    public final void onSelect(int index) {
        owner.noRemind = checkBox.isChecked();
    }
}
