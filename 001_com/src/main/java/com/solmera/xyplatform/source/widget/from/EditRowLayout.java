/*
 * Builds a white single-row form field: an icon, an optional text label, a weighted single-line
 * EditText, and a rounded, stroked button at the right end. The button is the title text alone,
 * unless titleText matches AppStrings.arrowButtonText ignoring case; in that case it is a group
 * holding the title and a blue right arrow. The same state drawable backs whichever of the two
 * becomes the button. Callers use the title to attach clicks, the input to read text, and the
 * group through getRowLayout.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ImageFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * 页面登陆输入框，文字输入框
 * 
 * 
 */
@SuppressLint("NewApi")
public final class EditRowLayout extends LinearLayout {
	private LinearLayout groupLayout;
	private TextView titleView;
	private EditText inputView;
	private ImageView arrowView;
	/**
	 * Sizes in dp, converted with dpToPx; the corner radii are passed to the state drawable
	 * factory.
	 */
	private int iconSize = 36;
	private int cornerRadiusLarge = 180;
	private int cornerRadiusSmall = 2;
	private int rowHeight = 30;
	private int arrowWidth = 6;
	private int  arrowHeight = 11;

	/**
	 * inputText goes in the same argument position that CountedInputLayout uses for its hint, and
	 * the initial text is null. titleText must not be null, because it is compared with
	 * equalsIgnoreCase and would throw NullPointerException.
	 */
	public EditRowLayout(Context context, String iconPicName,
			String iconText, String inputText, String titleText) {
		super(context);

		setLayoutParams(LayoutParamsFactory.createParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				UiUtils.dpToPx(context, Dimens.titleHeight)));
		setOrientation(LinearLayout.HORIZONTAL);
		setBackgroundColor(Colors.white);

		int padding = UiUtils.dpToPx(context, Dimens.gapSmall);
		int paddingV = UiUtils.dpToPx(context, Dimens.radius);

		ImageView iconView = ImageFactory.createImage(context, iconPicName,
				-1);
		TextView labelView = TextFactory.createTextView(context, iconText, Colors.black,
				TextSizes.textNormal, -1);
		inputView = TextFactory.createEditText(context, null, inputText,
				Colors.black, TextSizes.textNormal, -1);

		LinearLayout.LayoutParams iconParams = LayoutParamsFactory.createMarginParams(
				UiUtils.dpToPx(context, iconSize),
				UiUtils.dpToPx(context, iconSize), padding, paddingV,
				padding, paddingV);

		iconParams.gravity = Gravity.CENTER_VERTICAL;
		iconView.setLayoutParams(iconParams);

		LinearLayout.LayoutParams labelParams = LayoutParamsFactory.createMarginParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 0, 0, 0, 0);
		// When iconText is empty by StringUtils.isEmpty, the label is set GONE so it takes no
		// space and the input follows the icon directly.
		if (StringUtils.isEmpty(iconText)) {
			labelParams.leftMargin = 0;
			labelView.setVisibility(View.GONE);
		}
		labelView.setGravity(Gravity.CENTER_VERTICAL);
		labelView.setLayoutParams(labelParams);

		LinearLayout.LayoutParams inputParams = LayoutParamsFactory.createMarginParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 0, 0, 0, 0);
		// Weight 1 lets the input take all the width left after the icon, the label and the
		// button.
		inputParams.weight = 1;
		inputParams.gravity = Gravity.CENTER_VERTICAL;
		inputView.setSingleLine(true);
		inputView.setEllipsize(TextUtils.TruncateAt.END);

		inputView.setLayoutParams(inputParams);
		ResourceUtils.setVerticalPadding(inputView, 1, 1);
		// One drawable with white fill and lightCoolGray stroke backs whichever view becomes the button,
		// either the group or the title.
		StateListDrawable stateDrawable = StateDrawableFactory
				.createStateDrawableWithStroke(context, Colors.white,
						Colors.lightCoolGray, cornerRadiusLarge, cornerRadiusLarge,
						cornerRadiusSmall, cornerRadiusSmall, Colors.lightCoolGray,
						Colors.lightCoolGray);

		LinearLayout.LayoutParams buttonParams = LayoutParamsFactory.createMarginParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				UiUtils.dpToPx(context, rowHeight),
				UiUtils.dpToPx(context, Dimens.gapTiny), 0,
				UiUtils.dpToPx(context, Dimens.gapTiny), 0);
		buttonParams.gravity = Gravity.CENTER_VERTICAL;
		titleView = TextFactory.createTextView(context, titleText, Colors.blue,
				TextSizes.textTiny, -1);
		titleView.setGravity(Gravity.CENTER);
		// Pixel spacing for the arrow variant: the title gets it as its left margin, and the arrow
		// gets half of it on the left and all of it on the right. For example, if gapTiny comes to
		// 4 px, this is 8, giving 8, 4 and 8.
		int arrowPadding = 2 * UiUtils.dpToPx(context, Dimens.gapTiny);
		if (titleText.equalsIgnoreCase(AppStrings.arrowButtonText)) {
			groupLayout = new LinearLayout(context);
			arrowView = ImageFactory.createImage(context, "arrow_right_blue.png",
					-1);
			LinearLayout.LayoutParams arrowParams = LayoutParamsFactory.createMarginParams(
					UiUtils.dpToPx(context, arrowWidth),
					UiUtils.dpToPx(context, arrowHeight),
					arrowPadding / 2, 0, arrowPadding, 0);
			arrowParams.gravity = Gravity.CENTER_VERTICAL;
			arrowView.setLayoutParams(arrowParams);

			LinearLayout.LayoutParams tileParams = LayoutParamsFactory.createMarginParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, arrowPadding, 0, 0,
					0);
			tileParams.gravity = Gravity.CENTER_VERTICAL;
			titleView.setLayoutParams(tileParams);
			titleView.setPadding(0, 1, 0, 1);

			// Title then arrow go inside the group, and the group, not the title, takes
			// buttonParams and the stroked background.
			groupLayout.addView(titleView);
			groupLayout.addView(arrowView);
			groupLayout.setLayoutParams(buttonParams);
			ResourceUtils.setViewBackground(groupLayout, stateDrawable);
		} else {
			titleView.setPadding(UiUtils.dpToPx(context, Dimens.inset), 0,
					UiUtils.dpToPx(context, Dimens.inset), 0);
			titleView.setLayoutParams(buttonParams);
			ResourceUtils.setViewBackground(titleView, stateDrawable);
		}

		addView(iconView);
		addView(labelView);
		addView(inputView);

		// Only one of groupLayout or titleView is added, chosen by the same case-insensitive test
		// as above.
		if (titleText.equalsIgnoreCase(AppStrings.arrowButtonText)) {
			addView(groupLayout);
		}

		if (!titleText.equalsIgnoreCase(AppStrings.arrowButtonText)) {
			addView(titleView);
		}
	}

	public TextView getTitleView() {
		return this.titleView;
	}

	public EditText getInputView() {
		return this.inputView;
	}

	/**
	 * Returns null when the title did not match the arrow text, since the group is built only in
	 * that case.
	 */
	public LinearLayout getRowLayout() {
		return this.groupLayout;
	}
}
