/*
 * Lays out a help page as a title bar, a page area that switches between a WebView and an error
 * view, and a rounded action button at the bottom. initView first turns two Dimens values into
 * pixel margins, then builds the children and wires the button to onButtonClick and the error
 * view's title and icon to onEmptyRetry through one optional listener. showWebView and
 * showEmptyView choose which page child is visible, and updateButtonLayout replaces the button's
 * layout with larger or smaller margins. The context and margins are stored so updateButtonLayout
 * can do dp conversion after construction.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBar;
import com.solmera.xyplatform.source.widget.from.RoundButton;
import com.solmera.xyplatform.source.widget.from.XYCouponEmptyView;

@SuppressLint("NewApi")
public class HelpView extends LinearLayout {

	/**
	 * May be null; all three handlers check it when tapped.
	 */
	private HelpViewListener listener;

	public interface HelpViewListener {
		public void onButtonClick();

		public void onEmptyRetry();
	}

	private TitleBar loadingBar;
	private WebView webView;
	private XYCouponEmptyView emptyView;
	private Button actionButton;
	/**
	 * Kept for the dp conversion in updateButtonLayout.
	 */
	private Context context;
	/**
	 * Passed as both size arguments of the button's state drawable.
	 */
	private int imageSize = 180;
	/**
	 * Pixel values set at the start of initView, before the button and updateButtonLayout use
	 * them.
	 */
	private int verticalMargin;
	private int horizontalMargin;

	public HelpView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public HelpView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public HelpView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		// Both margins must be computed first because the RoundButton constructor below takes them
		// as arguments.
		this.horizontalMargin = UiUtils.dpToPx(context, Dimens.inset);
		this.verticalMargin = UiUtils.dpToPx(context, Dimens.titleHeight);
		this.context = context;
		LinearLayout.LayoutParams layoutParams;
		setBackgroundColor(Colors.white);
		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));

		loadingBar = new TitleBar(context, AppStrings.webPageTitle);
		webView = new WebView(context);
		// One params object serves both the WebView and the error view, so whichever is visible
		// fills the space between the title bar and the button.
		layoutParams = LayoutParamsFactory.createLinearParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.weight = 1;
		webView.setLayoutParams(layoutParams);

		emptyView = new XYCouponEmptyView(context);
		emptyView.showErrorState();
		emptyView.setLayoutParams(layoutParams);
		emptyView.setVisibility(View.GONE);

		actionButton = new RoundButton(context, AppStrings.helpButtonText,
				TextSizes.textNormal, verticalMargin, horizontalMargin,
				verticalMargin, horizontalMargin);
		// Builds the button's pressed and normal background from brightBlue and deepBlue, applied
		// right after the button is created.
		StateListDrawable bgDrawable = StateDrawableFactory
				.createStateDrawableWithStroke(context,
						Colors.brightBlue, Colors.deepBlue, imageSize,
						imageSize, 0, 0, 0, 0);
		ResourceUtils.setBackgroundCompat(actionButton, bgDrawable);

		// The button is added last, so it sits below the weighted page area and keeps its own
		// height.
		addView(loadingBar);
		addView(webView);
		addView(emptyView);
		addView(actionButton);

		actionButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onButtonClick();
				}
			}
		});
		emptyView.getTitleView().setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (listener != null) {
							listener.onEmptyRetry();
						}
					}
				});
		emptyView.getIconView().setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (listener != null) {
							listener.onEmptyRetry();
						}
					}
				});
	}

	public final void showWebView() {
		emptyView.setVisibility(View.GONE);
		webView.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides the hint so only the retry icon and title show, and hides the WebView so the error
	 * view takes the weighted space.
	 */
	public final void showEmptyView() {
		emptyView.setVisibility(View.VISIBLE);
		emptyView.updateIconLayout();
		emptyView.getHintView().setVisibility(View.GONE);
		webView.setVisibility(View.GONE);
	}

	public final void setListener(HelpViewListener listener) {
		this.listener = listener;
	}

	public final WebView getWebView() {
		return webView;
	}

	/**
	 * show triples verticalMargin in the two margin positions it fills, so a verticalMargin of 48
	 * px becomes 144 px there, while horizontalMargin stays the same; both branches use a height
	 * of Dimens.cornerSmall converted to pixels.
	 */
	public final void updateButtonLayout(boolean show) {
		LinearLayout.LayoutParams layoutParams;
		if (!show) {
			layoutParams = LayoutParamsFactory.createMarginParams(
					LayoutParams.MATCH_PARENT,
					UiUtils.dpToPx(context, Dimens.cornerSmall),
					verticalMargin, horizontalMargin, verticalMargin,
					horizontalMargin);
		} else {
			layoutParams = LayoutParamsFactory.createMarginParams(
					LayoutParams.MATCH_PARENT,
					UiUtils.dpToPx(context, Dimens.cornerSmall),
					verticalMargin * 3, horizontalMargin, verticalMargin * 3,
					horizontalMargin);
		}
		// Each call sets new params that replace the old ones, so callers can switch between the
		// two layouts as often as needed.
		layoutParams.gravity = Gravity.CENTER;
		actionButton.setLayoutParams(layoutParams);
	}

	/**
	 * Exposes the title bar so callers can change it; unlike CommonWebView this class has no
	 * setMessage.
	 */
	public final TitleBar getLoadingBar() {
		return loadingBar;
	}

}
