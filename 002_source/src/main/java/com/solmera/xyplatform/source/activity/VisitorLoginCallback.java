/*
 * Handles the guest-login response. A guest with an empty account is saved to spUtil and the
 * static XYSDKGames state and then continues to getUserInfo. A guest that comes back with an
 * account has that account put into the login form, with a prompt to use it. Every callback closes
 * the dialog and re-enables the guest login text before anything else, so a retry is possible on
 * any outcome.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.bean.VisitorLoginBean;
import com.solmera.xyplatform.source.bean.VisitorLoginResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.DebugLog;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;

import org.apache.http.Header;

final class VisitorLoginCallback extends JsonResponseHandler {
	final XYLoginActivity loginActivity;

	VisitorLoginCallback(XYLoginActivity xyloginactivity, Class clazz) {
		super(clazz);
		loginActivity = xyloginactivity;
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		loginActivity.closeDialog();
		UiUtils.setViewEnabled(loginActivity.loginView
				.getGuestLoginText(), true);
		loginActivity.showShortText(AppConstants.networkErrorMessage);
		DebugLog.error((new StringBuilder("\u767B\u5F55\u5931\u8D25:")).append(
				throwable.getMessage()).toString());
	}

	@Override
	public final void onError(ResponseBean responsebean) {
		loginActivity.closeDialog();
		UiUtils.setViewEnabled(loginActivity.loginView
				.getGuestLoginText(), true);
		// The server's error text is shown as is and also logged.
		loginActivity.showShortText(responsebean.getError());
		DebugLog.error((new StringBuilder("\u767B\u5F55\u51FA\u9519:")).append(
				responsebean.getError()).toString());
	}

	@Override
	public final void onSuccess(Object data) {
		VisitorLoginResponseBean visitorloginresponsebean = (VisitorLoginResponseBean) data;
		loginActivity.closeDialog();
		UiUtils.setViewEnabled(loginActivity.loginView
				.getGuestLoginText(), true);
		if (visitorloginresponsebean != null
				&& visitorloginresponsebean.getRet() == 0) {
			VisitorLoginBean visitorloginbean = visitorloginresponsebean
					.getData();
			String uid = visitorloginbean.getUid();
			String token = visitorloginbean.getToken();
			String account = visitorloginbean.getAccount();
			// uid and token must be non-empty and the account non-null. If any check fails, the
			// response is dropped without a message.
			if (uid != null && !StringUtils.isEmpty(uid) && token != null
					&& !StringUtils.isEmpty(token) && account != null)
				if (StringUtils.isEmpty(account)) {
					XYLoginActivity.spUtil.setString("visitoruid", uid);
					XYLoginActivity.spUtil.setString("uid", uid);
					XYLoginActivity.spUtil.setString("token", token);
					XYLoginActivity.spUtil.setString("logintype", "visitor");
					XYSDKGames.setXYAccount(account);
					XYSDKGames.setXYUid(uid);
					XYSDKGames.setXYUserToken(token);
					// hasPwd 0 and atype 1 differ from the 1 and 0 that AccountLoginCallback sets.
					XYSDKGames.setHasPwd(0);
					XYSDKGames.setAtype(1);
					DebugLog.error((new StringBuilder(
							"\u767B\u5F55\u6210\u529F\uff1a uid = "))
							.append(uid).toString());
					// "visitor" is passed as the login type. AccountInfoCallback sends any type
					// other than "account" straight to loginFinished.
					loginActivity.getUserInfo(account, "", "visitor");
				} else {
					// the visitor is already bound to an account: prefill it and ask to log in with it
					loginActivity.loginView.getAccountEdit().setText(
							account);
					loginActivity.loginView.getAccountEdit()
							.requestFocus();
					// The cursor is placed after the last character; for an 8-character account it
					// goes to index 8.
					loginActivity.loginView.getAccountEdit().setSelection(
							account.length());
					loginActivity
							.showWarmPromptDialog(
									"\u6E29\u99A8\u63D0\u793A",
									(new StringBuilder(
											"\u8BE5\u6E38\u5BA2\u5DF2\u7ED1\u5B9A\u8D26\u53F7\uff1a"))
											.append(account)
											.append(",\u8BF7\u4F7F\u7528\u8BE5\u8D26\u53F7\u767B\u5F55\uff01")
											.toString(), "", true);
				}
		}
	}
}
