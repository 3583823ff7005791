/*
 * Drives the third-party login WebView by watching the URLs it navigates to. Custom-scheme URLs
 * carry the result: an oauth success hands token and uid to the activity for binding, and an oauth
 * fail reports failure. A login URL stores the session in preferences and the SDK, then fetches
 * user info. Other URLs load back into the same WebView, and page finish or load errors close the
 * progress dialog.
 */
package com.solmera.xyplatform.source.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.util.DebugLog;
import com.solmera.xyplatform.source.util.StringUtils;

final class OauthWebViewClient extends WebViewClient {
    final OauthLoginActivity activity;

    OauthWebViewClient(OauthLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView mWebview, String url) {
        // 判断登录是否成功
        if (url.startsWith("xyzsoauth:success")) {
            // 获取返回的uid和token
            String[] str = url.split(":");
            // Expects exactly five colon-separated fields. For example, xyzsoauth:success:T:U:x
            // gives token T at index 2 and uid U at index 3; any other count is ignored silently.
            if (str != null && str.length == 5) {
                String token = str[2];
                String uid = str[3];
                if (!StringUtils.isEmpty(token) && !StringUtils.isEmpty(uid)) {
                    this.activity.oauthBound(uid, token);
                }
            }

        } else if (url.startsWith("xyzsoauth:fail")) {
            this.activity.loginFailed();

        } else if (url.startsWith("xyzslogin")) {
            // 解析验证成功的参数
            String[] str = url.split(":");
            // The field order differs from the oauth case: xyzslogin:U:A:T:x gives uid U, account
            // A and token T.
            if (str != null && str.length == 5) {
                String uid = str[1];
                String account = str[2];
                String token = str[3];

                // Returning here drops the login without storing anything when uid or token is
                // empty. An empty account is still accepted.
                if (uid == null || StringUtils.isEmpty(uid) || token == null || StringUtils.isEmpty(token) || account == null) {
                    return true;
                }

                // 登录成功后的参数存储
                OauthLoginActivity.spUtil.setString("uid", uid);
                OauthLoginActivity.spUtil.setString("token", token);
                OauthLoginActivity.spUtil.setString("logintype", "thirdparty");

                // 更新SDK登录状态
                XYSDKGames.setXYAccount(account);
                XYSDKGames.setXYUid(uid);
                XYSDKGames.setXYUserToken(token);

                DebugLog.error("登录成功： uid = " + uid);

                this.activity.getUserInfo(account, "", "thirdparty");
            }

        } else {
            mWebview.loadUrl(url);
        }
        // Always true, so the WebView never navigates on its own; other URLs load only through the
        // loadUrl call above.
        return true;
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling aborts the load on any SSL certificate error, so such a page is never shown.
        handler.cancel();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        this.activity.closeDialog();
        super.onPageFinished(view, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        this.activity.closeDialog();
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
