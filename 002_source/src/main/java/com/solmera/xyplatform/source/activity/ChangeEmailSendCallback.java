/*
 * Handles the change-email response for BindEmailActivity. It mirrors BindEmailSendCallback,
 * except that a server error is only logged and not shown, and success shows a different fixed
 * prompt text. Every callback closes the dialog first.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.DebugLog;

import org.apache.http.Header;

final class ChangeEmailSendCallback extends JsonResponseHandler {
	final BindEmailActivity bindEmailActivity;

	ChangeEmailSendCallback(BindEmailActivity bindemailactivity, Class clazz) {
		super(clazz);
		bindEmailActivity = bindemailactivity;
	}

	@Override
	public final void onError(ResponseBean responsebean) {
		bindEmailActivity.closeDialog();
		// Unlike the network-failure path, the user sees no text here; only the dialog closes.
		DebugLog.error((new StringBuilder("\u83B7\u53D6\u9A8C\u8BC1\u7801\u51FA\u9519:"))
				.append(responsebean.getError()).toString());
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		bindEmailActivity.closeDialog();
		bindEmailActivity.showShortText(AppConstants.networkErrorMessage);
		// A null message from the throwable is appended as the text null.
		DebugLog.error((new StringBuilder("\u83B7\u53D6\u9A8C\u8BC1\u7801\u5931\u8D25:"))
				.append(throwable.getMessage()).toString());
	}

	@Override
	public final void onSuccess(Object data) {
		bindEmailActivity.closeDialog();
		ResponseBean responsebean = (ResponseBean) data;
		// A prompt appears only on ret 0. Otherwise the dialog closes without a message.
		if (responsebean != null && responsebean.getRet() == 0)
			bindEmailActivity
					.showWarmPromptDialog(
							"\u6E29\u99A8\u63D0\u793A",
							"\u66F4\u6539\u90AE\u7BB1\u7684\u94FE\u63A5\u5DF2\u53D1\u9001\u5230\u60A8\u7684\u90AE\u7BB1\uff0c\u8BF7\u6CE8\u610F\u67E5\u770B",
							"", true);
	}
}
