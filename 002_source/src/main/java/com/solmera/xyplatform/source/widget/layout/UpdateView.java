/*
 * Builds an update prompt panel in code: a rounded white vertical layout with a fixed heading, a
 * grey rule, the caller's message and a row of two equal-width buttons. Taps on the buttons reach
 * the UpdateListener through UpdateClickListener and UpdateCancelClickListener. Those listeners
 * read listener only at tap time, so a tap before setListener does nothing. Neither tap hides or
 * removes the panel in the shown code.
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
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ButtonFactory;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.RoundedDrawableBuilder;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * 更新界面
 * */
@SuppressLint("NewApi")
public final class UpdateView extends LinearLayout {
	private Button cancelButton;
	private Button updateButton;
	private TextView titleText;
	/**
	 * Package-private so both click classes can read it.
	 */
	UpdateListener listener;

	public UpdateView(Context context, String updatemessage) {
		super(context);

		// 15 dp in pixels; shared by the heading and the message so their text lines up on both
		// sides.
		int marginRightLeft = UiUtils.dpToPx(context, 15);
		RoundedDrawableBuilder drawableBuilder = new RoundedDrawableBuilder(
				context);
		drawableBuilder.setFillColor(AppConstants.white);
		drawableBuilder.setStroke(1, AppConstants.white);
		drawableBuilder.setCornerRadius(10);
		ResourceUtils.setViewBackground(this, drawableBuilder.getDrawable());
		setOrientation(VERTICAL);
		// WRAP_CONTENT height makes the panel only as tall as its heading, message and buttons.
		setLayoutParams(LayoutParamsFactory.createParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		titleText = TextFactory.createTextView(context,
				"\u65b0\u7248\u672c", AppConstants.black,
				AppConstants.headingSize, -1);
		LayoutParams titleParams = LayoutParamsFactory.createMarginParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				marginRightLeft, UiUtils.dpToPx(context,
						AppConstants.narrowGap * 2), marginRightLeft,
				UiUtils.dpToPx(context, AppConstants.narrowGap));
		titleText.setLayoutParams(titleParams);

		// The separator is recoloured and given a 1 dp height; its 16 dp bottom margin (setMargins
		// takes left, top, right, bottom) spaces the message below it.
		View bottomLine = DividerFactory.createSeparator(context);
		bottomLine.setBackgroundColor(AppConstants.gray);
		LayoutParams lineParams = LayoutParamsFactory.createLinearParams(
				LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, 1));
		lineParams.setMargins(0, 0, 0,
				UiUtils.dpToPx(context, 16));
		bottomLine.setLayoutParams(lineParams);

		addView(titleText);
		addView(bottomLine);

		// The message is shown as given, with no trimming or null check here.
		TextView updateMessageText = TextFactory.createTextView(context,
				updatemessage, AppConstants.textGray, AppConstants.titleSize,
				-1);
		LayoutParams messageParams = LayoutParamsFactory
				.createMarginParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT, marginRightLeft, 0,
						marginRightLeft, UiUtils.dpToPx(context, 10));
		updateMessageText.setLayoutParams(messageParams);
		addView(updateMessageText);

		LinearLayout menusLayout = new LinearLayout(context);
		LayoutParams gameItemParams = LayoutParamsFactory.createMarginParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, UiUtils
						.dpToPx(context, AppConstants.smallGap), UiUtils
						.dpToPx(context, AppConstants.narrowGap), UiUtils
						.dpToPx(context, AppConstants.smallGap), UiUtils
						.dpToPx(context, AppConstants.padding));
		menusLayout.setOrientation(LinearLayout.HORIZONTAL);
		menusLayout.setLayoutParams(gameItemParams);

		cancelButton = ButtonFactory.createButton(context, -1,
				"\u53d6\u6d88", AppConstants.gray, AppConstants.titleSize);
		updateButton = ButtonFactory.createButton(context, -1,
				"\u7acb\u5373\u66f4\u65b0", AppConstants.accentBlue, AppConstants.titleSize);

		// Applied after creation so both buttons get white text, whatever colour ButtonFactory
		// set.
		cancelButton.setTextColor(AppConstants.white);
		updateButton.setTextColor(AppConstants.white);
		// Blue states go to the update button and grey states to the cancel button on the lines
		// below.
		StateListDrawable stateListDrawable = StateDrawableFactory
				.createStateDrawableWithStroke(context, AppConstants.primaryBlue,
						AppConstants.royalBlue, 15, 15, 0, 0, 0, 0);
		StateListDrawable stateGrayDrawable = StateDrawableFactory
				.createStateDrawableWithStroke(context, AppConstants.gray,
						-8618368, 15, 15, 0, 0, 0, 0);
		ResourceUtils.setViewBackground(cancelButton, stateGrayDrawable);
		ResourceUtils.setViewBackground(updateButton, stateListDrawable);


		LayoutParams calcelParams = LayoutParamsFactory
				.createLinearParams(LayoutParams.MATCH_PARENT,
						UiUtils.dpToPx(context, AppConstants.smallHeight));
		calcelParams.gravity = Gravity.CENTER_VERTICAL;
		// Both buttons are MATCH_PARENT with weight 1, so the negative leftover width is split
		// evenly. For example, a 600 px row with the 10 px right margin gives each button 295 px.
		calcelParams.weight = 1;
		// Integer division: the gap between the buttons is one third of smallGap in pixels,
		// rounded down.
		calcelParams.rightMargin = UiUtils.dpToPx(context,
				AppConstants.smallGap) / 3;
		cancelButton.setLayoutParams(calcelParams);

		LayoutParams updateParams = LayoutParamsFactory
				.createLinearParams(LayoutParams.MATCH_PARENT,
						UiUtils.dpToPx(context, AppConstants.smallHeight));
		updateParams.gravity = Gravity.CENTER_VERTICAL;
		updateParams.weight = 1;
		updateButton.setLayoutParams(updateParams);

		menusLayout.addView(cancelButton);
		menusLayout.addView(updateButton);
		addView(menusLayout);

		updateButton.setOnClickListener(new UpdateClickListener(this));
		cancelButton.setOnClickListener(new UpdateCancelClickListener(this));

	}

	public void setListener(UpdateListener listener) {
		this.listener = listener;
	}
}
