/*
 * Handles the server reply to the account lookup that starts password recovery on
 * ForgetPasswordActivity. Every path first closes the progress dialog and re-enables the submit
 * button. Errors and network failures show a message and log it. A successful reply stores the
 * bound info on the activity and turns its mobile, email and safeq values into 0/1 flags in
 * phoneStatus, emailStatus and questionStatus. It then pushes those flags to the view and shows
 * the recovery options that ForgetPasswordOptionListener reads later.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.bean.BoundInfoResponseBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.DebugLog;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;

import org.apache.http.Header;

final class ForgetPasswordAccountHandler extends JsonResponseHandler {
    final ForgetPasswordActivity activity;

    ForgetPasswordAccountHandler(ForgetPasswordActivity forgetpasswordactivity,
            Class clazz) {
        super(clazz);
        activity = forgetpasswordactivity;
    }

    @Override
    public final void onError(ResponseBean responsebean) {
        activity.closeDialog();
        UiUtils.setViewEnabled(activity.forgetPasswordView.getSubmitButton(),
                true);
        // The server's error text is shown with a fixed suffix, and the same text is logged with a
        // prefix.
        activity.showShortText((new StringBuilder()).append(responsebean.getError()).append(",\u8bf7\u91cd\u65b0\u8f93\u5165!").toString());
        DebugLog.error((new StringBuilder()).append("\u9a8c\u8bc1\u8d26\u53f7\u51fa\u9519:").append(responsebean.getError()).toString());
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        activity.closeDialog();
        UiUtils.setViewEnabled(activity.forgetPasswordView.getSubmitButton(),
                true);
        activity.showShortText(AppConstants.networkErrorMessage);
        DebugLog.error((new StringBuilder()).append("\u9a8c\u8bc1\u8d26\u53f7\u5931\u8d25:").append(throwable.getMessage()).toString());
    }

    @Override
    public final void onSuccess(Object data) {
        BoundInfoResponseBean boundinforesponsebean = (BoundInfoResponseBean) data;
        activity.closeDialog();
        UiUtils.setViewEnabled(activity.forgetPasswordView.getSubmitButton(),
                true);
        // Success needs all three conditions: a non-null body, ret 0 and an error field exactly
        // equal to "ok" (case matters). Otherwise the view shows its hint and none of the status
        // fields change.
        if (boundinforesponsebean == null || boundinforesponsebean.getRet()!= 0 || !boundinforesponsebean.getError().equals("ok")) {
            activity.forgetPasswordView.showHint();
            return;
        }
        activity.currentBoundInfoBean = boundinforesponsebean.getData();
        ForgetPasswordActivity forgetpasswordactivity = activity;
        int i;
        ForgetPasswordActivity forgetpasswordactivity1;
        // A missing or empty mobile gives phoneStatus 0 and any other value gives 1; emailStatus
        // below follows the same rule for the email.
        if (StringUtils.isEmpty(activity.currentBoundInfoBean
                .getMobile()))
            i = 0;
        else
            i = 1;
        forgetpasswordactivity.phoneStatus = i;
        forgetpasswordactivity1 = activity;
        if (StringUtils.isEmpty(activity.currentBoundInfoBean
                .getEmail()))
            i = 0;
        else
            i = 1;
        forgetpasswordactivity1.emailStatus = i;
        // safeq must be numeric: "0" gives 0 and "2" gives 1. A non-numeric or null value throws,
        // which sets questionStatus to 0.
        try {
            forgetpasswordactivity1 = activity;
            if (Integer.parseInt(activity.currentBoundInfoBean
                    .getSafeq()) == 0)
                i = 0;
            else
                i = 1;
            forgetpasswordactivity1.questionStatus = i;
        } catch (NumberFormatException numberformatexception) {
            activity.questionStatus = 0;
            numberformatexception.printStackTrace();
        }
        // The view is updated only after all three flags are set, so it shows the same values that
        // the option listener checks.
        activity.forgetPasswordView.setPhoneState(
                activity.phoneStatus);
        activity.forgetPasswordView.setEmailState(
                activity.emailStatus);
        activity.forgetPasswordView.setQuestionState(
                activity.questionStatus);
        activity.forgetPasswordView.showOptions();
    }
}
