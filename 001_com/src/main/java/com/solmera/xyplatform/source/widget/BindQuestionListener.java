/*
 * Handles the checkSafeQuestion response for the question screen. The submit button is re-enabled
 * on every outcome. A response with ret 0 moves on to BindQuestionActivity through
 * UiUtils.startActivityFinish, while a failure shows QUESTION_CHECK_FAILED plus the server error
 * when a response body exists.
 */
package com.solmera.xyplatform.source.widget;

import com.solmera.xyplatform.source.activity.BindQuestionActivity;
import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.bean.FindPasswordBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.layout.PasswordResetLayout;
import com.volley.error.VolleyError;
import com.volley.http.listener.JsonHttpListener;

final class BindQuestionListener extends JsonHttpListener<FindPasswordBean> {

    private final AccountBindHelper helper;
    private final PasswordResetLayout resetLayout;
    private final XYBaseActivity activity;

    BindQuestionListener(AccountBindHelper helper, PasswordResetLayout resetLayout, XYBaseActivity activity) {
        this.helper = helper;
        this.resetLayout = resetLayout;
        this.activity = activity;
    }

    @Override
    public void onFailure(VolleyError error, Throwable throwable, ResponseBean bean) {
        UiUtils.setViewEnabled(resetLayout.getSubmitButton(), true);
        // With no parsed body nothing is shown; only the button is re-enabled.
        if (bean != null) {
            activity.showShortText(AppStrings.QUESTION_CHECK_FAILED + bean.getError());
        }
    }

    @Override
    protected void onSuccess(FindPasswordBean response) {
        FindPasswordBean bean = (FindPasswordBean) response;
        UiUtils.setViewEnabled(resetLayout.getSubmitButton(), true);
        // A non-zero ret is dropped silently; only the button comes back.
        if (null != bean && bean.getRet() == 0) {
            UiUtils.startActivityFinish(activity,
                    BindQuestionActivity.class, null, true);

        }
    }
}
