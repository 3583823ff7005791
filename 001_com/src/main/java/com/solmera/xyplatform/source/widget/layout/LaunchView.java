/*
 * Draws a launch screen: a white full-screen RelativeLayout holding a vertical box, centred in the
 * parent, with a logo above a small progress image. initView builds the box, sizes the logo to 100
 * by 135 dp and the progress image to 30 by 30 dp, and spaces them by the line-spacing dimension.
 * getProgressView hands the progress image to callers.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ImageFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;

@SuppressLint("NewApi")
public class LaunchView extends RelativeLayout {
	private ImageView logoView;
	private ImageView progressView;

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

	private void initView(Context context) {
		int[] boxRule;
		RelativeLayout.LayoutParams layoutParams;
		setBackgroundColor(Colors.white);
		setLayoutParams(LayoutParamsFactory.createParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// Line spacing in pixels, used as the gap margin on the progress image.
		int test = UiUtils.dpToPx(context, Dimens.lineSpacing);
		LinearLayout box = new LinearLayout(context);
		// CENTER_IN_PARENT with WRAP_CONTENT keeps the box only as large as its two images and
		// centred both ways.
		boxRule = new int[] { RelativeLayout.CENTER_IN_PARENT };
		layoutParams = LayoutParamsFactory
				.createRelativeParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT, boxRule);
		box.setOrientation(LinearLayout.VERTICAL);
		box.setLayoutParams(layoutParams);

		// Whatever layout createImage applies is replaced by the fixed dp params set a few lines
		// below.
		logoView = ImageFactory.createImage(context, "logo-xysy.png",
				LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams nls = LayoutParamsFactory.createLinearParams(
				UiUtils.dpToPx(context, 100.0F),
				UiUtils.dpToPx(context, 135.0F));
		logoView.setLayoutParams(nls);
		progressView = ImageFactory.createImage(context, "progressImage.png",
				LinearLayout.LayoutParams.MATCH_PARENT);
		// The only nonzero margin, test, holds the line-spacing gap for the progress image.
		nls = LayoutParamsFactory.createMarginParams(
				UiUtils.dpToPx(context, 30.0F),
				UiUtils.dpToPx(context, 30.0F), 0, test, 0, 0);
		// Centres the 30 dp image under the 100 dp wide logo.
		nls.gravity = Gravity.CENTER_HORIZONTAL;
		progressView.setLayoutParams(nls);

		box.addView(logoView);
		box.addView(progressView);
		addView(box);
	}

	public final ImageView getProgressView() {
		return progressView;
	}

}
