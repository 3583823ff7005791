/*
 * Builds StateListDrawable backgrounds, and a ColorStateList for text, from per-state asset
 * images, colours or RoundedBackground shapes. Every builder registers the same six state specs in
 * the same order, because Android uses the first spec that matches the view's current states. The
 * empty spec comes last and catches every remaining case. The public shape builders pass their
 * normal drawable for the focused and disabled slots, so on those backgrounds only a press changes
 * the look.
 */
package com.solmera.xyplatform.source.widget.factory;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.StringUtils;

//工厂类：状态图片(StateDrawable)
public final class StateDrawableFactory {
    //创建图片状态列表
    public static StateListDrawable createStateDrawable(Context context, String normalBackgroundPath, String pressedBackgroundPath, String focusedBackgroundPath, String disabledBackgroundPath) {
        StateListDrawable listDrawable = new StateListDrawable();
        // Each slot stays null unless its path is non-empty, and each image is loaded at most once
        // even though the focused one is registered for two specs.
        Drawable normalBackgroundDrawable = null;
        Drawable pressedBackgroundDrawable = null;
        Drawable focusedBackgroundDrawable = null;
        Drawable disabledBackgroundDrawable = null;

        //加载正常显示的背景图片
        if (!StringUtils.isEmpty(normalBackgroundPath)) {
            normalBackgroundDrawable = ResourceUtils.loadAssetDrawable(context, normalBackgroundPath);
        }

        //加载按下状态的背景图片
        if (!StringUtils.isEmpty(pressedBackgroundPath)) {
            pressedBackgroundDrawable = ResourceUtils.loadAssetDrawable(context, pressedBackgroundPath);
        }

        //加载焦点状态的背景图片
        if (!StringUtils.isEmpty(focusedBackgroundPath)) {
            focusedBackgroundDrawable = ResourceUtils.loadAssetDrawable(context, focusedBackgroundPath);
        }

        //加载禁用状态下的背景图片
        if (!StringUtils.isEmpty(disabledBackgroundPath)) {
            disabledBackgroundDrawable = ResourceUtils.loadAssetDrawable(context, disabledBackgroundPath);
        }

        //添加按下状态的背景图片
        listDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressedBackgroundDrawable);
        //添加聚焦状态的背景图片
        listDrawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused}, focusedBackgroundDrawable);
        //添加正常状态的背景图片
        listDrawable.addState(new int[]{android.R.attr.state_enabled}, normalBackgroundDrawable);
        //添加仅聚焦状态的背景图片
        listDrawable.addState(new int[]{android.R.attr.state_focused}, focusedBackgroundDrawable);
        //添加窗口获得焦点状态的背景图片
        listDrawable.addState(new int[]{android.R.attr.state_window_focused}, disabledBackgroundDrawable);
        //添加空状态的背景图片
        listDrawable.addState(new int[]{}, normalBackgroundDrawable);

        // The returned list resolves first-fit in the order added above. An enabled, focused,
        // unpressed view skips the pressed spec and gets the focused image. A disabled but focused
        // view falls through to the focused-only spec. A disabled, unfocused view in a focused
        // window gets the disabled image. Every other case reaches the empty spec and shows the
        // normal image.
        return listDrawable;
    }

    //创建文字颜色状态列表
    public static ColorStateList createTextColorList(int normalColor, int pressedColor, int focusedColor, int disabledColor) {
        // colors[i] pairs with states[i], so both arrays must keep the same order. focusedColor
        // appears twice because two specs use it.
        int[] colors = new int[] {pressedColor, focusedColor, normalColor, focusedColor, disabledColor, normalColor};
        int[][] states = new int[6][];

        // An enabled, pressed view matches states[0] first and gets pressedColor. A disabled,
        // unfocused view in a focused window skips down to states[4] and gets disabledColor.
        states[0] = new int[] {android.R.attr.state_pressed, android.R.attr.state_enabled};
        states[1] = new int[] {android.R.attr.state_enabled, android.R.attr.state_focused};
        states[2] = new int[] {android.R.attr.state_enabled};
        states[3] = new int[] {android.R.attr.state_focused};
        states[4] = new int[] {android.R.attr.state_window_focused};
        // An empty spec matches any state set, so it must stay last; placed earlier, it would hide
        // every spec after it.
        states[5] = new int[] {};

        return new ColorStateList(states, colors);
    }

    //构建状态图片列表
    private static StateListDrawable buildStateDrawable(Drawable normalDrawable, Drawable pressedDrawable, Drawable focusedDrawable, Drawable disabledDrawable) {
        // The three shape builders share this method. Its spec order matches the asset-based
        // builder and createTextColorList, so backgrounds and text colours switch on the same
        // states.
        StateListDrawable listDrawable = new StateListDrawable();

        //添加按下状态的背景图片
        listDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressedDrawable);
        //添加聚焦状态的背景图片
        listDrawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused}, focusedDrawable);
        //添加正常状态的背景图片
        listDrawable.addState(new int[]{android.R.attr.state_enabled}, normalDrawable);
        //添加仅聚焦状态的背景图片
        listDrawable.addState(new int[]{android.R.attr.state_focused}, focusedDrawable);
        //添加窗口获得焦点状态的背景图片
        listDrawable.addState(new int[]{android.R.attr.state_window_focused}, disabledDrawable);
        //添加空状态的背景图片
        listDrawable.addState(new int[]{}, normalDrawable);

        return listDrawable;
    }

    //创建纯色(无圆角)的图片状态列表
    public static StateListDrawable createStateDrawable(Context context, int normalColor, int pressedColor) {
        // Two RoundedBackground objects are needed because each wraps its own GradientDrawable.
        // The normal instance fills the normal, focused and disabled slots.
        RoundedBackground normal = new RoundedBackground(context);
        RoundedBackground pressed = new RoundedBackground(context);

        normal.setFillColor(normalColor);
        pressed.setFillColor(pressedColor);

        normal.setStroke(0, normalColor);
        pressed.setStroke(0, pressedColor);

        // A radius of 0 overrides the constructor's 8 dp default and gives square corners.
        normal.setCornerRadius(0);
        pressed.setCornerRadius(0);

        return buildStateDrawable(normal.getBackground(), pressed.getBackground(), normal.getBackground(), normal.getBackground());
    }

    //创建圆角边框的图片列列表
    public static StateListDrawable createStateDrawableWithStroke(Context context, int normalColor, int pressedColor, int normalCornerRadius, int pressedCornerRadius, int strokeWidthNormal, int strokeWidthPressed, int strokeColorNormal, int strokeColorPressed) {
        RoundedBackground normal = new RoundedBackground(context);
        RoundedBackground pressed = new RoundedBackground(context);

        normal.setFillColor(normalColor);
        pressed.setFillColor(pressedColor);

        // Stroke widths are in pixels and may differ between the two drawables, so the border can
        // change thickness on press.
        normal.setStroke(strokeWidthNormal, strokeColorNormal);
        pressed.setStroke(strokeWidthPressed, strokeColorPressed);

        // These radii are raw pixels and replace the constructor's dp-based default.
        normal.setCornerRadius(normalCornerRadius);
        pressed.setCornerRadius(pressedCornerRadius);

        // The normal drawable fills three slots, so a focused or disabled view looks the same as
        // one at rest.
        return buildStateDrawable(normal.getBackground(), pressed.getBackground(), normal.getBackground(), normal.getBackground());
    }

    //创建圆角边框的图片列列表(不同边框)
    public static StateListDrawable createStateDrawableWithRadii(Context context, int normalColor, int pressedColor, float[] normalCornerRadiis, float[] pressedCornerRadiis, int strokeColorNormal, int strokeColorPressed) {
        RoundedBackground normal = new RoundedBackground(context);
        RoundedBackground pressed = new RoundedBackground(context);

        normal.setFillColor(normalColor);
        pressed.setFillColor(pressedColor);

        // Both strokes get width 0, so the caller only controls their colours.
        normal.setStroke(0, strokeColorNormal);
        pressed.setStroke(0, strokeColorPressed);

        // Each array must hold eight floats, an x/y pair for each corner from top-left clockwise.
        normal.setCornerRadii(normalCornerRadiis);
        pressed.setCornerRadii(pressedCornerRadiis);

        return buildStateDrawable(normal.getBackground(), pressed.getBackground(), normal.getBackground(), normal.getBackground());
    }

}
