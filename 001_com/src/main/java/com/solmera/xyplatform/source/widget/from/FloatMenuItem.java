/*
 * Builds one menu entry: a vertical icon-and-label column centered in a RelativeLayout, with a
 * small crimson badge pinned to the column's top right and hidden until showBadge. The index
 * argument only changes the horizontal insets. Index 1 gets a reduced left inset and index 3 a
 * reduced right inset. The icon uses a state drawable, so it swaps to the press image while
 * touched.
 */
package com.solmera.xyplatform.source.widget.from;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.RoundedBackground;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * 浮动菜单项
 */
public final class FloatMenuItem extends RelativeLayout {

	private int iconSize = 20;
	
	/**
	 * Badge width and height in dp.
	 */
	private int badgeSize = 5;

	/**
	 * Public field: callers can reach the badge directly as well as through showBadge and
	 * hideBadge.
	 */
	public View badgeView;

	private int paddingDp = 24;

	private int heightDp = 50;

	/**
	 * Overwritten with paddingDp in pixels before any use.
	 */
	private int paddingPx = 5;

	private int marginPx;

	public FloatMenuItem(Context context, int index, String name, String pressName, String title) {

		super(context);

		LinearLayout.LayoutParams p = LayoutParamsFactory.createLinearParams(LayoutParams.WRAP_CONTENT, UiUtils.dpToPx(context, heightDp));
		this.setLayoutParams(p);

		marginPx = UiUtils.dpToPx(context, 5);

		paddingPx = UiUtils.dpToPx(context, paddingDp);

		LinearLayout group = new LinearLayout(context);
		group.setOrientation(LinearLayout.VERTICAL);

		// Insets are half of paddingPx, or a quarter on the trimmed side. With paddingPx 48, index
		// 1 gets 12 left and 24 right, index 3 gets 24 left and 12 right, and other indices get 24
		// on both sides.
		int leftPadding = index == 1 ? paddingPx / 4 : paddingPx / 2;

		int rightPadding = index == 3 ? paddingPx / 4 : paddingPx / 2;

		RelativeLayout.LayoutParams rp = LayoutParamsFactory.createRelativeParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, new int[] { RelativeLayout.CENTER_IN_PARENT }, leftPadding, marginPx, rightPadding,
				marginPx);
		group.setLayoutParams(rp);
		group.setGravity(Gravity.CENTER_HORIZONTAL);

		ImageView imageView = new ImageView(context);
		StateListDrawable d = StateDrawableFactory.createStateDrawable(context, name, pressName, name, name);
		imageView.setImageDrawable(d);

		TextView label = TextFactory.createTextView(context, title, Colors.white, TextSizes.textSmall, -1);

		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// FIT_XY with square iconSize params stretches any icon image to exactly 20 by 20 dp.
		LinearLayout.LayoutParams imageLP = LayoutParamsFactory.createLinearParams(UiUtils.dpToPx(context, iconSize),
				UiUtils.dpToPx(context, iconSize));

		// The label sits marginPx / 3 below the icon, e.g. 10 / 3 = 3 pixels.
		LinearLayout.LayoutParams labelLP = LayoutParamsFactory.createMarginParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0,
				marginPx / 3, 0, 0);
		labelLP.gravity = Gravity.CENTER_HORIZONTAL;

		label.setLayoutParams(labelLP);
		imageView.setLayoutParams(imageLP);

		label.setTextColor(Colors.white);

		group.addView(imageView);
		group.addView(label);

		badgeView = new View(context);

		GradientDrawable bd = RoundedBackground.createRoundRect(90, Colors.crimson);

		ResourceUtils.setViewBackground(badgeView, bd);

		// The id lets the badge's rules refer to the column. Every item reuses 4097, which works
		// because each item is its own RelativeLayout parent.
		group.setId(4097);

		LayoutParams badgeLP = LayoutParamsFactory.createRuleParams(UiUtils.dpToPx(context, badgeSize), UiUtils.dpToPx(context, badgeSize),
				null);
		badgeLP.addRule(RelativeLayout.ALIGN_TOP, 4097);
		badgeLP.addRule(RelativeLayout.RIGHT_OF, 4097);
		// This top margin is in raw pixels, not converted from dp.
		badgeLP.topMargin = 10;
		this.badgeView.setLayoutParams(badgeLP);

		// INVISIBLE keeps the badge's space, so toggling it does not shift the column.
		badgeView.setVisibility(View.INVISIBLE);

		addView(group);
		addView(this.badgeView);
	}

	public final void showBadge() {
		badgeView.setVisibility(View.VISIBLE);
	}

	public final void hideBadge() {
		badgeView.setVisibility(View.INVISIBLE);
	}
}
