/*
 * Builds a dialog body for confirming an exchange. It stacks a title, a fixed message, an optional
 * sub-message, a separator and a bottom row of OK and cancel buttons split by a vertical divider.
 * No click handlers are attached here: callers get the buttons and text views through the getters
 * and wire their own behavior. Because the sub-message starts empty, its view is built but not
 * added, so setting text on it later through its getter does not make it appear.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.RoundedBackground;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

public final class ExchangeConfirmLayout extends LinearLayout {

	private TextView titleView;
	private TextView messageView;
	private TextView subMessageView;
	private Button okButton;
	private Button cancelButton;

	public TextView getTitleView() {
		return titleView;
	}

	public TextView getMessageView() {
		return messageView;
	}

	public TextView getSubMessageView() {
		return subMessageView;
	}

	public Button getOkButton() {
		return okButton;
	}

	public Button getCancelButton() {
		return cancelButton;
	}

	/**
	 * The context is cast to Activity to read the screen width, so passing any other Context type
	 * throws ClassCastException.
	 */
	public ExchangeConfirmLayout(Context context) {
		super(context);
		String message = "确认兑换？";
		String subMessage = "";
		RoundedBackground mDrawable = new RoundedBackground(context);
		mDrawable.setFillColor(Colors.white);
		mDrawable.setStroke(1, Colors.white);
		mDrawable.setCornerRadius(10);
		ResourceUtils.setViewBackground(this, mDrawable.getBackground());
		this.setOrientation(VERTICAL);
		this.setLayoutParams(LayoutParamsFactory.createParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		int lineSpacingPx = UiUtils.dpToPx(context, Dimens.lineSpacing);
		titleView = TextFactory.createTextView(context, AppStrings.exchangeTitle, Colors.black,
				TextSizes.textXLarge, -1);
		LayoutParams titleViewLp = null;
		// For example, a reported screen width of 480 takes the first branch and fixes the title
		// at 250 dp. A width of 720 gives a full-width title.
		if (UiUtils.getScreenWidth((Activity) context) < 500) { // 设备分辨率小于一定范围，UI要求宽固定
			titleViewLp = LayoutParamsFactory.createLinearParams(
					UiUtils.dpToPx((Activity) context, 250),
					LayoutParams.WRAP_CONTENT);
		} else { // 默认用屏幕的宽
			titleViewLp = LayoutParamsFactory.createLinearParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}

		// Layout gravity centers a fixed-width title in the dialog. Text gravity centers the words
		// inside the title itself.
		titleViewLp.gravity = Gravity.CENTER_HORIZONTAL;
		titleView.setGravity(Gravity.CENTER);
		titleViewLp.setMargins(lineSpacingPx, lineSpacingPx, lineSpacingPx,
				lineSpacingPx);
		titleView.setLayoutParams(titleViewLp);
		this.addView(titleView);

		View dividerView = DividerFactory.createSeparator(context);
		dividerView.setBackgroundColor(Colors.lightNeutralGray);
		messageView = TextFactory.createTextView(context, message, Colors.textGray,
				TextSizes.textNormal, Colors.white);
		LayoutParams messageViewLp = LayoutParamsFactory.createLinearParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		messageView.setGravity(Gravity.CENTER_VERTICAL);
		messageViewLp.setMargins(lineSpacingPx, 0, lineSpacingPx, lineSpacingPx);
		messageView.setLayoutParams(messageViewLp);

		subMessageView = TextFactory.createTextView(context, subMessage,
				Colors.textGray, TextSizes.textNormal, Colors.white);
		LayoutParams subMessageViewLp = LayoutParamsFactory.createLinearParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		subMessageView.setGravity(Gravity.CENTER_VERTICAL);
		if (StringUtils.isEmpty(subMessage)) {
			subMessageViewLp.setMargins(0, lineSpacingPx, 0, lineSpacingPx);
		} else {
			subMessageViewLp.setMargins(0, 0, 0, lineSpacingPx);
		}
		subMessageViewLp.setMargins(0, 0, 0, lineSpacingPx);
		subMessageView.setLayoutParams(subMessageViewLp);
		View verticalDivider = DividerFactory.createVerticalDivider(context);
		verticalDivider.setBackgroundColor(Colors.lightNeutralGray);

		// 底部容器
		LinearLayout buttonContainer = new LinearLayout(context);
		buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
		buttonContainer.setBackgroundColor(Colors.transparent);

		LayoutParams buttonContainerLp = LayoutParamsFactory.createLinearParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		buttonContainerLp.setMargins(0, 0, 0, 0);
		buttonContainer.setLayoutParams(buttonContainerLp);

		// 按钮1
		okButton = new Button(context);

		LayoutParams okButtonLp = LayoutParamsFactory.createLinearParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Both buttons have weight 1 with the one-pixel-wide vertical divider between them, so
		// they share the remaining width equally.
		okButtonLp.weight = 1;
		okButtonLp.setMargins(0, 0, 0, 0);
		// A minimum height of 46 dp keeps both buttons the same touch height whatever the text
		// size.
		okButton.setMinHeight(UiUtils.dpToPx(context, 46));
		okButton.setTextColor(Colors.dodgerBlue);
		okButton.setTextSize(TextSizes.textMedium);
		okButton.setGravity(Gravity.CENTER);
		okButton.setText(AppStrings.okText);
		cancelButton = new Button(context);

		LayoutParams cancelButtonLp = LayoutParamsFactory.createLinearParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		cancelButtonLp.weight = 1;
		cancelButtonLp.setMargins(0, 0, 0, 0);
		cancelButton.setMinHeight(UiUtils.dpToPx(context, 46));
		cancelButton.setTextSize(TextSizes.textMedium);
		cancelButton.setTextColor(Colors.dodgerBlue);
		cancelButton.setGravity(Gravity.CENTER);
		cancelButton.setText(AppStrings.cancelText);
		// 创建两个圆角矩形
		float[] outer1 = { 0, 0, 0, 0, 0, 0, 10, 10 };// 左下
		float[] outer2 = { 0, 0, 0, 0, 10, 10, 0, 0 };// 右下
		// The radius of 10 matches the dialog background's corner radius. OK is added on the left
		// with a rounded bottom-left, and cancel on the right with a rounded bottom-right, so each
		// button's pressed fill follows the dialog's outer corner.
		StateListDrawable drawable1 = StateDrawableFactory
				.createStateDrawableWithRadii(context,Colors.transparent, Colors.lightGray,
						outer1, outer1, Colors.mediumGray, Colors.mediumGray);
		ResourceUtils.setViewBackground(okButton, drawable1);

		StateListDrawable drawable2 = StateDrawableFactory
				.createStateDrawableWithRadii(context,Colors.transparent, Colors.lightGray,
						outer2, outer2, Colors.mediumGray, Colors.mediumGray);
		ResourceUtils.setViewBackground(cancelButton, drawable2);
		okButton.setLayoutParams(okButtonLp);
		cancelButton.setLayoutParams(cancelButtonLp);
		buttonContainer.addView(okButton);
		buttonContainer.addView(verticalDivider);
		buttonContainer.addView(cancelButton);

		this.addView(messageView);
		// subMessage is the empty string set above, so this branch never adds the view as built
		// here.
		if (!StringUtils.isEmpty(subMessage))
			this.addView(subMessageView);
		// The separator goes after the message views and directly above the button row, marking
		// off the buttons.
		this.addView(dividerView);
		this.addView(buttonContainer);
	}

}
