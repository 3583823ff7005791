/*
 * A WebChromeClient that forwards almost every callback to another WebChromeClient given at
 * construction and returns the delegate's answers unchanged. Whether a JavaScript dialog, a new
 * window or a permission prompt is handled is therefore decided entirely by the delegate. The two
 * exceptions are onProgressChanged and onReceivedTitle: they call the WebChromeClient superclass
 * instead, so the delegate never sees page progress or titles. Subclasses add their own references
 * beside the activity field kept here.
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

abstract class OauthChromeClientBase extends WebChromeClient {

    protected OauthChromeClientBase(OauthLoginActivity oauthloginactivity, WebChromeClient webclient) {
        activity = oauthloginactivity;
        // The delegate must be non-null, because every forwarding method dereferences it without a
        // check; a null client fails with NullPointerException on the first forwarded callback.
        delegate = webclient;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        return delegate.getDefaultVideoPoster();
    }

    @Override
    public View getVideoLoadingProgressView() {
        return delegate.getVideoLoadingProgressView();
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> callback) {
        delegate.getVisitedHistory(callback);
    }

    @Override
    public void onCloseWindow(WebView window) {
        delegate.onCloseWindow(window);
    }

    @Override
    @Deprecated
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        delegate.onConsoleMessage(message, lineNumber, sourceID);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consolemessage) {
        return delegate.onConsoleMessage(consolemessage);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // A true return tells WebView that the delegate will use resultMsg to supply the new
        // window; false refuses the window.
        return delegate.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        delegate.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        delegate.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // The delegate must call callback.invoke to grant or deny location access for origin;
        // otherwise the page's request stays unanswered.
        delegate.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onHideCustomView() {
        delegate.onHideCustomView();
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // If this returns true, the delegate has taken the dialog over and must confirm or cancel
        // result itself; false lets WebView show its default dialog.
        return delegate.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return delegate.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return delegate.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return delegate.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public boolean onJsTimeout() {
        return delegate.onJsTimeout();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Not forwarded: WebChromeClient's own implementation runs, and the delegate is bypassed.
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        delegate.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        delegate.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // Also kept from the superclass rather than forwarded, so a delegate's title handling
        // never runs.
        super.onReceivedTitle(view, title);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        delegate.onReceivedTouchIconUrl(view, url, precomposed);
    }

    @Override
    public void onRequestFocus(WebView view) {
        delegate.onRequestFocus(view);
    }

    /**
     * The delegate becomes responsible for showing the full-screen view and for calling callback
     * when it should end.
     */
    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        delegate.onShowCustomView(view, callback);
    }

    /**
     * Package-visible for subclasses and classes in this package; the base itself never reads it.
     */
    final OauthLoginActivity activity;
    private WebChromeClient delegate;
}
