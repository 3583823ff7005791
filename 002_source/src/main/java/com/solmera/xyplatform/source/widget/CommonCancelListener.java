/*
 * Dismisses its CommonDialog on every click, without calling any listener.
 */
package com.solmera.xyplatform.source.widget;

import android.view.View;

final class CommonCancelListener implements View.OnClickListener {
	
	final CommonDialog dialog;

	CommonCancelListener(CommonDialog confirmDialog) {
		this.dialog = confirmDialog;
	}

	public void onClick(View view) {
		dialog.dismiss();
	}
}
