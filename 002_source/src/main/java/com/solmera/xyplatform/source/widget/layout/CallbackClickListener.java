/*
 * Passes a tap to onAction of the given ChangePasswordView's listener, unless that listener is
 * null.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;

final class CallbackClickListener implements View.OnClickListener {
	final ChangePasswordView outer;

	CallbackClickListener(ChangePasswordView aouter) {
		outer = aouter;
	}

	public final void onClick(View view) {
		if (outer.listener != null)
			outer.listener.onAction();
	}
}
