/*
 * Handles the findPasswordByQuestion response from the question screen. The submit button is
 * re-enabled on both paths, with failures first going through the parent's handling. On ret 0 it
 * reports "question" to the helper's VerifyCallback.
 */
package com.solmera.xyplatform.source.widget;

import android.content.Context;

import com.solmera.xyplatform.source.bean.FindPasswordBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.layout.PasswordResetLayout;
import com.volley.error.VolleyError;
import com.volley.http.listener.ProgressJsonHttpListener;

final class QuestionVerifyListener extends ProgressJsonHttpListener<FindPasswordBean> {

    private final AccountBindHelper helper;
    private final PasswordResetLayout resetLayout;
    /**
     * Holds the account that AccountBindHelper.bindView passes in.
     */
    private final String value;

    QuestionVerifyListener(AccountBindHelper helper, Context context,
                           PasswordResetLayout resetLayout, String value) {
        super(context);
        this.helper = helper;
        this.resetLayout = resetLayout;
        this.value = value;
    }

    @Override
    public void onFailure(VolleyError error, Throwable e, ResponseBean bean) {
        super.onFailure(error, e, bean);
        UiUtils.setViewEnabled(resetLayout
                .getSubmitButton(), true);
    }

    @Override
    protected void onSuccess(FindPasswordBean response) {
        FindPasswordBean bean = (FindPasswordBean) response;
        UiUtils.setViewEnabled(resetLayout
                .getSubmitButton(), true);
        if (null != bean && bean.getRet() == 0) {
            // questionUnchanged is read when the response arrives, not when the request was sent.
            // When false, the account and token are passed; when true, both are empty strings.
            if (!helper.questionUnchanged) {
                helper.listener.isNOChangeQuestion("question",
                        value, bean.getToken());
            } else {
                helper.listener.isNOChangeQuestion("question", "", "");
            }
        }
    }
}
