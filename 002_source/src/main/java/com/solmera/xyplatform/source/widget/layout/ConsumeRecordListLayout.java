/*
 * Builds the consumption-record list screen. From top to bottom it holds a title bar, a two-tab
 * period switch for one week or one month, a game-name header, an empty-state text and a ListView.
 * The owner fills the ListView through getRecordList and toggles the empty text with showEmpty and
 * hideEmpty. Tab changes reach the owner through a StateForwarder, which calls the listener set by
 * setStateListener and updates refreshing.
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
import com.solmera.xyplatform.source.widget.from.ConsumeRecordNameLayout;
import com.solmera.xyplatform.source.widget.from.FormCallback;
import com.solmera.xyplatform.source.widget.from.SlidingTabView;

/**
 * 消费记录 
 */
@SuppressLint("NewApi")
public final class ConsumeRecordListLayout extends LinearLayout {
	/**标题栏*/
	private TitleBarLayout titleBar;
	/**日期范围切换*/
	private SlidingTabView periodSwitch;
	/**游戏名字*/
	private ConsumeRecordNameLayout nameLayout;
	/**记录列表*/
	private ListView recordList;
	/**空展示视图*/
	private TextView emptyView;
	/**刷新切换状态监听*/
	FormCallback stateListener;
	/**切换状态，onSubmit后为false，onCancel后为true*/
	boolean refreshing=true;
	
	/**
	 * 构造方法
	 * @param context
	 * 上下文
	 */
	public ConsumeRecordListLayout(Context context,boolean sure) {
		super(context);
		Context _context=context;
		setBackgroundColor(AppConstants.backgroundGray);
		this.setOrientation(VERTICAL);
		this.setLayoutParams(LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		titleBar=new TitleBarLayout(_context, "消费记录");
		// sure is passed to SlidingTabView unchanged; setRangeSelected later calls updateTrackSize
		// on the same view.
		periodSwitch=new SlidingTabView(_context, sure, "一周内", "一月内");
		nameLayout=new ConsumeRecordNameLayout(_context);
		recordList=new ListView(_context);
		int margin=UiUtils.dpToPx(_context, AppConstants.iconSize);
		emptyView=
				TextFactory.createTextView(_context, "没有消费记录", AppConstants.royalBlue, AppConstants.bodySize, LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams layoutParams=LayoutParamsFactory
				.createMarginParams(LayoutParams.WRAP_CONTENT, margin,0 ,margin , 0, 0);
		layoutParams.gravity=Gravity.CENTER_HORIZONTAL;
		emptyView.setGravity(Gravity.CENTER);
		emptyView.setLayoutParams(layoutParams);
		// Hidden by default and takes no space, so the list sits directly under the header until
		// showEmpty is called.
		emptyView.setVisibility(View.GONE);
		View thinDivider=DividerFactory.createSeparator(_context);
		View thinDivider2=DividerFactory.createSeparator(_context);
		this.addView(titleBar);
		this.addView(periodSwitch);
		this.addView(thinDivider);
		this.addView(nameLayout);
		this.addView(thinDivider2);
		// Added before the list, so when shown the empty text sits above the rows rather than
		// replacing them.
		this.addView(emptyView);
		this.addView(recordList);
		//消费记录切换监听
		periodSwitch.setTabListener(new StateForwarder(this));
	}
	/**
	 * 设置刷新列表监听
	 * @param stateListener
	 */
	public final void setStateListener(FormCallback stateListener) {
		// The forwarder reads this field when a tab event arrives, so the listener may be set
		// after construction; tab changes before that are dropped and leave refreshing unchanged.
		this.stateListener = stateListener;
	}
	/**
	 * 获取消费记录列表
	 */
	public final ListView getRecordList() {
		return recordList;
	}
	/**
	 * 设置数据为空时的提示显式
	 */
	public final void showEmpty(){
		// Only changes visibility; the ListView and its contents are left as they are.
		emptyView.setVisibility(View.VISIBLE);
	}
	/**
	 * 设置列表有数据时隐藏控件
	 */
	public final void hideEmpty(){
		emptyView.setVisibility(View.GONE);
	}
	/**
	 * 修改选中没有选中时的大小
	 */
	public final void setRangeSelected(boolean sure){
		// sure carries the same meaning as the constructor argument of that name.
		periodSwitch.updateTrackSize(sure);
	}
}
