/*
 * Routes the two actions of the prompt built by showInstallDialog. Each closes the dialog; then
 * the first reports execute("") and the second reports cancel.
 */
package com.solmera.xyplatform.source.util;

import android.app.Dialog;

import com.solmera.xyplatform.source.interfaces.OnDialogCallBackListener;
import com.solmera.xyplatform.source.widget.layout.DualActionCallback;

final class InstallConfirmListener implements DualActionCallback {

	private final Dialog dialog;
	private final OnDialogCallBackListener listener;

	InstallConfirmListener(Dialog dialog, OnDialogCallBackListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public final void onFirstAction() {// install first
		dialog.dismiss();
		// The listener is used without a null check, so showInstallDialog needs a non-null
		// callback.
		this.listener.execute("");
	}

	@Override
	public final void onSecondAction() {// then cancel
		dialog.dismiss();
		this.listener.cancel();
	}
}
