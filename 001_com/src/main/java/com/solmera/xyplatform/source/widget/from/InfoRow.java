/*
 * Builds a horizontal row of three text views: a fixed field label followed by a colon, the first
 * value in salmon, and the second value after a fixed prefix in gray. Callers update the two value
 * views through the getters.
 */
package com.solmera.xyplatform.source.widget.from;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * InfoRow
 */
public final class InfoRow extends LinearLayout {

	private TextView firstText;

	private TextView secondText;

	public InfoRow(Context context, String string1, String string2){

		super(context);

		// Dimens.padding in pixels, applied above and below the row.
		int mgpx = UiUtils.dpToPx(context, Dimens.padding);

		this.setLayoutParams(LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 0, mgpx, 0, mgpx));
		this.setOrientation(LinearLayout.HORIZONTAL);

		TextView textView = TextFactory.createTextView(context, AppStrings.fieldLabel + AppStrings.colonSpace,
				Colors.black, TextSizes.textSmall, -1);
		firstText = TextFactory.createTextView(context, string1, Colors.salmon, TextSizes.textSmall, -1);
		// The prefix is joined to string2 here, so setting text on getSecondText later replaces
		// the prefix as well.
		secondText = TextFactory.createTextView(context, AppStrings.secondLabelPrefix + string2, Colors.grayLabel, TextSizes.textSmall, -1);

		this.addView(textView);
		this.addView(firstText);
		this.addView(secondText);

	}

	public final TextView getFirstText() {

		return firstText;
	}

	public final TextView getSecondText() {

		return secondText;
	}

}
