/*
 * Forwards clicks on EmailCodeLayout's panel confirm button to onSecondaryClick, and ignores them
 * while no listener is set.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;

final class SecondaryClickListener implements View.OnClickListener {
	final EmailCodeLayout layout;

	SecondaryClickListener(EmailCodeLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onClick(View v) {
		if (layout.listener != null)
			layout.listener.onSecondaryClick();
	}
}
