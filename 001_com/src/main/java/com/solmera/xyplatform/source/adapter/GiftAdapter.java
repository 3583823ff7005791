/*
 * Shows GiftBean items in GiftItemView cells, reusing cells by tag. On every call it reloads the
 * icon from the gift's URL and rebinds the gift, so recycled cells never keep an earlier gift.
 */
package com.solmera.xyplatform.source.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.solmera.xyplatform.source.bean.GiftBean;
import com.solmera.xyplatform.source.widget.item.GiftItemView;

public final class GiftAdapter extends BaseListAdapter<GiftBean> {

	private Context context;

	public GiftAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		GiftItemView giftItemView;
		GiftBean gift = items.get(position);
		
		int mCurrentOrientation = context.getResources().getConfiguration().orientation;

		if (convertView == null) {
			giftItemView = new GiftItemView(context, gift);
			convertView = giftItemView;
			convertView.setTag(giftItemView);
		} else {
			giftItemView = (GiftItemView) convertView.getTag();
		}

		// The icon load runs on each bind because a recycled cell still shows the previous gift's
		// image.
		giftItemView.getGiftImage().loadImage(items.get(position).getIconUrl());
		giftItemView.bindGift(gift);

		return convertView;
	}

}
