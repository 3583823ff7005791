/*
 * Lists the user's consumption records, with a sliding switch that toggles between a weekly and a
 * monthly query. The views come from activityUIProxy through viewMap; they are created once and
 * reattached on each configuration change. setData installs the adapter and fetches the week list
 * first, and later switch moves fetch a list only while its cached copy is still null. currentType
 * records the period last chosen, and every response checks it before touching the adapter, so a
 * late reply for the other period does not replace what is shown. Tapping a row opens
 * ConsumeRecordDetailActivity with that record.
 */
package com.solmera.xyplatform.source.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.solmera.xyplatform.source.adapter.ConsumeRecordAdapter;
import com.solmera.xyplatform.source.api.SdkRequests;
import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.IntentKeys;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.bean.ConsumeRecordBean;
import com.solmera.xyplatform.source.bean.ConsumeRecordResponseBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.util.Logger;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.PageViewFactory;
import com.solmera.xyplatform.source.widget.from.SlidingSwitchView;
import com.solmera.xyplatform.source.widget.layout.ConsumeRecordListLayout;
import com.volley.error.VolleyError;
import com.volley.http.listener.JsonHttpListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费记录页面
 * 
 */
public class ConsumeRecordActivity extends XYBaseActivity {

	private LinearLayout linearLayout;
	ConsumeRecordListLayout currentView;
	/**
	 * weekList and monthList cache fetched data; null means not yet loaded or the last attempt
	 * failed, and in that case the switch requests the list again.
	 */
	List<ConsumeRecordBean> weekList;
	List<ConsumeRecordBean> monthList;
	/**
	 * Shared empty list set into the adapter when a request fails, so no stale rows from the other
	 * period remain visible.
	 */
	List<ConsumeRecordBean> emptyList = new ArrayList<ConsumeRecordBean>();

	ConsumeRecordAdapter adapter;

	/**
	 * Holds consumeTypeWeek or consumeTypeMonth; the switch callbacks and both fetch methods set
	 * it before a request is sent.
	 */
	private String currentType;
	private ListView myListView;

	@Override
	public void getIntentData(Bundle savedInstanceState) {

	}

	@Override
	public void loadXml() {

	}

	@Override
	public void init() {
		initView();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		initView();
	}

	private void initView() {
		// The null check builds the views only on the first call, so a rotation reuses the same
		// layout, list and cached data instead of rebuilding them.
		if (linearLayout == null) {
			this.viewMap = this.activityUIProxy.createConsumeRecordViews(this);

			this.currentView = (ConsumeRecordListLayout) this.viewMap
					.get(PageViewFactory.keyRecordView);

			this.myListView = (ListView) this.viewMap.get(PageViewFactory.keyListView);

			this.linearLayout = (LinearLayout) this.viewMap
					.get(PageViewFactory.keyRootLayout);
		}
		// 处理横竖屏UI
		asyncUI(getResources().getConfiguration().orientation);
		// setContentView runs every time, reattaching the same root layout after
		// onConfigurationChanged.
		setContentView(this.linearLayout);
	}

	/**
	 * 根据屏幕方向处理UI
	 */
	private void asyncUI(int orientation) {
		boolean isHorizontal = UiUtils.isModeTwo(orientation);// 横竖屏
		// The switch is set on when UiUtils.isModeTwo reports true for the current orientation.
		currentView.setSwitchOn(isHorizontal);
	}

