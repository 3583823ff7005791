package com.solmera.xyplatform.source.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.solmera.xyplatform.source.bean.PayChannelBean;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.squareup.picasso.Picasso;

public final class PayChannelAdapter extends BaseListAdapter<PayChannelBean> {

	public PayChannelAdapter(Context context) {
		super(context);
		context5 = context;
	}

	Context context5;
	/**
	 * -1 means nothing is selected, so no row shows the overlay.
	 */
	private int selectedPosition = -1;// 选中的位置
	/**
	 * True while only one line of channels is shown and its last entry opens the full list;
	 * cleared by hideMore.
	 */
	private boolean showMore = true;

	public final void setSelectedPosition(int position) {
		selectedPosition = position;
		// 更新ListView的选项
		notifyDataSetChanged();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		
		// A new view is built on every call and convertView is never reused, so overlay visibility
		// starts fresh each time.
		PayChannelItemView imageView = new PayChannelItemView(this, context5);

		if (selectedPosition == position) {
			imageView.getSelectedOverlay().setVisibility(View.VISIBLE);
		} else {
			imageView.getSelectedOverlay().setVisibility(View.INVISIBLE);
		}

		// The same asset image is shown while loading and when the load fails.
		Drawable placeHolder = ResourceUtils.loadAssetDrawable(context5, "image_pay_default.jpg");
		Picasso.with(context5).load(items.get(position).getImg()).placeholder(placeHolder).error(placeHolder).into(imageView.getImage());
		return imageView;

	}

	public final boolean isShowMore() {
		return showMore;
	}

	/**
	 * Does not refresh the list; the caller sets the full list next.
	 */
	public final void hideMore() {
		showMore = false;
	}
}
