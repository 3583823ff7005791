/*
 * Handles the reply to checking the two security answers in GetPasswordByQuestionActivity. The
 * failure and error paths close the dialog, re-enable the confirm button and show a message. On
 * success, the activity's isChangeQuestion flag chooses between password recovery and rebinding
 * the question.
 */
package com.solmera.xyplatform.source.activity;

import android.os.Bundle;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.bean.FindPasswordBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.DebugLog;
import com.solmera.xyplatform.source.util.UiUtils;

import org.apache.http.Header;

final class ApiResponseHandlerGetPasswordByQuestion extends JsonResponseHandler {
    ApiResponseHandlerGetPasswordByQuestion(GetPasswordByQuestionActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
        activity.closeDialog();
        activity.showShortText(AppConstants.networkErrorMessage);
        UiUtils.setViewEnabled(activity.currentView.getConfirmButton(), true);
        DebugLog.error("验证密保失败:" + error.getMessage());
    }

    @Override
    public final void onError(ResponseBean error) {
        activity.closeDialog();
        UiUtils.setViewEnabled(activity.currentView.getConfirmButton(), true);
        activity.showShortText("验证密保出错:" + error.getError());
    }

    @Override
    public final void onSuccess(Object response) {
        FindPasswordBean result = (FindPasswordBean) response;
        activity.closeDialog();
        UiUtils.setViewEnabled(activity.currentView.getConfirmButton(), true);
        // A null result or a non-zero ret leaves the user on the current screen with the button
        // enabled and no message.
        if (result != null && result.getRet() == 0) {
            // Password recovery: FindPasswordActivity receives the typed account and the server's
            // token in the bundle. The final argument to startActivityFinish is false here but
            // true in the change-question branch.
            if (!activity.isChangeQuestion) {
                Bundle bundle = new Bundle();
                bundle.putString("account", activity.account);
                bundle.putString("token", result.getToken());
                UiUtils.startActivityFinish(activity.mActivity, FindPasswordActivity.class, bundle, false);
            } else {
                // Changing the question opens BindQuestionActivity with no extras, the same way
                // ApiResponseHandlerBindQuestion does.
                UiUtils.startActivityFinish(activity.mActivity, BindQuestionActivity.class, null, true);
            }
        }
    }

    final GetPasswordByQuestionActivity activity;
}
