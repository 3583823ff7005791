/*
 * Forwards a tap on GiftDetailView's bottom action button to onSecondaryAction, and skips it while
 * no listener is set.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;
import android.view.View.OnClickListener;

final class SecondaryActionClickListener implements OnClickListener {
	final GiftDetailView owner;

	SecondaryActionClickListener(GiftDetailView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		if (owner.listener != null) owner.listener.onSecondaryAction();
	}
}
