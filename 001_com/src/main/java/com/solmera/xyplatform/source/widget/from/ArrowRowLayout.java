/*
 * Builds one full-width, vertically stacked settings row: a horizontal strip holding a 36dp icon,
 * a one-line title, an optional grey extra text and a right arrow image, followed by up to two
 * dividers. Everything is built and attached in the constructor, and no other method is shown, so
 * the row's content and layout are fixed once it is created. The strip gets a two-colour state
 * drawable from StateDrawableFactory instead of a plain colour, while the outer layout stays
 * white.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.ImageFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * 图标、标题与右箭头组成的一行
 */
@SuppressLint("NewApi")
public final class ArrowRowLayout extends LinearLayout {

	private ImageView arrowView;
	private LinearLayout rowLayout;
	/**
	 * Stays null unless the constructor's showExtra flag is true, because the view is created and
	 * added only in that case.
	 */
	private TextView extraView;

	/**
	 * showExtraView is an optional varargs flag. Only its first element is read, and extra values
	 * are ignored.
	 */
	public ArrowRowLayout(Context context, boolean topDivider,
			boolean bottomDivider, String smallIconName, String titleText,
			boolean... showExtraView) {
		super(context);

		Context ctx = context;
		boolean showExtra = false;
		// An empty varargs array leaves showExtra false, so a caller that omits the flag gets no
		// extra text view.
		if (showExtraView.length != 0) {
			showExtra = showExtraView[0];
		}

		LayoutParams viewGroupParams = LayoutParamsFactory.createLinearParams(-1, -2);
		setLayoutParams(viewGroupParams);
		setOrientation(VERTICAL);
		setBackgroundColor(Colors.white);

		rowLayout = new LinearLayout(ctx);
		// The strip fills the width and has a fixed height of Dimens.titleHeight dp, converted to
		// pixels. -1 and -2 are Android's MATCH_PARENT and WRAP_CONTENT values.
		LayoutParams horizontalParams = LayoutParamsFactory.createLinearParams(-1, UiUtils.dpToPx(ctx, Dimens.titleHeight));
		rowLayout.setLayoutParams(horizontalParams);
		rowLayout.setOrientation(HORIZONTAL);

		// A StateListDrawable built from white and lightGray2 goes on the strip, so it alone
		// changes look by state, not the outer layout.
		StateListDrawable states = StateDrawableFactory.createStateDrawableFromColors(ctx,
				Colors.white, Colors.lightGray2);
		ResourceUtils.setViewBackground(rowLayout, states);

		int smallPadding = UiUtils.dpToPx(ctx, Dimens.gapSmall);
		int mediumPadding = UiUtils.dpToPx(ctx, Dimens.radius);
		ImageView smallIcon = ImageFactory.createImage(ctx, smallIconName, -1);
		TextView title = TextFactory.createTextView(ctx, titleText, Colors.black,
				TextSizes.textNormal, -1);

		// The icon is a fixed 36x36dp box with gapSmall margins at the sides and Dimens.radius
		// margins above and below.
		LayoutParams iconParams = LayoutParamsFactory.createMarginParams(
				UiUtils.dpToPx(ctx, 36), UiUtils.dpToPx(ctx, 36), smallPadding, mediumPadding, smallPadding, mediumPadding);
		iconParams.gravity = Gravity.CENTER_VERTICAL;
		smallIcon.setLayoutParams(iconParams);

		arrowView = ImageFactory.createImage(ctx, "arrow_right.png", -1);

		// The arrow is 9x15dp, with a gapTiny left margin and the same vertical margins as the
		// icon, so both share a centre line.
		LayoutParams arrowParams = LayoutParamsFactory.createMarginParams(
				UiUtils.dpToPx(ctx, 9), UiUtils.dpToPx(ctx, 15), UiUtils.dpToPx(ctx, Dimens.gapTiny), mediumPadding, smallPadding, mediumPadding);
		arrowParams.gravity = Gravity.CENTER_VERTICAL;
		arrowView.setLayoutParams(arrowParams);
		
		viewGroupParams = LayoutParamsFactory.createLinearParams(-1, -1);

		// The extra view starts with empty text in textGray, with a left margin of Dimens.inset
		// and a right margin of gapSmall before the arrow.
		if (showExtra) {
			extraView = TextFactory.createTextView(ctx, "", Colors.textGray,
					TextSizes.textMedium, -1);
			LayoutParams extraParams = LayoutParamsFactory.createMarginParams(
					-2, -2, UiUtils.dpToPx(ctx, Dimens.inset), 0, smallPadding, 0);
			extraParams.gravity = Gravity.CENTER_VERTICAL;
			extraView.setLayoutParams(extraParams);
		}
		LayoutParams titleParams = LayoutParamsFactory.createMarginParams(-2, -1,
				UiUtils.dpToPx(ctx, Dimens.gapTiny), 0, 0, 0);
		title.setGravity(Gravity.CENTER_VERTICAL);
		title.setLayoutParams(titleParams);

		// With weight 1 the title takes all width left over after the icon, extra text and arrow.
		// This pushes those two views to the right edge, and a long title is cut with an ellipsis
		// on one line.
		titleParams.weight = 1;
		title.setSingleLine(true);
		title.setEllipsize(TextUtils.TruncateAt.END);
		title.setGravity(Gravity.CENTER_VERTICAL);
		title.setLayoutParams(titleParams);

		// A separator and a thicker divider are both created, but each is attached only if its
		// flag is set.
		View topDivider1 = DividerFactory.createSeparator(ctx);
		View bottomDivider1 = DividerFactory.createThickDivider(ctx);

		// The add order sets the left-to-right order: icon, title, optional extra text, arrow.
		rowLayout.addView(smallIcon);
		rowLayout.addView(title);
		if (showExtra) {
			rowLayout.addView(extraView);
		}
		rowLayout.addView(arrowView);
		addView(rowLayout);
		// Both dividers are added after the strip, so each one, including the "top" divider, sits
		// below the row. When both flags are set, the separator comes before the thick divider.
		if (topDivider) {
			addView(topDivider1);
		}
		if (bottomDivider) {
			addView(bottomDivider1);
		}
	}
}
