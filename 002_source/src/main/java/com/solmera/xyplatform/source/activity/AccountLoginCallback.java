/*
 * Handles the account-and-password login response. A valid uid and token are saved to spUtil and
 * to the static XYSDKGames state, and then loginActivity.getUserInfo fetches the profile as the
 * second step of the login. Every path re-enables the login button, and the failure paths also
 * close the dialog and show a message.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.LoginBean;
import com.solmera.xyplatform.source.bean.LoginResponseBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.DebugLog;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;

import org.apache.http.Header;

final class AccountLoginCallback extends JsonResponseHandler {
	final XYLoginActivity loginActivity;
	/**
	 * Password of this attempt. It is stored in spUtil and forwarded to getUserInfo on success.
	 */
	private final String password;

	AccountLoginCallback(XYLoginActivity xyloginactivity, Class clazz,
			String password) {
		super(clazz);
		loginActivity = xyloginactivity;
		this.password = password;
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		loginActivity.showShortText(AppConstants.networkErrorMessage);
		loginActivity.closeDialog();
		UiUtils.setViewEnabled(loginActivity.loginView
				.getLoginButton(), true);
	}

	@Override
	public final void onError(ResponseBean responsebean) {
		// The server's error text is shown as is and logged before the dialog closes.
		loginActivity.showShortText(responsebean.getError());
		DebugLog.error((new StringBuilder("\u767B\u5F55\u51FA\u9519:")).append(
				responsebean.getError()).toString());
		loginActivity.closeDialog();
		UiUtils.setViewEnabled(loginActivity.loginView
				.getLoginButton(), true);
	}

	@Override
	public final void onSuccess(Object data) {
		AccountLoginCallback accountlogincallback = this;
		LoginResponseBean loginresponsebean = (LoginResponseBean) data;
		UiUtils.setViewEnabled(loginActivity.loginView
				.getLoginButton(), true);
		// A null body or a non-zero ret gives the fixed failure text. The dialog is closed here
		// because no follow-up request runs.
		if (loginresponsebean == null || loginresponsebean.getRet() != 0) {
			loginActivity.showShortText("\u767B\u5F55\u5931\u8D25");
			loginActivity.closeDialog();
			return;
		}
		LoginBean loginbean = loginresponsebean.getData();
		String uid = loginbean.getUid();
		String token = loginbean.getToken();
		String account = loginbean.getAccount();
		// Both uid and token must be non-empty before anything is saved. The account is not
		// checked.
		if (uid != null && !StringUtils.isEmpty(uid) && token != null
				&& !StringUtils.isEmpty(token)) {
			XYLoginActivity.spUtil.setString("account", account);
			XYLoginActivity.spUtil.setString("password", accountlogincallback.password);
			XYLoginActivity.spUtil.setString("uid", uid);
			XYLoginActivity.spUtil.setString("token", token);
			XYLoginActivity.spUtil.setString("logintype", "account");
			XYSDKGames.setXYAccount(account);
			XYSDKGames.setXYUid(uid);
			XYSDKGames.setXYUserToken(token);
			// These are provisional values. AccountInfoCallback sets hasPwd and atype again from
			// the server profile.
			XYSDKGames.setHasPwd(1);
			XYSDKGames.setAtype(0);
			DebugLog.error((new StringBuilder("\u767B\u5F55\u6210\u529F\uff1a uid = "))
					.append(uid).toString());
			// The dialog stays open on this path, unlike the failure branches.
			accountlogincallback.loginActivity.getUserInfo(account,
					accountlogincallback.password, "account");
		} else {
			loginActivity.showShortText("\u767B\u5F55\u5931\u8D25");
			loginActivity.closeDialog();
		}
	}
}
