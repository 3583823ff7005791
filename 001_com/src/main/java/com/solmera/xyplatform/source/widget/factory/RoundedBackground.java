/*
 * Wraps one GradientDrawable and exposes setters that change its fill, stroke and corner radii in
 * place. The constructor starts it as a white fill with 8 dp corners and no stroke. Each setter
 * records its value and pushes it into the drawable. getBackground returns that same live
 * drawable, so later setter calls also change views that already use it. The static
 * createRoundRect builds a separate drawable and touches no instance.
 */
package com.solmera.xyplatform.source.widget.factory;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.solmera.xyplatform.source.util.UiUtils;

//圆角背景
public final class RoundedBackground {
    //背景图片
    private GradientDrawable background;
    //边框颜色
    private int strokeColor = Color.parseColor("#BCBCC6");
    //填充色
    private int fillColor = Color.parseColor("#FFFFFF");
    //圆角半径
    private int cornerRadius;

    public RoundedBackground(Context context) {
        background = new GradientDrawable();
        // Only this default radius is converted from dp; setCornerRadius later takes raw pixels.
        cornerRadius = UiUtils.dpToPx(context, 8.0F);
        background.setColor(fillColor);
        background.setCornerRadius(cornerRadius);
    }

    //创建一个圆角矩形(GradientDrawable)
    public static GradientDrawable createRoundRect(int radius, int colour) {
        GradientDrawable drawable = new GradientDrawable();

        drawable.setColor(colour);
        // radius is used directly as pixels, with no dp conversion.
        drawable.setCornerRadius(radius);

        return drawable;
    }

    //设置圆角半径
    public final void setCornerRadius(int radius) {
        cornerRadius = radius;
        // A single radius replaces any per-corner radii set earlier through setCornerRadii.
        background.setCornerRadius(cornerRadius);
    }

    //设置各个圆角的半径
    public final void setCornerRadii(float[] radii) {
        // radii holds eight values, an x/y pair for each corner starting at top-left and going
        // clockwise; the cornerRadius field is not updated here.
        background.setCornerRadii(radii);
    }

    //设置边框颜色和宽度
    public final void setStroke(int width, int colour) {
        strokeColor = colour;
        background.setStroke(width, strokeColor);
    }

    //设置填充色
    public final void setFillColor(int colour) {
        fillColor = colour;
        background.setColor(fillColor);
    }

    //获取背景图
    public final GradientDrawable getBackground() {
        return background;
    }
}
