/*
 * Handles the account-info reply that ends a login in OauthLoginActivity. It records the account's
 * password flag and account type on XYSDKGames and AccountManager, then reports the outcome back
 * to the activity. Every path closes the progress dialog before calling loginFinished or
 * loginFailed, so the activity never sees a result while the dialog is still showing.
 */
package com.solmera.xyplatform.source.activity;

import android.app.Activity;

import com.solmera.xyplatform.source.app.AccountManager;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.AccountInfoBean;
import com.solmera.xyplatform.source.bean.AccountInfoResponseBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.DeviceUtils;

import org.apache.http.Header;

final class ApiResponseHandlerAccountInfo extends JsonResponseHandler {

    ApiResponseHandlerAccountInfo(OauthLoginActivity loginactivity, Class cls, String account, String password) {
        super(cls);
        activity = loginactivity;
        this.account = account;
        this.password = password;
    }

    @Override
    public final void onError(ResponseBean error) {
        activity.closeDialog();
        activity.loginFailed();
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
        activity.closeDialog();
        activity.loginFailed();
    }

    @Override
    public final void onSuccess(Object response) {
        AccountInfoResponseBean result = (AccountInfoResponseBean) response;
        activity.closeDialog();
        // Success needs ret 0 and a non-null data payload; a null result, a non-zero ret or
        // missing data all count as a failed login.
        if (result != null && result.getRet() == 0 && result.getData() != null) {
            AccountInfoBean bean = result.getData();
            int hasPwd = bean.getHaspwd();
            int aType = bean.getAtype();
            XYSDKGames.setHasPwd(hasPwd);
            XYSDKGames.setAtype(aType);
            AccountManager.getInstance().setAccountInfo(bean);
            // The account and password given to the constructor reach DeviceUtils.saveAccount only
            // when haspwd is 1; for any other value nothing is saved, but the login still
            // finishes.
            if (hasPwd == 1) {
                Activity context = activity.mActivity;
                DeviceUtils.saveAccount(account, password);
            }
            activity.loginFinished(result.getRet(), result.getMessage());
        } else {
            activity.loginFailed();
        }
    }

    final OauthLoginActivity activity;
    private final String account;
    private final String password;
}
