/*
 * Builds a light-grey tile with an icon and a label, side by side when horizontal is true, or
 * stacked and centred when it is false. The constructor picks the icon size and margins (smaller
 * on small screens) and sets the label gravity for the chosen layout. relayout then clears the
 * tile and re-adds the icon and label; it runs once before and once after the final params are
 * applied.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.DeviceHelper;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ImageFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * 图标名称行，有两种变式，横向，网格形式的缩放
 * 
 * 
 */
@SuppressLint("NewApi")
public final class IconLabelLayout extends LinearLayout {
	private ImageView iconView;
	private TextView labelView;
	private ViewGroup.LayoutParams rootParams;
	LinearLayout.LayoutParams iconParams, labelParams;
	private Context context;
	/**
	 * 50 dp, or 45 dp when DeviceHelper reports a small screen.
	 */
	private int iconSize=50;
	private String primaryText, secondaryText;

	public IconLabelLayout(Context context, final boolean horizontal,
			String primaryStyle, String iconPicName, String labelText) {
		super(context);
		this.context = context;
		primaryText = primaryStyle;
		secondaryText = iconPicName;

		setBackgroundColor(Colors.lightGray);

		labelView = TextFactory.createTextView(context, labelText, Colors.gray2,
				TextSizes.textSmall, Colors.lightGray);
		iconView = ImageFactory.createImage(context, iconPicName, -1);
		if (DeviceHelper.isSmallScreen(context)) {
			iconSize = 45;
		}
		iconParams = LayoutParamsFactory.createMarginParams(
				UiUtils.dpToPx(context, iconSize),
				UiUtils.dpToPx(context, iconSize),
				UiUtils.dpToPx(context, 10), UiUtils.dpToPx(context, 5),
				UiUtils.dpToPx(context, 10), UiUtils.dpToPx(context, 5));
		// Replaced in both branches below, so only the branch's params and gravity take effect.
		labelParams = LayoutParamsFactory.createParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		labelParams.gravity = Gravity.CENTER_VERTICAL;
		if (horizontal) {
			labelParams = LayoutParamsFactory.createParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			setOrientation(LinearLayout.HORIZONTAL);

			// setGravity replaces rather than adds, so the label ends up with CENTER_VERTICAL
			// only.
			labelParams.gravity = Gravity.LEFT;
			labelView.setGravity(Gravity.LEFT);
			labelView.setGravity(Gravity.CENTER_VERTICAL);
		} else {
			labelParams = LayoutParamsFactory.createParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			setOrientation(LinearLayout.VERTICAL);

			labelParams.gravity = Gravity.CENTER_HORIZONTAL;
			labelView.setGravity(Gravity.CENTER_HORIZONTAL);
		}

		relayout(horizontal);

		// On small screens the icon params are rebuilt: horizontal tiles use 5 dp for all four
		// margins, and vertical ones use the same 10/5 set as above.
		if (DeviceHelper.isSmallScreen(context)) {
			if (horizontal) {
				iconParams = LayoutParamsFactory.createMarginParams(
						UiUtils.dpToPx(context, iconSize),
						UiUtils.dpToPx(context, iconSize),
						UiUtils.dpToPx(context, 5), UiUtils.dpToPx(context, 5),
						UiUtils.dpToPx(context, 5), UiUtils.dpToPx(context, 5));
			} else {
				iconParams = LayoutParamsFactory.createMarginParams(
						UiUtils.dpToPx(context, iconSize),
						UiUtils.dpToPx(context, iconSize),
						UiUtils.dpToPx(context, 10),
						UiUtils.dpToPx(context, 5),
						UiUtils.dpToPx(context, 10),
						UiUtils.dpToPx(context, 5));
			}
		}
		// Set after the small-screen rebuild, so the new params also get CENTER_HORIZONTAL.
		iconParams.gravity = Gravity.CENTER_HORIZONTAL;
		iconView.setLayoutParams(iconParams);
		labelView.setLayoutParams(labelParams);

		relayout(horizontal);
	}

	/**
	 * Always starts with removeAllViews, so calling it again does not add the icon and label
	 * twice. The horizontal case also resets the tile's own params to WRAP_CONTENT in both
	 * directions.
	 */
	private void relayout(boolean horizontal) {
		if (horizontal) {
				removeAllViews();
				rootParams = LayoutParamsFactory.createParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				setLayoutParams(rootParams);

				addView(iconView);
				addView(labelView);
			
		} else {
				removeAllViews();
				addView(iconView);
				addView(labelView);
		}

	}
}
