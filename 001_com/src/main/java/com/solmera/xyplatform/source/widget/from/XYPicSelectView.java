/*
 * Shows a row of square image cells for screenshots: picked cells first, then one add cell at the
 * end. Each cell reports taps to the PicSelectListener by its stored index. The caller sets an
 * image on the last cell's ImageView and then calls onImageAdded, which fills that cell and
 * appends a new add cell. refresh sizes every cell for the current orientation, and it runs again
 * after each added cell and each orientation change.
 */
package com.solmera.xyplatform.source.widget.from;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ImageFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * 问题截图选择栏
 * 
 * 一行图片格子：已选图片的格子在前，最后一格是添加格。最多选 maxPics 张，选满后添加格隐藏，
 * 删除一张后由调用方把它重新显示。子视图全部是 PicItemView。
 */
public final class XYPicSelectView extends LinearLayout {
	private Context context;
	private PicSelectListener listener;
	private boolean landscape;

	/**
	 * Example with 3: the first image runs with count 1, the second with 2, the third with 3, so
	 * the fourth cell appended is a hidden add cell and three picked images remain.
	 */
	private int maxPics = 3;
	/**
	 * Sizes in dp, converted to pixels only where they are used.
	 */
	private int itemSize = 72, itemSizeLandscape = 56, itemMargin = 5, deleteSize = 20;

	/** 图片格子的回调，参数为格子的位置 */
	public interface PicSelectListener {
		/** 点击已选图片的删除按钮 */
		public void onRemove(int position);

		/** 点击添加格，选一张新图片 */
		public void onPickImage(int position);

		/** 点击已选图片，换一张图片 */
		public void onChangeImage(int position);
	}

	public XYPicSelectView(Context context) {
		super(context);
		this.context = context;
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(Colors.white);
		int padding = UiUtils.dpToPx(context, Dimens.inset);
		setPadding(padding, padding, padding, padding);
		// The first add cell, index 0; refresh then gives it its size.
		addView(new PicItemView(context, 0));
		refresh();
	}

	public void setListener(PicSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * 横竖屏切换时调用，true 为横屏，格子改用横屏尺寸
	 */
	public void reset(Boolean landscape) {
		// landscape must not be null, because unboxing it into the field would throw.
		this.landscape = landscape;
		refresh();
	}

	/**
	 * 添加格的图片已设好：它转为已选格，末尾再补一个添加格；选满 maxPics 张时新添加格隐藏
	 */
	public void onImageAdded() {
		// count includes the add cell, so the child at count - 1 must be the add cell that just
		// got its image.
		int count = getChildCount();
		((PicItemView) getChildAt(count - 1)).setFilled(true);
		// Its index equals count, the position it takes once appended.
		PicItemView addItem = new PicItemView(context, count);
		if (count >= maxPics) {
			addItem.setVisibility(View.GONE);
		}
		addView(addItem);
		refresh();
	}

	/**
	 * 按当前横竖屏重设每个格子的大小和间距
	 */
	public void refresh() {
		// Each cell is square: 72 dp in portrait or 56 dp in landscape, with 5 dp on every side.
		int size = UiUtils.dpToPx(context, landscape ? itemSizeLandscape : itemSize);
		int margin = UiUtils.dpToPx(context, itemMargin);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setLayoutParams(LayoutParamsFactory.createMarginParams(size, size, margin, margin, margin, margin));
		}
	}

	/**
	 * 一个图片格子：图片、添加格的“+”和已选图片右上角的删除按钮
	 */
	public final class PicItemView extends RelativeLayout {
		/**
		 * The position reported to the listener; the view never renumbers it itself, so after a
		 * removal the caller must use setIndex.
		 */
		private int index;
		private boolean filled;
		private ImageView imageView;
		private TextView addText;
		private ImageView deleteIcon;

		PicItemView(Context context, int index) {
			super(context);
			this.index = index;
			GradientDrawable border = new GradientDrawable();
			border.setColor(Colors.paleGrayBg);
			border.setStroke(UiUtils.dpToPx(context, Dimens.borderWidth), Colors.borderMedium);
			setBackgroundDrawable(border);

			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setLayoutParams(new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

			addText = TextFactory.createTextView(context, "+", Colors.gray,
					TextSizes.textXLarge, -1);
			addText.setLayoutParams(LayoutParamsFactory.createRuleParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, new int[] { RelativeLayout.CENTER_IN_PARENT }));

			deleteIcon = ImageFactory.createImage(context, "icon_delete.png", -1);
			int deletePx = UiUtils.dpToPx(context, deleteSize);
			deleteIcon.setLayoutParams(LayoutParamsFactory.createRuleParams(deletePx, deletePx,
					new int[] { RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_RIGHT }));

			addView(imageView);
			addView(addText);
			addView(deleteIcon);
			// A new cell starts as an add cell, with "+" shown and the delete icon hidden.
			setFilled(false);

			// 点击格子：已选图片则换图，添加格则选新图
			setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Taps before setListener are ignored.
					if (listener == null) {
						return;
					}
					// filled alone decides whether a tap means change or pick.
					if (filled) {
						listener.onChangeImage(PicItemView.this.index);
					} else {
						listener.onPickImage(PicItemView.this.index);
					}
				}
			});
			// The icon handles its own click, so a tap on it reports only onRemove and not
			// onChangeImage; it can only be tapped while visible, on a filled cell.
			deleteIcon.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onRemove(PicItemView.this.index);
					}
				}
			});
		}

		/** 删除格子后按新的位置重新编号 */
		public void setIndex(int index) {
			this.index = index;
		}

		public ImageView getImageView() {
			return imageView;
		}

		/**
		 * Only this method switches a cell's state, and the icons follow it.
		 */
		void setFilled(boolean filled) {
			this.filled = filled;
			addText.setVisibility(filled ? View.GONE : View.VISIBLE);
			deleteIcon.setVisibility(filled ? View.VISIBLE : View.GONE);
		}
	}
}
