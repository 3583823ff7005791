/*
 * Builds a full-screen detail page for one consume record. A title bar sits on top, above a
 * scrolling column of five label/value rows filled from the bean. A flexible divider follows, then
 * a gray footer band with footer text and a service number. Everything is read from the bean once,
 * in the constructor. Nothing updates the rows later, so the page shows the record as it was when
 * the page was built.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.bean.ConsumeRecordBean;
import com.solmera.xyplatform.source.util.DateUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBar;
import com.solmera.xyplatform.source.widget.from.TitleValueRowLayout;
import com.solmera.xyplatform.source.widget.from.TwoTextRow;

@SuppressLint("NewApi")
public final class ConsumeRecordDetailLayout extends LinearLayout {

	private ScrollView scrollView;
	// 订单日期
	private LinearLayout orderTimeRow;
	// 订单编号
	private LinearLayout orderIdRow;
	// 游戏名称
	private LinearLayout appNameRow;
	// 花费游币
	private LinearLayout platbRow;
	// 支付状态
	private LinearLayout payStatusRow;
	private TwoTextRow actionButton;
	
	private int sidePaddingPx;
	/**
	 * This value is converted to pixels in the constructor. The footer row then uses the same
	 * pixel value for its inner padding and for its outer margins on every side.
	 */
	private int sidePaddingDp = 30;

	public ConsumeRecordDetailLayout(Context context, ConsumeRecordBean bean) {
		super(context);
		this.setBackgroundColor(Colors.lightGray);
		this.setOrientation(VERTICAL);
		this.setLayoutParams(LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));

		TitleBar header = new TitleBar(context, AppStrings.detailTitle);
		View dividerView = DividerFactory.createDivider(context);
		// A non-numeric or null order time makes parseLong throw NumberFormatException; the order
		// date is then shown empty.
		String orderTimeString = "";
		try {
			// The order time is read as an epoch number and formatted as a dash-separated date.
			long orderTime = Long.parseLong(bean.getOrderTime());
			orderTimeString = DateUtils.formatDashDate(orderTime);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		orderTimeRow = new TitleValueRowLayout(context,AppStrings.orderTimeLabel, orderTimeString);
		orderIdRow = new TitleValueRowLayout(context,AppStrings.orderIdLabel, bean.getOrderid());
		appNameRow = new TitleValueRowLayout(context,AppStrings.appNameLabel, bean.getAppname());
		// The amount is shown as the bean's value followed directly by the unit string.
		platbRow = new TitleValueRowLayout(context,AppStrings.platbLabel, bean.getPlatb()+ AppStrings.platbUnit);
		payStatusRow = new TitleValueRowLayout(context,AppStrings.payStatusLabel, bean.getPayStatus());
		// A single params instance is shared by all five rows. Each row is largeWidth dp wide and
		// centered, and any later change to this object affects all five rows at once.
		LayoutParams layoutParams = LayoutParamsFactory.createLinearParams(UiUtils.dpToPx(
				context, Dimens.largeWidth), LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		
		orderTimeRow.setLayoutParams(layoutParams);
		orderIdRow.setLayoutParams(layoutParams);
		appNameRow.setLayoutParams(layoutParams);
		platbRow.setLayoutParams(layoutParams);
		payStatusRow.setLayoutParams(layoutParams);

		this.addView(header);

		scrollView = new ScrollView(context);
		LayoutParams scrollLayoutParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		scrollView.setLayoutParams(scrollLayoutParams);
		scrollView.setVerticalScrollBarEnabled(false);
		// With fillViewport on, the inner column is stretched to at least the visible height when
		// the record has few rows.
		scrollView.setFillViewport(true);
		LinearLayout scrollLinearLayout = new LinearLayout(context);

		scrollLinearLayout.setOrientation(LinearLayout.VERTICAL);
		scrollLinearLayout.addView(dividerView);
		scrollLinearLayout.addView(orderTimeRow);
		scrollLinearLayout.addView(orderIdRow);
		scrollLinearLayout.addView(appNameRow);
		scrollLinearLayout.addView(platbRow);
		scrollLinearLayout.addView(payStatusRow);
		
		scrollLinearLayout.addView(DividerFactory.createFlexibleDivider(context));
		sidePaddingPx = UiUtils.dpToPx(context, sidePaddingDp);
		actionButton = new TwoTextRow(context, Colors.lightGray, AppStrings.footerText,
				Colors.gray2, AppStrings.serviceQqNumber,
				Colors.blueDark, TextSizes.textNormal,
				sidePaddingPx, sidePaddingPx, sidePaddingPx, sidePaddingPx);
		// The footer row wraps its content and has sidePaddingPx margins on every side. Because
		// its container is vertical, center gravity centers it horizontally.
		LayoutParams params = LayoutParamsFactory.createLinearParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, sidePaddingPx, sidePaddingPx,
				sidePaddingPx, sidePaddingPx);
		params.gravity = Gravity.CENTER;
		actionButton.setLayoutParams(params);
		LayoutParams buttonContainerParams = LayoutParamsFactory.createLinearParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The full-width gray container gives the centered, wrap-width footer a band spanning the
		// screen.
		LinearLayout buttonContainer = new LinearLayout(context);
		buttonContainer.setOrientation(LinearLayout.VERTICAL);
		buttonContainer.setLayoutParams(buttonContainerParams);
		buttonContainer.setBackgroundColor(Colors.lightGray);
		buttonContainer.addView(actionButton); 
		
		scrollLinearLayout.addView(buttonContainer);
		scrollView.addView(scrollLinearLayout);
		this.addView(scrollView);
	}
}
