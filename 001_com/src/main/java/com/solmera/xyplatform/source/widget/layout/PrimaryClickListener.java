/*
 * Forwards clicks on EmailCodeLayout's primary button to onPrimaryClick, skipping the call while
 * the layout has no listener.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;

final class PrimaryClickListener implements View.OnClickListener {
	final EmailCodeLayout layout;

	PrimaryClickListener(EmailCodeLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onClick(View v) {
		if (layout.listener != null)
			layout.listener.onPrimaryClick();

	}
}
