/*
 * Forwards a tap on UpdateView's update button to onUpdate; does nothing while no listener is set.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;

final class UpdateClickListener implements View.OnClickListener {
	final UpdateView owner;

	UpdateClickListener(UpdateView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onUpdate();
		}
	}
}
