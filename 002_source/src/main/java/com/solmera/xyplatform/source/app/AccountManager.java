/*
 * Keeps the current account's info in one process-wide instance and refreshes it over HTTP.
 * refreshAccountInfo sets PayManager.enabled to true, then sends the app id, uid and token to the
 * account-info endpoint. AccountInfoHandler later stores a successful reply through setAccountInfo
 * and sets the flag back to false. clearAccountInfo drops the cache, as LogoutAction does on
 * logout.
 */
package com.solmera.xyplatform.source.app;

import android.content.Context;

import com.solmera.xyplatform.source.bean.AccountInfoBean;
import com.solmera.xyplatform.source.bean.AccountInfoResponseBean;
import com.solmera.xyplatform.source.http.HttpRequestService;
import com.solmera.xyplatform.source.session.PayManager;

/**
 * 帐号信息获取
 */
public final class AccountManager {
    private static AccountManager instance = null;
    private AccountInfoBean accountInfo = null;
    public static int requestCount = 0;

    protected HttpRequestService httpClient;

    private AccountManager() {
        Context context = XYSDKGames.appXYContext;
        httpClient = new HttpRequestService();
    }

    /**
     * Creates the instance on first call under a lock; the private constructor makes this the only
     * way to get one, so the handler's getInstance call reaches the same object.
     */
    public static AccountManager getInstance() {
        synchronized ("SYNC_KEY") {
            if (instance == null) {
                instance = new AccountManager();
            }
            return instance;
        }
    }

    public AccountInfoBean getAccountInfo() {
        // Null until a successful refresh, and again after clearAccountInfo.
        return accountInfo;
    }

    public void setAccountInfo(AccountInfoBean accountInfo) {
        this.accountInfo = accountInfo;
    }

    public void clearAccountInfo() {
        this.accountInfo = null;
    }

    /**
     * 刷新帐号信息
     */
    public void refreshAccountInfo() {
        PayManager.enabled = true;
        httpClient.requestAccountInfo("https://passport.example/getAccountInfo.php",
                SdkConfig.appId, XYSDKGames.getXYUid(), XYSDKGames.getXYUserToken(),
                new AccountInfoHandler(this, AccountInfoResponseBean.class));

    }

}
