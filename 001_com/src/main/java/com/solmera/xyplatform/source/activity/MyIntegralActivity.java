/*
 * Shows the user's points records: initView loads a signed explanation page into the custom view,
 * and setData requests one page of records and hands them to the view's adapter. initView must run
 * before setData, because the success callback writes to myIntegralActivityView.
 */
package com.solmera.xyplatform.source.activity;

import android.os.Bundle;
import android.widget.ScrollView;

import com.solmera.xyplatform.source.api.SdkRequests;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.bean.ProductRecord;
import com.solmera.xyplatform.source.util.SignedUrlBuilder;
import com.solmera.xyplatform.source.widget.layout.MyIntegralActivityView;
import com.volley.http.listener.JsonHttpListener;

public class MyIntegralActivity extends XYBaseActivity {
	/**
	 * Page index and page size sent with the request; with these values the first 12 records are
	 * asked for.
	 */
	private int currentPage = 1;
	private int pageNumber = 12;

	@Override
	public void loadXml() {

	}

	@Override
	public void getIntentData(Bundle savedInstanceState) {

	}

	@Override
	public void init() {

		initView();
	}

	@Override
	public void setListener() {

	}

	MyIntegralActivityView myIntegralActivityView;

	@Override
	public void setData() {
		SdkRequests.getInstance().getIntegrationDetail(currentPage,
				pageNumber, new JsonHttpListener<ProductRecord>() {
					@Override
					protected void onSuccess(ProductRecord data) {
						ProductRecord pProductRecord = ((ProductRecord) data);
						// The first record's title is shown as a toast only when the list has
						// items; the adapter receives the list in either case.
						if (!pProductRecord.getData().getList().isEmpty()) {
							showShortText(pProductRecord.getData().getList()
									.get(0).getTitle());
						}
						myIntegralActivityView.getAdapter().setItems(
								pProductRecord.getData().getList());
						
					}
				});

	}

	public void initView() {
		myIntegralActivityView = new MyIntegralActivityView(this);
		setContentView(myIntegralActivityView);
		myIntegralActivityView.loadUrl(SignedUrlBuilder
				.buildSignedUrl("http://sdk.gameplatform.example/integration/illustrate.php"));
	}

	protected ScrollView scrollView;

}
