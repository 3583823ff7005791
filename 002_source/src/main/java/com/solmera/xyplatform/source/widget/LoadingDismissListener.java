package com.solmera.xyplatform.source.widget;

import android.view.View;

/**
 * Dismisses on tap only while cancelable is false, as after setKeyLocked(true).
 */
final class LoadingDismissListener implements View.OnClickListener {

	final LoadingDialog dialog;

	LoadingDismissListener(LoadingDialog loadingDialog) {
		this.dialog = loadingDialog;
	}

	public void onClick(View view) {
		if (!dialog.cancelable) {
			dialog.dismiss();
		}
	}

}
