/*
 * Builds a white, horizontal header row with a single-line title on the left and a down-arrow
 * image on the right. toggle() turns the arrow 180 degrees one way or the other and flips the
 * expanded flag. setExpanded() changes only the flag and does not turn the arrow. isExpanded()
 * reports the flag. The position given to the constructor picks the kind of layout params.
 */
package com.solmera.xyplatform.source.widget.item;

import static com.solmera.xyplatform.source.app.AppConstants.black;
import static com.solmera.xyplatform.source.app.AppConstants.buttonHeight;
import static com.solmera.xyplatform.source.app.AppConstants.microGap;
import static com.solmera.xyplatform.source.app.AppConstants.smallGap;
import static com.solmera.xyplatform.source.app.AppConstants.tinySpacing;
import static com.solmera.xyplatform.source.app.AppConstants.titleSize;
import static com.solmera.xyplatform.source.app.AppConstants.verticalGap;
import static com.solmera.xyplatform.source.app.AppConstants.white;
import static com.solmera.xyplatform.source.util.UiUtils.dpToPx;
import static com.solmera.xyplatform.source.widget.factory.ImageViewFactory.createImageView;
import static com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory.createLinearParams;
import static com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory.createMarginParams;
import static com.solmera.xyplatform.source.widget.factory.TextFactory.createTextView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

@SuppressLint("NewApi")
public final class ExpandHeaderView extends LinearLayout {
	private ImageView arrowView;
	private TextView titleView;
	private boolean expanded;

	/**
	 * 构造函数
	 * @param title 头部标题
	 * @param position 头部的位置，非0表示之外的位置
	 */
	public ExpandHeaderView(Context context, String title, int position) {
		super(context);
		// Position 0 gets AbsListView params with a fixed height of buttonHeight. Any other
		// position gets LinearLayout params with wrap-content height, for use in a LinearLayout
		// parent.
		if (position == 0) {
			setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, buttonHeight)));
		} else {
			setLayoutParams(createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		setOrientation(LinearLayout.HORIZONTAL);
		setBackgroundColor(white);
		// padding is used as the gap between title and arrow. margin is used as the arrow's top
		// and bottom margin.
		int padding = dpToPx(context, smallGap);
		int margin = dpToPx(context, verticalGap);
		// 箭头
		arrowView = createImageView(context, "arrow_down.png", -1);
		// 标题
		titleView = createTextView(context, title, black, titleSize, -1);
		// 箭头控件参数
		LinearLayout.LayoutParams arrowparams = createMarginParams(
				dpToPx(context, 15) + 30, dpToPx(context, 9) + 30, dpToPx(context, tinySpacing), margin, padding, margin);
		arrowparams.gravity = Gravity.CENTER_VERTICAL;
		arrowView.setLayoutParams(arrowparams);
		arrowView.setPadding(15, 15, 15, 15);
		// 标题控件参数
		LinearLayout.LayoutParams layoutParams1 = createMarginParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, padding, 0, dpToPx(context, microGap), 0);
		layoutParams1.gravity = Gravity.CENTER_VERTICAL;
		// With weight 1, the title takes all the width the arrow does not use. Single-line text
		// with an end ellipsis keeps a long title from pushing the arrow out of the row.
		layoutParams1.weight = 1f;
		titleView.setSingleLine(true);
		titleView.setEllipsize(TruncateAt.END);
		titleView.setGravity(Gravity.CENTER_VERTICAL);
		titleView.setLayoutParams(layoutParams1);
		// 将标题和箭头放入头视图控件中
		addView(titleView);
		addView(arrowView);
	}

	/**
	 * 切换头部视图的状态
	 */
	public void toggle() {
		RotateAnimation animation = null;
		if (expanded) {
			// The pivot is the arrow's center, computed from its current size. If this runs before
			// layout, getWidth and getHeight return 0 and the arrow turns around its top-left
			// corner. From expanded, the arrow goes from 180 back to 0 degrees. Otherwise it goes
			// from 0 to 180.
			animation = new RotateAnimation(180.0f, 0.0f, Animation.ABSOLUTE, arrowView.getWidth() / 2, Animation.ABSOLUTE, arrowView.getHeight() / 2);
		} else {
			animation = new RotateAnimation(0.0f, 180.0f, Animation.ABSOLUTE, arrowView.getWidth() / 2, Animation.ABSOLUTE, arrowView.getHeight() / 2);
		}
		// The direction is picked before the flag flips, so after this line expanded describes the
		// state the animation ends in.
		expanded = !expanded;

		animation.setDuration(500);
		// fillAfter keeps the arrow at its final angle after the 500 ms animation. Without it, the
		// arrow would snap back when the animation ends.
		animation.setFillAfter(true);
		animation.setRepeatCount(0);
		arrowView.startAnimation(animation);
	}

	/**
	 * @return 获取箭头控件
	 */
	public ImageView getArrowView() {
		return arrowView;
	}

	/**
	 * @return 头部视图是否展开的了
	 */
	public boolean isExpanded() {
		return expanded;
	}

	/**
	 *  设置头部视图的展开状态
	 * @param expand 是否展开的了
	 */
	public void setExpanded(boolean expand) {
		// This sets only the flag. The arrow's angle does not change, so the next toggle() picks
		// its direction from this new value.
		this.expanded = expand;
	}
}
