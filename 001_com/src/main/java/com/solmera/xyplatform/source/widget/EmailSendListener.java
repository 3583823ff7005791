/*
 * Handles the email request sent from the email screen. The action button, disabled before
 * sending, is re-enabled on success and failure alike. On ret 0 a cancelable MessageDialog tells
 * the user the email was sent, and confirming it opens the login screen via
 * UiUtils.startActivityFinish. Any other ret shows nothing more.
 */
package com.solmera.xyplatform.source.widget;

import android.content.Context;

import com.solmera.xyplatform.source.activity.XYLoginActivity;
import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.bean.FindPasswordBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.layout.MessageActionLayout;
import com.volley.error.VolleyError;
import com.volley.http.listener.ProgressJsonHttpListener;

final class EmailSendListener extends ProgressJsonHttpListener<FindPasswordBean> {

    private final AccountBindHelper helper;
    private final MessageActionLayout actionLayout;
    private final XYBaseActivity activity;

    EmailSendListener(AccountBindHelper helper, Context context, MessageActionLayout actionLayout, final XYBaseActivity activity) {
        super(context);
        this.helper = helper;
        this.actionLayout = actionLayout;
        this.activity = activity;
    }

    @Override
    public void onFailure(VolleyError error, Throwable e, ResponseBean bean) {
        // The parent's handling runs first, then the button is re-enabled so the user can retry.
        super.onFailure(error, e, bean);
        UiUtils.setViewEnabled(actionLayout.getActionButton(), true);
    }

    @Override
    protected void onSuccess(FindPasswordBean response) {
        FindPasswordBean bean = (FindPasswordBean) response;
        UiUtils.setViewEnabled(actionLayout.getActionButton(), true);
        if (null != bean && bean.getRet() == 0) {
            // The constructor gets an empty message string; EMAIL_SENT is filled in on the next
            // line.
            final MessageDialog dialog = new MessageDialog(activity,
                    AppStrings.TIP_TITLE, "", true);
            dialog.setMessage(AppStrings.EMAIL_SENT);
            // Cancelable, so the user can leave the dialog without going to login; only onConfirm
            // navigates.
            dialog.setCancelable(true);
            dialog.setListener(new MessageDialog.ActionListener() {
                @Override
                public void onConfirm() {
                    UiUtils.startActivityFinish(activity, XYLoginActivity.class, null, true);
                }
            });
            dialog.show();
        }
    }
}
