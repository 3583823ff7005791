package com.solmera.xyplatform.source.widget.factory;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * LayoutParams factory
 */
public final class LayoutParamsFactory {

	/**
	 * LayoutParams
	 * 
	 * @param paramInt1	width
	 * @param paramInt2	height
	 * @return
	 */
	public static LinearLayout.LayoutParams createParams(int paramInt1, int paramInt2) {
		// Plain params with no margins, weight or rules; LinearLayout params so that callers can
		// keep them as LinearLayout.LayoutParams. Other parents convert them when the view is added.
		LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(paramInt1, paramInt2);
		return localLayoutParams;
	}

	public static LinearLayout.LayoutParams createMarginParams(int width, int height, int left, int top, int right, int bottom) {
		// All sizes and margins are in pixels. Convert dp first, as callers do with
		// UiUtils.dpToPx.
		LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(width, height);

		localLayoutParams.setMargins(left, top, right, bottom);

		return localLayoutParams;
	}

	public static LinearLayout.LayoutParams createLinearParams(int width, int height) {
		LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(width, height);
		return localLayoutParams;
	}

	/**
	 * 创建相对布局参数
	 * 
	 * Create a RelativeLayout Layout Parameter Instance
	 * 
	 * @param width W
	 * @param height H
	 * @param rules	view的where 规则（此view相对于父窗口的哪个方向 如居中  居右 居左）
	 * @param Left	相对方向偏移 左
	 * @param top	上
	 * @param right	右
	 * @param bottom	下
	 * @return
	 */
	public static RelativeLayout.LayoutParams createRelativeParams(int width, int height, int[] rules, int Left, int top, int right, int bottom) {
		RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(width, height);

		// addRule(int) sets each rule with no anchor view, so only parent-relative rules such as
		// CENTER_IN_PARENT or ALIGN_PARENT_LEFT fit here. A null array adds no rules.
		if (rules != null) {
			for (int i = 0; i < rules.length; ++i)
				localLayoutParams.addRule(rules[i]);
		}

		localLayoutParams.setMargins(Left, top, right, bottom);

		return localLayoutParams;
	}

	/**
	 * 创建相对布局参数
	 * @param width
	 * @param height
	 * @param rules
	 * @return
	 */
	public static RelativeLayout.LayoutParams createRuleParams(int width, int height, int[] rules) {
		RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(width, height);

		// Rules are handled as in createRelativeParams, but the margins stay zero.
		if (rules != null) {
			for (int i = 0; i < rules.length; ++i) {
				localLayoutParams.addRule(rules[i]);
			}
		}

		return localLayoutParams;
	}

	/**
	 * 创建默认框架布局参数: full width, wrap-content height
	 * @return
	 */
	public static FrameLayout.LayoutParams createFrameParams() {
		return new FrameLayout.LayoutParams(-1, -2);
	}
}
