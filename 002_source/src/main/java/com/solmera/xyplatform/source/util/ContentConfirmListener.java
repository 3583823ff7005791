/*
 * Bridges a ReminderView's two buttons to an OnDialogCallBackListener. Each button dismisses the
 * dialog given at construction, then confirm reports execute("") and cancel reports cancel.
 */
package com.solmera.xyplatform.source.util;

import android.app.Dialog;

import com.solmera.xyplatform.source.interfaces.OnDialogCallBackListener;
import com.solmera.xyplatform.source.widget.layout.ReminderListener;

final class ContentConfirmListener implements ReminderListener {

	private final Dialog dialog;
	private final OnDialogCallBackListener listener;

	ContentConfirmListener(Dialog dialog, OnDialogCallBackListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public final void onConfirm() {
		// Dismissing first means the dialog is already closed when the callback runs.
		dialog.dismiss();
		this.listener.execute("");
	}

	@Override
	public final void onCancel() {
		dialog.dismiss();
		this.listener.cancel();
	}
}
