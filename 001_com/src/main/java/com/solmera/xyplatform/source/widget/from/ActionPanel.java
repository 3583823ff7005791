/*
 * Builds a full-width vertical panel on a light gray background holding, top to bottom, a centered
 * title, a rounded bright-blue confirm button and a subtitle that starts invisible. The
 * constructor derives two pixel sizes once: horipadding for the button's side margins, and
 * verpadding for row heights and the bottom margin. Both the constructor and setExpanded reuse
 * these sizes to rebuild the button's layout params. Callers reach the three child views through
 * the getters to set text or listeners, and call setExpanded later to switch between narrow and
 * wide button margins.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.util.DeviceHelper;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ButtonFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.RoundedBackground;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * @className: ActionPanel
 * @packageName: com.solmera.xyplatform.source.widget.from
 */
@SuppressLint("NewApi")
public final class ActionPanel extends LinearLayout {

	private TextView titleView;

	private TextView subtitleView;

	private Button confirmButton;

	private Context context;

	/**
	 * Pixel side margin of the confirm button, converted from Dimens.titleHeight; the expanded
	 * layout doubles it.
	 */
	private int horipadding;

	private int cornerRadius;

	/**
	 * Pixel height of the title and subtitle rows and the button's bottom margin, converted from
	 * Dimens.footerHeight.
	 */
	private int verpadding;

	public ActionPanel(Context context, String title, String confirmButtonName, boolean isExpanded, int confirmButtonSize) {

		super(context);

		// Corner radius handed to RoundedBackground for the confirm button's fill.
		this.cornerRadius = 180;

		this.context = context;

		horipadding = UiUtils.dpToPx(context, Dimens.titleHeight);

		verpadding = UiUtils.dpToPx(context, Dimens.footerHeight);

		this.setLayoutParams(LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		this.setOrientation(LinearLayout.VERTICAL);

		this.setBackgroundColor(Colors.lightGray);

		// Title
		titleView = TextFactory.createTextView(context, title, Colors.brightRed, confirmButtonSize, -1);
		// confirmButtonSize goes to the title and subtitle factories as well as the button's. The
		// title row is exactly verpadding pixels tall: layout gravity centers the row in the
		// panel, and text gravity centers the text inside it.
		LinearLayout.LayoutParams p = LayoutParamsFactory.createLinearParams(LayoutParams.WRAP_CONTENT, verpadding);
		p.gravity = Gravity.CENTER;
		titleView.setGravity(Gravity.CENTER);
		titleView.setLayoutParams(p);

		// Subtitle
		subtitleView = TextFactory.createTextView(context, title, Colors.gray2, confirmButtonSize, -1);
		LinearLayout.LayoutParams subtitleP = LayoutParamsFactory.createLinearParams(LayoutParams.WRAP_CONTENT, verpadding);
		subtitleP.gravity = Gravity.CENTER;
		subtitleView.setGravity(Gravity.CENTER);
		subtitleView.setLayoutParams(subtitleP);
		// INVISIBLE rather than GONE keeps the subtitle's verpadding-tall row reserved, so showing
		// it later does not move the title or button.
		subtitleView.setVisibility(View.INVISIBLE);

		// Button
		confirmButton = ButtonFactory.createButton(context, -1, confirmButtonName, Colors.white, confirmButtonSize);

		// The factory already received the name; it is set again only when non-empty. Likewise, a
		// size of -1 below keeps the factory's text size.
		if (!StringUtils.isEmpty(confirmButtonName))
			confirmButton.setText(confirmButtonName);

		if (confirmButtonSize != -1)
			confirmButton.setTextSize(confirmButtonSize);

		// Background
		RoundedBackground rb = new RoundedBackground(context);
		rb.setFillColor(Colors.brightBlue);
		rb.setCornerRadius(cornerRadius);
		ResourceUtils.setViewBackground(confirmButton, rb.getBackground());

		LinearLayout.LayoutParams bp = null;

		// Collapsed keeps horipadding on both sides and no bottom margin. Expanded doubles the
		// sides and adds verpadding below, e.g. horipadding 60 gives 120 on each side.
		if (!isExpanded) {

			bp = LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, Dimens.cornerSmall), horipadding, 0,
					horipadding, 0);
		} else {

			bp = LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, Dimens.cornerSmall), horipadding * 2, 0,
					horipadding * 2, verpadding);

		}

		bp.gravity = Gravity.CENTER;
		confirmButton.setLayoutParams(bp);

		ResourceUtils.setVerticalPadding(confirmButton, 1, 1);

		// Add order fixes the vertical order: title, button, subtitle.
		this.addView(titleView);
		this.addView(confirmButton);
		this.addView(subtitleView);
	}

	public final Button getConfirmButton() {

		return confirmButton;
	}

	public final TextView getTitleView() {
		return titleView;
	}

	public final TextView getSubtitleView() {
		return subtitleView;
	}

	/**
	 * Rebuilds the button's params from the stored sizes rather than editing the current ones.
	 * Collapsed uses horipadding at the sides and verpadding below. Expanded doubles the sides,
	 * and where DeviceHelper reports a small screen the bottom margin drops to verpadding / 4,
	 * e.g. 40 becomes 10; integer division means 42 also gives 10.
	 */
	public final void setExpanded(boolean isExpanded) {

		LayoutParams p;

		if (!isExpanded) {

			p = LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, Dimens.cornerSmall), horipadding, 0,
					horipadding, verpadding);
		} else {

			p = LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, Dimens.cornerSmall), horipadding * 2, 0,
					horipadding * 2, verpadding);

			if (DeviceHelper.isSmallScreen(context)) {
				p = LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, Dimens.cornerSmall), horipadding * 2, 0,
						horipadding * 2, verpadding / 4);
			}

		}

		p.gravity = Gravity.CENTER;

		// New params make the parent lay the button out again with the new margins.
		this.confirmButton.setLayoutParams(p);
	}

}
