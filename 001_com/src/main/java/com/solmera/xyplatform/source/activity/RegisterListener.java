/*
 * Handles the reply to a registration request and, on success, turns it into a signed-in session.
 * The reply supplies uid and token. Which account and phone values are saved depends on the mode
 * chosen when the request was built. After storing preferences, SDK globals and the account
 * record, it appends the login to local history, notifies the game's callback and closes every SDK
 * screen.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.app.AccountManager;
import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.AccountInfoBean;
import com.solmera.xyplatform.source.bean.LoginBean;
import com.solmera.xyplatform.source.bean.LoginResponseBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.util.Logger;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.volley.error.VolleyError;
import com.volley.http.listener.JsonHttpListener;

final class RegisterListener extends JsonHttpListener<LoginResponseBean> {
	final RegisterActivity activity;
	final boolean accountMode;

	RegisterListener(RegisterActivity activity,
			boolean mode) {
		this.activity = activity;
		accountMode = mode;
	}

	@Override
	public final void onFailure(VolleyError error, Throwable throwable, ResponseBean response) {
		// The register button is enabled again on failure so the user can retry. The server's
		// error text is shown only when a response body came back.
		UiUtils.setViewEnabled(activity.registerView.getRegisterButton(), true);
		if (response != null) {
			activity.showShortText(response.getError());
		}
		Logger.debug(AppStrings.registerFailedLog);
	}

	@Override
	protected final void onSuccess(LoginResponseBean result) {
		LoginResponseBean responseBean = (LoginResponseBean) result;
		UiUtils.setViewEnabled(activity.registerView.getRegisterButton(), true);
		if (responseBean != null && responseBean.getRet() == 0) {
			LoginBean loginBean = responseBean.getData();
			String uidString = loginBean.getUid();
			String tokenString = loginBean.getToken();
			// A reply with ret 0 but an empty uid or token does nothing beyond enabling the button
			// again.
			if (uidString != null && !StringUtils.isEmpty(uidString)
					&& tokenString != null && !StringUtils.isEmpty(tokenString)) {
				AccountInfoBean accountInfoBean = new AccountInfoBean();
				accountInfoBean.setUid(uidString);
				// Account mode keeps the typed account and clears random_account, so the next
				// register screen requests a new suggestion. Phone mode saves the number and the
				// account name the server assigned.
				if (accountMode) {
					activity.spUtil.setString("account", activity.account);
					activity.spUtil.setString("random_account", "");
					XYSDKGames.setXYAccount(activity.account);
					accountInfoBean.setAccount(activity.account);
				} else {
					activity.spUtil.setString("phonenum", activity.phoneNum);
					activity.spUtil.setString("account", loginBean.getAccount());
					XYSDKGames.setXYAccount(loginBean.getAccount());
					accountInfoBean.setAccount(loginBean.getAccount());
					accountInfoBean.setMobile(activity.phoneNum);
				}
				activity.spUtil.setString("password", activity.password);
				activity.spUtil.setString("uid", uidString);
				activity.spUtil.setString("token", tokenString);
				// logintype is set to account in both modes.
				activity.spUtil.setString("logintype", activity.accountString);
				XYSDKGames.setXYUid(uidString);
				XYSDKGames.setXYUserToken(tokenString);
				XYSDKGames.setAtype(0);
				XYSDKGames.setHasPwd(1);
				accountInfoBean.setAtype(0);
				accountInfoBean.setHaspwd(1);
				AccountManager.getInstance().setAccountInfo(accountInfoBean);

				// getXYAccount was set in the branch above, so the history receives the typed or
				// the assigned account.
				activity.addUserToLocal(XYSDKGames.getXYAccount(), activity.password);

				if (XYSDKGames.getXyCallbackController().getCallBackListener() != null) {
					XYSDKGames.getXyCallbackController()
							.getCallBackListener()
							.callback(responseBean.getRet(),
									responseBean.getMessage());
				}
				XYSDKGames.getXyActivityManager()
						.finishAll();
				Logger.debug(AppStrings.registerSuccessLog + "： "
						+ "uid = " + uidString);
			}
		}
	}
}