	@Override
	public void setListener() {
		this.currentView
				.setSwitchListener(new SlidingSwitchView.SlideListener() {

					@Override
					public void onOpen() {
						// Open selects the week period and close selects the month period; each
						// branch uses the cache when present and fetches otherwise.
						currentType = AppStrings.consumeTypeWeek;
						if (weekList == null) {
							getRechargeWeekRecord();
						} else {
							adapter.setItems(weekList); // 设置为周数据
							currentView.hideEmptyView();
						}
					}

					@Override
					public void onClose() {
						currentType = AppStrings.consumeTypeMonth;
						if (monthList == null) {
							getRechargeMonthRecord();
						} else {
							adapter.setItems(monthList); // 设置为月数据
							currentView.hideEmptyView();
						}
					}
				});

		this.myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Bundle bundle = new Bundle();
				// The item comes from the adapter, so it belongs to whichever list, week or month,
				// is currently set.
				ConsumeRecordBean consumeRecordBean = (ConsumeRecordBean) adapter
						.getItem(position);
				bundle.putSerializable(IntentKeys.keyCurrentConsumeBean,
						consumeRecordBean);
				UiUtils.startActivity(mActivity,
						ConsumeRecordDetailActivity.class, bundle, false);
			}
		});
	}

	@Override
	public void setData() {
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		this.adapter = new ConsumeRecordAdapter(this.mActivity);
		this.myListView.setAdapter(this.adapter);
		// Only the week list is fetched up front; the month list waits until the switch is first
		// closed.
		getRechargeWeekRecord();
	}

	private void getRechargeWeekRecord() {
		currentType = AppStrings.consumeTypeWeek;

		SdkRequests.getInstance().getConsumeRecords(this.currentType,
				new JsonHttpListener() {

					@Override
					protected void onSuccess(Object object) {
						ConsumeRecordResponseBean consumeRecordResponseBean = (ConsumeRecordResponseBean) object;
						if (consumeRecordResponseBean != null
								&& consumeRecordResponseBean.getRet() == 0) {

							weekList = consumeRecordResponseBean.getData();
							// If data is null, weekList stays null and the view is left unchanged,
							// so the next switch to week fetches again.
							if (weekList != null && AppStrings.consumeTypeWeek.equals(currentType)) {
								adapter.setItems(weekList); // 设置为周数据
								currentView.hideEmptyView();
							}

						} else if (AppStrings.consumeTypeWeek.equals(currentType)) {
							adapter.setItems(emptyList);
							currentView.showEmptyView();
						}
					}

					@Override
					public void onFailure(VolleyError volleyError,
							Throwable t, ResponseBean response) {

						Logger.log(AppStrings.requestFailedPrefix + response.getError());
						if (AppStrings.consumeTypeWeek.equals(currentType)) {
							adapter.setItems(emptyList);
							currentView.showEmptyView();
						}
					}

				});
	}

	private void getRechargeMonthRecord() {
		currentType = AppStrings.consumeTypeMonth;

		SdkRequests.getInstance().getConsumeRecords(this.currentType,
				new JsonHttpListener() {
					@Override
					protected void onSuccess(Object object) {
						ConsumeRecordResponseBean consumeRecordResponseBean = (ConsumeRecordResponseBean) object;
						if (consumeRecordResponseBean != null
								&& consumeRecordResponseBean.getRet() == 0) {

							// Unlike the week path, a successful month reply always leaves
							// monthList non-null. When data is null it becomes an empty list, so
							// the month period counts as loaded and is not fetched again.
							monthList = new ArrayList<ConsumeRecordBean>();

							if (consumeRecordResponseBean.getData() != null) {
								monthList = consumeRecordResponseBean.getData();
								if (AppStrings.consumeTypeMonth.equals(currentType)) {
									adapter.setItems(monthList); // 设置为月数据
									currentView.hideEmptyView();
								}
							} else if (AppStrings.consumeTypeMonth.equals(currentType)) {
								adapter.setItems(monthList);
								currentView.showEmptyView();
							}

						} else if (AppStrings.consumeTypeMonth.equals(currentType)) {
							adapter.setItems(emptyList);
							currentView.showEmptyView();

						}
					}

					@Override
					public void onFailure(VolleyError volleyError,
							Throwable t, ResponseBean response) {
						// On failure monthList is not assigned, so switching back to month retries
						// the request.
						Logger.log(AppStrings.requestFailedPrefix + response.getError());
						if (AppStrings.consumeTypeMonth.equals(currentType)) {
							adapter.setItems(emptyList);
							currentView.showEmptyView();
						}
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mActivity != null) {
			mActivity = null;
		}
	}

}
