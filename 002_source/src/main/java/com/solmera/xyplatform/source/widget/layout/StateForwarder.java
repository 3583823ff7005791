/*
 * Relays tab events from a ConsumeRecordListLayout's SlidingTabView to that layout's stateListener
 * and records the last event in refreshing.
 */
package com.solmera.xyplatform.source.widget.layout;

import com.solmera.xyplatform.source.widget.from.FormCallback;

/**
 * 切换监听
 */
final class StateForwarder implements FormCallback {
	final ConsumeRecordListLayout owner;

	StateForwarder(ConsumeRecordListLayout layout) {
		owner = layout;
	}

	@Override
	public final void onSubmit() {
		// With no listener set, the event is dropped and refreshing is left unchanged.
		if (owner.stateListener != null) {
			owner.stateListener.onSubmit();
			owner.refreshing = false;
		}
	}

	@Override
	public final void onCancel() {
		if (owner.stateListener != null) {
			owner.stateListener.onCancel();
			owner.refreshing = true;
		}
	}
}
