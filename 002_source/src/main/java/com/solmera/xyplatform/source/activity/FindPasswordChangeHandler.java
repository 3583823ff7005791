/*
 * Handles the server reply to a new-password submission on FindPasswordActivity. Every outcome
 * first closes the progress dialog and re-enables the submit button, so the user can try again. A
 * server error shows the server's text, and a network failure shows the shared network-error
 * message. A reply with ret 0 shows a short confirmation and moves on to XYLoginActivity.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.bean.FindPasswordBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.DebugLog;
import com.solmera.xyplatform.source.util.UiUtils;

import org.apache.http.Header;

final class FindPasswordChangeHandler extends JsonResponseHandler {
    final FindPasswordActivity activity;

    FindPasswordChangeHandler(FindPasswordActivity findpasswordactivity,
            Class clazz) {
        super(clazz);
        activity = findpasswordactivity;
    }

    @Override
    public final void onError(ResponseBean responsebean) {
        activity.closeDialog();
        UiUtils.setViewEnabled(activity.currentView.getSubmitButton(), true);
        activity.showShortText(responsebean.getError());
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        activity.closeDialog();
        UiUtils.setViewEnabled(activity.currentView.getSubmitButton(), true);
        activity.showShortText(AppConstants.networkErrorMessage);
    }

    @Override
    public final void onSuccess(Object data) {
        FindPasswordBean findpasswordbean = (FindPasswordBean) data;
        activity.closeDialog();
        UiUtils.setViewEnabled(activity.currentView.getSubmitButton(),
                true);
        // A null body or a non-zero ret is only logged; the user sees no message on this path.
        if (findpasswordbean == null || findpasswordbean.getRet() != 0) {
            DebugLog.error(findpasswordbean == null ? "empty response" : findpasswordbean.getError());
            return;
        } else {
            activity.showShortText("\u66f4\u6539\u6210\u529f");
            UiUtils.startActivityFinish(
                    activity.mActivity, XYLoginActivity.class, null,
                    true);
            return;
        }
    }
}
