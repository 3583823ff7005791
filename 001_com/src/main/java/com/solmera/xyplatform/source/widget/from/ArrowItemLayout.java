/*
 * Builds a white settings-style row: a vertical container holding a fixed-height horizontal row
 * with a single-line title, an optional badge and an optional right arrow image, and an optional
 * thick divider below the row. The constructor does all the work and chooses the children from its
 * flags. The trailing Boolean varargs decides whether the badge is tried at all, and the current
 * account's upcount decides whether it is actually shown. Callers reach the title and the row
 * through the two getters.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AccountManager;
import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.ImageFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 *条目
 * 
 * 
 */
@SuppressLint("NewApi")
public final class ArrowItemLayout extends LinearLayout {
	
	private ImageView arrowView;
	private TextView titleView,badgeView;
	private LinearLayout rowLayout;
	/**
	 * Arrow size in dp, converted to pixels when the arrow's params are built.
	 */
	private int arrowWidth = 9;
	private int  arrowHeight = 15;

	/**
	 * isUp is optional and only its first element is read: omitted, null or false means no badge
	 * is tried.
	 */
	public ArrowItemLayout(Context context, boolean isArrow, boolean isLine,
                           String text,Boolean... isUp) {
		super(context);
		setLayoutParams(LayoutParamsFactory.createParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		setOrientation(LinearLayout.VERTICAL);
		this.setBackgroundColor(Colors.white);

		rowLayout = new LinearLayout(context);
		LinearLayout.LayoutParams rowLayoutParams = LayoutParamsFactory.createParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				UiUtils.dpToPx(context, Dimens.titleHeight));
		rowLayout.setLayoutParams(rowLayoutParams);
		rowLayout.setOrientation(LinearLayout.HORIZONTAL);
		rowLayout.setBackgroundColor(Colors.white);

		int padding = UiUtils.dpToPx(context, Dimens.gapSmall);
		int paddingV = UiUtils.dpToPx(context, Dimens.radius);

		titleView = TextFactory.createTextView(context, text, Colors.black,
				TextSizes.textNormal, -1);
		if (isArrow) {
			arrowView = ImageFactory.createImage(context, "arrow_right.png",
					-1);
			LinearLayout.LayoutParams arrowParams = LayoutParamsFactory.createMarginParams(
					UiUtils.dpToPx(context, arrowWidth),
					UiUtils.dpToPx(context, arrowHeight),
					UiUtils.dpToPx(context, Dimens.gapTiny),paddingV, padding,
					paddingV);
			arrowParams.gravity = Gravity.CENTER_VERTICAL;
			arrowView.setLayoutParams(arrowParams);
		}

		LinearLayout.LayoutParams titleParams = LayoutParamsFactory.createMarginParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT, padding, paddingV,
				padding, paddingV);
		titleView.setGravity(Gravity.CENTER_VERTICAL);
		titleView.setLayoutParams(titleParams);
		// Weight 1 lets the title take the row's free width, which pushes the arrow to the right
		// end. Single line with an end ellipsis keeps a long title from wrapping.
		titleParams.weight = 1;
		titleView.setSingleLine(true);
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		titleView.setGravity(Gravity.CENTER_VERTICAL);
		titleView.setLayoutParams(titleParams);

		// The divider is always created but is added only when isLine is true.
		View lineView = DividerFactory.createThickDivider(context);

		// Children are appended left to right: the title, then the badge wrapper if any, then the
		// arrow. The order of these addView calls is what sets the row's layout.
		rowLayout.addView(titleView);

		if (isUp.length > 0 && isUp[0] != null && !"".equals(isUp[0])) {
			if (isUp[0]) {
				LinearLayout layout = new LinearLayout(context);
				LinearLayout.LayoutParams params = LayoutParamsFactory.createParams(
						0,
						LinearLayout.LayoutParams.MATCH_PARENT);
				params.weight = 1;
				layout.setGravity(Gravity.CENTER_VERTICAL);
				layout.setLayoutParams(params);
				badgeView = TextFactory.createTextView(context,AppStrings.badgeText,
						Colors.primaryBlue, TextSizes.textNormal, -1);
				LinearLayout.LayoutParams layoutParamsUpdate = LayoutParamsFactory.createParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				badgeView.setLayoutParams(layoutParamsUpdate);
				// The badge shows when no account info is loaded or when its upcount is anything
				// other than 1, so 0 or 2 show it and 1 hides it. Showing it sets the title's
				// weight to 0 on the same params object the title already holds, so the weight-1
				// wrapper takes the spare width instead.
				if (AccountManager.getInstance().getAccountInfo() == null
						|| AccountManager.getInstance().getAccountInfo().getUpcount() != 1){
                    titleParams.weight = 0;
                    layout.addView(badgeView);
                    rowLayout.addView(layout);
                }

			}
		}

		if (isArrow) {
			rowLayout.addView(arrowView);
		}

		addView(rowLayout);

		if(isLine){
			addView(lineView);
		}

	}

	public TextView getTitleView() {
		return this.titleView;
	}

	public LinearLayout getRowLayout() {
		return this.rowLayout;
	}
}
