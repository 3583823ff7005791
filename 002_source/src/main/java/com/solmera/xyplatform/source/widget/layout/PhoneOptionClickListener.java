package com.solmera.xyplatform.source.widget.layout;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Forwards a phone option click; ignored while no listener is set.
 */
final class PhoneOptionClickListener implements OnClickListener {
	final AccountSecurityView owner;

	PhoneOptionClickListener(AccountSecurityView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		if (owner.listener != null) owner.listener.onPhoneSelected();
	}
}
