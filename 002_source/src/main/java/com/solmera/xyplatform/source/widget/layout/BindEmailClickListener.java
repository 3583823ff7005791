package com.solmera.xyplatform.source.widget.layout;

import android.view.View;

/**
 * Forwards a confirm tap to listener.onBindEmail. The input is not checked here.
 */
final class BindEmailClickListener implements View.OnClickListener {
	final BindEmailView owner;

	BindEmailClickListener(BindEmailView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onBindEmail();
		}
	}
}
