/*
 * Handles the response to a phone code submit. A failure only logs PHONE_VERIFY_FAILED with the
 * server error. A ret of 0 passes "phone", the account and the returned token to the helper's
 * VerifyCallback.
 */
package com.solmera.xyplatform.source.widget;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.bean.FindPasswordBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.util.Logger;
import com.volley.error.VolleyError;
import com.volley.http.listener.JsonHttpListener;

final class PhoneVerifyListener extends JsonHttpListener<FindPasswordBean> {

    PhoneVerifyListener(AccountBindHelper helper, String account) {
        this.helper = helper;
        this.account = account;
    }

    private final AccountBindHelper helper;
    private final String account;

    @Override
    public void onFailure(VolleyError error, Throwable e, ResponseBean bean) {
        if (bean != null) {
            Logger.debug(AppStrings.PHONE_VERIFY_FAILED
                    + bean.getError());
        }
    }

    @Override
    protected void onSuccess(FindPasswordBean response) {
        FindPasswordBean bean = (FindPasswordBean) response;
        // Any other ret is ignored. helper.listener must be set, or this call throws
        // NullPointerException.
        if (null != bean && bean.getRet() == 0) {
            helper.listener.isNOChangeQuestion("phone", account, bean.getToken());
        }
    }
}
