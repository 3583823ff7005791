/*
 * Relays a tap to the owning BindEmailView's listener. The listener is read at click time, so
 * setting it later still takes effect.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;

/**
 * Forwards a change-email tap to listener.onChangeEmail.
 */
final class ChangeEmailClickListener implements View.OnClickListener {
	final BindEmailView owner;

	ChangeEmailClickListener(BindEmailView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// A tap made before any listener is set is dropped.
		if (owner.listener != null) {
			owner.listener.onChangeEmail();
		}
	}
}
