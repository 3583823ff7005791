/*
 * Builds the recharge-record screen as one vertical stack: a title bar, a two-way switch, a name
 * header row between two separators, an empty-state hint and the record ListView. Switch events
 * are passed to a SlideListener set by the caller, and the expanded flag is updated with them. The
 * hint starts hidden, and callers decide when to show or hide it next to the list that they fill
 * through getRecordList.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBar;
import com.solmera.xyplatform.source.widget.from.RechargeRecordNameLayout;
import com.solmera.xyplatform.source.widget.from.SlidingSwitchView;
import com.solmera.xyplatform.source.widget.from.SlidingSwitchView.SlideListener;

/// <summary>
/// 充值记录表单布局容器，包含标题、切换和列表
/// </summary>
@SuppressLint("NewApi")
public final class RechargeRecordLayout extends LinearLayout {

	private TitleBar headerView;
	private SlidingSwitchView modeSwitch;
	private RechargeRecordNameLayout nameLayout;
	private ListView recordList;
	/**
	 * It starts true and is updated only together with a forwarded switch callback.
	 */
	private boolean expanded = true;// 开关是否处于打开状态
	private SlideListener switchListener;
	private TextView emptyView;// 记录为空的提示

	public RechargeRecordLayout(Context context,boolean isSlidingExpanded) {
		super(context);
		this.setBackgroundColor(Colors.lightGray);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setLayoutParams(LayoutParamsFactory.createParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		headerView = new TitleBar(context, AppStrings.rechargeRecordTitle);
		modeSwitch = new SlidingSwitchView(context, isSlidingExpanded,AppStrings.rechargeSwitchFirstText,AppStrings.rechargeSwitchSecondText);
		nameLayout = new RechargeRecordNameLayout(context);
		recordList = new ListView(context);

		int gap = UiUtils.dpToPx(context, Dimens.footerHeight);
		emptyView = TextFactory.createTextView(context, AppStrings.rechargeRecordEmptyHint,Colors.deepBlue, TextSizes.textSmall, -1);
		// The same pixel gap is passed for the hint's height and its second margin value, and it
		// is centered in the stack.
		LayoutParams emptyViewParams = LayoutParamsFactory.createMarginParams(
				LayoutParams.WRAP_CONTENT, gap, 0, gap, 0, 0);
		emptyViewParams.gravity = Gravity.CENTER;
		emptyView.setGravity(Gravity.CENTER_VERTICAL
				| Gravity.CENTER_HORIZONTAL);
		emptyView.setLayoutParams(emptyViewParams);
		// The hint starts hidden; showEmptyView and hideEmptyView change only its visibility, and
		// the list stays visible either way.
		emptyView.setVisibility(View.GONE);

		View divider1 = DividerFactory.createSeparator(context);
		View divider3 = DividerFactory.createSeparator(context);
		// Unlike the other two screens there is no ScrollView here; the list is the last child and
		// does its own scrolling.
		this.addView(headerView);
		this.addView(modeSwitch);
		this.addView(divider1);
		this.addView(nameLayout);
		this.addView(divider3);
		this.addView(emptyView);
		this.addView(recordList);

		modeSwitch.setListener(new SlideListener() {

			@Override
			public void onClose() {
				// Switch moves made while no listener is set are neither passed on nor recorded in
				// expanded.
				if (switchListener != null) {
					switchListener.onClose();
					RechargeRecordLayout.this.expanded = false;
				}
			}

			@Override
			public void onOpen() {
				if (switchListener != null) {
					switchListener.onOpen();
					RechargeRecordLayout.this.expanded = true;
				}
			}
		});
	}

	/**
	 * 设置开关监听
	 */
	public final void setSwitchListener(SlideListener listener) {
		switchListener = listener;
	}

	/**
	 * 获得表单界面显示ListView
	 */
	public final ListView getRecordList() {
		return recordList;
	}

	/**
	 * 显示记录为空的提示
	 */
	public final void showEmptyView() {
		emptyView.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏记录为空的提示
	 */
	public final void hideEmptyView() {
		emptyView.setVisibility(View.GONE);
	}

	/**
	 * 设置切换的位置
	 */
	public final void setSwitchChecked(boolean show) {
		// The value is passed straight to the switch's updateLayout; expanded is not changed here.
		modeSwitch.updateLayout(show);
	}

}
