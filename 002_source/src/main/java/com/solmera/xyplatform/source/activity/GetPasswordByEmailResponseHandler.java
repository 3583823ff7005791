/*
 * Handles the server reply to the email password-recovery request. Every path first closes the
 * progress dialog and re-enables the help button, so the request can be sent again. A server error
 * shows its text after a prefix and logs it. A network failure shows the shared network-error
 * message and logs the exception message. A reply with ret 0 opens a prompt dialog with a fixed
 * title and message.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.bean.FindPasswordBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.DebugLog;
import com.solmera.xyplatform.source.util.UiUtils;

import org.apache.http.Header;

/** 用邮箱获取的执行响应 */
final class GetPasswordByEmailResponseHandler extends JsonResponseHandler {
    final GetPasswordByEmailActivity activity;

    GetPasswordByEmailResponseHandler(
            GetPasswordByEmailActivity getpasswordbyemailactivity, Class clazz) {
        super(clazz);
        activity = getpasswordbyemailactivity;
    }

    @Override
    public final void onError(ResponseBean responsebean) {
    	activity.closeDialog();
        UiUtils.setViewEnabled(activity.currentView.getHelpButton(),
                true);
        activity.showShortText((new StringBuilder("\u83b7\u53d6\u5bc6\u7801\u51fa\u9519\uff1a")).append(responsebean.getError()).toString());
        DebugLog.error((new StringBuilder("\u83b7\u53d6\u5bc6\u7801\u51fa\u9519:")).append(responsebean.getError()).toString());
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    	activity.closeDialog();
    	UiUtils.setViewEnabled(activity.currentView.getHelpButton(),
                true);
        activity.showShortText(AppConstants.networkErrorMessage);
        DebugLog.error((new StringBuilder("\u83b7\u53d6\u5bc6\u7801\u5931\u8d25:")).append(throwable.getMessage()).toString());
    }

    @Override
    public final void onSuccess(Object data) {
        FindPasswordBean findpasswordbean = (FindPasswordBean) data;
        activity.closeDialog();
        UiUtils.setViewEnabled(activity.currentView.getHelpButton(),
                true);
        // A null body or a non-zero ret ends quietly: the dialog is closed and the button enabled,
        // but nothing is shown or logged.
        if (findpasswordbean != null && findpasswordbean.getRet() == 0)
            activity.showWarmPromptDialog("\u6e29\u99a8\u63d0\u793a", "\u65b0\u5bc6\u7801\u5df2\u53d1\u9001\u5230\u4f60\u7ed1\u5b9a\u7684\u90ae\u7bb1,\u8bf7\u6ce8\u610f\u67e5\u770b\u3002", "", true);
    }
}
