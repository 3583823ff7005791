/*
 * Receives the server's answer to a verify-code check on the change-phone screen. Every path
 * closes the progress dialog first. Errors and network failures show a toast and log, and only a
 * success with ret 0 moves on to BindPhoneActivity titled for changing the security phone.
 */
package com.solmera.xyplatform.source.activity;

import android.os.Bundle;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.DebugLog;
import com.solmera.xyplatform.source.util.UiUtils;

import org.apache.http.Header;

final class CheckVerifyCodeCallback extends JsonResponseHandler {
    final RechangePhoneActivity activity;

    CheckVerifyCodeCallback(RechangePhoneActivity activity, Class class1) {
        super(class1);
        this.activity = activity;
    }

    @Override
    public final void onError(ResponseBean response) {
        // onError shows the server's own error text, while onFailure below shows the generic
        // network message instead.
        this.activity.closeDialog();
        this.activity.showShortText(response.getError());
        DebugLog.error("验证验证码出错:" + response.getError());
    }

    @Override
    public final void onFailure(int statusCode, Header[] header, String responseBody, Throwable error) {
        this.activity.closeDialog();
        this.activity.showShortText(AppConstants.networkErrorMessage);
        DebugLog.error("验证验证码失败:" + error.getMessage());
    }

    @Override
    public final void onSuccess(Object obj) {
        ResponseBean responseBean = (ResponseBean) obj;
        this.activity.closeDialog();
        // A null bean or a non-zero ret only closes the dialog, leaving the user on this screen
        // with no message.
        if (responseBean != null && responseBean.getRet() == 0) {
            // 当前为更换手机
            String title = AppConstants.changeSecurityPhoneLabel;
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            UiUtils.startActivityFinish(this.activity.mActivity, BindPhoneActivity.class, bundle, true);
        }
    }
}
