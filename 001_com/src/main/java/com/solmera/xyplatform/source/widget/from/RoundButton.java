/*
 * A Button styled as a full-width, rounded, bright-blue pill with white text, placed by the
 * constructor with its own LinearLayout params. The four margin values are kept in fields so
 * setExpanded can rebuild those params. LinearLayout params take effect only inside a LinearLayout
 * parent.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.RoundedBackground;

/**
 * @className: RoundButton
 * @packageName: com.solmera.xyplatform.source.widget.from
 */
@SuppressLint("NewApi")
public final class RoundButton extends Button {

	/**
	 * Passed to setVerticalPadding as both the top and bottom value.
	 */
	private int padding = 10;

	private Context context;

	private int toppadding;

	private int bottompadding;

	private int rightpadding;

	private int horiPadding;

	private int cornerRadius;

	public RoundButton(Context context, String confirmButtonName, int confirmButtonSize, int toppadding, int bottompadding, int horiPadding, int rightpadding) {

		super(context);

		this.cornerRadius = 180;

		this.context = context;

		this.toppadding = toppadding;

		this.bottompadding = bottompadding;

		this.rightpadding = rightpadding;

		this.horiPadding = horiPadding;

		if (!StringUtils.isEmpty(confirmButtonName))
			this.setText(confirmButtonName);

		// -1 keeps the default text size; any other value goes to setTextSize.
		if (confirmButtonSize != -1)
			this.setTextSize(confirmButtonSize);

		// Background
		RoundedBackground rb = new RoundedBackground(context);
		rb.setFillColor(Colors.brightBlue);
		rb.setCornerRadius(cornerRadius);
		ResourceUtils.setViewBackground(this, rb.getBackground());

		// The four stored values go to the factory's margin arguments in this order; the height is
		// Dimens.cornerSmall in pixels.
		LinearLayout.LayoutParams p = LayoutParamsFactory.createMarginParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, Dimens.cornerSmall),
				toppadding, bottompadding, horiPadding, rightpadding);
		p.gravity = Gravity.CENTER;
		this.setLayoutParams(p);

		this.setTextColor(Colors.white);

		ResourceUtils.setVerticalPadding(this, padding, padding);
	}

	/**
	 * Collapsed restores the constructor's margins. Expanded puts double toppadding in both the
	 * first and third margin positions and keeps bottompadding and rightpadding in the second and
	 * fourth, e.g. toppadding 8 gives 16 at both doubled positions.
	 */
	public final void setExpanded(boolean isExpanded) {

		LinearLayout.LayoutParams p = null;

		if (!isExpanded) {

			p = LayoutParamsFactory.createMarginParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, Dimens.cornerSmall), toppadding, bottompadding,
					horiPadding, rightpadding);
		} else {

			p = LayoutParamsFactory.createMarginParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, Dimens.cornerSmall), toppadding * 2,
					bottompadding, toppadding * 2, rightpadding);

		}

		p.gravity = Gravity.CENTER;

		this.setLayoutParams(p);

	}
}
