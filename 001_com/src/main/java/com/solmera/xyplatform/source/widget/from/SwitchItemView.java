/*
 * Builds a settings entry, stacked vertically over a light gray background. A white fixed-height
 * row holds a title and a SwitchButton, and a small caution text and a divider follow below it.
 * The switch's state and any listeners are left to callers through getSwitchButton.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;
import com.solmera.xyplatform.source.widget.switchbutton.ui.SwitchButton;

/**
 * Item_view 带开关
 */
@SuppressLint("NewApi")
public final class SwitchItemView extends LinearLayout {

	private TextView titleView;

	private SwitchButton switchButton;

	public SwitchItemView(Context context, String title) {
		super(context);
		this.setLayoutParams(LayoutParamsFactory.createLinearParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		this.setOrientation(VERTICAL);
		this.setBackgroundColor(Colors.lightGray);
		RelativeLayout relativeLayout = new RelativeLayout(context);
		relativeLayout.setLayoutParams(LayoutParamsFactory.createLinearParams(
				LayoutParams.MATCH_PARENT,
				UiUtils.dpToPx(context, Dimens.titleHeight)));
		relativeLayout.setBackgroundColor(Colors.white);
		int padding = UiUtils.dpToPx(context, Dimens.gapSmall);
		// The int arrays are passed to createRelativeParams as the placement rules for the title
		// and the switch inside the relative row.
		RelativeLayout.LayoutParams titleLP = LayoutParamsFactory.createRelativeParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.MATCH_PARENT, new int[] { 9, 15 },
				padding, 0, padding, 0);

		// The switch box is 54 by 30 dp; its margins use padding and twice padding.
		RelativeLayout.LayoutParams buttonLP = LayoutParamsFactory.createRelativeParams(
				UiUtils.dpToPx(context, 54.0F), UiUtils.dpToPx(context, 30.0F),
				new int[] { 11, 15 }, padding, 0, padding * 2, 0);
		// The 2 dp value is converted to pixels before it is handed to SwitchButton.
		switchButton = new SwitchButton(context,
				UiUtils.dpToPx(context, 2.0F));
		switchButton.setLayoutParams(buttonLP);

		titleView = TextFactory.createTextView(context, title, Colors.black,
				TextSizes.textNormal, -1);
		titleView.setGravity(Gravity.CENTER_VERTICAL);
		titleView.setLayoutParams(titleLP);
		TextView cautionsText = TextFactory.createTextView(context,
				AppStrings.switchCautionText, Colors.steel,
				TextSizes.textTiny, -1);

		LayoutParams cautionsLP = LayoutParamsFactory.createLinearParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// One padding of margin at the sides and half a padding above and below. The caution
		// text's light gray matches the outer background, so it blends into the area under the
		// white row.
		cautionsLP.setMargins(padding, padding / 2, padding, padding / 2);
		cautionsText.setLayoutParams(cautionsLP);
		cautionsText.setBackgroundColor(Colors.lightGray);

		View dividerLine = DividerFactory.createDivider(context);
		relativeLayout.addView(titleView);
		relativeLayout.addView(switchButton);
		this.addView(relativeLayout);
		this.addView(cautionsText);
		this.addView(dividerLine);
	}

	/**
	 * Exposes the switch; this view attaches no listener to it.
	 */
	public SwitchButton getSwitchButton() {
		return switchButton;
	}

}
