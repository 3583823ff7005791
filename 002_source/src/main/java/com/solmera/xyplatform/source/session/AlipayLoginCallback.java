/*
 * Handles the alipayLogin.php response. A valid session (uid, token, account) is saved to
 * PrefsStore and XYSDKGames, and the log-in screen's getUserInfo then finishes the log-in as a
 * third-party one. Either way the progress dialog is closed first.
 */
package com.solmera.xyplatform.source.session;

import com.solmera.xyplatform.source.activity.XYLoginActivity;
import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.bean.VisitorLoginBean;
import com.solmera.xyplatform.source.bean.VisitorLoginResponseBean;
import com.solmera.xyplatform.source.util.PrefsStore;
import com.solmera.xyplatform.source.util.StringUtils;
import com.volley.error.VolleyError;
import com.volley.http.listener.JsonHttpListener;

/**
 * Saves the session that alipayLogin.php gives, as a third-party log-in, and lets the log-in screen
 * fetch the account info that completes the log-in.
 */
final class AlipayLoginCallback extends JsonHttpListener<VisitorLoginResponseBean> {
    private final XYLoginActivity activity;

    AlipayLoginCallback(XYLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onSuccess(VisitorLoginResponseBean response) {
        activity.closeDialog();
        // A missing response or any ret other than 0 is treated the same as missing data.
        VisitorLoginBean bean = response == null || response.getRet() != 0 ? null : response.getData();
        if (bean == null || StringUtils.isEmpty(bean.getUid()) || StringUtils.isEmpty(bean.getToken())
                || bean.getAccount() == null) {
            // The server's error text is shown when there is one; otherwise a fixed Alipay log-in
            // failure message.
            activity.showShortText(response == null || StringUtils.isEmpty(response.getError()) ? "支付宝登录失败"
                    : response.getError());
            return;
        }
        // The session is stored before getUserInfo runs, so that call has the uid and token
        // available. logintype is recorded as "thirdparty".
        PrefsStore.setString("uid", bean.getUid());
        PrefsStore.setString("token", bean.getToken());
        PrefsStore.setString("logintype", "thirdparty");
        XYSDKGames.setXYAccount(bean.getAccount());
        XYSDKGames.setXYUid(bean.getUid());
        XYSDKGames.setXYUserToken(bean.getToken());
        activity.getUserInfo(bean.getAccount(), "", "thirdparty");
    }

    @Override
    public final void onFailure(VolleyError error, Throwable throwable, ResponseBean response) {
        // Transport failures show only the generic network error, not any server text.
        activity.closeDialog();
        activity.showShortText(AppConstants.networkErrorMessage);
    }
}
