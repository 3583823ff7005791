/*
 * Builds a consume-record list screen. From top to bottom it holds a title bar, a two-label
 * sliding switch, a column-header row, a hidden empty-data text and a ListView. Callers fill the
 * list through getListView and toggle the empty text with showEmptyView and hideEmptyView. Slide
 * events from the switch are forwarded to the listener set by setSwitchListener. setSwitchOn moves
 * the switch from outside.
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
import com.solmera.xyplatform.source.widget.from.ConsumeRecordNameLayout;
import com.solmera.xyplatform.source.widget.from.SlidingSwitchView;

@SuppressLint("NewApi")
public final class ConsumeRecordListLayout extends LinearLayout {

	// header
	private TitleBar header;
	// tab页面
	private boolean switchOn = true;
	private SlidingSwitchView tabLayout;
	// name addtime
	private ConsumeRecordNameLayout consumeRecordNameLayout;
	// ListView
	private ListView consumeRecordListView;
	// 没有数据的提示text
	private TextView textView;

	public ConsumeRecordListLayout(Context context, boolean proportion) {
		super(context);
		this.setBackgroundColor(Colors.lightGray);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setLayoutParams(LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));

		header = new TitleBar(context, AppStrings.listTitle);
		tabLayout = new SlidingSwitchView(context, proportion, AppStrings.leftLabel,AppStrings.rightLabel);
		consumeRecordNameLayout = new ConsumeRecordNameLayout(context);
		consumeRecordListView = new ListView(context);
		int footerHeight = UiUtils.dpToPx(context, Dimens.footerHeight);
		textView = TextFactory.createTextView(context, AppStrings.emptyText, Colors.deepBlue,
				TextSizes.textSmall, -1);
		// The empty text is content-wide and footerHeight tall, with a top margin of footerHeight.
		// Its gravity centers it horizontally in this vertical layout.
		LayoutParams layoutParams = LayoutParamsFactory.createLinearParams(
				LayoutParams.WRAP_CONTENT, footerHeight, 0, footerHeight, 0, 0);
		layoutParams.gravity = Gravity.CENTER;
		textView.setGravity(Gravity.CENTER);
		textView.setLayoutParams(layoutParams);
		// Starting as GONE means the text takes no space and the list sits right under the header
		// row until showEmptyView is called.
		textView.setVisibility(View.GONE);
		View lineView = DividerFactory.createInsetDivider(context);
		View linexView = DividerFactory.createInsetDivider(context);
		// 布置
		this.addView(header);
		this.addView(tabLayout);
		this.addView(lineView);
		this.addView(consumeRecordNameLayout);
		this.addView(linexView);
		// The empty text is added above the list, so showing it pushes the list down by its height
		// plus margin.
		this.addView(textView);
		this.addView(consumeRecordListView);

		// 点击
		tabLayout.setSlideListener(new SlidingSwitchView.SlideListener() {
					@Override
					public void onOpen() {
						// The outer listener is looked up when the event fires, so events before
						// setSwitchListener are dropped. The flag is updated after the callback
						// returns.
						if (switchListener != null) {
							switchListener.onOpen();
							switchOn = false;
						}
					}

					@Override
					public void onClose() {
						if (switchListener != null) {
							switchListener.onClose();
							switchOn = true;
						}
					}
				});

	}

	private SlidingSwitchView.SlideListener switchListener;

	public void setSwitchListener(SlidingSwitchView.SlideListener switchListener) {
		this.switchListener = switchListener;
	}

	public ListView getListView() {
		return consumeRecordListView;
	}

	/**
	 * 显示没有数据的text
	 */
	public void showEmptyView() {
		textView.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏没有数据的text
	 */
	public void hideEmptyView() {
		textView.setVisibility(View.GONE);
	}

	/**
	 * 设置是否是打开的
	 * 
	 * @param isOpen
	 */
	public void setSwitchOn(boolean isOpen) {
		// This only tells the switch view to redraw in the given state. It does not write switchOn
		// here, so the flag changes only if the switch view fires its slide callbacks.
		tabLayout.updateLayout(isOpen);
	}
}
