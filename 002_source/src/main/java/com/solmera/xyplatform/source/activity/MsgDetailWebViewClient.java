package com.solmera.xyplatform.source.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class MsgDetailWebViewClient extends WebViewClient {

    /**
     * Links open in this same WebView rather than being handed to another app.
     */
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    MsgDetailWebViewClient(MsgDetailActivity msgdetailactivity) {
        activity = msgdetailactivity;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the one above.
     */
    MsgDetailWebViewClient(MsgDetailActivity msgdetailactivity, byte byte0) {
        this(msgdetailactivity);
    }

    final MsgDetailActivity activity;
}
