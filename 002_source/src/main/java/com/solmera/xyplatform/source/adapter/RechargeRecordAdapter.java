/*
 * Shows recharge records as ItemRowLayout rows of date, pay channel, amount and platb value,
 * reusing recycled rows and striping backgrounds by position.
 */
package com.solmera.xyplatform.source.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.bean.RechargeRecordBean;
import com.solmera.xyplatform.source.util.DateUtils;
import com.solmera.xyplatform.source.widget.item.ItemRowLayout;

public final class RechargeRecordAdapter extends BaseListAdapter<RechargeRecordBean>
{
	private Context context6;

	public RechargeRecordAdapter(Context context)
	{
		super(context);
		context6 = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		RechargeRecordBean recordBean = this.items.get(position);
		long time = 0L;
		try
		{
			// A non-numeric order time is logged and left at 0, which is still formatted as a
			// date.
			time = Long.parseLong(recordBean.getOrderTime());
		}
		catch(NumberFormatException e)
		{
			e.printStackTrace();
		}

		String timeStr = DateUtils.formatDateDot(time);
		// Drops the first two characters of the formatted date, and throws if that string is
		// shorter than two.
		timeStr = timeStr.substring(2, timeStr.length());

		ItemRowLayout itemRowLayout;

		if(convertView == null)
		{
			itemRowLayout = new ItemRowLayout(this.context6, timeStr, recordBean.getPaychannel(),recordBean.getAmount(),recordBean.getPlatb());
			convertView = itemRowLayout;
			convertView.setTag(itemRowLayout);
		}
		else
		{
			itemRowLayout = (ItemRowLayout)convertView.getTag();
			itemRowLayout.getLeftText().setText(timeStr);
			itemRowLayout.getRightText().setText(recordBean.getPaychannel());
			// Recycled rows get new text: the amount after ￥ and the count followed by 个.
			itemRowLayout.getPriceText().setText("￥"+recordBean.getAmount());
			itemRowLayout.getCountText().setText(recordBean.getPlatb()+" 个");
		}

		// Even rows are pale blue-gray and odd rows white, set every time because recycled rows
		// keep their last colour.
		if(position % 2 == 0)
		{
			itemRowLayout.setBackgroundColor(AppConstants.paleBlueGray);
		}else {
			itemRowLayout.setBackgroundColor(AppConstants.white);
		}
		
		return convertView;
	}
}
