package com.solmera.xyplatform.source.widget.factory;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.UiUtils;

/**
 * Divider views.
 */
public final class DividerFactory {

	/**
	 * Creates a full-width divider of height AppConstants.thickHeight (dp) with LinearLayout params
	 * and the background color AppConstants.backgroundGray
	 * 
	 * @param context Application context
	 * @return Thick Divider Line
	 */
	public static View createThickDivider(Context context) {
		// Each call returns a new View. A view can have only one parent, so the same divider
		// cannot be added to two containers.
		View divider = new View(context);
		// These are LinearLayout params, so the divider must sit inside a LinearLayout. Its height
		// is AppConstants.thickHeight converted from dp to pixels.
		LinearLayout.LayoutParams params = LayoutParamsFactory.createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, AppConstants.thickHeight));
		divider.setLayoutParams(params);
		divider.setBackgroundColor(AppConstants.backgroundGray);
		return divider;
	}

	/**
	 * 间隔
	 * Creates a View filling the remaining space (weight 1) with LinearLayout params
	 * and the background color AppConstants.backgroundGray
	 * 
	 * @param context Application context
	 * @return Spacer view
	 */
	public static View createSpacerView(Context context) {
		View divider = new View(context);
		LinearLayout.LayoutParams params = LayoutParamsFactory.createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// Both sides are MATCH_PARENT, so weight 1 makes the spacer take whatever room the
		// LinearLayout's other children leave.
		params.weight = 1;
		divider.setLayoutParams(params);
		divider.setBackgroundColor(AppConstants.backgroundGray);
		return divider;
	}

	/**
	 * 获得 创建强调 分隔线
	 * Creates a full-width line aligned to the parent's bottom with RelativeLayout params
	 * and the background color AppConstants.dividerGray
	 * 
	 * @param context Application context
	 * @return Line Divider
	 */
	public static View createAccentDivider(Context context) {
		View divider = new View(context);
		// AppConstants.scale is used as a height in dp here. The bottom rule keeps the line on the
		// RelativeLayout's lower edge.
		RelativeLayout.LayoutParams params = LayoutParamsFactory.createRuleParams(RelativeLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, AppConstants.scale),
				new int[] { RelativeLayout.ALIGN_PARENT_BOTTOM });
		divider.setLayoutParams(params);
		divider.setBackgroundColor(AppConstants.dividerGray);
		return divider;
	}

	/**
	 * 创建分割线
	 * Creates a full-width line aligned to the parent's bottom with RelativeLayout params
	 * and the background color AppConstants.backgroundGray
	 * 
	 * @param context Application context
	 * @return Separator Line
	 */
	public static View createSeparator(Context context) {
		View separator = new View(context);
		// Same shape as createAccentDivider; only the colour differs.
		RelativeLayout.LayoutParams params = LayoutParamsFactory.createRuleParams(RelativeLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, AppConstants.scale),
				new int[] { RelativeLayout.ALIGN_PARENT_BOTTOM });
		separator.setLayoutParams(params);
		separator.setBackgroundColor(AppConstants.backgroundGray);
		return separator;
	}

	/**
	 * 创建垂直分割线
	 * Creates a full-height line aligned to the parent's bottom with RelativeLayout params
	 * and the background color AppConstants.backgroundGray
	 * 
	 * @param context Application context
	 * @return Vertical Line
	 */
	public static View createVerticalDivider(Context context) {
		View verticalDivider = new View(context);
		// The height fills the parent, so the bottom rule still leaves the line spanning the full
		// height. Its width is AppConstants.scale in dp.
		RelativeLayout.LayoutParams params = LayoutParamsFactory.createRuleParams(UiUtils.dpToPx(context, AppConstants.scale), RelativeLayout.LayoutParams.MATCH_PARENT,
				new int[] { RelativeLayout.ALIGN_PARENT_BOTTOM });
		verticalDivider.setLayoutParams(params);
		verticalDivider.setBackgroundColor(AppConstants.backgroundGray);
		return verticalDivider;

	}
}
