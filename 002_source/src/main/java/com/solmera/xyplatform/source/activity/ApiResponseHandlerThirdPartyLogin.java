/*
 * Handles the server reply that binds a third-party login in OauthLoginActivity. On ret 0 with a
 * non-empty uid and token and a non-null account, it saves uid, token and the login type
 * "thirdparty" through the activity's static spUtil. It sets the same account values on XYSDKGames
 * and then calls the activity's getUserInfo. Every other outcome closes the dialog and calls
 * loginFailed.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.bean.VisitorLoginBean;
import com.solmera.xyplatform.source.bean.VisitorLoginResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.DebugLog;
import com.solmera.xyplatform.source.util.StringUtils;

import org.apache.http.Header;

final class ApiResponseHandlerThirdPartyLogin extends JsonResponseHandler {

    ApiResponseHandlerThirdPartyLogin(OauthLoginActivity loginactivity, Class cls) {
        super(cls);
        activity = loginactivity;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
        activity.closeDialog();
        DebugLog.error("第三方登录绑定失败:" + error.getMessage());
        activity.loginFailed();
    }

    @Override
    public final void onError(ResponseBean error) {
        activity.closeDialog();
        DebugLog.error("第三方登录绑定出错:" + error.getError());
        activity.loginFailed();
    }

    @Override
    public final void onSuccess(Object response) {
        VisitorLoginResponseBean result = (VisitorLoginResponseBean) response;
        activity.closeDialog();
        if (result != null && result.getRet() == 0) {
            VisitorLoginBean bean = result.getData();
            String uid = bean.getUid();
            String token = bean.getToken();
            String account = bean.getAccount();
            // The account only has to be non-null and may be empty; uid and token must be
            // non-empty.
            if (uid != null && !StringUtils.isEmpty(uid) && token != null && !StringUtils.isEmpty(token) && account != null) {
                OauthLoginActivity.spUtil.setString("uid", uid);
                OauthLoginActivity.spUtil.setString("token", token);
                OauthLoginActivity.spUtil.setString("logintype", "thirdparty");
                XYSDKGames.setXYAccount(account);
                XYSDKGames.setXYUid(uid);
                XYSDKGames.setXYUserToken(token);
                DebugLog.error("登录成功： uid = " + uid);
                // Passes an empty second argument and the type "thirdparty". This handler never
                // calls loginFinished, so the login is not reported finished here.
                activity.getUserInfo(account, "", "thirdparty");
            } else {
                activity.loginFailed();
            }
        } else {
            activity.loginFailed();
        }
    }

    final OauthLoginActivity activity;
}
