package com.solmera.xyplatform.source.widget;

import android.view.View;

/**
 * Dismisses on tap only while cancelable is true, as after setKeyLocked(false).
 */
final class LoadingDismissListener implements View.OnClickListener {

	final LoadingDialog dialog;

	LoadingDismissListener(LoadingDialog loadingDialog) {
		this.dialog = loadingDialog;
	}

	public void onClick(View view) {
		if (dialog.cancelable) {
			dialog.dismiss();
		}
	}

}
