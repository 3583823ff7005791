/*
 * Handles the server's reply to a random-account request for RegisterActivity and, on success,
 * offers the generated name in the register form's account field. Errors and network failures are
 * only logged, so the form stays as the user left it.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.bean.AccountResponseBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.DebugLog;
import com.solmera.xyplatform.source.util.StringUtils;

import org.apache.http.Header;

final class RandomAccountResponseHandler extends JsonResponseHandler {
	final RegisterActivity activity;

	RandomAccountResponseHandler(RegisterActivity registeractivity, Class clazz) {
		super(clazz);
		activity = registeractivity;
	}

	@Override
	public final void onError(ResponseBean bean) {
		DebugLog.error((new StringBuilder()).append("获取随机账号出错:")
				.append(bean.getError()).toString());
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		DebugLog.error((new StringBuilder()).append("获取随机账号失败:")
				.append(throwable.getMessage()).toString());
	}

	@Override
	public final void onSuccess(Object data) {
		AccountResponseBean accountresponsebean = (AccountResponseBean) data;
		if (accountresponsebean != null && accountresponsebean.getRet() == 0) {
			String s = activity.registerView.getAccountInput()
					.getText().toString();
			// Only an empty field is filled, so text the user has already typed is not
			// overwritten; the generated name is also saved under "random_account" in the
			// activity's preferences.
			if (StringUtils.isEmpty(s)) {
				activity.spUtil.setString("random_account",
						accountresponsebean.getData().getAccount());
				activity.registerView.getAccountInput()
						.setText(accountresponsebean.getData().getAccount());
				activity.registerView.getAccountInput()
						.requestFocus();
				// Moves the cursor to the end of the inserted name, e.g. after "ab12cd" the
				// selection is at 6.
				activity.registerView.getAccountInput()
						.setSelection(accountresponsebean.getData().getAccount()
								.length());
			}
		}
	}
}
