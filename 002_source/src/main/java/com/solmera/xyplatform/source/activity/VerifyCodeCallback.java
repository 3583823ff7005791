/*
 * Handles the code-request response for BindPhoneActivity. Success shows
 * AppConstants.smsSentMessage and starts the activity's countdown. Errors show the server text,
 * and network failures show the generic text and log the cause. The dialog is closed first in
 * every callback.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.DebugLog;

import org.apache.http.Header;

final class VerifyCodeCallback extends JsonResponseHandler {
	final BindPhoneActivity bindPhoneActivity;

	VerifyCodeCallback(BindPhoneActivity bindphoneactivity, Class clazz) {
		super(clazz);
		bindPhoneActivity = bindphoneactivity;
	}

	@Override
	public final void onError(ResponseBean responsebean) {
		bindPhoneActivity.closeDialog();
		bindPhoneActivity.showShortText(responsebean.getError());
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		bindPhoneActivity.closeDialog();
		bindPhoneActivity.showShortText(AppConstants.networkErrorMessage);
		DebugLog.error((new StringBuilder("\u83B7\u53D6\u9A8C\u8BC1\u7801\u5931\u8D25:"))
				.append(throwable.getMessage()).toString());
	}

	@Override
	public final void onSuccess(Object data) {
		VerifyCodeCallback verifycodecallback = this;
		bindPhoneActivity.closeDialog();
		ResponseBean responsebean = (ResponseBean) data;
		// countDownSchedule is reached only on ret 0, so a rejected or failed request does not
		// start the countdown.
		if (responsebean != null && responsebean.getRet() == 0) {
			verifycodecallback.bindPhoneActivity.showShortText(AppConstants.smsSentMessage);
			verifycodecallback.bindPhoneActivity.countDownSchedule();
		}
	}
}
