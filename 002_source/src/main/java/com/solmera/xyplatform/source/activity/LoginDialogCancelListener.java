/*
 * Confirm callback tied to the login activity; its onConfirm takes no action.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.widget.ConfirmListener;

final class LoginDialogCancelListener implements ConfirmListener {
	final XYLoginActivity activity;

	LoginDialogCancelListener(XYLoginActivity paramXYLoginActivity) {
		this.activity = paramXYLoginActivity;
	}

	@Override
	public final void onConfirm() {
	}
}
