/*
 * Click handler for ReminderView's negative button. It reads the view's listener when the click
 * happens, so a listener set later still receives onCancel, and a null listener makes the click do
 * nothing.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;

final class ReminderCancelListener implements View.OnClickListener {
    final ReminderView owner;

    ReminderCancelListener(ReminderView reminderView) {
        owner = reminderView;
    }

    public final void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onCancel();
        }
    }
}
