/*
 * Builds one white horizontal row for a list view, split into four columns: a left text, a right
 * text, a price shown with a "￥" prefix, and a nested layout holding a count with a " 个" suffix
 * and a right arrow. The constructor creates the children, sizes them with shared margin params
 * and adds them from left to right. The getters expose the text views so a caller can update them
 * later.
 */
package com.solmera.xyplatform.source.widget.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ImageViewFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * 用户中心记录行布局
 */
@SuppressLint("NewApi")
public final class ItemRowLayout extends LinearLayout {
	// ------------------------------------
	// Views
	// ------------------------------------
	/** 左侧文本 */
	private TextView leftText;
	/** 右侧文本 */
	private TextView rightText;
	/** 记录的钱 */
	private TextView priceText;
	/** 数量文本 */
	private TextView countText;

	/** 右侧箭头 */
	private ImageView arrowIcon;

	/** 间隙 像素 */
	private int marginPx;
	/** 纵向间隙 像素 */
	private int rowHeight;

	/**
	 * 初始化 记录行
	 * @param context 上下文
	 * @param leftStr 左侧字符
	 * @param rightStr 右侧字符
	 * @param priceStr 价格
	 * @param countStri 数量
	 */
	public ItemRowLayout(Context context, String leftStr, String rightStr,
			String priceStr, String countStri) {
		super(context);
		// Half of tinySpacing in pixels, with integer division rounding down; for example, 21px
		// gives 10.
		marginPx = UiUtils.dpToPx(context, AppConstants.tinySpacing) / 2;
		// Despite the name, this value is only used as the top and bottom margin of the children.
		rowHeight = UiUtils.dpToPx(context, AppConstants.tinySpacing);
		// Uses AbsListView params so the row can be handed to a ListView as an item view.
		setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		setOrientation(LinearLayout.HORIZONTAL);
		setBackgroundColor(AppConstants.white);

		// 初始化
		leftText = TextFactory.createTextView(context, leftStr, AppConstants.gray, AppConstants.bodySize, AppConstants.white);
		rightText = TextFactory.createTextView(context, rightStr, AppConstants.gray, AppConstants.bodySize, AppConstants.white);
		// The prefix is added only here; a null priceStr would show as "￥null".
		priceText = TextFactory.createTextView(context, "￥" + priceStr, AppConstants.gray, AppConstants.bodySize, AppConstants.white);
		countText = TextFactory.createTextView(context, countStri + " 个", AppConstants.accentBlue, AppConstants.bodySize, -1);
		arrowIcon = ImageViewFactory.createImageView(context, "arrow_right.png", -1);
		// 布局参数
		LinearLayout.LayoutParams arrowIconLayoutParams = LayoutParamsFactory.createMarginParams(UiUtils.dpToPx(context, 9.0f),
				UiUtils.dpToPx(context, 15.0f), UiUtils.dpToPx(context, AppConstants.tinySpacing) / 2, rowHeight, marginPx
						* 2, rowHeight);
		// The arrow is 9 by 15dp, with a left margin equal to marginPx and a right margin of twice
		// that.
		arrowIconLayoutParams.gravity = Gravity.CENTER_VERTICAL;
		arrowIcon.setLayoutParams(arrowIconLayoutParams);
		// One params object is shared by the three text columns and countLayout; with the same
		// weight and margins on each, all four get equal widths, and changing this object changes
		// all four.
		LinearLayout.LayoutParams labelLayoutParams = LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				marginPx * 2, rowHeight, marginPx * 2, rowHeight);

		labelLayoutParams.weight = 1;
		labelLayoutParams.gravity = Gravity.CENTER_VERTICAL;

		leftText.setLayoutParams(labelLayoutParams);
		// The left text gets extra inner padding on top of its margin, so its text starts further
		// in than the other columns.
		leftText.setPadding(marginPx * 2, 0, 0, 0);
		priceText.setLayoutParams(labelLayoutParams);
		rightText.setLayoutParams(labelLayoutParams);

		// 初始化 计数布局
		LinearLayout countLayout = new LinearLayout(context);
		LinearLayout.LayoutParams countLayoutLp = LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				marginPx, rowHeight, marginPx, rowHeight);
		// With weight 1, the count text takes whatever width the arrow leaves inside countLayout.
		countLayoutLp.weight = 1;
		countText.setLayoutParams(countLayoutLp);
		countLayout.addView(countText);
		countLayout.addView(arrowIcon);
		countLayout.setLayoutParams(labelLayoutParams);

		// 添加到容器
		addView(leftText);
		addView(rightText);
		addView(priceText);
		addView(countLayout);
	}

	/**
	 * Text set through these getters replaces the whole text, so the "￥" and " 个" added in the
	 * constructor are lost unless the caller adds them again.
	 */
	public TextView getLeftText() {
		return leftText;
	}

	public TextView getRightText() {
		return rightText;
	}

	public TextView getPriceText() {
		return priceText;
	}

	public TextView getCountText() {
		return countText;
	}

}
