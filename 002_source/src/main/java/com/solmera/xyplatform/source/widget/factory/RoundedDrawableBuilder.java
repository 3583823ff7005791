package com.solmera.xyplatform.source.widget.factory;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.solmera.xyplatform.source.util.UiUtils;

/**
 * 圆角背景 构造器
 */
public final class RoundedDrawableBuilder {
	private int cornerRadius;
	private int strokeColor;
	private int fillColor;
	private GradientDrawable background;

	public RoundedDrawableBuilder(Context context) {
		// Defaults are a white fill and 8 dp corners. The stroke colour is stored, but no border
		// is drawn until setStroke is called.
		strokeColor = Color.parseColor("#BCBCC6");
		fillColor = Color.parseColor("#FFFFFF");
		background = new GradientDrawable();
		cornerRadius = UiUtils.dpToPx(context, 8.0F);
		background.setColor(fillColor);
		background.setCornerRadius(cornerRadius);
	}

	/**
	 * 设置圆角
	 * @param r
	 */
	public void setCornerRadius(int r) {
		cornerRadius = r;
		background.setCornerRadius(r);
	}

	/**
	 * @param rad -- float radius array
	 * 设置圆角半径
	 */
	public void setCornerRadii(float[] rad) {

		// This replaces the single radius on the drawable; the cornerRadius field keeps its old
		// value.
		background.setCornerRadii(rad);
	}

	/**
	 * 宽度 颜色
	 * Builder method for setting the stroke color
	 * 
	 * @param width -- The stroke width
	 * @param color -- The stroke color
	 * 
	 */
	public void setStroke(int width, int color) {
		strokeColor = color;
		background.setStroke(width, strokeColor);
	}

	/**
	 * Builder method for setting the fill color
	 * 
	 * @param color -- The fill color
	 * 设置填充色
	 */
	public void setFillColor(int color) {
		fillColor = color;
		background.setColor(fillColor);
	}

	/**
	 * Returns the built background Drawables
	 * @return Drawable built by the Builder
	 */
	public GradientDrawable getDrawable() {
		// Always returns the same instance, so setters called after this still change a drawable
		// already handed out.
		return background;
	}
}
