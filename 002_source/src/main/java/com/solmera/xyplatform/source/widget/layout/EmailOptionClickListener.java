/*
 * Forwards a tap on the email recovery option to the listener's onEmailSelected, and does nothing
 * while no listener is set.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;
import android.view.View.OnClickListener;

final class EmailOptionClickListener implements OnClickListener {
	final AccountSecurityView owner;

	EmailOptionClickListener(AccountSecurityView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		if (owner.listener != null) owner.listener.onEmailSelected();
	}
}
