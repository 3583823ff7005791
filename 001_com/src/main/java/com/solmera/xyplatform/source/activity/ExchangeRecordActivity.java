/*
 * Requests one page of exchange orders and shows them in a ListPanel, whose adapter receives the
 * returned list. The adapter's item and action callbacks only write log lines.
 */
package com.solmera.xyplatform.source.activity;

import android.os.Bundle;
import android.util.Log;

import com.solmera.xyplatform.source.adapter.ExchangeRecordAdapter;
import com.solmera.xyplatform.source.api.SdkRequests;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.bean.ProductExchangeRecord;
import com.solmera.xyplatform.source.util.Logger;
import com.solmera.xyplatform.source.widget.layout.ListPanel;
import com.volley.http.listener.JsonHttpListener;

/**
 * 兑换记录
 * 
 */
public class ExchangeRecordActivity extends XYBaseActivity {

	ListPanel exchangeRecordView;
	private ExchangeRecordAdapter adapter;
	
	/**
	 * currentPage and pageNumber never change here, so getOrderList is only ever called with 1 and
	 * 12.
	 */
	private int currentPage = 1;
	private int pageNumber = 12;

	@Override
	public void init() {
		exchangeRecordView = new ListPanel(this);
		// The adapter belongs to the ListPanel, so setListener and onSuccess act on the same
		// adapter instance.
		adapter = exchangeRecordView.getAdapter();
		setContentView(exchangeRecordView);
	}

	@Override
	public void setListener() {
		adapter.setOnExchangeListener(new ExchangeRecordAdapter.ExchangeListener() {

			@Override
			public void onItemDetail(int type) {
				Log.e("xuss", "this is item listener "+type);
			}

			@Override
			public void onActionClick() {
				Log.e("xuss", "this is item button ");
			}
		});

	}

	@Override
	public void getIntentData(Bundle savedInstanceState) {

	}

	@Override
	public void loadXml() {

	}

	@Override
	public void setData() {
		SdkRequests.getInstance().getOrderList(currentPage, pageNumber, new JsonHttpListener<ProductExchangeRecord>() {

			@Override
			protected void onSuccess(ProductExchangeRecord object) {
				ProductExchangeRecord record=(ProductExchangeRecord)object;
				// The list size is logged and shown as a toast before the items are set;
				// getData().getList() is read three times without null checks, so both must be
				// present.
				Logger.debug(""+record.getData().getList().size()+"****");
				showShortText(""+record.getData().getList().size()+"****");
				exchangeRecordView.getAdapter().setItems(record.getData().getList());
			}
		});
	}

}
