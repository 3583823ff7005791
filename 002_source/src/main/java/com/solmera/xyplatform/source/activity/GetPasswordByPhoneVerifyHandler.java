/*
 * Handles the reply to the verification-code check on GetPasswordByPhoneActivity. Errors and
 * failures show and log a message without closing any dialog. A non-null reply with ret 0 moves on
 * to FindPasswordActivity. It passes along the account string, the token returned by the server
 * and the bound info.
 */
package com.solmera.xyplatform.source.activity;

import android.os.Bundle;

import com.solmera.xyplatform.source.bean.FindPasswordBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.DebugLog;
import com.solmera.xyplatform.source.util.UiUtils;

import org.apache.http.Header;

/** 验证验证码处理类 */
final class GetPasswordByPhoneVerifyHandler extends JsonResponseHandler {
    final GetPasswordByPhoneActivity activity;

    GetPasswordByPhoneVerifyHandler(
            GetPasswordByPhoneActivity getpasswordbyphoneactivity, Class clazz) {
        super(clazz);
        activity = getpasswordbyphoneactivity;
    }

    @Override
    public final void onError(ResponseBean responsebean) {
        activity.showShortText(responsebean.getError());
        DebugLog
                .error((new StringBuilder("\u9a8c\u8bc1\u9a8c\u8bc1\u7801\u51fa\u9519:")).append(responsebean.getError())
                        .toString());
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // On failure the user sees the exception's own message, not the shared network-error
        // message that the other handlers use.
        activity.showShortText(throwable.getMessage());
        DebugLog.error((new StringBuilder("\u9a8c\u8bc1\u9a8c\u8bc1\u7801\u5931\u8d25:")).append(throwable.getMessage()).toString());
    }

    @Override
    public final void onSuccess(Object data) {
        FindPasswordBean findpasswordbean = (FindPasswordBean) data;
        if (findpasswordbean != null && findpasswordbean.getRet() == 0) {
            Bundle bundle = new Bundle();
            bundle.putString("account", activity.accountString);
            // The bundle keys "account", "token" and "currentBoundInfoBean" must match the keys
            // the find-password screen reads, so renaming one here needs the same change on that
            // side.
            bundle.putString("token", findpasswordbean.getToken());
            bundle.putSerializable("currentBoundInfoBean",
                    activity.currentBoundInfoBean);
            UiUtils.startActivityFinish(
                    activity.mActivity, FindPasswordActivity.class,
                    bundle, true);
        }
    }
}
