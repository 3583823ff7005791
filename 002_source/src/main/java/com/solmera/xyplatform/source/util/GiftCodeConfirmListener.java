/*
 * Links the two actions of the gift code prompt to an OnDialogCallBackListener. Both close the
 * dialog first; then the first action passes the stored gift code to execute and the second calls
 * cancel.
 */
package com.solmera.xyplatform.source.util;

import android.app.Dialog;

import com.solmera.xyplatform.source.interfaces.OnDialogCallBackListener;
import com.solmera.xyplatform.source.widget.layout.DualActionCallback;

final class GiftCodeConfirmListener implements DualActionCallback {

	private final Dialog dialog;
	private final OnDialogCallBackListener listener;
	private final String giftCode;

	GiftCodeConfirmListener(Dialog dialog, OnDialogCallBackListener listener, String giftCode) {
		this.dialog = dialog;
		this.listener = listener;
		this.giftCode = giftCode;
	}

	@Override
	public final void onFirstAction() {
		dialog.dismiss();
		this.listener.execute(this.giftCode);
	}

	@Override
	public final void onSecondAction() {
		dialog.dismiss();
		this.listener.cancel();
	}
}
