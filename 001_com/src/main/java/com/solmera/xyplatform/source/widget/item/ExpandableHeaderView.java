/*
 * Builds a fixed-height header row for a list: a single-line title that takes the free width,
 * followed by an arrow icon on the right. A boolean flag records whether the section is open.
 * toggleExpanded flips the flag and rotates the arrow half a turn with an animation. setExpanded
 * only changes the flag and leaves the arrow as it is, so the flag and the arrow's drawn angle can
 * differ until the next toggle.
 */
package com.solmera.xyplatform.source.widget.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ImageFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * ExpandableListView的折叠用UI
 *
 */
@SuppressLint("NewApi")
public final class ExpandableHeaderView extends LinearLayout {
	/**
	 * 展开按钮
	 */
	private ImageView arrowView;
	/**
	 * 标题
	 */
	private TextView titleView;
	/**
	 * 是否处于展开状态
	 */
	private boolean expanded;// 默认为未展开状态

	/**
	 * ExpandableListView的折叠用UI
	 *
	 * @param context
	 *            上下文
	 * @param title
	 *            标题
	 */
	public ExpandableHeaderView(Context context, String title) {
		super(context);
		Context cxt = this.getContext();
		// The height is set through AbsListView.LayoutParams because this view is itself the list
		// item, and the hosting list keeps that row height.
		int listItemHeight = (int) UiUtils.dpToPx(cxt, Dimens.titleHeight);
		android.widget.AbsListView.LayoutParams lp =
				new android.widget.AbsListView.LayoutParams(
						LayoutParams.MATCH_PARENT, listItemHeight);

		// 设置布局属性
		this.setLayoutParams(lp);
		// The title is added before the arrow, so in this horizontal row the arrow ends up at the
		// right edge.
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setBackgroundColor(Colors.white);

		// 参数
		int padding = (int) UiUtils.dpToPx(cxt, Dimens.gapSmall);
		// This second, smaller gap is used as the arrow's top and bottom margin; padding is used
		// for its right margin.
		int smallPadding = (int) UiUtils.dpToPx(cxt, Dimens.radius);

		// 加载图标资源
		arrowView = ImageFactory.createImage(cxt, "arrow_down.png", -1);
		titleView = TextFactory.createTextView(cxt, title, Colors.black,
				TextSizes.textNormal, -1);

		// 控件属性设置
		LinearLayout.LayoutParams arrowParams =
				LayoutParamsFactory.createMarginParams(
						UiUtils.dpToPx(cxt, 15.0f) + 30,
						UiUtils.dpToPx(cxt, 9.0f) + 30, UiUtils.dpToPx(cxt, Dimens.gapTiny), smallPadding, padding, smallPadding);
		// The arrow box is dpToPx(15)+30 by dpToPx(9)+30 px, and the 15 px padding below uses up
		// the extra 30 px on each axis. For example, at a density of 2 the box is 60 by 48 px and
		// the image gets 30 by 18 px.
		arrowParams.gravity = Gravity.CENTER_VERTICAL;
		arrowView.setLayoutParams(arrowParams);
		arrowView.setPadding(15, 15, 15, 15);// 增加点击区域

		LinearLayout.LayoutParams titleParams =
				LayoutParamsFactory.createMarginParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, padding,
						0, (int) UiUtils.dpToPx(cxt, (float) Dimens.inset), 0);
		titleParams.gravity = Gravity.CENTER_VERTICAL;// 主轴方向
		// With MATCH_PARENT width and weight 1, the title shrinks to whatever width is left once
		// the arrow has been measured, so the arrow is never pushed off the row.
		titleParams.weight = 1.0f;
		titleView.setSingleLine(true);
		// A long title is cut to one line and ends with an ellipsis instead of wrapping and
		// growing the row.
		titleView.setEllipsize(TruncateAt.END);
		titleView.setGravity(Gravity.CENTER_VERTICAL);// 次轴方向
		titleView.setLayoutParams(titleParams);

		// 所有UI都已准备OK，开始组装
		addView(titleView);
		addView(arrowView);
	}

	/**
	 * The pivot is half the arrow's current width and height, which is its center once the view
	 * has been laid out. If this is called before layout, both sizes are 0 and the arrow turns
	 * about its top-left corner.
	 */
	public void toggleExpanded(){
		Animation animation;
		if (expanded){//展开状态，则收起
			animation = new RotateAnimation(180, 0,
					Animation.ABSOLUTE,
					arrowView.getWidth()/2,
					Animation.ABSOLUTE,
					arrowView.getHeight()/2);

		}else{//收起状态，则展开
			animation = new RotateAnimation(0, 180,
					Animation.ABSOLUTE,
					arrowView.getWidth()/2,
					Animation.ABSOLUTE,
					arrowView.getHeight()/2);
		}
		// The flag is flipped only after the angles are chosen, so they describe the old state.
		// While expanded the arrow goes from 180 back to 0; otherwise it goes from 0 to 180.
		expanded = !expanded;
		animation.setDuration(500);
		// fillAfter keeps the last frame drawn after the 500 ms run. The view itself is not
		// rotated, so each new animation starts from its own explicit angle rather than from the
		// current drawing.
		animation.setFillAfter(true);
		animation.setRepeatCount(0);
		arrowView.startAnimation(animation);
	}

	/**
	 * 获取展开图标控件
	 *
	 * @return 展开图标控件
	 */
	public ImageView getArrowView() {
		return arrowView;
	}

	/**
	 * 判断是否处于展开模式
	 *
	 * @return 是否展开
	 */
	public boolean isExpanded() {
		return expanded;
	}

	/**
	 * 设置是否处于展开模式
	 *
	 * @param expanded 是否展开
	 */
	public void setExpanded(boolean expanded) {
		// Only the flag changes and no animation runs, so the next toggleExpanded picks its angles
		// from this value.
		this.expanded = expanded;
	}
}
