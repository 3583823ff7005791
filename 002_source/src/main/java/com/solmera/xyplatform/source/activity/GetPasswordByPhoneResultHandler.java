/*
 * Handles the reply to the phone password-recovery request. Every path first closes the progress
 * dialog and re-enables the confirm button. A server error shows and logs its text after a prefix.
 * A network failure shows the shared network-error message, then a second message with the
 * exception text, and logs it. A reply with ret 0 opens a prompt dialog with a fixed title and
 * message.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.DebugLog;
import com.solmera.xyplatform.source.util.UiUtils;

import org.apache.http.Header;

/** 获取密码结果处理类 */
final class GetPasswordByPhoneResultHandler extends JsonResponseHandler {
    final GetPasswordByPhoneActivity activity;

    GetPasswordByPhoneResultHandler(
            GetPasswordByPhoneActivity getpasswordbyphoneactivity, Class clazz) {
        super(clazz);
        activity = getpasswordbyphoneactivity;
    }

    @Override
    public final void onError(ResponseBean responsebean) {
        activity.closeDialog();
        UiUtils.setViewEnabled(activity.currentView.getConfirmButton(),
                true);
        activity.showShortText((new StringBuilder("\u83b7\u53d6\u5bc6\u7801\u51fa\u9519\uff1a")).append(responsebean.getError()).toString());
        DebugLog.error((new StringBuilder("\u83b7\u53d6\u5bc6\u7801\u51fa\u9519:")).append(responsebean.getError()).toString());
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        activity.closeDialog();
        // Two messages are shown on this path: first the generic network message, then one that
        // carries throwable's message.
        activity.showShortText(AppConstants.networkErrorMessage);
        UiUtils.setViewEnabled(activity.currentView.getConfirmButton(),
                true);
        activity.showShortText((new StringBuilder("\u83b7\u53d6\u5bc6\u7801\u5931\u8d25:")).append(throwable.getMessage()).toString());
        DebugLog.error((new StringBuilder("\u83b7\u53d6\u5bc6\u7801\u5931\u8d25:")).append(throwable.getMessage()).toString());
    }

    @Override
    public final void onSuccess(Object data) {
        // The reply is read only as a plain ResponseBean and only ret is checked; a null body or a
        // non-zero ret shows nothing.
        ResponseBean responsebean = (ResponseBean) data;
        activity.closeDialog();
        UiUtils.setViewEnabled(activity.currentView.getConfirmButton(),
                true);
        if (responsebean != null && responsebean.getRet() == 0)
            activity.showWarmPromptDialog("\u6e29\u99a8\u63d0\u793a", "\u65b0\u5bc6\u7801\u5df2\u53d1\u9001\u5230\u4f60\u7ed1\u5b9a\u7684\u624b\u673a\uff0c\u8bf7\u6ce8\u610f\u67e5\u770b\u3002", "",
                    true);
    }
}
