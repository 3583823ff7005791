/*
 * Stand-in for the outside zwxpay H5 payment library (com.zwxpay, a billing service): shows the
 * given pay page in a WebView over the Activity. It reports no payment result; the caller asks
 * its own server for the order's state afterwards.
 */
package com.zwxpay.android.h5_library.manager;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewManager {

	private final Activity activity;
	private final boolean cancelable;

	/** cancelable: whether Back closes the page. */
	public WebViewManager(Activity activity, boolean cancelable) {
		this.activity = activity;
		this.cancelable = cancelable;
	}

	public void showWebView(String url) {
		WebView webView = new WebView(activity);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url);
		Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
		dialog.setContentView(webView);
		dialog.setCancelable(cancelable);
		dialog.show();
	}
}
