/*
 * Passes a tap on a gift row's button to the adapter's GiftActionListener with the bean and the
 * position bound at creation, and does nothing when no listener is set.
 */
package com.solmera.xyplatform.source.adapter;

import android.view.View;

final class GiftActionClickListener implements View.OnClickListener {
	public GiftActionClickListener(GiftAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View v) {
		if (adapter.listener != null)
			adapter.listener.onGiftAction(adapter.items.get(position), position);
	}

	final GiftAdapter adapter;
	private final int position;
}
