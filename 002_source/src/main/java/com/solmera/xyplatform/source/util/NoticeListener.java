/*
 * Single-button handler for the notice dialog: confirming closes the dialog and then calls
 * execute("") when a callback was given.
 */
package com.solmera.xyplatform.source.util;

import android.app.Dialog;

import com.solmera.xyplatform.source.interfaces.OnDialogCallBackListener;
import com.solmera.xyplatform.source.widget.layout.ConfirmListener;

final class NoticeListener implements ConfirmListener {

	private final Dialog dialog;
	private final OnDialogCallBackListener listener;

	NoticeListener(Dialog dialog, OnDialogCallBackListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public final void onConfirm() {
		dialog.dismiss();
		// This null check makes the callback optional for showNoticeDialog.
		if(listener != null){
			this.listener.execute("");
		}
	}
}
