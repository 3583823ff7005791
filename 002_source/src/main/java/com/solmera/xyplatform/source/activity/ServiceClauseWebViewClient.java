/*
 * Web view client for the service-clause screen that keeps every followed link inside the same
 * WebView.
 */
package com.solmera.xyplatform.source.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ServiceClauseWebViewClient extends WebViewClient {
	final ServiceClauseActivity activity;

	ServiceClauseWebViewClient(ServiceClauseActivity paramServiceClauseActivity) {
		this.activity = paramServiceClauseActivity;
	}

	public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
		// Returning true marks the URL as handled here, and the explicit loadUrl then loads it in
		// this same view.
		paramWebView.loadUrl(paramString);
		return true;
	}

	// Package-visible entry point to the constructor; the byte is ignored.
	ServiceClauseWebViewClient(ServiceClauseActivity paramServiceClauseActivity, byte paramByte) {
		this(paramServiceClauseActivity);
	}
}
