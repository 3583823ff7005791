/*
 * Handles the register request's reply and, on success, logs the new account in across the SDK.
 * Every outcome first closes the dialog and re-enables the register button so that the user can
 * retry. On success, the uid and token are written to preferences, to XYSDKGames' static state and
 * to an AccountInfoBean that is handed to AccountManager. The game's callback listener is then
 * notified and all SDK activities are finished.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.app.AccountManager;
import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.AccountInfoBean;
import com.solmera.xyplatform.source.bean.LoginBean;
import com.solmera.xyplatform.source.bean.LoginResponseBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.DebugLog;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;

import org.apache.http.Header;

// 注册成功回调
final class RegisterSuccessHandler extends JsonResponseHandler {
	final RegisterActivity activity;

	RegisterSuccessHandler(RegisterActivity activity, Class cls) {
		super(cls);
		this.activity = activity;
	}

	@Override
	public final void onFailure(int i, Header[] header, String d,
			Throwable throwable) {
		activity.closeDialog();
		UiUtils.setViewEnabled(activity.registerView.getRegisterButton(), true);
		DebugLog.error("注册失败:" + throwable.getMessage());
		activity.showShortText(AppConstants.networkErrorMessage);
	}

	@Override
	public final void onError(ResponseBean bean) {
		activity.closeDialog();
		UiUtils.setViewEnabled(activity.registerView.getRegisterButton(), true);
		// The server's error text is shown to the user as well as logged, whereas a network
		// failure shows the shared network message.
		activity.showShortText(bean.getError());
		DebugLog.error("注册出错:" + bean.getError());
	}

	@Override
	public final void onSuccess(Object object) {
		LoginResponseBean loginResponseBean = (LoginResponseBean) object;
		activity.closeDialog();
		UiUtils.setViewEnabled(activity.registerView.getRegisterButton(), true);
		if (loginResponseBean != null && loginResponseBean.getRet() == 0) {
			LoginBean loginBean = loginResponseBean.getData();
			String XYUid = loginBean.getUid();
			String XYUserToken = loginBean.getToken();
			// Both uid and token must be non-empty; otherwise nothing is stored, the listener is
			// not called and the register screen stays open.
			if (XYUid != null && !StringUtils.isEmpty(XYUid) && XYUserToken != null
					&& !StringUtils.isEmpty(XYUserToken)) {
				AccountInfoBean sdkAccountInfoBean = new AccountInfoBean();
				sdkAccountInfoBean.setUid(XYUid);
				// isCommonRegister was set by the form actions. An account registration stores the
				// typed account and clears the saved random account. A phone registration stores
				// the phone number and the account name returned by the server.
				if (activity.isCommonRegister) {
					activity.spUtil.setString("account", activity.account);
					activity.spUtil.setString("random_account", "");
					XYSDKGames.setXYAccount(activity.account);
					sdkAccountInfoBean.setAccount(activity.account);
				} else {
					activity.spUtil.setString("phonenum", activity.phoneNum);
					activity.spUtil.setString("account", loginBean.getAccount());
					XYSDKGames.setXYAccount(loginBean.getAccount());
					sdkAccountInfoBean.setAccount(loginBean.getAccount());
					sdkAccountInfoBean.setMobile(activity.phoneNum);
				}
				activity.spUtil.setString("password", activity.password);
				activity.spUtil.setString("uid", XYUid);
				activity.spUtil.setString("token", XYUserToken);
				activity.spUtil.setString("logintype", "account");
				XYSDKGames.setXYUid(XYUid);
				XYSDKGames.setXYUserToken(XYUserToken);
				XYSDKGames.setAtype(0);
				XYSDKGames.setHasPwd(1);
				sdkAccountInfoBean.setAtype(0);
				sdkAccountInfoBean.setHaspwd(1); // 有密码账号
				AccountManager.getInstance().setAccountInfo(sdkAccountInfoBean);
				// addUserToLocal receives the account read back from XYSDKGames, which one of the
				// branches above has just set, together with the password.
				activity.addUserToLocal(XYSDKGames.getXYAccount(),
						activity.password);
				// The listener is optional. When it is set, it receives ret (0 on this path) and
				// the server message before every SDK activity is closed.
				if (XYSDKGames.getXyCallbackController().getCallBackListener() != null) {
					XYSDKGames.getXyCallbackController().getCallBackListener().callback(
							loginResponseBean.getRet(),
							loginResponseBean.getMessage());
				}
				XYSDKGames.getXyActivityManager().finishAll();
				DebugLog.error("注册成功： uid = " + XYUid);
			}
		}
	}
}
