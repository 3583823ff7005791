package com.solmera.xyplatform.source.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solmera.xyplatform.source.util.PayHelper;

/**
 * WebView client for the pay page. Page start, finish and error callbacks keep the default
 * behaviour.
 */
final class WebPayWebViewClient extends WebViewClient {
	final WebPayActivity activity;

	WebPayWebViewClient(WebPayActivity paramWebPayActivity) {
		this.activity = paramWebPayActivity;
	}

	@Override
	public final void onPageFinished(WebView paramWebView, String paramString) {
		super.onPageFinished(paramWebView, paramString);
	}

	@Override
	public final void onPageStarted(WebView paramWebView, String paramString,
			Bitmap paramBitmap) {
		super.onPageStarted(paramWebView, paramString, paramBitmap);
	}

	@Override
	public final void onReceivedError(WebView paramWebView, int paramInt,
			String paramString1, String paramString2) {
		super.onReceivedError(paramWebView, paramInt, paramString1, paramString2);
	}

	/**
	 * Every navigation goes to PayHelper together with the recharge flag. Returning true stops
	 * the WebView from loading the URL on its own, so a page only loads if the helper loads it.
	 */
	public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
		PayHelper.handlePayUrl(paramString, this.activity, this.activity.isRechargePlatb, paramWebView);
		return true;
	}

	/**
	 * Any certificate error cancels the load, and the page is never shown over that connection.
	 */
	public final void onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler, SslError paramSslError) {
		paramSslErrorHandler.cancel();
	}
}
