/*
 * Lists gifts as GiftRowView rows showing the name, end date, code counts, icon and a button whose
 * label depends on the gift's status. Tapping a row opens GiftDetailActivity with the position and
 * the gift. Tapping the button passes the gift to the GiftClickListener. After a code is received,
 * markExchanged updates that gift and redraws the list.
 */
package com.solmera.xyplatform.source.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.solmera.xyplatform.source.activity.GiftDetailActivity;
import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.IntentKeys;
import com.solmera.xyplatform.source.bean.GiftBean;
import com.solmera.xyplatform.source.util.DateUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.item.GiftRowView;

public final class GiftListAdapter extends BaseListAdapter<GiftBean> {

	private Context context;

	public GiftListAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		GiftRowView giftItemView;
		GiftBean gift = items.get(position);

		if (convertView == null) {
			giftItemView = new GiftRowView(context, gift);
			convertView = giftItemView;
			convertView.setTag(giftItemView);
		} else {
			giftItemView = (GiftRowView) convertView.getTag();
		}

		// status 1 means the gift code has already been taken
		if (gift.getStatus() == 1) {
			// Both labels are set explicitly because a recycled row keeps the label from its
			// previous gift.
			giftItemView.setButtonText(AppStrings.giftExchangedText);
		} else {
			giftItemView.setButtonText(AppStrings.giftExchangeText);
		}

		giftItemView.setTitleText(gift.getName());
		long time = 0;
		// Stays empty when the end date fails to parse.
		String date = "";
		try {
			// An unparseable end date leaves the date blank.
			time = Long.parseLong(gift.getEnddate());
			date = DateUtils.formatDateDash(time);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		
		giftItemView.setDateText(date);
		// Passes the code count and effective count to the row, in that order.
		giftItemView.setStats(gift.getCodenum(), gift.getEffectivenum());
		giftItemView.getImageView().loadImage(items.get(position).getIconUrl());

		// The gift is read from items when tapped, so the detail screen gets whatever item is at
		// that position then.
		giftItemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public final void onClick(View arg0) {
				Bundle b = new Bundle();
				b.putInt(IntentKeys.keyPosition, position);
				b.putSerializable(IntentKeys.keyGiftBean, items.get(position));

				UiUtils.startActivityFinish((Activity) context, GiftDetailActivity.class, b, false);
			}
		});

		// Does nothing when no GiftClickListener is set.
		giftItemView.getButton().setOnClickListener(new View.OnClickListener() {

			@Override
			public final void onClick(View arg0) {
				if (null != listener) {
					listener.onCodeClick(items.get(position), position);
				}
			}
		});

		return convertView;
	}

	private GiftClickListener listener;

	/**
	 * Sets status 1 so the next bind shows the exchanged label, and stores the code and new code
	 * count. The position must be inside items, and the list redraws at once.
	 */
	public final void markExchanged(int position, String code, String codenum) {
		items.get(position).setStatus(1);
		items.get(position).setCode(code);
		items.get(position).setCodenum(codenum);
		this.notifyDataSetChanged();
	}

	public final void setOnGiftClickListener(GiftClickListener listener) {
		this.listener = listener;
	}

	public interface GiftClickListener {
		void onCodeClick(GiftBean gift, int position);
	}
}
