/*
 * Lists exchange records as ExchangeItemView rows. Each bind rebinds the record and sets two tap
 * handlers: the action button only notifies the ExchangeListener. The arrow opens
 * ExchangeRecordDetailActivity with the position and record, then notifies the listener.
 */
package com.solmera.xyplatform.source.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.solmera.xyplatform.source.activity.ExchangeRecordDetailActivity;
import com.solmera.xyplatform.source.app.IntentKeys;
import com.solmera.xyplatform.source.bean.ProductExchangeRecord;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.item.ExchangeItemView;

public final class ExchangeRecordAdapter extends BaseListAdapter<ProductExchangeRecord.ExchangeModel> {
	private Context context;

	public ExchangeRecordAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		ExchangeItemView exchangeV;
		final ProductExchangeRecord.ExchangeModel exchange = items.get(position);

		// A new row is built only when nothing is recycled and the record exists; otherwise the
		// tagged row is reused.
		if (convertView == null && exchange != null) {
			exchangeV = new ExchangeItemView(this.context, exchange);
			convertView = exchangeV;
			convertView.setTag(exchangeV);
		} else {
			exchangeV = (ExchangeItemView) convertView.getTag();
		}

		// Handlers are set on every bind so a recycled row captures the current position and
		// record.
		exchangeV.getExchangeButton().setOnClickListener(new View.OnClickListener() {

			@Override
			public final void onClick(View view) {
				if (null != listener) {
					listener.onActionClick();
				}
			}
		});

		exchangeV.getArrowImage().setOnClickListener(new View.OnClickListener() {

			@Override
			public final void onClick(View view2) {
				// The detail screen gets the position and the record as a Serializable extra.
				Bundle mBundle = new Bundle();
				mBundle.putInt(IntentKeys.keyPosition, position);
				mBundle.putSerializable(IntentKeys.keyGiftBean, exchange);
				UiUtils.startActivityFinish((Activity) context, ExchangeRecordDetailActivity.class, mBundle, false);

				if (null != listener) {
					listener.onItemDetail(position);
				}
			}
		});

		// Rebinds the row so a recycled view shows this record instead of its earlier one.
		exchangeV.bind(exchange);

		return convertView;
	}

	/**
	 * Optional; with no listener, taps still open the detail screen but nothing is notified.
	 */
	private ExchangeListener listener;

	public final void setOnExchangeListener(ExchangeListener listener) {
		this.listener = listener;
	}

	public interface ExchangeListener {
		public void onActionClick();

		public void onItemDetail(int position);
	}
}
