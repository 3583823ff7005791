/*
 * Handles the reply to an SMS verify-code request, using the progress-showing base listener built
 * with the given context.
 */
package com.solmera.xyplatform.source.activity;

import android.content.Context;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.util.UiUtils;
import com.volley.error.VolleyError;
import com.volley.http.listener.ProgressJsonHttpListener;

final class VerifyCodeListener extends ProgressJsonHttpListener {
	final RegisterActivity activity;

	VerifyCodeListener(RegisterActivity activity,
			Context mActivity) {
		super(mActivity);
		this.activity = activity;
	}

	@Override
	public final void onFailure(VolleyError error, Throwable throwable, ResponseBean response) {
		super.onFailure(error, throwable, response);
		// The captcha view is enabled again on both paths so that another request can be made.
		UiUtils.setViewEnabled(activity.registerView.getCaptchaView(), true);
	}

	@Override
	protected final void onSuccess(Object result) {
		ResponseBean responseBean = (ResponseBean) result;
		UiUtils.setViewEnabled(activity.registerView.getCaptchaView(), true);
		// Only a ret of 0 confirms the send and starts the resend countdown; otherwise this
		// listener shows the user nothing.
		if (responseBean != null && responseBean.getRet() == 0) {
			activity.showShortText(AppStrings.verifyCodeSentMessage);
			activity.countDownSchedule();
		}
	}

}
