/*
 * Forwards a tap on the gift item's button in GiftDetailView to onPrimaryAction, and skips it
 * while no listener is set.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;
import android.view.View.OnClickListener;

final class PrimaryActionClickListener implements OnClickListener {
	final GiftDetailView owner;

	PrimaryActionClickListener(GiftDetailView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		if (owner.listener != null) owner.listener.onPrimaryAction();
	}
}
