/*
 * Chrome client for the web payment screen that passes callbacks through to another
 * WebChromeClient given at construction. Progress and title changes are the exceptions: they go to
 * the platform's default implementation, so the delegate never sees them. Results from the
 * delegate are returned unchanged, so the delegate decides whether a JavaScript dialog, a new
 * window or a console message counts as handled. The class is abstract but declares no abstract
 * methods, and WebPayChromeClient is its concrete subclass.
 */
package com.solmera.xyplatform.source.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

abstract class WebChromeClientWrapper extends WebChromeClient {
	/**
	 * Receives every forwarded callback. It is set once in the constructor and must not be null,
	 * because each forwarding method uses it without a check.
	 */
	private WebChromeClient delegate;
	final WebPayActivity activity;

	protected WebChromeClientWrapper(WebPayActivity activity, WebChromeClient paramWebChromeClient) {
		super();
		this.activity = activity;
		this.delegate = paramWebChromeClient;
	}

	@Override
	public void onProgressChanged(WebView paramWebView, int paramInt) {
		// Calls the default implementation instead of the delegate, so a subclass that needs
		// progress updates must override this method.
		super.onProgressChanged(paramWebView, paramInt);
	}

	@Override
	public void onReceivedTitle(WebView paramWebView, String paramString) {
		super.onReceivedTitle(paramWebView, paramString);
	}

	@Override
	public void onReceivedIcon(WebView paramWebView, Bitmap paramBitmap) {
		this.delegate.onReceivedIcon(paramWebView, paramBitmap);
	}

	@Override
	public void onReceivedTouchIconUrl(WebView paramWebView, String paramString, boolean paramBoolean) {
		this.delegate.onReceivedTouchIconUrl(paramWebView, paramString, paramBoolean);
	}

	@Override
	public void onShowCustomView(View paramView, WebChromeClient.CustomViewCallback paramCustomViewCallback) {
		this.delegate.onShowCustomView(paramView, paramCustomViewCallback);
	}

	@Override
	public void onHideCustomView() {
		this.delegate.onHideCustomView();
	}

	@Override
	public boolean onCreateWindow(WebView paramWebView, boolean paramBoolean1, boolean paramBoolean2, Message paramMessage) {
		// The delegate's answer decides the outcome; under WebChromeClient's contract, true means
		// the delegate takes charge of the Message that sets up the new window.
		return this.delegate.onCreateWindow(paramWebView, paramBoolean1, paramBoolean2, paramMessage);
	}

	@Override
	public void onRequestFocus(WebView paramWebView) {
		this.delegate.onRequestFocus(paramWebView);
	}

	@Override
	public void onCloseWindow(WebView paramWebView) {
		this.delegate.onCloseWindow(paramWebView);
	}

	@Override
	public boolean onJsAlert(WebView paramWebView, String paramString1, String paramString2, JsResult paramJsResult) {
		// JavaScript alert, confirm, prompt and before-unload dialogs are all forwarded, and a
		// false result lets the WebView show its default dialog.
		return this.delegate.onJsAlert(paramWebView, paramString1, paramString2, paramJsResult);
	}

	@Override
	public boolean onJsConfirm(WebView paramWebView, String paramString1, String paramString2, JsResult paramJsResult) {
		return this.delegate.onJsConfirm(paramWebView, paramString1, paramString2, paramJsResult);
	}

	@Override
	public boolean onJsPrompt(WebView paramWebView, String paramString1, String paramString2, String paramString3, JsPromptResult paramJsPromptResult) {
		return this.delegate.onJsPrompt(paramWebView, paramString1, paramString2, paramString3, paramJsPromptResult);
	}

	@Override
	public boolean onJsBeforeUnload(WebView paramWebView, String paramString1, String paramString2, JsResult paramJsResult) {
		return this.delegate.onJsBeforeUnload(paramWebView, paramString1, paramString2, paramJsResult);
	}

	@Override
	public void onExceededDatabaseQuota(String paramString1, String paramString2, long paramLong1, long paramLong2, long paramLong3, WebStorage.QuotaUpdater paramQuotaUpdater) {
		// Quota requests go to the delegate, which must answer the QuotaUpdater itself.
		this.delegate.onExceededDatabaseQuota(paramString1, paramString2, paramLong1, paramLong2, paramLong3, paramQuotaUpdater);
	}

	@Override
	public void onReachedMaxAppCacheSize(long paramLong1, long paramLong2, WebStorage.QuotaUpdater paramQuotaUpdater) {
		this.delegate.onReachedMaxAppCacheSize(paramLong1, paramLong2, paramQuotaUpdater);
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String paramString, GeolocationPermissions.Callback paramCallback) {
		this.delegate.onGeolocationPermissionsShowPrompt(paramString, paramCallback);
	}

	@Override
	public void onGeolocationPermissionsHidePrompt() {
		this.delegate.onGeolocationPermissionsHidePrompt();
	}

	@Override
	public boolean onJsTimeout() {
		return this.delegate.onJsTimeout();
	}

	@Override
	@Deprecated
	public void onConsoleMessage(String paramString1, int paramInt, String paramString2) {
		// The deprecated three-argument console overload is forwarded separately from the
		// ConsoleMessage overload, so the delegate receives whichever form the WebView calls.
		this.delegate.onConsoleMessage(paramString1, paramInt, paramString2);
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage paramConsoleMessage) {
		return this.delegate.onConsoleMessage(paramConsoleMessage);
	}

	@Override
	public Bitmap getDefaultVideoPoster() {
		return this.delegate.getDefaultVideoPoster();
	}

	@Override
	public View getVideoLoadingProgressView() {
		return this.delegate.getVideoLoadingProgressView();
	}

	@Override
	public void getVisitedHistory(ValueCallback<String[]> paramValueCallback) {
		this.delegate.getVisitedHistory(paramValueCallback);
	}
}
