/*
 * Click handler for ReminderView's positive button. It reads the view's listener when the click
 * happens, so a listener set later still receives onConfirm, and a null listener makes the click
 * do nothing.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;

final class ReminderConfirmListener implements View.OnClickListener {
    final ReminderView owner;

    ReminderConfirmListener(ReminderView reminderView) {
        owner = reminderView;
    }

    public final void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onConfirm();
        }
    }
}
