/*
 * Click handler for one gift entry in GiftFragmentView. On each tap it looks up the gift at its
 * fixed index in the owner's current result list and passes the gift and the index to the
 * listener.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;
import android.view.View.OnClickListener;

import java.util.List;

import com.solmera.xyplatform.source.bean.GiftBean;

final class GiftItemClickListener implements OnClickListener {
	final GiftFragmentView owner;
	private final int index;

	GiftItemClickListener(GiftFragmentView owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public final void onClick(View v) {
		if (owner.listener == null) return;
		final List<GiftBean> games = owner.giftUser.getResult();
		// The index must still be within the list at click time, or List.get throws
		// IndexOutOfBoundsException.
		owner.listener.onGiftSelected(games.get(index), index);
	}
}
