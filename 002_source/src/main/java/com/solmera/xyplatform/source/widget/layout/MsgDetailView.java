/*
 * Shows message content as a full-size vertical column: a title bar with the message-center label
 * above a WebView, which getWebView exposes to callers. All three constructors run the same
 * initView.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBarLayout;

@android.annotation.SuppressLint("NewApi")
public class MsgDetailView extends LinearLayout {

	private WebView webView;

	public MsgDetailView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initView(context);
	}

	public MsgDetailView(Context context, AttributeSet set) {
		super(context, set);
		this.initView(context);
	}

	public MsgDetailView(Context context) {
		super(context);
		this.initView(context);
	}

	private void initView(Context context) {
		this.setBackgroundColor(AppConstants.backgroundGray);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setLayoutParams(LayoutParamsFactory.createParams(
				-1, -1));

		// The title bar is kept only as a child; no field holds it.
		TitleBarLayout titleBar = new TitleBarLayout(context, AppConstants.messageCenterLabel);
		this.webView = new WebView(context);
		LinearLayout.LayoutParams webParams = LayoutParamsFactory
				.createLinearParams(-1, -1);
		// 17 is Gravity.CENTER; with -1 sizes the web view fills the rest of the column below the
		// title bar.
		webParams.gravity = 17;
		this.webView.setLayoutParams(webParams);
		addView(titleBar);
		addView(this.webView);
	}

	public final WebView getWebView() {
		return webView;
	}

}
