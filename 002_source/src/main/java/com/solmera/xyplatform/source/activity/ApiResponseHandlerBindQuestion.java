/*
 * Handles the reply to a security-question check made from GetPasswordByQuestionActivity. Every
 * outcome closes the dialog and re-enables the confirm button so the user can try again, and a ret
 * of 0 opens BindQuestionActivity.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.DebugLog;
import com.solmera.xyplatform.source.util.UiUtils;

import org.apache.http.Header;

final class ApiResponseHandlerBindQuestion extends JsonResponseHandler {
    ApiResponseHandlerBindQuestion(GetPasswordByQuestionActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
        activity.closeDialog();
        activity.showShortText(AppConstants.networkErrorMessage);
        UiUtils.setViewEnabled(activity.currentView.getConfirmButton(), true);
        // Only the log gets the throwable's message; the user sees the shared network error text.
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
        ResponseBean result = (ResponseBean) response;
        activity.closeDialog();
        UiUtils.setViewEnabled(activity.currentView.getConfirmButton(), true);
        // A null result or a non-zero ret only re-enables the button and shows no message, so the
        // user stays on this screen.
        if (result != null && result.getRet() == 0) {
            UiUtils.startActivityFinish(activity.mActivity, BindQuestionActivity.class, null, true);
        }
    }

    final GetPasswordByQuestionActivity activity;
}
