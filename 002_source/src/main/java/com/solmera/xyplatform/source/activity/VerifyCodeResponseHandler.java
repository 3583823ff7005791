/*
 * Handles the three outcomes of the verification-code request for RegisterActivity: server error,
 * transport failure and success. Every path first closes the activity's dialog and re-enables the
 * captcha view so the user can ask again. Only a success reply with ret 0 then shows the sent
 * message and starts the countdown.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.DebugLog;
import com.solmera.xyplatform.source.util.UiUtils;

import org.apache.http.Header;

/**
 * 获取验证码回调
 */
final class VerifyCodeResponseHandler extends JsonResponseHandler {
    /**
     * Kept for the handler's life so each callback can reach the dialog, the captcha view and the
     * toast on the same screen.
     */
    final RegisterActivity activity;

    VerifyCodeResponseHandler(RegisterActivity registeractivity, Class class1) {
        super(class1);
        activity = registeractivity;
    }

    @Override
    public final void onError(ResponseBean bean) {
        activity.closeDialog();
        UiUtils.setViewEnabled(activity.registerView.getCaptchaView(), true);
        activity.showShortText((new StringBuilder())
                .append(bean.getError()).append("，请重新输入!").toString());
        DebugLog.error((new StringBuilder()).append("获取验证码出错:")
                .append(bean.getError()).toString());
    }

    @Override
    public final void onFailure(int i, Header aheader[], String s,
                                Throwable throwable) {
        activity.closeDialog();
        UiUtils.setViewEnabled(activity.registerView.getCaptchaView(), true);
        activity.showShortText(AppConstants.networkErrorMessage);
        DebugLog.error((new StringBuilder()).append("获取验证码失败:")
                .append(throwable.getMessage()).toString());
    }

    @Override
    public final void onSuccess(Object obj) {
        ResponseBean responsebean = (ResponseBean) obj;
        activity.closeDialog();
        UiUtils.setViewEnabled(activity.registerView.getCaptchaView(), true);
        // A null bean or any nonzero ret ends here silently, with no toast and no countdown,
        // though the captcha view is already re-enabled.
        if (responsebean != null && responsebean.getRet() == 0) {
            activity.showShortText(AppConstants.smsSentMessage);
            activity.countDownSchedule();
        }
    }
}
