/*
 * Shows a title bar above a page area that switches between a WebView and an error view offering
 * retry. initView builds both children with one shared weighted LayoutParams, adds them under the
 * title bar, and starts with the error view hidden. showWebView and showEmptyView flip the two so
 * only one fills the space, and a tap on the error view's title or icon calls onRetry. setMessage
 * rewrites the title bar text.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBar;
import com.solmera.xyplatform.source.widget.from.XYCouponEmptyView;

@SuppressLint("NewApi")
public class CommonWebView extends LinearLayout {

	/**
	 * May be null; both retry handlers check it at tap time.
	 */
	private CommonWebViewListener listener;

	public interface CommonWebViewListener {
		public void onRetry();
	}

	private TitleBar loadingBar;
	private WebView webView;
	private XYCouponEmptyView emptyView;

	public CommonWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public CommonWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public CommonWebView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		LinearLayout.LayoutParams layoutParams;
		setBackgroundColor(Colors.white);
		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));

		loadingBar = new TitleBar(context, AppStrings.webPageTitle);
		webView = new WebView(context);
		// The WebView and the error view share this one params object; weight 1 with MATCH_PARENT
		// lets whichever is visible take the height left under the title bar, and any later edit
		// to it affects both.
		layoutParams = LayoutParamsFactory.createLinearParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.weight = 1;
		webView.setLayoutParams(layoutParams);

		emptyView = new XYCouponEmptyView(context);
		// The error state is set once here, before the view is first shown.
		emptyView.showErrorState();
		emptyView.setLayoutParams(layoutParams);
		emptyView.setVisibility(View.GONE);

		addView(loadingBar);
		addView(webView);
		addView(emptyView);

		// Title and icon are both retry targets, so a tap on either triggers the same callback.
		emptyView.getTitleView().setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (listener != null) {
							listener.onRetry();
						}
					}
				});
		emptyView.getIconView().setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (listener != null) {
							listener.onRetry();
						}
					}
				});
	}

	public final void showWebView() {
		emptyView.setVisibility(View.GONE);
		webView.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides the hint so only the icon and title show, and hides the WebView so the error view gets
	 * the weighted space.
	 */
	public final void showEmptyView() {
		emptyView.setVisibility(View.VISIBLE);
		emptyView.updateIconLayout();
		emptyView.getHintView().setVisibility(View.GONE);
		webView.setVisibility(View.GONE);
	}

	public final void setListener(CommonWebViewListener listener) {
		this.listener = listener;
	}

	public final WebView getWebView() {
		return webView;
	}

	public final void setMessage(String message) {
		loadingBar.setTitle(message);
	}

}
