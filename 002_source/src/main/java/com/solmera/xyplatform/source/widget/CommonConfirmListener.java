/*
 * Calls the dialog's ConfirmListener, then dismisses; with no listener set, a click does nothing
 * and the dialog stays open.
 */
package com.solmera.xyplatform.source.widget;

import android.view.View;

final class CommonConfirmListener implements View.OnClickListener {
	final CommonDialog dialog;

	CommonConfirmListener(CommonDialog confirmDialog) {
		this.dialog = confirmDialog;
	}

	public void onClick(View view) {
		if (dialog.listener != null) {
			dialog.listener.onConfirm();
			dialog.dismiss();
		}
	}
}
