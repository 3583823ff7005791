/*
 * Shows consumption records as CountHeaderView rows of date, app name and count, reusing recycled
 * views and striping backgrounds by position.
 */
package com.solmera.xyplatform.source.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.bean.ConsumeRecordBean;
import com.solmera.xyplatform.source.util.DateUtils;
import com.solmera.xyplatform.source.widget.item.CountHeaderView;

public final class ConsumeRecordAdapter extends BaseListAdapter<ConsumeRecordBean>
{
    private Context context2;
    
	public ConsumeRecordAdapter(Context context) {
		super(context);
		context2=context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ConsumeRecordBean consumeRecordBean=items.get(position);
		long time=0;
		try {
			// An order time that is not a number falls back to 0 and is still formatted.
			time = Long.parseLong(consumeRecordBean.getOrderTime());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		String consumeDate=DateUtils.formatDateDot(time);
		// Drops the first two characters of the formatted date, and throws if that string is
		// shorter than two.
		consumeDate=consumeDate.substring(2,consumeDate.length());
		String consumeApp=consumeRecordBean.getAppname();
		int consumeCount=consumeRecordBean.getPlatb();
		
		CountHeaderView headerView;

		if (convertView == null) {
			// A new view takes the values through its constructor, and a recycled one gets them
			// set on its title, value and count views.
			headerView = new CountHeaderView(context2,consumeDate,consumeApp,String.valueOf(consumeCount));
			convertView = headerView;
			convertView.setTag(headerView);
		} else {
			headerView = (CountHeaderView) convertView.getTag();
			headerView.getTitleView().setText(consumeDate);
			headerView.getValueView().setText(consumeApp);
			headerView.getCountView().setText(consumeCount+" 个");
		}
		
		
		// Even positions get pale blue-gray and odd ones white; both colours are set because
		// recycled views keep their old colour.
		if(position%2==0){
			headerView.setBackgroundColor(AppConstants.paleBlueGray);
		}else{
			headerView.setBackgroundColor(AppConstants.white);
		}
		return convertView;
	}
}
