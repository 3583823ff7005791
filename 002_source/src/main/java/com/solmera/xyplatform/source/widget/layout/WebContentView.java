/*
 * Full-screen vertical page with a TitleBarLayout header above a WebView. The constructor builds
 * both; callers load content through getWebView and configure the header through getContentView.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBarLayout;

@SuppressLint("NewApi")
public final class WebContentView extends LinearLayout {
    private WebView webView;
    private TitleBarLayout contentView;

    public WebContentView(Context context, String title) {
        super(context);
        setBackgroundColor(AppConstants.backgroundGray);
        this.setOrientation(VERTICAL);
        this.setLayoutParams(LayoutParamsFactory.createParams(-1, -1));
        this.contentView = new TitleBarLayout(context, title);

        webView = new WebView(context);
        // MATCH_PARENT in both dimensions. Because the WebView is added after the title bar, it is
        // laid out below it in the vertical layout.
        LinearLayout.LayoutParams layoutParams = LayoutParamsFactory.createLinearParams(-1, -1);
        layoutParams.gravity = Gravity.CENTER;
        webView.setLayoutParams(layoutParams);

        this.addView(contentView);
        this.addView(webView);
    }

    public final WebView getWebView() {
        return webView;
    }

    public final TitleBarLayout getContentView() {
        return contentView;
    }
}
