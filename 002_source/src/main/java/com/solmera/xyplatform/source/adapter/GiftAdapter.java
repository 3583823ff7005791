/*
 * Shows gifts as GiftItemView rows with name, end date, code counts and an icon that Picasso
 * loads. Row taps open the detail screen through GiftDetailClickListener, and button taps reach
 * the GiftActionListener through GiftActionClickListener. updateCode changes one gift in place and
 * redraws the list.
 */
package com.solmera.xyplatform.source.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.bean.GiftBean;
import com.solmera.xyplatform.source.util.DateUtils;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.widget.item.GiftItemView;
import com.squareup.picasso.Picasso;

public final class GiftAdapter extends BaseListAdapter<GiftBean> {

	public GiftAdapter(Context context) {
		super(context);
		context3 = context;
	}
	
	public final void updateCode(int position,String status,String code){
		
		// Status 1 makes getView label the button with the view label instead of the claim label.
		items.get(position).setStatus(1);
		items.get(position).setCode(status);
		items.get(position).setCodenum(code);
		this.notifyDataSetChanged();
		
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		GiftBean giftBean=items.get(position);
		GiftItemView itemView;
		
		if (convertView == null) {
			// A recycled view was built for another gift, so every field below is set again on
			// each call.
			itemView = new GiftItemView(context3, giftBean);
			convertView = itemView;
			convertView.setTag(itemView);
		} else {
			itemView = (GiftItemView) convertView.getTag();
		}
		
		if(giftBean.getStatus()==1){
			itemView.setButtonText(AppConstants.viewLabel);
		}else{
			itemView.setButtonText(AppConstants.claimLabel);
		}
		itemView.setName(giftBean.getName());		
		long endTime=0;
		String endDate="";
		try{
			// An end date that cannot be parsed leaves the date blank.
			endTime=Long.parseLong(giftBean.getEnddate());
			endDate=DateUtils.formatDateDash(endTime);
		}catch (NumberFormatException e) {
			e.printStackTrace();
		}
		itemView.setDate(endDate);
		itemView.setCode(giftBean.getCodenum(),giftBean.getEffectivenum());

		// The same asset drawable is shown while the icon loads and also when loading fails.
		Drawable placeHolder = ResourceUtils.loadAssetDrawable(context3, "gift_default_icon.png");
		Picasso.with(context3).load(items.get(position).getIconUrl()).placeholder(placeHolder).error(placeHolder).into(itemView.getIconView());
		// Listeners are replaced on each bind so that a recycled view reports its current
		// position, not the one it was built for.
		itemView.setOnClickListener(new GiftDetailClickListener(this, position));
		itemView.getButton().setOnClickListener(new GiftActionClickListener(this, position));
		
		return convertView;
	}

	public final void setListener(GiftActionListener listener) {
		this.listener = listener;
	}

	Context context3;
	GiftActionListener listener;
}
