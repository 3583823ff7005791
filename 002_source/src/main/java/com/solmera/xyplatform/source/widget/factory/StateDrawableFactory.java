package com.solmera.xyplatform.source.widget.factory;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.StringUtils;

/**
 * 状态图形 规范化view 配置
 */
public final class StateDrawableFactory {

	/**
	 * 图形状态（初态  焦点  按下 不可用等）
	 * @param context
	 * @param normalDrawableName	初态
	 * @param activeDrawableName	点击
	 * @param selectedDrawableName	激活（焦点）
	 * @param disabledDrawableName	disable 态
	 * @return State list drawable
	 */
	public static StateListDrawable createStateDrawable(Context context, String normalDrawableName, String activeDrawableName, String selectedDrawableName,
			String disabledDrawableName) {

		StateListDrawable stateDrawable = new StateListDrawable();

		Drawable backgroundNormalDrawable = null;
		Drawable backgroundActiveDrawable = null;
		Drawable backgroundSelectedDrawable = null;
		Drawable backgroundDisabledDrawable = null;

		// An empty name leaves that state's drawable null, and the entry is still added below.
		if (!StringUtils.isEmpty(normalDrawableName))
			backgroundNormalDrawable = ResourceUtils.loadAssetDrawable(context, normalDrawableName);
		if (!StringUtils.isEmpty(activeDrawableName))
			backgroundActiveDrawable = ResourceUtils.loadAssetDrawable(context, activeDrawableName);
		if (!StringUtils.isEmpty(selectedDrawableName))
			backgroundSelectedDrawable = ResourceUtils.loadAssetDrawable(context, selectedDrawableName);
		if (!StringUtils.isEmpty(disabledDrawableName))
			backgroundDisabledDrawable = ResourceUtils.loadAssetDrawable(context, disabledDrawableName);

		// StateListDrawable uses the first entry whose states all match, so the order matters. An
		// enabled view shows pressed, then focused, then normal. A disabled view gets the focused
		// entry only if it has focus, then the disabled drawable when its window has focus, and
		// normal otherwise.
		stateDrawable.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, backgroundActiveDrawable);
		stateDrawable.addState(new int[] { android.R.attr.state_enabled, android.R.attr.state_focused }, backgroundSelectedDrawable);
		stateDrawable.addState(new int[] { android.R.attr.state_enabled }, backgroundNormalDrawable);
		stateDrawable.addState(new int[] { android.R.attr.state_focused }, backgroundSelectedDrawable);
		stateDrawable.addState(new int[] { android.R.attr.state_window_focused }, backgroundDisabledDrawable);
		// The empty set matches every state and must stay last; any entry added after it is never
		// reached.
		stateDrawable.addState(new int[] {}, backgroundNormalDrawable);

