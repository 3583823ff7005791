/*
 * Handles the server reply to a request for an SMS verify code on the change-phone screen. Each
 * path closes the progress dialog, and only a success with ret 0 tells the user the SMS was sent
 * and starts the resend countdown.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.DebugLog;

import org.apache.http.Header;

final class GetVerifyCodeCallback extends JsonResponseHandler {
    final RechangePhoneActivity activity;

    GetVerifyCodeCallback(RechangePhoneActivity activity, Class class1) {
        super(class1);
        this.activity = activity;
    }

    @Override
    public final void onError(ResponseBean response) {
        // Unlike the check-code callback, a server error here is only logged, with no toast to the
        // user.
        this.activity.closeDialog();
        DebugLog.error("获取验证码出错:" + response.getError());
    }

    @Override
    public final void onFailure(int statusCode, Header[] header, String responseBody, Throwable error) {
        this.activity.closeDialog();
        this.activity.showShortText(AppConstants.networkErrorMessage);
        DebugLog.error("获取验证码失败:" + error.getMessage());
    }

    @Override
    public final void onSuccess(Object obj) {
        ResponseBean responseBean = (ResponseBean) obj;

        this.activity.closeDialog();
        // A null bean or a non-zero ret closes the dialog without any message and starts no
        // countdown.
        if (responseBean != null && responseBean.getRet() == 0) {
            this.activity.showShortText(AppConstants.smsSentMessage);
            this.activity.countDownSchedule();
        }
    }
}
