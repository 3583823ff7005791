/*
 * Relays the tab view's two callbacks to the record view's listener and records in monthSelected
 * which one fired; with no listener set, it neither relays nor updates.
 */
package com.solmera.xyplatform.source.widget.layout;

import com.solmera.xyplatform.source.widget.from.FormCallback;

final class TabChangeForwarder implements FormCallback {
	final RechargeRecordView owner;

	TabChangeForwarder(RechargeRecordView view) {
		this.owner = view;
	}
	@Override
	public void onSubmit() {
		if (owner.listener != null) {
			owner.listener.onSubmit();
			owner.monthSelected = false;
		}
	}
	@Override
	public void onCancel() {
		if (owner.listener != null) {
			owner.listener.onCancel();
			owner.monthSelected = true;
		}

	}
}
