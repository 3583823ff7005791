/*
 * Shows consumption records as CountRowView rows with a shortened order date, the app name and the
 * amount. Even and odd rows get alternating backgrounds. A fresh row gets its values through the
 * constructor, and a recycled row has its three texts reset.
 */
package com.solmera.xyplatform.source.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.bean.ConsumeRecordBean;
import com.solmera.xyplatform.source.util.DateUtils;
import com.solmera.xyplatform.source.widget.item.CountRowView;

public final class ConsumeRecordAdapter extends BaseListAdapter<ConsumeRecordBean> {

	private Context context;

	public ConsumeRecordAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CountRowView countView;
		
		ConsumeRecordBean bean = items.get(position);
		
		// An order time that does not parse stays 0 and is formatted like any other time.
		long time = 0;
		try {
			time = Long.parseLong(bean.getOrderTime());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		
		String date = DateUtils.formatDotDate(time);
		// Drops the first two characters of the formatted date before display.
		date = date.substring(2, date.length());
		
		if (convertView == null) {
			countView = new CountRowView(context, date, bean.getAppname(), bean.getPlatb());
			convertView = countView;
			convertView.setTag(countView);
		} else {
			countView = (CountRowView) convertView.getTag();
			countView.getTitleText().setText(date);
			countView.getValueText().setText(bean.getAppname());
			countView.getCountText().setText(bean.getPlatb() + AppStrings.coinSuffix);
		}
		
		// Even positions are pale gray and odd ones white; both branches run because recycled rows
		// keep their old color.
		if(position % 2 == 0){
			countView.setBackgroundColor(Colors.paleGrayBg);
		}else{
			countView.setBackgroundColor(Colors.white);
		}

		return convertView;
	}

}
