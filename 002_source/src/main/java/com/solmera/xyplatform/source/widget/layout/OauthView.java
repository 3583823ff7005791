/*
 * Builds a full-screen vertical panel with a title bar, a thick divider and a WebView that fills
 * the remaining space. The caller gets the WebView through getWebView and loads content into it.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBarLayout;

@SuppressLint("NewApi")
public final class OauthView extends LinearLayout
{
    private View divider;
    private WebView webView;

    public OauthView(Context context, String s)
    {
        super(context);
        setBackgroundColor(AppConstants.backgroundGray);
        setOrientation(1);
        setLayoutParams(LayoutParamsFactory.createParams(-1, -1));
        String s1;
        TitleBarLayout titlebarlayout;
        android.widget.LinearLayout.LayoutParams layoutparams;
        // "qq".equals(s) is null-safe. Any other value, including null, gets the second title.
        if ("qq".equals(s))
        {
            s1 = "QQ\u767B\u5F55";
        } else
        {
            s1 = "\u65B0\u6D6A\u5FAE\u535A\u767B\u5F55";
        }
        titlebarlayout = new TitleBarLayout(context, s1);
        // 8 is View.GONE, so the title bar shows no close button and takes no space for it.
        titlebarlayout.getCloseButton().setVisibility(8);
        divider = DividerFactory.createThickDivider(context);
        webView = new WebView(context);
        // -1 is MATCH_PARENT in both directions, so the WebView takes all space below the title
        // bar and divider.
        layoutparams = LayoutParamsFactory.createLinearParams(-1, -1);
        webView.setLayoutParams(layoutparams);
        addView(titlebarlayout);
        addView(divider);
        addView(webView);
    }

    public final WebView getWebView()
    {
        return webView;
    }
}
