/*
 * Forwards a tap on UpdateView's cancel button to onCancel; does nothing while no listener is set.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;

final class UpdateCancelClickListener implements View.OnClickListener {
	final UpdateView owner;

	UpdateCancelClickListener(UpdateView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onCancel();
		}
	}
}
