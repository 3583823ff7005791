/*
 * Builds a white, horizontal AbsListView row with three columns that share the width by equal
 * weight: a title, a value, and a wrapper holding a count followed by a right-arrow image. The
 * constructor derives all spacing from tinySpacing, converted from dp to pixels: margin is half of
 * it and itemHeight is all of it. The getters return the three text views so that callers can
 * change their text after the row is built.
 */
package com.solmera.xyplatform.source.widget.item;

import static com.solmera.xyplatform.source.app.AppConstants.accentBlue;
import static com.solmera.xyplatform.source.app.AppConstants.bodySize;
import static com.solmera.xyplatform.source.app.AppConstants.gray;
import static com.solmera.xyplatform.source.app.AppConstants.tinySpacing;
import static com.solmera.xyplatform.source.app.AppConstants.white;
import static com.solmera.xyplatform.source.util.UiUtils.dpToPx;
import static com.solmera.xyplatform.source.widget.factory.ImageViewFactory.createImageView;
import static com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory.createMarginParams;
import static com.solmera.xyplatform.source.widget.factory.TextFactory.createTextView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

@SuppressLint("NewApi")
public final class CountHeaderView extends LinearLayout {

	private TextView valueView;
	private TextView titleView;
	private TextView countView;
	private ImageView arrowView;
	private int margin;
	private int itemHeight;

	/**
	 * 构造函数
	 * @param title 标题
	 * @param value 值
	 * @param count 数量
	 */
	public CountHeaderView(Context context, String title, String value, String count) {
		super(context);
		// margin is half of tinySpacing and itemHeight is all of it, both in pixels. itemHeight is
		// only ever passed to createMarginParams and is never used as a height. For example, if
		// tinySpacing converts to 10 px, margin is 5 and margin * 2 is 10.
		margin = dpToPx(context, tinySpacing) / 2;
		itemHeight = dpToPx(context, tinySpacing);
		// AbsListView.LayoutParams lets an AbsListView parent take this view as an item: it fills
		// the width and wraps its height.
		setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		setOrientation(LinearLayout.HORIZONTAL);
		setBackgroundColor(white);
		// 标题
		titleView = createTextView(context, title, gray, bodySize, white);
		// 值
		valueView = createTextView(context, value, gray, bodySize, white);
		// 数量
		countView = createTextView(context, count + " 个", accentBlue, bodySize, -1);
		// 箭头
		arrowView = createImageView(context, "arrow_right.png", -1);

		// 箭头控件参数
		LayoutParams arrowparams = createMarginParams(
				dpToPx(context, 9), dpToPx(context, 15),
				dpToPx(context, tinySpacing) / 2, itemHeight, margin * 2, itemHeight);
		// Centers the arrow vertically inside the wrapper, which is taller than the arrow's 15 dp
		// height.
		arrowparams.gravity = Gravity.CENTER_VERTICAL;
		arrowView.setLayoutParams(arrowparams);

		// 标题控件参数
		LinearLayout.LayoutParams txtparams = createMarginParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, margin * 2, itemHeight, margin * 2, itemHeight);
		// Every column has MATCH_PARENT width and weight 1 in the horizontal row, so the row
		// splits its width evenly among the three.
		txtparams.weight = 1f;
		txtparams.gravity = Gravity.CENTER_VERTICAL;
		titleView.setLayoutParams(txtparams);
		// Only the title gets this extra left padding, so its text starts further in than the
		// value column.
		titleView.setPadding(margin * 2, 0, 0, 0);
		valueView.setLayoutParams(txtparams);

		// 创建个容器， 将数量控件和箭头放入其中
		LinearLayout wrapper = new LinearLayout(context);
		LinearLayout.LayoutParams wrapparams = createMarginParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, margin, itemHeight, margin, itemHeight);
		wrapparams.weight = 1f;
		// Inside the wrapper, the count view takes weight 1 and fills the leftover width. This
		// pushes the arrow to the wrapper's right end.
		countView.setLayoutParams(wrapparams);
		wrapper.addView(countView);
		wrapper.addView(arrowView);
		wrapper.setLayoutParams(txtparams);

		// 将标题、值和包装好的布局放入头视图控件中
		addView(titleView);
		// The order of addView calls sets the left-to-right order: title, value, then count with
		// arrow.
		addView(valueView);
		addView(wrapper);
	}

	/**
	 * @return 获取值控件
	 */
	public TextView getValueView() {
		return valueView;
	}

	/**
	 * @return 获取数量控件
	 */
	public TextView getCountView() {
		return countView;
	}

	/**
	 * @return 获取标题控件
	 */
	public TextView getTitleView() {
		return titleView;
	}
}
