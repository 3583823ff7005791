/*
 * Shows the signed-in user's consume records in a list, starting with the weekly range. setData
 * attaches a ConsumeRecordAdapter to the list and requests the "week" range from the
 * consume-record endpoint. Week and month replies have their own handler fields, both built with
 * this activity. currentType, adapter, weekList, monthList and emptyList are package-visible, so
 * those handlers and the tab and item-click listeners, each given this activity, can reach them.
 * initView sets up the list once, and each later orientation change only refreshes the range
 * selection.
 */
package com.solmera.xyplatform.source.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.solmera.xyplatform.source.adapter.ConsumeRecordAdapter;
import com.solmera.xyplatform.source.app.SdkConfig;
import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.ConsumeRecordBean;
import com.solmera.xyplatform.source.bean.ConsumeRecordResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.layout.ConsumeRecordListLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费记录界面
 * 
 */
public class ConsumeRecordActivity extends XYBaseActivity {
	/**
	 * Range name sent as the type parameter of the last request; set to "week" for the initial
	 * load.
	 */
	String currentType;
	private LinearLayout linearLayout;
	private ListView myListView;
	ConsumeRecordListLayout currentView;
	ConsumeRecordAdapter adapter;
	List<ConsumeRecordBean> weekList;
	List<ConsumeRecordBean> monthList;
	/**
	 * Shared empty list, created with the activity, so it is never null.
	 */
	List<ConsumeRecordBean> emptyList = new ArrayList<ConsumeRecordBean>();

	/**
	 * Two handler instances, created with the activity; the request in this class uses only the
	 * week one.
	 */
	JsonResponseHandler<ConsumeRecordResponseBean> getRechargeWeekRecordResponseHandler = new ConsumeWeekResponseHandler(this, ConsumeRecordResponseBean.class);

	JsonResponseHandler<ConsumeRecordResponseBean> getRechargeMonthRecordResponseHandler = new ConsumeMonthResponseHandler(this, ConsumeRecordResponseBean.class);

	@Override
	public void loadXml() {

	}

	@Override
	public void getIntentData(Bundle savedInstanceState) {

	}

	@Override
	public void init() {
		initView(getResources().getConfiguration().orientation);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		initView(getResources().getConfiguration().orientation);
	}

	private void initView(int orientation) {
		ViewGroup.LayoutParams params = LayoutParamsFactory.createParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		switch (orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:
			// The ListView is styled only when first built, with zero divider height and a white
			// background.
			if (linearLayout == null) {
				linearLayout = new LinearLayout(this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				currentView = new ConsumeRecordListLayout(this, true);
				linearLayout.addView(currentView);
				linearLayout.setLayoutParams(params);
				myListView = currentView.getRecordList();
				myListView.setDividerHeight(0);
				myListView.setBackgroundColor(AppConstants.white);
			}
			break;
		case Configuration.ORIENTATION_PORTRAIT:
			if (linearLayout == null) {
				linearLayout = new LinearLayout(this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				currentView = new ConsumeRecordListLayout(this, false);
				linearLayout.addView(currentView);
				linearLayout.setLayoutParams(params);
				myListView = currentView.getRecordList();
				myListView.setDividerHeight(0);
				myListView.setBackgroundColor(AppConstants.white);
			}
			break;
		}
		// Called after the switch with the orientation argument, so the range selection is
		// refreshed on every call, not only when the views are first built.
		asyncUI(orientation);
		setContentView(linearLayout);
	}

	/**
	 * Maps landscape to setRangeSelected(true) and portrait to setRangeSelected(false); any other
	 * value changes nothing.
	 */
	private void asyncUI(int orientaion) {
		switch (orientaion) {
		case Configuration.ORIENTATION_LANDSCAPE:
			currentView.setRangeSelected(true);
			break;
		case Configuration.ORIENTATION_PORTRAIT:
			currentView.setRangeSelected(false);
			break;
		default:
			break;
		}
	}

	@Override
	public void setListener() {
		// Needs both currentView and myListView from init; the tab listener and the item-click
		// listener both receive this activity.
		currentView.setStateListener(new ConsumeRecordTabListener(this));
		myListView.setOnItemClickListener(new ConsumeRecordItemClickListener(this));
	}

	@Override
	public void setData() {
		// The adapter is attached to the list before the first request is sent.
		adapter = new ConsumeRecordAdapter(mActivity);
		myListView.setAdapter(adapter);
		getRechargeRecord();
	}

	private void getRechargeRecord() {
		// Every call starts over with the weekly range and the week handler, whatever range was
		// shown before.
		currentType = "week";
		httpRequestService.getConsumeRecord("https://pay.sdkhost.example/getConsumeRecord.php", SdkConfig.appId,
				XYSDKGames.getXYUid(), currentType, XYSDKGames.getXYUserToken(), getRechargeWeekRecordResponseHandler);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the base-class mActivity reference once the activity is destroyed.
		if (mActivity != null) {
			mActivity = null;
		}
	}
}
