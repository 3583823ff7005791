/*
 * Forwards a tap on AccountSecurityView's confirm button to its listener's onSubmit, and does
 * nothing while no listener is set.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;
import android.view.View.OnClickListener;

final class AccountSecuritySubmitClickListener implements OnClickListener {
	final AccountSecurityView owner;

	AccountSecuritySubmitClickListener(AccountSecurityView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// The listener is read at click time, so calling setListener after construction still
		// takes effect.
		if (owner.listener != null) owner.listener.onSubmit();
	}
}
