/*
 * On click, copies the layout's no-remind state into the dialog's checked field, passes it to
 * onConfirm and then dismisses; nothing happens when no callback is set.
 */
package com.solmera.xyplatform.source.widget;

import android.view.View;

import com.solmera.xyplatform.source.widget.layout.ReminderLayout;

final class ConfirmResultListener implements View.OnClickListener {
	final ConfirmDialog dialog;
	private final ReminderLayout layout;

	ConfirmResultListener(ConfirmDialog confirmDialog, ReminderLayout layout) {
		this.dialog = confirmDialog;
		this.layout = layout;
	}

	public void onClick(View view) {
		if (dialog.callback != null) {
			dialog.checked = layout.isNoRemind();
			dialog.callback.onConfirm(dialog.checked);
			dialog.dismiss();
		}
	}
}
