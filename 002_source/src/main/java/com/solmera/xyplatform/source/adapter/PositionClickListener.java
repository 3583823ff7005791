/*
 * Passes a delete-icon tap to the AccountAdapter's ItemClickListener with the position bound at
 * creation, and does nothing when no listener is set.
 */
package com.solmera.xyplatform.source.adapter;

import android.view.View;

final class PositionClickListener implements View.OnClickListener {
	PositionClickListener(AccountAdapter accountAdapter, int position) {
		this.adapter = accountAdapter;
		this.position = position;
	}

	public final void onClick(View v) {
		if (adapter.listener != null)
			adapter.listener.onItemClick(this.position);
	}

	final AccountAdapter adapter;
	private final int position;
}
