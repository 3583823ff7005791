/*
 * Shows a padded wrap-content box with an image background from the assets and a rotating spinner
 * inside, and lets callers start and stop the spinner. initView loads the background, pads all
 * sides by the line spacing, and adds a 100 by 100 dp spinner centred horizontally. startLoading
 * and stopLoading pass straight through to the spinner.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.from.RotateLoadingView;

@SuppressLint("NewApi")
public class LoadingView extends RelativeLayout {
	/**
	 * Created in initView, which every constructor calls, so it is set before any start or stop
	 * call.
	 */
	RotateLoadingView spinner;

	public LoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LoadingView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		RelativeLayout.LayoutParams layoutParams;
		int inset = UiUtils.dpToPx(context, Dimens.lineSpacing);
		ResourceUtils.setBackgroundCompat(this, ResourceUtils.loadAssetDrawable(context, "loadding_bg.png"));
		setLayoutParams(LayoutParamsFactory.createParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// The same line spacing on all four sides leaves the background visible around the
		// spinner.
		setPadding(inset, inset, inset, inset);

		spinner = new RotateLoadingView(context);
		// Only horizontal centring is requested; vertically the spinner stays at the top inside
		// the padding.
		layoutParams = LayoutParamsFactory.createRelativeParams(
				UiUtils.dpToPx(context, 100.0F),
				UiUtils.dpToPx(context, 100.0F),
				new int[] { RelativeLayout.CENTER_HORIZONTAL });
		spinner.setLayoutParams(layoutParams);
		addView(spinner);
	}

	public final void startLoading() {
		spinner.start();
	}

	public final void stopLoading() {
		spinner.stop();
	}
}
