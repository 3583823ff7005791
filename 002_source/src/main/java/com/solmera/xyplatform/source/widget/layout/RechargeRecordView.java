/*
 * Builds a recharge-record screen in code: a title bar, a two-tab segment control, a column header
 * between separators, a hidden empty-state text and a ListView, stacked vertically in that order.
 * The tab control's callbacks go through TabChangeForwarder, which relays them to the FormCallback
 * set with setListener and updates monthSelected. Callers fill the list via getListView and toggle
 * the empty text with showEmpty and hideEmpty.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBarLayout;
import com.solmera.xyplatform.source.widget.from.FormCallback;
import com.solmera.xyplatform.source.widget.from.RechargeRecordNameLayout;
import com.solmera.xyplatform.source.widget.from.SlidingTabView;

@SuppressLint("NewApi")
public final class RechargeRecordView extends LinearLayout {
	FormCallback listener;
	/**
	 * Starts true; TabChangeForwarder sets it false on onSubmit and true on onCancel, and does so
	 * only while a listener is set.
	 */
	boolean monthSelected = true;
	private ListView recordList;
	private RechargeRecordNameLayout recordNameLayout;
	private SlidingTabView segmentTabs;
	private TextView emptyView;
	private TitleBarLayout titleView;

	public RechargeRecordView(Context context, boolean paramBoolean) {
		super(context);
		setBackgroundColor(AppConstants.backgroundGray);
		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(LayoutParamsFactory.createParams(-1, -1));
		this.titleView = new TitleBarLayout(context,
				"\u5145\u503c\u8bb0\u5f55");
		// paramBoolean is passed straight to SlidingTabView as its initial state.
		this.segmentTabs = new SlidingTabView(context, paramBoolean,
				"\u4e00\u5468\u5185", "\u4e00\u6708\u5185");
		this.recordNameLayout = new RechargeRecordNameLayout(context);
		this.recordList = new ListView(context);
		int i = UiUtils.dpToPx(context, AppConstants.vSmall);
		this.emptyView = TextFactory.createTextView(context,
				"\u6ca1\u6709\u5145\u503c\u8bb0\u5f55", AppConstants.royalBlue,
				AppConstants.bodySize, -1);
		LinearLayout.LayoutParams params = LayoutParamsFactory
				.createMarginParams(-2, i, 0, i, 0, 0);
		params.gravity = Gravity.CENTER;
		this.emptyView.setGravity(Gravity.CENTER);
		this.emptyView.setLayoutParams(params);
		// Hidden until showEmpty; it sits above the list, so showing it pushes the list down.
		this.emptyView.setVisibility(View.GONE);
		View localView1 = DividerFactory.createSeparator(context);
		View localView2 = DividerFactory.createSeparator(context);
		addView(this.titleView);
		addView(this.segmentTabs);
		addView(localView1);
		addView(this.recordNameLayout);
		addView(localView2);
		addView(this.emptyView);
		addView(this.recordList);
		// Registered after all children are added; tab callbacks that come before setListener are
		// dropped by the forwarder.
		this.segmentTabs.setTabListener(new TabChangeForwarder(this));

	}

	public final void setListener(FormCallback callback) {
		this.listener = callback;
	}

	public final ListView getListView() {
		return this.recordList;
	}

	public final void showEmpty() {
		this.emptyView.setVisibility(View.VISIBLE);
	}

	public final void hideEmpty() {
		this.emptyView.setVisibility(View.GONE);
	}

	/**
	 * Forwards to updateTrackSize on the tab view; monthSelected is not changed here.
	 */
	public final void setTabSelected(boolean paramBoolean) {
		this.segmentTabs.updateTrackSize(paramBoolean);
	}
}
