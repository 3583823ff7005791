/*
 * Builds a rounded white dialog body stacked vertically: a centered title, a thin divider, a
 * description text and a row of two equal-width buttons. The whole view tree is built in the
 * constructor, and afterwards only the listener can change. Clicks on the two buttons pass through
 * FirstButtonClickListener and SecondButtonClickListener. Those read the package-visible listener
 * field at click time and forward to ButtonsListener, so clicks do nothing until setListener
 * supplies one.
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

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ButtonFactory;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.RoundedBackground;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

@SuppressLint("NewApi")
public final class DialogButtonsLayout extends LinearLayout {
	private TextView titleView;
	private Button firstButton;
	private Button secondButton;

	/**
	 * Package-private so the click listener classes in this package can read it when a click
	 * arrives; while it is null, clicks are ignored.
	 */
	ButtonsListener listener;

	/**
	 * onFirstClick comes from the right-hand button and onSecondClick from the left-hand one,
	 * because of the order the buttons are added to the row.
	 */
	public interface ButtonsListener {
		public void onFirstClick();

		public void onSecondClick();
	}

	/**
	 * desc becomes the body text, and TextFactory builds all three text parts with the same
	 * trailing -1 argument.
	 */
	public DialogButtonsLayout(Context context, String desc) {
		super(context);
		RoundedBackground bg = new RoundedBackground(context);
		bg.setFillColor(Colors.white);
		bg.setStroke(1, Colors.white);
		bg.setCornerRadius(10);
		ResourceUtils.setViewBackground(this, bg.getBackground());
		this.setOrientation(LinearLayout.VERTICAL);
		this.setLayoutParams(LayoutParamsFactory.createParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Both horizontal margins are 15dp converted to pixels once and reused for the title and
		// the description.
		int padding = UiUtils.dpToPx(context, 15);
		int padding_h = UiUtils.dpToPx(context, 15);

		titleView = TextFactory.createTextView(context,
				AppStrings.dialogTitle, Colors.black, TextSizes.textXLarge,
				-1);
		LayoutParams paramsTitleView = LayoutParamsFactory.createMarginParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, padding,
				UiUtils.dpToPx(context, Dimens.padding * 2), padding_h,
				UiUtils.dpToPx(context, Dimens.padding));
		titleView.setLayoutParams(paramsTitleView);
		titleView.setGravity(Gravity.CENTER);
		View divider = DividerFactory.createSeparator(context);
		divider.setBackgroundColor(Colors.steel);
		LayoutParams paramsDivider = LayoutParamsFactory.createLinearParams(
				LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, 1));
		// Only a bottom margin of 16dp separates the 1dp divider from the description below it.
		paramsDivider.setMargins(0, 0, 0, UiUtils.dpToPx(context, 16));
		divider.setLayoutParams(paramsDivider);

		this.addView(titleView);
		this.addView(divider);

		TextView descView = TextFactory.createTextView(context, desc,
				Colors.gray2, TextSizes.textNormal, -1);
		LayoutParams paramsDescView = LayoutParamsFactory.createMarginParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, padding,
				0, padding_h, UiUtils.dpToPx(context, 10));
		// The text is replaced after the view is created, so a non-empty desc keeps the gravity
		// TextFactory gave it and only the empty tip is centered.
		if (StringUtils.isEmpty(desc)) {
			descView.setText(AppStrings.emptyTip);
			descView.setGravity(Gravity.CENTER);
		}
		descView.setLayoutParams(paramsDescView);

		this.addView(descView);

		LinearLayout buttonsLayout = new LinearLayout(context);

		LayoutParams paramsButtonView = LayoutParamsFactory
				.createMarginParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT,
						UiUtils.dpToPx(context, Dimens.gapSmall),
						UiUtils.dpToPx(context, Dimens.padding),
						UiUtils.dpToPx(context, Dimens.gapSmall),
						UiUtils.dpToPx(context, Dimens.radius));
		buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);
		buttonsLayout.setLayoutParams(paramsButtonView);

		// secondButton is created and added before firstButton, so it sits on the left of the
		// horizontal row.
		secondButton = ButtonFactory.createButton(context, -1,
				AppStrings.secondButtonText, Colors.steel, TextSizes.textNormal);
		firstButton = ButtonFactory.createButton(context, -1,
				AppStrings.firstButtonText, Colors.dodgerBlue,
				TextSizes.textNormal);
		secondButton.setTextColor(Colors.white);
		firstButton.setTextColor(Colors.white);

		// Both state backgrounds use the same corner arguments (15, 15), so the two buttons share
		// a shape and differ only in their colors.
		StateListDrawable roundButtonBG1 = StateDrawableFactory
				.createStateDrawableWithStroke(context, Colors.brightBlue,
						Colors.deepBlue, 15, 15, 0, 0, 0, 0);
		StateListDrawable roundButtonBG2 = StateDrawableFactory
				.createStateDrawableWithStroke(context, Colors.steel,
						-8618368, 15, 15, 0, 0, 0, 0);

		ResourceUtils.setViewBackground(secondButton, roundButtonBG2);
		ResourceUtils.setViewBackground(firstButton, roundButtonBG1);

		// Both buttons use weight 1 with MATCH_PARENT width inside a horizontal row, which makes
		// them split the row's width into equal halves; the height is Dimens.cornerSmall converted
		// to pixels.
		LayoutParams params = LayoutParamsFactory
				.createLinearParams(LayoutParams.MATCH_PARENT,
						UiUtils.dpToPx(context, Dimens.cornerSmall));
		params.gravity = 16;
		params.weight = 1.0f;
		// A third of gapSmall on each inner side forms the gap between the buttons. For example,
		// if gapSmall converts to 30px, each side gets 10px and the gap is 20px.
		params.rightMargin = UiUtils.dpToPx(context, Dimens.gapSmall) / 3;
		secondButton.setLayoutParams(params);

		LayoutParams params2 = LayoutParamsFactory
				.createLinearParams(LayoutParams.MATCH_PARENT,
						UiUtils.dpToPx(context, Dimens.cornerSmall));
		params2.leftMargin = UiUtils.dpToPx(context, Dimens.gapSmall) / 3;
		params2.gravity = 16;
		params2.weight = 1.0f;
		firstButton.setLayoutParams(params2);

		buttonsLayout.addView(secondButton);
		buttonsLayout.addView(firstButton);
		this.addView(buttonsLayout);

		// The listeners hold this layout rather than a callback, so a listener set later through
		// setListener is still picked up.
		firstButton.setOnClickListener(new FirstButtonClickListener(this));
		secondButton.setOnClickListener(new SecondButtonClickListener(this));
	}

	/**
	 * May be called at any time, including with null to stop forwarding clicks.
	 */
	public void setListener(ButtonsListener listener) {
		this.listener = listener;
	}

}
