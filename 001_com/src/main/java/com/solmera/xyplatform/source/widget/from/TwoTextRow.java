/*
 * Builds a centered horizontal row of two text views that share one text size and the row's
 * background color. Each view has its own text and color, and the row is placed by the four margin
 * values in the factory's order. The text views are kept in fields but this class offers no getter
 * or setter for them.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * TwoTextRow
 */
@SuppressLint("NewApi")
public final class TwoTextRow extends LinearLayout {

	private TextView leftText;

	private TextView rightText;

	public TwoTextRow(Context context, int rowBgColor, String leftString, int leftColor, String rightString, int rightColor, int textSize,
			int leftMargin, int topMargin, int rightMargin, int buttomMargin) {

		super(context);

		LayoutParams p = LayoutParamsFactory.createMarginParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, leftMargin, topMargin,
				rightMargin, buttomMargin);
		p.gravity = Gravity.CENTER;
		this.setLayoutParams(p);
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setBackgroundColor(rowBgColor);

		// Each text view gets rowBgColor as its own background so it matches the row.
		this.leftText = TextFactory.createTextView(context, leftString, leftColor, textSize, rowBgColor);
		this.rightText = TextFactory.createTextView(context, rightString, rightColor, textSize, rowBgColor);

		this.addView(leftText);
		this.addView(rightText);
	}
}
