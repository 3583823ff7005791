/*
 * Lays out a fixed-width, light-grey horizontal row of two vertically centred texts: a
 * steel-coloured title followed by a black value. Both texts are set once from the constructor
 * arguments, and the view has no methods for changing them later.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * 标题与数值组成的一行
 */
@SuppressLint("NewApi")
public final class TitleValueRowLayout extends LinearLayout {

	private TextView titleView, valueView;

	public TitleValueRowLayout(Context context, String title, String value) {
		super(context);

		Context ctx = context;
		String titleText = title;
		String valueText = value;
		
		// The width is fixed at Dimens.largeWidth dp and not tied to the parent's width. The
		// height wraps the content plus gapTiny padding above and below.
		setLayoutParams(LayoutParamsFactory.createLinearParams(UiUtils.dpToPx(ctx, Dimens.largeWidth), -2));
		setOrientation(HORIZONTAL);
		setBackgroundColor(Colors.lightGray);
		setPadding(0, UiUtils.dpToPx(ctx, Dimens.gapTiny), 0, UiUtils.dpToPx(ctx, Dimens.gapTiny));
		
		titleView = TextFactory.createTextView(ctx, titleText, Colors.steel,
				TextSizes.textMedium, -1);
		valueView = TextFactory.createTextView(ctx, valueText, Colors.black,
				TextSizes.textMedium, -1);
		valueView.setGravity(Gravity.CENTER_VERTICAL);
		titleView.setGravity(Gravity.CENTER_VERTICAL);

		// One params object is shared by both texts, so each gets the same left margin of twice
		// gapTiny, and editing lp later would change both at once. Height -1 fills the row, so
		// CENTER_VERTICAL centres each text within it.
		LayoutParams lp = LayoutParamsFactory.createMarginParams(-2, -1,
				UiUtils.dpToPx(ctx, Dimens.gapTiny) * 2, 0, 0, 0);
		titleView.setLayoutParams(lp);
		valueView.setLayoutParams(lp);

		addView(titleView);
		addView(valueView);
	}
}
