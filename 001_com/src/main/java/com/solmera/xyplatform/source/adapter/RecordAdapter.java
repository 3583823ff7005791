/*
 * Shows ProductRecord.RecordModel items in RecordItemView rows, reusing rows by tag and passing
 * the current record to the row on every call.
 */
package com.solmera.xyplatform.source.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.solmera.xyplatform.source.bean.ProductRecord;
import com.solmera.xyplatform.source.widget.item.RecordItemView;

public final class RecordAdapter extends BaseListAdapter<ProductRecord.RecordModel> {

	private Context context;

	public RecordAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		RecordItemView giftItemView;
		ProductRecord.RecordModel gift = items.get(position);

		if (convertView == null) {
			giftItemView = new RecordItemView(context, gift);
			convertView = giftItemView;
			convertView.setTag(giftItemView);
		} else {
			giftItemView = (RecordItemView) convertView.getTag();
		}
		// Runs on every bind so a recycled row shows this record rather than the one it was built
		// with.
		giftItemView.setRecord(gift);

		return convertView;
	}

}
