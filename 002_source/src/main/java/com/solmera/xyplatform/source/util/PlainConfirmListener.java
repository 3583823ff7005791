/*
 * Generic two-action handler: each action dismisses its dialog, then the first calls execute("")
 * and the second calls cancel. Neither action checks the listener for null, so one must be
 * supplied.
 */
package com.solmera.xyplatform.source.util;

import android.app.Dialog;

import com.solmera.xyplatform.source.interfaces.OnDialogCallBackListener;
import com.solmera.xyplatform.source.widget.layout.DualActionCallback;

final class PlainConfirmListener implements DualActionCallback {

	private final Dialog dialog;
	private final OnDialogCallBackListener listener;

	PlainConfirmListener(Dialog dialog, OnDialogCallBackListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public final void onFirstAction() {
		dialog.dismiss();
		this.listener.execute("");
	}

	@Override
	public final void onSecondAction() {
		dialog.dismiss();
		this.listener.cancel();
	}
}
