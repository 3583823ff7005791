/*
 * Closes the ConfirmDialog on a tap of its root view, but only while cancelable is true.
 */
package com.solmera.xyplatform.source.widget;

import android.view.View;

final class ConfirmDismissListener implements View.OnClickListener {
	final ConfirmDialog dialog;

	ConfirmDismissListener(ConfirmDialog confirmDialog) {
		this.dialog = confirmDialog;
	}

	public void onClick(View view) {
		if (dialog.cancelable) {
			dialog.dismiss();
		}
	}
}
