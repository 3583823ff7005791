/*
 * Reports onCancel to the dialog's callback, then dismisses; with no callback set, a click leaves
 * the dialog open.
 */
package com.solmera.xyplatform.source.widget;

import android.view.View;

final class ConfirmCancelListener implements View.OnClickListener {
	final ConfirmDialog dialog;

	ConfirmCancelListener(ConfirmDialog confirmDialog) {
		this.dialog = confirmDialog;
	}

	public void onClick(View view) {
		if (dialog.callback != null) {
			dialog.callback.onCancel();
			dialog.dismiss();
		}
	}
}
