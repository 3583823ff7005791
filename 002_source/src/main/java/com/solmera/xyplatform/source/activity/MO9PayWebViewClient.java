package com.solmera.xyplatform.source.activity;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solmera.xyplatform.source.util.PayHelper;

final class MO9PayWebViewClient extends WebViewClient {

    MO9PayWebViewClient(MO9PayActivity mo9payactivity) {
        activity = mo9payactivity;
    }

    @SuppressLint("NewApi")
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Refuse pages whose certificate cannot be verified
        handler.cancel();
    }

    /**
     * Every URL is passed to PayHelper together with the recharge flag. Returning true keeps
     * the WebView from loading the URL itself.
     */
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        PayHelper.handlePayUrl(url, activity, activity.isRechargePlatb, view);
        return true;
    }

    final MO9PayActivity activity;
}
