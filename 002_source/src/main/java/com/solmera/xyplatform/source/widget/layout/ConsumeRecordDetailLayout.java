/*
 * Builds a read-only detail screen for one consumption record from a ConsumeRecordBean. The
 * constructor does all the work. It formats the order time and turns five bean fields into
 * labelled KeyValueRows. It then stacks a fixed title bar above a ScrollView. The ScrollView holds
 * one column: a thick divider, the five rows, a spacer and a gray frame with the customer-service
 * QQ label. Nothing is updated after construction; the fields only keep references to the built
 * views.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.bean.ConsumeRecordBean;
import com.solmera.xyplatform.source.util.DateUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBarLayout;
import com.solmera.xyplatform.source.widget.from.KeyValueRow;
import com.solmera.xyplatform.source.widget.from.PairLabelView;

/**
 * 消费记录详细信息布局
 */
@SuppressLint("NewApi")
public final class ConsumeRecordDetailLayout extends LinearLayout {
	/**消费时间行*/
	private LinearLayout timeRow;
	/**订单编号行*/
	private LinearLayout orderRow;
	/**游戏行*/
	private LinearLayout gameRow;
	/**状态行*/
	private LinearLayout statusRow;
	/**消费XY币行*/
	private LinearLayout coinRow;
	/**滚动程序容器*/
	private ScrollView scrollView;
	/**客服QQ的布局*/
	private PairLabelView serviceLayout;
	private int margin;

	/**
	 * 构造函数
	 * @param context
	 * 上下文
	 */
	public ConsumeRecordDetailLayout(Context context,ConsumeRecordBean bean) {
		super(context);
		Context _context=context;
		setBackgroundColor(AppConstants.backgroundGray);
		this.setOrientation(VERTICAL);
		this.setLayoutParams(LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		TitleBarLayout titleBarLayout=new TitleBarLayout(_context, AppConstants.consumeRecordDetailLabel);
		View thickDivider=DividerFactory.createThickDivider(_context);
		// Stays empty when parsing fails, so the time row is still built, with blank text.
		String date="";
		// A null or non-numeric order time throws NumberFormatException; it is logged and the
		// date is shown empty.
		try {
			date = DateUtils.formatDateTime(Long.parseLong(bean.getOrderTime()));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		timeRow=new KeyValueRow(_context, "消费时间:", date);
		orderRow=new KeyValueRow(_context, "订单号码:", bean.getOrderid());
		gameRow=new KeyValueRow(_context, "消费游戏:", bean.getAppname());
		// The coin value is joined with " 个" by string concatenation, so a value of 50 shows as
		// "50 个".
		coinRow=new KeyValueRow(_context, "消费XY币:", bean.getPlatb()+" 个");
		statusRow=new KeyValueRow(_context, "消费状态:", bean.getPayStatus());
		// One LayoutParams object, panelWidth dp wide and centered, is handed to all five rows, so
		// they share it and any later change to it would move every row.
		LinearLayout.LayoutParams layoutParams=LayoutParamsFactory
				.createLinearParams(UiUtils.dpToPx(_context, AppConstants.panelWidth), LayoutParams.WRAP_CONTENT);
		layoutParams.gravity=Gravity.CENTER;
		timeRow.setLayoutParams(layoutParams);
		orderRow.setLayoutParams(layoutParams);
		gameRow.setLayoutParams(layoutParams);
		coinRow.setLayoutParams(layoutParams);
		statusRow.setLayoutParams(layoutParams);
		
		// The title bar is added straight to this layout, outside the ScrollView, so it stays in
		// place while the record scrolls.
		this.addView(titleBarLayout);
		scrollView=new ScrollView(_context);
		layoutParams=LayoutParamsFactory
				.createLinearParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		scrollView.setLayoutParams(layoutParams);
		scrollView.setVerticalScrollBarEnabled(false);
		// fillViewport stretches the single child to at least the ScrollView's height when its
		// content is shorter than the visible area.
		scrollView.setFillViewport(true);
		// A ScrollView accepts only one direct child, so every scrolled view goes into this
		// column.
		LinearLayout linearLayout = new LinearLayout(_context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.addView(thickDivider);
		linearLayout.addView(timeRow);
		linearLayout.addView(orderRow);
		linearLayout.addView(gameRow);
		linearLayout.addView(coinRow);
		linearLayout.addView(statusRow);
		linearLayout.addView(DividerFactory.createSpacerView(_context));
		// 30 dp in pixels, passed four times to PairLabelView and reused for its four outer
		// margins.
		margin=UiUtils.dpToPx(_context, 30);
		serviceLayout=new PairLabelView(_context,AppConstants.backgroundGray, "求助客服QQ: ", AppConstants.textGray, AppConstants.qqServiceNumber, AppConstants.linkBlue, AppConstants.titleSize, margin, margin, margin, margin);
		layoutParams=LayoutParamsFactory
				.createMarginParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, margin, margin, margin, margin);
		layoutParams.gravity=Gravity.CENTER;
		serviceLayout.setLayoutParams(layoutParams);
		layoutParams=LayoutParamsFactory
				.createLinearParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		// Spans the full width in the screen's gray, with the service label centered inside it.
		LinearLayout frame=new LinearLayout(_context);
		frame.setOrientation(LinearLayout.VERTICAL);
		frame.setLayoutParams(layoutParams);
		frame.setBackgroundColor(AppConstants.backgroundGray);
		frame.addView(serviceLayout);
		linearLayout.addView(frame);
		scrollView.addView(linearLayout);
		this.addView(scrollView);
	}



}
