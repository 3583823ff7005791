/*
 * Opens GiftDetailActivity for the tapped gift, passing its position and the serializable GiftBean
 * in a Bundle.
 */
package com.solmera.xyplatform.source.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.solmera.xyplatform.source.activity.GiftDetailActivity;
import com.solmera.xyplatform.source.util.UiUtils;

final class GiftDetailClickListener implements View.OnClickListener {
	public GiftDetailClickListener(GiftAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View v) {
		Bundle bundle=new Bundle();
		bundle.putInt("position", position);
		bundle.putSerializable("GiftBean", adapter.items.get(position));
		// The cast requires the adapter to have been created with an Activity context; any other
		// context throws ClassCastException.
		UiUtils.startActivityFinish((Activity)adapter.context3, GiftDetailActivity.class,bundle, false);
	}

	final GiftAdapter adapter;
	private final int position;
}
