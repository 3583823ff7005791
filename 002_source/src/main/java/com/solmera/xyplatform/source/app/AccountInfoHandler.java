/*
 * Takes the JSON reply to the account-info request sent by AccountManager.refreshAccountInfo and,
 * on success, caches the account data in the shared AccountManager; failed or error replies do
 * nothing.
 */
package com.solmera.xyplatform.source.app;

import com.solmera.xyplatform.source.bean.AccountInfoResponseBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.session.PayManager;

import org.apache.http.Header;

/**
 * 帐号信息通信请求处理
 */
final class AccountInfoHandler extends JsonResponseHandler<AccountInfoResponseBean> {
    final AccountManager owner;

    AccountInfoHandler(AccountManager owner, Class<AccountInfoResponseBean> cls) {
        super(cls);
        this.owner = owner;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String s, Throwable e) {

    }

    @Override
    public void onError(ResponseBean bean) {

    }

    @Override
    public void onSuccess(AccountInfoResponseBean bean) {        // 内存中保存当前帐号信息
        // A null bean or a non-zero ret leaves the cached account and PayManager.enabled as they
        // were, so the flag set true before the request stays on.
        if (null != bean && bean.getRet() == 0) {
            AccountManager.getInstance().setAccountInfo(bean.getData());
            PayManager.enabled = false;
        }
    }

}
