package com.solmera.xyplatform.source.activity;

import android.widget.PopupWindow;

final class LoginPopupDismissListener
implements PopupWindow.OnDismissListener {
	final XYLoginActivity activity;

	LoginPopupDismissListener(XYLoginActivity paramXYLoginActivity) {
		this.activity = paramXYLoginActivity;
	}

	/**
	 * Turns the arrow back, since opening the list turned it in onAccountArrow.
	 */
	public final void onDismiss() {
		this.activity.rotateFatherArrow();
	}
}
