/*
 * Passes a tap on the account screen's submit button to the owner's AccountCallback, unless none
 * is set.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;

final class AccountClickListener implements View.OnClickListener {
	final AccountLayout owner;

	AccountClickListener(AccountLayout aowner) {
		owner = aowner;
	}

	public final void onClick(View view) {
		if (owner.listener != null)
			owner.listener.onConfirm();
	}
}
