/*
 * Builds a rounded white dialog body with a fixed title, the message, an optional detail line, a
 * separator and a button row. With isOneButton false, the row holds confirmButton, a vertical
 * divider and cancelButton at equal weight. With isOneButton true, only cancelButton is added,
 * relabelled "返回" and rounded in both of its last corner pairs. Views are only built here; callers
 * attach click handling and change texts through the getters.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.RoundedDrawableBuilder;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**弹出框view*/
@SuppressLint("NewApi")
public final class TipLayout extends LinearLayout {
	/**标题*/
	private TextView titleView;
	/**内容*/
	private TextView messageView;
	/**详细信息*/
	private TextView detailView;
	/**取消按钮*/
	private Button cancelButton;
	/**确认按钮*/
	private Button confirmButton;

	/**
	 * 构造方法
	 * @param context
	 * @param message
	 * 要显示的内容
	 * @param detail
	 * 详细信息，为空时不显示
	 * @param isOneButton
	 * 是否只有一个按钮
	 */
	public TipLayout(Context context, String message,String detail, boolean isOneButton) {
		super(context);
		final Context _context=context;
		//背景色
		RoundedDrawableBuilder backgroundBuilder=new RoundedDrawableBuilder(_context);
		backgroundBuilder.setFillColor(AppConstants.white);
		backgroundBuilder.setStroke(1, AppConstants.white);
		backgroundBuilder.setCornerRadius(10);
		// White fill, white stroke of width 1 and corner radius 10, passed to the builder as raw
		// numbers.
		ResourceUtils.setViewBackground(this, backgroundBuilder.getDrawable());
		//垂直放置方式
		this.setOrientation(VERTICAL);
		//布局布置信息
		this.setLayoutParams(LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		//边距
		int margin=UiUtils.dpToPx(_context, AppConstants.compactGap);
		//标题
		titleView=TextFactory
				.createTextView(_context, "温馨提醒", AppConstants.black, AppConstants.headingSize, LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams layoutParams=LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		layoutParams.gravity =Gravity.CENTER_HORIZONTAL;
		titleView.setGravity(Gravity.CENTER);
		layoutParams.setMargins(margin, margin, margin, margin);
		titleView.setLayoutParams(layoutParams);
		this.addView(titleView);
		// Created here but added only after the message and detail, just above the button row.
		View view=DividerFactory.createSeparator(_context); 
		view.setBackgroundColor(AppConstants.paleGray);
		messageView=TextFactory.createTextView(_context,message, AppConstants.darkGray, AppConstants.titleSize, AppConstants.white);
		layoutParams=LayoutParamsFactory
				.createLinearParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		messageView.setGravity(Gravity.CENTER_VERTICAL);
		// No top margin, since the title's bottom margin already separates them.
		layoutParams.setMargins(margin, 0, margin, margin);
		messageView.setLayoutParams(layoutParams);
		detailView=TextFactory.createTextView(_context,detail, AppConstants.darkGray, AppConstants.titleSize, AppConstants.white);
		layoutParams=LayoutParamsFactory
				.createLinearParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		detailView.setGravity(Gravity.CENTER_VERTICAL);
		// The two-button check below runs last and wins. With two buttons the margins are always
		// 0, 0, 0, margin. With one button, an empty detail gets margin above and below and a
		// non-empty one only below.
		if(StringUtils.isEmpty(detail)){
			layoutParams.setMargins(0, margin, 0, margin);
		}else{
			layoutParams.setMargins(0, 0, 0, margin);
		}
		if(!isOneButton){
			layoutParams.setMargins(0, 0, 0, margin);
		}
		detailView.setLayoutParams(layoutParams);
		View baseDivider=DividerFactory.createVerticalDivider(_context);
		baseDivider.setBackgroundColor(AppConstants.paleGray);
		LinearLayout buttonLayout=new LinearLayout(_context);
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		buttonLayout.setBackgroundColor(AppConstants.transparent);
		layoutParams=LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, 0, 0, 0);
		buttonLayout.setLayoutParams(layoutParams);
		confirmButton=new Button(_context);
		// Both buttons use MATCH_PARENT width with weight 1, so in the horizontal row they split
		// the space evenly when both are present.
		LinearLayout.LayoutParams confirmParams=LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		confirmParams.weight=1;
		confirmParams.setMargins(0, 0, 0, 0);
		// A 46 dp minimum height, converted to pixels, applied to both buttons.
		confirmButton.setMinHeight(UiUtils.dpToPx(_context,46));
		confirmButton.setTextColor(AppConstants.accentBlue);
		confirmButton.setTextSize(AppConstants.largeTextSize);
		confirmButton.setGravity(Gravity.CENTER);
		confirmButton.setText(AppConstants.cancelLabel);
		cancelButton=new Button(_context);
		LinearLayout.LayoutParams cancelParams=LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		cancelParams.weight=1;
		cancelParams.setMargins(0, 0, 0, 0);
		cancelButton.setMinHeight(UiUtils.dpToPx(_context,46));
		cancelButton.setTextSize(AppConstants.largeTextSize);
		cancelButton.setTextColor(AppConstants.accentBlue);
		cancelButton.setGravity(Gravity.CENTER);
		cancelButton.setText(AppConstants.confirmLabel);
		
		//只有一个按钮时两侧底角都为圆角
		float bottomCorner=0;
		if(isOneButton){
			bottomCorner=10;
		}
		// Each array holds four x,y pairs. leftCorners uses bottomCorner for its third pair and 10
		// for its fourth, and rightCorner does the reverse. With one button, rightCorner, used by
		// cancelButton, has 10 in both last pairs.
		float[] leftCorners={
				0,0,
				0,0,
				bottomCorner, bottomCorner,
				10, 10};
		float[] rightCorner={
				0,0,
				0,0,
				10, 10,
				bottomCorner, bottomCorner};
		// The same radii array and divider color are passed twice, so the two states differ only
		// in fill: transparent or backgroundGray.
		StateListDrawable confirm=StateDrawableFactory.createStateDrawableWithRadii(_context, 
				AppConstants.transparent, AppConstants.backgroundGray, 
				leftCorners, leftCorners,
				AppConstants.dividerGray, AppConstants.dividerGray);
		ResourceUtils.setViewBackground(confirmButton, confirm);
		StateListDrawable cancel=StateDrawableFactory.createStateDrawableWithRadii(_context, 
				AppConstants.transparent, AppConstants.backgroundGray, 
				rightCorner, rightCorner,
				AppConstants.dividerGray, AppConstants.dividerGray);
		ResourceUtils.setViewBackground(cancelButton, cancel);
		if(isOneButton){
			// Runs after the earlier setText, so in one-button mode this label replaces
			// confirmLabel.
			cancelButton.setText("返回");
		}
		
		confirmButton.setLayoutParams(confirmParams);
		cancelButton.setLayoutParams(cancelParams);
		// In one-button mode confirmButton and baseDivider are built but not added here;
		// getConfirmButton still returns the button.
		if(!isOneButton){
			buttonLayout.addView(confirmButton);
			buttonLayout.addView(baseDivider);
		}
		buttonLayout.addView(cancelButton);
		this.addView(messageView);
		// detailView is added only when StringUtils.isEmpty rejects detail; getDetailView returns
		// it either way.
		if(!StringUtils.isEmpty(detail)){
			this.addView(detailView);
		}
		this.addView(view);
		this.addView(buttonLayout);
	}


	/**
	 * 获取标题控件
	 */
	public final TextView getTitleView() {
		return titleView;
	}


	/**
	 * 获取内容显示的控件
	 */
	public final TextView getMessageView() {
		return messageView;
	}


	/**
	 * 获取详细信息的控件
	 */
	public final TextView getDetailView() {
		return detailView;
	}

	/**
	 * 获取确认按钮
	 */
	public final Button getConfirmButton() {
		return confirmButton;
	}

	/**
	 * 获取取消按钮
	 */
	public final Button getCancelButton() {
		return cancelButton;
	}
}
