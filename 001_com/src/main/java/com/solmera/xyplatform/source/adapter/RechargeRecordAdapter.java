/*
 * Adapter showing recharge records as three-column rows: a shortened order date, the pay channel
 * and the amount. Rows are reused through their tag. Even positions get a pale grey background and
 * odd ones white, so the rows alternate.
 */
package com.solmera.xyplatform.source.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.bean.RechargeRecordBean;
import com.solmera.xyplatform.source.util.DateUtils;
import com.solmera.xyplatform.source.widget.item.TextRow;

public final class RechargeRecordAdapter extends BaseListAdapter<RechargeRecordBean> {

	private Context rowContext;
	
	public RechargeRecordAdapter(Context context) {
		super(context);
		this.rowContext = context;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		RechargeRecordBean item = (RechargeRecordBean) items.get(position);
		long orderTime = 0;
		try {
			// An order time that is not a number is logged and treated as 0, which is still
			// formatted and shown.
			orderTime = Long.parseLong(item.getOrderTime());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		String orderStamp = DateUtils.formatDotDate(orderTime);
		// Drops the first two characters of the formatted date, so that string must be at least
		// two characters long.
		orderStamp = orderStamp.substring(2, orderStamp.length());
		TextRow row;
		if (convertView == null) {
			item.getPlatb();
			row = new TextRow(rowContext, orderStamp, item.getPaychannel(), item.getAmount());
			row.setTag(row);
			convertView = row;
		} else {
			// A reused row gets all three labels rewritten from the current record.
			row = (TextRow) convertView.getTag();
			row.getLeftLabel().setText(orderStamp);
			row.getCenterLabel().setText(item.getPaychannel());
			row.getRightLabel().setText(AppStrings.amountPrefix + item.getAmount());
		}
		// Both branches set a colour, so a reused row never keeps the background from its earlier
		// position.
		if (position % 2 == 0) {
            row.setBackgroundColor(Colors.paleGrayBg);
		} else {
            row.setBackgroundColor(Colors.white);
		}
		return convertView;
	}

}
