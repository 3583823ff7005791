/*
 * Builds a full-screen white launch layout: a vertical column, centred in the parent, holding a
 * logo image above a smaller progress image. Both images come from ImageViewFactory by file name,
 * and their sizes are then replaced here with fixed dp values. getProgressImage hands the lower
 * image to callers; the logo is kept in a field but is not exposed.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ImageViewFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;

/**
 * 延时等待调整画面布局
 *
 */
@SuppressLint("NewApi")
public class LaunchView extends RelativeLayout {

	/**
	 * Kept as a field so getProgressImage can return it after construction.
	 */
	private ImageView progressImage;
	private ImageView logoImage;

	public LaunchView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public LaunchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LaunchView(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * 初始化布局
	 * 
	 * @param context
	 */
	private void initView(Context context) {
		setBackgroundColor(AppConstants.white);
		setLayoutParams(LayoutParamsFactory.createParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// 边距参数
		int margin = UiUtils
				.dpToPx(context, AppConstants.compactGap);

		// LogoImage和等待的图片垂直排列
		LinearLayout launchLayout = new LinearLayout(context);
		// CENTER_IN_PARENT centres the wrap-sized column both ways, so the pair sits in the middle
		// of the screen whatever its size.
		LayoutParams matchParams = LayoutParamsFactory.createRuleParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, new int[] { RelativeLayout.CENTER_IN_PARENT });
		launchLayout.setOrientation(LinearLayout.VERTICAL);
		launchLayout.setLayoutParams(matchParams);

		
		// LogoImage的属性设定
		logoImage = ImageViewFactory.createImageView(context, "logo-xysy.png", LayoutParams.MATCH_PARENT);
		// These params replace whatever the factory set: a fixed 100 by 135 dp, converted to
		// pixels.
		LinearLayout.LayoutParams logoImageParams = LayoutParamsFactory.createLinearParams(UiUtils.dpToPx(context, 100), UiUtils.dpToPx(context, 135));
		logoImage.setLayoutParams(logoImageParams);
		
		// 旋转的等待图的属性设定
		progressImage = ImageViewFactory.createImageView(context, "progressImage.png", LayoutParams.MATCH_PARENT);
		// 30 by 30 dp. The one non-zero margin value is compactGap in pixels, which separates this
		// image from the logo.
		LinearLayout.LayoutParams imageParams = LayoutParamsFactory.createMarginParams(UiUtils.dpToPx(context, 30), UiUtils.dpToPx(context, 30), 0, margin, 0, 0);
		// The column wraps to its widest child, the 100 dp logo, so this gravity centres the 30 dp
		// image within that 100 dp width.
		imageParams.gravity = Gravity.CENTER_HORIZONTAL;
		progressImage.setLayoutParams(imageParams);

		// 添加到父组件中
		launchLayout.addView(logoImage);
		launchLayout.addView(progressImage);
		addView(launchLayout);
	}
	
	public final ImageView getProgressImage() {
		return progressImage;
	}
}