		return stateDrawable;
	}

	/**
	 * 文字颜色状态列表, with the same states in the same first-match order as createStateDrawable
	 * 
	 * @param normalColor	初态
	 * @param activeColor	点击
	 * @param selectedColor	激活（焦点）
	 * @param disabledColor	disable 态
	 * @return Color state list
	 */
	public static ColorStateList createTextColorList(int normalColor, int activeColor, int selectedColor, int disabledColor) {
		int[] colors = new int[] { activeColor, selectedColor, normalColor, selectedColor, disabledColor, normalColor };
		int[][] states = new int[6][];
		states[0] = new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled };
		states[1] = new int[] { android.R.attr.state_enabled, android.R.attr.state_focused };
		states[2] = new int[] { android.R.attr.state_enabled };
		states[3] = new int[] { android.R.attr.state_focused };
		states[4] = new int[] { android.R.attr.state_window_focused };
		states[5] = new int[] {};
		return new ColorStateList(states, colors);
	}

	/**
	 * Same state order as createStateDrawable, but it takes ready drawables instead of asset
	 * names.
	 */
	private static StateListDrawable createStateDrawableFromDrawables(Drawable bgNormal, Drawable bgActivated, Drawable bgSelected,
			Drawable bgDisabled) {
		StateListDrawable stateDrawable = new StateListDrawable();
		stateDrawable.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, bgActivated);
		stateDrawable.addState(new int[] { android.R.attr.state_enabled, android.R.attr.state_focused }, bgSelected);
		stateDrawable.addState(new int[] { android.R.attr.state_enabled }, bgNormal);
		stateDrawable.addState(new int[] { android.R.attr.state_focused }, bgSelected);
		stateDrawable.addState(new int[] { android.R.attr.state_window_focused }, bgDisabled);
		stateDrawable.addState(new int[] {}, bgNormal);

		return stateDrawable;
	}

	/**
	 * StateListDrawable: create stateful drawable with two colour states and return it
	 * 
	 * @param context Application context
	 * @param normalColor Color for the normal state
	 * @param activeColor Color for the activated state
	 * @return Stateful drawable with the specified colour states
	 */
	public static StateListDrawable createStateDrawableFromColors(Context context, int normalColor, int activeColor) {
		// Two builders are needed because each owns one GradientDrawable: r1 for the normal state
		// and r2 for the pressed state.
		RoundedDrawableBuilder r1 = new RoundedDrawableBuilder(context);
		RoundedDrawableBuilder r2 = new RoundedDrawableBuilder(context);
		r1.setFillColor(normalColor);
		r2.setFillColor(activeColor);
		// A zero stroke width draws no border. A radius of 0 replaces the builder's default 8 dp
		// corners with square ones.
		r1.setStroke(0, normalColor);
		r2.setStroke(0, activeColor);
		r1.setCornerRadius(0);
		r2.setCornerRadius(0);
		// Normal, selected and disabled all reuse r1's single drawable, so those three states look
		// identical.
		return createStateDrawableFromDrawables(r1.getDrawable(), r2.getDrawable(), r1.getDrawable(), r1.getDrawable());
	}

	/**
	 * StateListDrawable: create stateful drawable from two colour states with stroke and
	 * return it
	 * 
	 * 创建 stroke风格
	 * 
	 * @param context
	 *            Application context
	 * @param normalColor
	 * @param activeColor
	 * @param normalRadius
	 * @param activeRadius
	 * @param normalWidth
	 * @param activeWidth
	 * @param normalStrokeColor
	 * @param activeStrokeColor
	 * @return Stateful drawable with specified colour states and stroke
	 */
	public static StateListDrawable createStateDrawableWithStroke(Context context, int normalColor, int activeColor, int normalRadius, int activeRadius,
			int normalWidth, int activeWidth, int normalStrokeColor, int activeStrokeColor) {
		RoundedDrawableBuilder r1 = new RoundedDrawableBuilder(context);
		RoundedDrawableBuilder r2 = new RoundedDrawableBuilder(context);
		r1.setFillColor(normalColor);
		r2.setFillColor(activeColor);
		// Stroke widths and corner radii are passed straight through, in pixels.
		r1.setStroke(normalWidth, normalStrokeColor);
		r2.setStroke(activeWidth, activeStrokeColor);
		r1.setCornerRadius(normalRadius);
		r2.setCornerRadius(activeRadius);
		return createStateDrawableFromDrawables(r1.getDrawable(), r2.getDrawable(), r1.getDrawable(), r1.getDrawable());
	}

	/**
	 * StateListDrawable: create stateful drawable from two colour states, radius arrays,
	 * stroke color & return it
	 * 
	 * @param context Application context
	 * @param normalColor Color for the normal state
	 * @param activeColor Color for the activated state
	 * @param allRadii Corner radius array for the normal state
	 * @param topRadii Corner radius array for the activated state
	 * @param normalStrokeColor Stroke color for the normal state
	 * @param activeStrokeColor Stroke color for the activated state
	 * @return Custom colour states drawable
	 */
	public static StateListDrawable createStateDrawableWithRadii(Context context, int normalColor, int activeColor, float[] allRadii, float[] topRadii,
			int normalStrokeColor, int activeStrokeColor) {
		RoundedDrawableBuilder r1 = new RoundedDrawableBuilder(context);
		RoundedDrawableBuilder r2 = new RoundedDrawableBuilder(context);

		r1.setFillColor(normalColor);
		r2.setFillColor(activeColor);
		r1.setStroke(0, normalStrokeColor);
		r2.setStroke(0, activeStrokeColor);

		// GradientDrawable reads eight values here, an x and a y radius for each corner, starting
		// top-left and going clockwise. These radii take the place of the builder's default single
		// radius.
		r1.setCornerRadii(allRadii);
		r2.setCornerRadii(topRadii);

		return createStateDrawableFromDrawables(r1.getDrawable(), r2.getDrawable(), r1.getDrawable(), r1.getDrawable());
	}
}
