/*
 * Handles the reply to the verification-code request on GetPasswordByPhoneActivity. Every path
 * first closes the progress dialog. A reply with ret 0 shows AppConstants.smsSentMessage and then
 * calls the activity's countDownSchedule. A network failure shows the shared network-error
 * message.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.bean.FindPasswordBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.DebugLog;

import org.apache.http.Header;

/** 验证码处理类 */
final class GetPasswordByPhoneCodeHandler extends JsonResponseHandler {
    final GetPasswordByPhoneActivity activity;

    GetPasswordByPhoneCodeHandler(
            GetPasswordByPhoneActivity getpasswordbyphoneactivity, Class clazz) {
        super(clazz);
        activity = getpasswordbyphoneactivity;
    }

    @Override
    public final void onError(ResponseBean responsebean) {
        // A server error is only logged here; unlike a network failure, it shows no message to the
        // user.
        activity.closeDialog();
        DebugLog.error((new StringBuilder("\u83b7\u53d6\u9a8c\u8bc1\u7801\u51fa\u9519:")).append(responsebean.getError()).toString());
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        activity.closeDialog();
        activity.showShortText(AppConstants.networkErrorMessage);
        DebugLog.error((new StringBuilder("\u83b7\u53d6\u9a8c\u8bc1\u7801\u5931\u8d25:")).append(throwable.getMessage()).toString());
    }

    @Override
    public final void onSuccess(Object data) {
        FindPasswordBean findpasswordbean = (FindPasswordBean) data;
        activity.closeDialog();
        // A null body or a non-zero ret shows no message and does not call countDownSchedule.
        if (findpasswordbean != null && findpasswordbean.getRet() == 0) {
            activity.showShortText(AppConstants.smsSentMessage);
            activity.countDownSchedule();
        }
    }
}
