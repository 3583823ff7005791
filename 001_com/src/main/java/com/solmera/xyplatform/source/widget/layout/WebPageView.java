/*
 * Builds a full-screen web page: a title bar with its close button hidden, a thick divider, and a
 * WebView filling the remaining height. The type string only picks the title. The WebView is left
 * empty here, and callers load content through getWebView.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBar;

/**
 * 功能:网页页面
 */
@SuppressLint("NewApi")
public final class WebPageView extends LinearLayout {

    /**
     * 画面
     */
    private WebView webView;

    private View loadingView;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param type    类型
     */
    public WebPageView(final Context context, final String type) {
        super(context);
        setBackgroundColor(Colors.lightGray);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        //标题
        String title = AppStrings.serviceLabel;
        // Only a type equal to AppStrings.qqKey selects the QQ service title. Any other value
        // keeps the default.
        if (AppStrings.qqKey.equals(type)) {
            title = AppStrings.qqServiceLabel;
        }

        TitleBar titleBar = new TitleBar(context, title);
        titleBar.getCloseButton().setVisibility(View.GONE);

        // Here this is only a thick divider placed between the title bar and the page.
        loadingView = DividerFactory.createThickDivider(context);

        webView = new WebView(context);

        LinearLayout.LayoutParams params = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // In this vertical layout the MATCH_PARENT height makes the WebView fill the space left
        // below the title bar and divider.
        webView.setLayoutParams(params);

        addView(titleBar);
        addView(loadingView);
        addView(webView);
    }

    /**
     * WebView
     *
     * @return 返回WebView
     */
    public WebView getWebView() {
        return webView;
    }

}
