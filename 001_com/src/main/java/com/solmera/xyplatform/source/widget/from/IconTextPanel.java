/*
 * Shows an icon with a title and a subtitle in one of two arrangements and one of two looks. The
 * layout flag picks either the icon beside a vertical text column, or icon, title and subtitle
 * stacked in one centered column. setVertical sets orientation and gravities, then applyLayout
 * rebuilds the child tree. The state value picks the on or off icon asset with a matching title
 * color and subtitle text: once through the color argument in the constructor, and afterwards
 * through setState. The layout params objects are created once and held in fields, so gravity
 * changes in setVertical act on params the views already hold.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ImageFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * IconTextPanel
 */
@SuppressLint("NewApi")
public final class IconTextPanel extends LinearLayout {

	private ImageView iconView;

	private TextView titleView;

	private TextView subtitleView;

	private Context context;

	private int iconSize = 80;

	/**
	 * Asset names are kept so setState can reload the matching drawable on each call.
	 */
	private String iconNameOn;

	private String iconNameOff;

	public IconTextPanel(Context context, boolean isVertical, int color, String iconNameOn, String iconNameOff, String title) {

		super(context);
		this.context = context;
		this.iconNameOn = iconNameOn;
		this.iconNameOff = iconNameOff;

		this.setBackgroundColor(Colors.lightGray);

		this.setLayoutParams(LayoutParamsFactory.createParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		// color acts as a state flag here. 0 gives the off icon, a gray title and subtitleZero;
		// any other value gives the on icon, a black title and subtitleOne.
		if (color == 0) {

			this.iconView = ImageFactory.createImage(context, iconNameOff, -1);
			this.titleView = TextFactory.createTextView(context, title, Colors.gray2, TextSizes.textNormal, Colors.lightGray);
			this.subtitleView = TextFactory.createTextView(context, AppStrings.subtitleZero, Colors.gray2, TextSizes.textSmall, Colors.lightGray);

		} else {

			this.iconView = ImageFactory.createImage(context, iconNameOn, -1);
			this.titleView = TextFactory.createTextView(context, title, Colors.black, TextSizes.textSmall, Colors.lightGray);
			this.subtitleView = TextFactory.createTextView(context, AppStrings.subtitleOne, Colors.gray2, TextSizes.textSmall, Colors.lightGray);

		}

		// Margin in dp on all four sides of the 80 dp icon.
		int margin = 10;

		iconParams = LayoutParamsFactory.createMarginParams(UiUtils.dpToPx(context, iconSize), UiUtils.dpToPx(context, iconSize),
				UiUtils.dpToPx(context, margin), UiUtils.dpToPx(context, margin), UiUtils.dpToPx(context, margin), UiUtils.dpToPx(context,
						margin));

		// The params must exist before setVertical runs, since it writes their gravity fields.
		titleParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		subtitleParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		// setVertical already calls applyLayout; the later call rebuilds the tree once more, with
		// the views holding their final params.
		setVertical(isVertical);

		iconView.setLayoutParams(iconParams);

		titleView.setLayoutParams(titleParams);

		subtitleView.setLayoutParams(subtitleParams);

		applyLayout(isVertical);
	}

	/**
	 * True places the icon beside the text column, so the panel itself turns HORIZONTAL with
	 * left-aligned text. False stacks everything VERTICAL and centers it horizontally.
	 */
	public final void setVertical(boolean v) {

		if (v) {

			this.setOrientation(LinearLayout.HORIZONTAL);
			iconParams.gravity = Gravity.CENTER_VERTICAL;

			titleParams.gravity = Gravity.LEFT;
			subtitleParams.gravity = Gravity.LEFT;

			titleView.setGravity(Gravity.LEFT);
			subtitleView.setGravity(Gravity.LEFT);

		} else {

			this.setOrientation(LinearLayout.VERTICAL);
			iconParams.gravity = Gravity.CENTER_HORIZONTAL;

			titleParams.gravity = Gravity.CENTER_HORIZONTAL;
			subtitleParams.gravity = Gravity.CENTER_HORIZONTAL;

			titleView.setGravity(Gravity.CENTER_HORIZONTAL);
			subtitleView.setGravity(Gravity.CENTER_HORIZONTAL);

		}

		applyLayout(v);
	}

	private void applyLayout(boolean v) {

		if (v) {

			// Every child is detached before being re-added, because addView throws for a view
			// that still has a parent.
			this.removeAllViews();
			// textGroup is created on the first side-by-side layout and only emptied on later
			// calls.
			if (textGroup == null) {

				textGroup = new LinearLayout(context);
				LayoutParams p = LayoutParamsFactory.createLinearParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				p.gravity = Gravity.CENTER_VERTICAL;
				textGroup.setGravity(Gravity.CENTER_VERTICAL);
				textGroup.setLayoutParams(p);

				textGroup.setOrientation(LinearLayout.VERTICAL);
			} else
				textGroup.removeAllViews();

			textGroup.addView(titleView);
			textGroup.addView(subtitleView);

			this.addView(iconView);
			this.addView(textGroup);

		} else {

			this.removeAllViews();
			// Title and subtitle must leave textGroup before being added directly to the panel in
			// the stacked layout.
			if (textGroup != null)
				textGroup.removeAllViews();

			this.addView(iconView);
			this.addView(titleView);
			this.addView(subtitleView);
		}
	}

	/**
	 * 0 selects the off look and any other value the on look. Only the icon, title color and
	 * subtitle text change, not sizes or layout.
	 */
	public final void setState(int state) {

		if (state == 0) {

			Drawable d = ResourceUtils.loadAssetDrawable(context, iconNameOff);
			iconView.setImageDrawable(d);

			titleView.setTextColor(Colors.gray2);

			subtitleView.setText(AppStrings.subtitleZero);

		} else {

			Drawable d = ResourceUtils.loadAssetDrawable(context, iconNameOn);

			iconView.setImageDrawable(d);

			titleView.setTextColor(Colors.black);

			subtitleView.setText(AppStrings.subtitleOne);

		}
	}

	/**
	 * Holds title and subtitle only in the side-by-side layout; stays null until that layout is
	 * first applied.
	 */
	private LinearLayout textGroup;

	/**
	 * Package-private; the same objects are attached to the views in the constructor.
	 */
	LinearLayout.LayoutParams iconParams;

	LinearLayout.LayoutParams titleParams;

	LinearLayout.LayoutParams subtitleParams;
}
