/*
 * Builds a rounded, bordered reminder card with, in order: a title, a colored rule, a message and
 * a "don't remind again" check view. Below those come an optional sub message, a separator and a
 * row of two equal buttons. The check view's listener writes the package-visible noRemind flag,
 * which isNoRemind reads, so a caller can check the choice when handling a button. No click
 * listeners are set on the buttons here; callers reach them through the getters.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.solmera.xyplatform.source.widget.from.RadioCheckView;

@SuppressLint("NewApi")
public final class ReminderLayout extends RelativeLayout {
	private TextView titleView;
	private TextView messageView;
	private TextView subMessageView;
	private Button negativeButton;
	private Button positiveButton;
	/**
	 * Starts false; only ReminderCheckListener changes it, copying the check view's checked state.
	 */
	boolean noRemind = false;

	public ReminderLayout(Context context, String message, String subMessage) {
		super(context, null);
		// gap and padding hold the same dp-converted value. gap sets this card's outer margins and
		// an inner padding of a third of it, so a 30 px gap gives 10 px padding.
		int gap = UiUtils.dpToPx(context, AppConstants.compactGap);
		int padding = UiUtils.dpToPx(context, AppConstants.compactGap);
		LinearLayout.LayoutParams layoutParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(gap, gap, gap, gap);
		setLayoutParams(layoutParams);
		setPadding(gap / 3, gap / 3, gap / 3, gap / 3);
		RoundedDrawableBuilder topRoundDrawableBuilder = new RoundedDrawableBuilder(context);
		topRoundDrawableBuilder.setFillColor(AppConstants.white);
		// Unlike ConfirmLayout, the radius goes through dpToPx and the 2-wide border uses divider
		// gray, so the card's edge shows against its surroundings.
		topRoundDrawableBuilder.setStroke(2, AppConstants.dividerGray);
		topRoundDrawableBuilder.setCornerRadius(UiUtils.dpToPx(context, AppConstants.cellSize));
		ResourceUtils.setViewBackground(this, topRoundDrawableBuilder.getDrawable());
		// 内容布局
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setBackgroundColor(AppConstants.white);
		// The content column is centered in the card, with only a left margin of padding and a
		// right margin of zero.
		RelativeLayout.LayoutParams rl = LayoutParamsFactory.createRuleParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, new int[] {RelativeLayout.CENTER_IN_PARENT});
		rl.setMargins(padding, 0, 0, 0);
		rl.rightMargin = 0;
		linearLayout.setLayoutParams(rl);
		
		// 设置标题
		titleView = TextFactory.createTextView(context, "温馨提醒", AppConstants.black, AppConstants.largeTextSize, AppConstants.white);
		// Wrap-content width plus horizontal layout gravity centers the title box; setGravity
		// centers its text within that box.
		LinearLayout.LayoutParams titleLayoutParams = LayoutParamsFactory.createLinearParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		titleView.setGravity(Gravity.CENTER);
		titleLayoutParams.setMargins(padding, padding, padding, padding);
		titleView.setLayoutParams(titleLayoutParams);
		View verticalSeparator = DividerFactory.createSeparator(context);
		verticalSeparator.setBackgroundColor(AppConstants.dividerGray);
		// 设置提示消息
		messageView = TextFactory.createTextView(context, message, AppConstants.darkGray, AppConstants.titleSize, AppConstants.white);
		LinearLayout.LayoutParams messageViewLayoutParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Message text is vertically centered but starts at the left, unlike the centered title.
		messageView.setGravity(Gravity.CENTER_VERTICAL);
		messageViewLayoutParams.setMargins(padding, 0, padding, padding);
		messageView.setLayoutParams(messageViewLayoutParams);
		// 设置副提示消息
		subMessageView = TextFactory.createTextView(context, subMessage, AppConstants.darkGray, AppConstants.titleSize, AppConstants.white);
		LinearLayout.LayoutParams submessageViewLayoutParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		subMessageView.setGravity(Gravity.CENTER_VERTICAL);
		if(StringUtils.isEmpty(subMessage)){
			submessageViewLayoutParams.setMargins(0, padding, 0, padding);
		} else{
			submessageViewLayoutParams.setMargins(0, 0, 0, padding);
		}
		submessageViewLayoutParams.setMargins(0, 0, 0, padding);
		// The margins applied are those of the last setMargins call: only a bottom margin of
		// padding.
		subMessageView.setLayoutParams(submessageViewLayoutParams);

		// 分割面板
		View operatorSeparator = DividerFactory.createVerticalDivider(context);
		operatorSeparator.setBackgroundColor(AppConstants.dividerGray);

		// 操作面板
		LinearLayout buttonOperation = new LinearLayout(context);
		buttonOperation.setOrientation(LinearLayout.HORIZONTAL);
		buttonOperation.setBackgroundColor(AppConstants.white);
		LinearLayout.LayoutParams layoutParams1 = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams1.setMargins(0, 0, 0, 0);
		buttonOperation.setLayoutParams(layoutParams1);

		// 操作面板按钮1
		LinearLayout.LayoutParams buttonLayoutParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Both buttons use MATCH_PARENT width with weight 1, so they split the row equally on
		// either side of the divider.
		buttonLayoutParams.weight = 1;
		buttonLayoutParams.setMargins(0, 0, 0, 0);
		positiveButton = new Button(context);
		// Keeps each button at least 46 dp tall whatever its text size.
		positiveButton.setMinHeight(UiUtils.dpToPx(context, 46));
		positiveButton.setTextColor(AppConstants.black);
		positiveButton.setTextSize(AppConstants.largeTextSize);
		positiveButton.setGravity(Gravity.CENTER);
		positiveButton.setText(AppConstants.understoodLabel);
		// 操作面板按钮2
		LinearLayout.LayoutParams buttonLayoutParams2 = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		buttonLayoutParams2.weight = 1;
		buttonLayoutParams2.setMargins(0, 0, 0, 0);
		negativeButton = new Button(context);
		negativeButton.setMinHeight(UiUtils.dpToPx(context, 46));
		negativeButton.setTextSize(AppConstants.largeTextSize);
		negativeButton.setTextColor(AppConstants.black);
		negativeButton.setGravity(Gravity.CENTER);
		negativeButton.setText(AppConstants.settingsLabel);
		// 按钮背景构造器（未被使用）
		RoundedDrawableBuilder stateDrawable1 = new RoundedDrawableBuilder(context);
		RoundedDrawableBuilder stateDrawable2 = new RoundedDrawableBuilder(context);
		RoundedDrawableBuilder stateDrawable3 = new RoundedDrawableBuilder(context);
		RoundedDrawableBuilder stateDrawable4 = new RoundedDrawableBuilder(context);
		stateDrawable1.setFillColor(0xFFCCCCCC);
		stateDrawable2.setFillColor(0xFF999999);
		stateDrawable3.setFillColor(0xFFCA3638);
		stateDrawable4.setFillColor(0xFFB42525);
		stateDrawable1.setStroke(0, AppConstants.dividerGray);
		stateDrawable2.setStroke(0, AppConstants.dividerGray);
		stateDrawable3.setStroke(0, AppConstants.dividerGray);
		stateDrawable4.setStroke(0, AppConstants.dividerGray);
		stateDrawable1.setCornerRadius(10);
		stateDrawable2.setCornerRadius(10);
		stateDrawable3.setCornerRadius(10);
		stateDrawable4.setCornerRadius(10);
        // Each button gets its own StateListDrawable built from identical arguments, so the two
        // look alike but hold separate state.
        StateListDrawable stateListDrawable1 = StateDrawableFactory.createStateDrawableWithStroke(context, AppConstants.transparent, 
				AppConstants.backgroundGray, 0, 0, 0, 0, AppConstants.dividerGray, AppConstants.dividerGray);
		ResourceUtils.setViewBackground(positiveButton, stateListDrawable1);
		StateListDrawable stateListDrawable2 = StateDrawableFactory.createStateDrawableWithStroke(context, AppConstants.transparent, 
				AppConstants.backgroundGray, 0, 0, 0, 0, AppConstants.dividerGray, AppConstants.dividerGray);
		ResourceUtils.setViewBackground(negativeButton, stateListDrawable2);

		positiveButton.setLayoutParams(buttonLayoutParams);
		negativeButton.setLayoutParams(buttonLayoutParams2);

		buttonOperation.addView(positiveButton);
		// The child order positive, divider, negative places the divider between the two buttons.
		buttonOperation.addView(operatorSeparator);
		buttonOperation.addView(negativeButton);

		linearLayout.addView(titleView);
		View v = new View(context);
		// A colored rule under the title, three times the scale dp tall.
		LinearLayout.LayoutParams p = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, AppConstants.scale) * 3);
		v.setLayoutParams(p);
		v.setBackgroundColor(AppConstants.tealGreen);
		linearLayout.addView(v);
		RadioCheckView checkBox = new RadioCheckView(context, "icon_radio_check.png", "icon_radio_normal.png", 
                "不再提示", AppConstants.titleSize, AppConstants.black, true, 0, true);
		// The listener holds both this layout and the check view, so it can read the checked state
		// on each selection.
		checkBox.setSelectListener(new ReminderCheckListener(this, checkBox));
		linearLayout.addView(messageView);
		linearLayout.addView(checkBox);
		// The sub message view is attached only when the text is non-empty, though it is built
		// either way.
		if(!StringUtils.isEmpty(subMessage))
			linearLayout.addView(subMessageView);
		linearLayout.addView(verticalSeparator);
		linearLayout.addView(buttonOperation);
		addView(linearLayout);
	}

	public final TextView getTitleView() {
		return titleView;
	}

	public final TextView getMessageView() {
		return messageView;
	}

	/**
	 * Returns the view even when it was not attached because the sub message was empty.
	 */
	public final TextView getSubMessageView() {
		return subMessageView;
	}

	/**
	 * This class sets no click handler on either button; callers add their own through this getter
	 * and getNegativeButton.
	 */
	public final Button getPositiveButton() {
		return positiveButton;
	}

	public final Button getNegativeButton() {
		return negativeButton;
	}

	/**
	 * Reflects the check view's state as of its last selection callback, and stays false if no
	 * selection was ever reported.
	 */
	public final boolean isNoRemind() {
		return noRemind;
	}
}
