/*
 * Handles the response to AccountBindHelper.registerAccount. Failures go first to
 * ProgressJsonHttpListener's own handling, then the form button is re-enabled. On ret 0 the user
 * sees RESET_SUCCESS and is taken to the login screen; any other ret only writes the server error
 * to the debug log.
 */
package com.solmera.xyplatform.source.widget;

import android.content.Context;

import com.solmera.xyplatform.source.activity.XYLoginActivity;
import com.solmera.xyplatform.source.app.ActivityStack;
import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.SdkConfig;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.bean.FindPasswordBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.util.Logger;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.layout.FormLayout;
import com.volley.error.VolleyError;
import com.volley.http.listener.ProgressJsonHttpListener;

final class BindResultListener extends ProgressJsonHttpListener<FindPasswordBean> {

    private final AccountBindHelper helper;
    private final FormLayout formLayout;
    private final XYBaseActivity activity;

    BindResultListener(AccountBindHelper helper, Context context, FormLayout formLayout, XYBaseActivity activity) {
        super(context);
        this.helper = helper;
        this.formLayout = formLayout;
        this.activity = activity;
    }

    @Override
    public void onFailure(VolleyError error, Throwable throwable, ResponseBean bean) {
        // Called first, so the parent's failure handling runs before the button is re-enabled.
        super.onFailure(error, throwable, bean);
        UiUtils.setViewEnabled(formLayout.getButton(), true);
    }

    @Override
    protected void onSuccess(FindPasswordBean response) {
        FindPasswordBean bean = (FindPasswordBean) response;
        // Re-enabled before the ret check, so the button works again whether or not the reset
        // succeeded.
        UiUtils.setViewEnabled(formLayout.getButton(), true);
        if (bean != null && bean.getRet() == 0) {
            activity.showShortText(AppStrings.RESET_SUCCESS);
            // The login screen is started before the stack is cleared. The stack is cleared only
            // when SdkConfig.featureFlag is set.
            UiUtils.startActivityFinish(activity, XYLoginActivity.class, null, true);
            if (SdkConfig.featureFlag) {
                ActivityStack.finishAll();
            }
        } else if (bean != null) {
            Logger.debug(bean.getError());
        }
    }
}
