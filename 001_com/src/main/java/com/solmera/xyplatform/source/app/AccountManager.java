/*
 * Holds the current account's info in a lazily created singleton and refreshes it from the server.
 * refreshAccount requests the account info through SdkRequests and, on a response whose ret is 0,
 * stores its data through setAccountInfo. Other code reads the result with getAccountInfo, which
 * gives null until a successful refresh or a setAccountInfo call, and again after
 * clearAccountInfo.
 */
package com.solmera.xyplatform.source.app;

import com.solmera.xyplatform.source.api.SdkRequests;
import com.solmera.xyplatform.source.bean.AccountInfoBean;
import com.solmera.xyplatform.source.bean.AccountInfoResponseBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.sync.OrderStatusManager;
import com.volley.error.VolleyError;
import com.volley.http.listener.JsonHttpListener;

/**
 * 用户账号管理
 * 
 */
public final class AccountManager {

    
    /**
     * 全局唯一实例
     */
    private static AccountManager instance = null;
    /**
     * 当前账户信息
     */
    private AccountInfoBean accountInfo = null;
    /**
     * 当前账户标记
     */
    public static int accountFlag ;

    /**
     * 私有化构造
     */
    private AccountManager() {
    }

    /**
     * 获取全局唯一实例
     * 
     * @return 全局唯一实例
     */
    public static AccountManager getInstance() {
        // The lock is the interned string literal, so it is the same monitor that the other
        // getInstance methods locking on "SYNC_KEY" use. Creating and returning inside it keeps
        // two threads from making two instances.
        synchronized ("SYNC_KEY") {
            if (null == instance) {
                instance = new AccountManager();
            }
            return instance;
        }
    }

    /**
     * 获取当前账户信息
     * 
     * @return 当前账户信息
     */
    public final AccountInfoBean getAccountInfo() {
        return accountInfo;
    }

    /**
     * 设置当前账户信息
     * 
     * @param accountInfo
     *            当前账户信息
     */
    public final void setAccountInfo(AccountInfoBean accountInfo) {
        this.accountInfo = accountInfo;
    }

    /**
     * 清空当前账户信息
     */
    public final void clearAccountInfo() {
        this.accountInfo = null;
    }

    /**
     * 刷新账户信息
     */
    public final void refreshAccount() {
        // The busy flag is raised before the request. It is lowered when the request completes,
        // whether it succeeds, fails or returns a non-zero ret.
        OrderStatusManager.busy = true;
        SdkRequests.getInstance();
        // The listener runs when the request completes, so getAccountInfo can still return the old
        // value right after refreshAccount returns.
        SdkRequests.getAccountInfo(new JsonHttpListener() {

            @Override
            protected void onSuccess(Object response) {
                AccountInfoResponseBean result = (AccountInfoResponseBean) response;
                // A null response or a non-zero ret leaves the earlier account info in place, as a
                // failure does.
                if (null != result && result.getRet() == 0) {
                    AccountManager.getInstance().setAccountInfo(
                            result.getData());
                }
                OrderStatusManager.busy = false;
            }

            @Override
            public void onFailure(VolleyError error, Throwable cause,
                    ResponseBean response) {
                OrderStatusManager.busy = false;
            }
        });
    }

}
