/*
 * Forwards a click on the dialog's first button to ButtonsListener.onFirstClick, doing nothing
 * while no listener is set.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;

final class FirstButtonClickListener implements View.OnClickListener {
	final DialogButtonsLayout layout;

	FirstButtonClickListener(DialogButtonsLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onClick(View v) {
		if (layout.listener != null)
			layout.listener.onFirstClick();
	}
}
