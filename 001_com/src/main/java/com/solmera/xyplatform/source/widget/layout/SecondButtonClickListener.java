/*
 * Forwards a click on the dialog's second button to ButtonsListener.onSecondClick, doing nothing
 * while no listener is set on the layout.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;

final class SecondButtonClickListener implements View.OnClickListener {
	final DialogButtonsLayout layout;

	SecondButtonClickListener(DialogButtonsLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onClick(View v) {
		if (layout.listener != null)
			layout.listener.onSecondClick();
	}
}
