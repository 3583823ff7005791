/*
 * Builds a single-button confirmation panel: a white rounded vertical layout holding a centered
 * message, a thin separator and a full-width button row. The button's click goes through
 * ConfirmLayoutOkClickListener. That listener reads the package-visible confirmListener field at
 * click time, so a listener set with setConfirmListener after construction still takes effect.
 * While the field is null, a click does nothing.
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
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.RoundedDrawableBuilder;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * 只有一个确定按钮的弹出框
 */
@SuppressLint("NewApi")
public final class ConfirmLayout extends LinearLayout {
	private TextView messageView;
	private Button okButton;
	/**
	 * Package-visible so the click listener can read it directly; it stays null until
	 * setConfirmListener is called.
	 */
	ConfirmListener confirmListener;

	public ConfirmLayout(Context context, String message) {
		super(context);
		// Fill and stroke share the same white, so no border shows. The corner radius 10 is passed
		// without dpToPx, unlike the margins below.
		RoundedDrawableBuilder topRoundDrawableBuilder = new RoundedDrawableBuilder(
				context);
		topRoundDrawableBuilder.setFillColor(AppConstants.white);
		topRoundDrawableBuilder.setStroke(1, AppConstants.white);
		topRoundDrawableBuilder.setCornerRadius(10);
		ResourceUtils.setViewBackground(this,
				topRoundDrawableBuilder.getDrawable());

		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(LayoutParamsFactory
				.createParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT));

		// One dp-converted gap is used for all four margins of the message, so the text keeps the
		// same inset from every edge of the panel.
		int compactPadding = UiUtils.dpToPx(context,
				AppConstants.compactGap);
		messageView = TextFactory.createTextView(context, message,
				AppConstants.black, AppConstants.largeTextSize,
				LayoutParams.MATCH_PARENT);
		LayoutParams messageViewLayoutParams = LayoutParamsFactory
				.createLinearParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
		// The layout gravity centers the view within this parent, while setGravity centers the
		// text lines inside the view.
		messageViewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		messageView.setGravity(Gravity.CENTER);
		messageViewLayoutParams.setMargins(compactPadding, compactPadding, compactPadding, compactPadding);
		messageView.setLayoutParams(messageViewLayoutParams);
		addView(messageView);

		View verticalSeparator = DividerFactory.createSeparator(context);
		verticalSeparator.setBackgroundColor(AppConstants.paleGray);

		LinearLayout buttonOperation = new LinearLayout(context);
		buttonOperation.setOrientation(LinearLayout.HORIZONTAL);
		buttonOperation.setBackgroundColor(AppConstants.transparent);
		LayoutParams layoutParams = LayoutParamsFactory.createLinearParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, 0, 0, 0);
		buttonOperation.setLayoutParams(layoutParams);

		LayoutParams buttonLayoutParams = LayoutParamsFactory
				.createLinearParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
		buttonLayoutParams.setMargins(0, 0, 0, 0);
		okButton = new Button(context);
		okButton.setPadding(0, UiUtils.dpToPx(context, 5), 0,
				UiUtils.dpToPx(context, 5));
		okButton.setTextSize(AppConstants.titleSize);
		okButton.setTextColor(AppConstants.accentBlue);
		okButton.setGravity(Gravity.CENTER);
		okButton.setText("好");
		// The same array is passed for both drawable states, so normal and pressed backgrounds
		// share one corner shape. It holds eight values, the count Android per-corner radius
		// arrays take (an x and a y for each of four corners).
		float[] v = { 0, 0, 0, 0, 10, 10, 10, 10 };
		StateListDrawable paramDrawable = StateDrawableFactory
				.createStateDrawableWithRadii(context,
						AppConstants.transparent,
						AppConstants.backgroundGray, v, v,
						AppConstants.dividerGray, AppConstants.dividerGray);
		ResourceUtils.setViewBackground(okButton, paramDrawable);
		okButton.setLayoutParams(buttonLayoutParams);
		buttonOperation.addView(okButton);

		// The separator is added after the message and before the button row, which fixes the
		// child order as message, separator, buttons.
		addView(verticalSeparator);
		addView(buttonOperation);

		// The listener keeps a reference to this layout, not to a ConfirmListener, so replacing
		// the listener later needs no new registration on the button.
		okButton.setOnClickListener(new ConfirmLayoutOkClickListener(this));
	}
	
	
	/**
	 * 设置确认监听
	 * @param confirmListener
	 */
	public final void setConfirmListener(ConfirmListener confirmListener) {
		// A later call replaces the earlier listener; passing null turns the button into a no-op.
		this.confirmListener = confirmListener;
	}
}
