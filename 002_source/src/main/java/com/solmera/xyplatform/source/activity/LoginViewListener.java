/*
 * Routes each action of the login view to the activity. Most handlers report a statistics event
 * through DataCenter, then call into the activity or start another screen through
 * UiUtils.startActivityFinish. The login button first checks the typed account and password and
 * stops at the first broken rule, showing a short message. The arrow handler turns the arrow and
 * opens the saved-account popup; the popup's dismiss listener turns it back.
 */
package com.solmera.xyplatform.source.activity;

import android.os.Bundle;

import com.solmera.xyplatform.source.app.DataCenter;
import com.solmera.xyplatform.source.bean.StatisticsLabelEnum;
import com.solmera.xyplatform.source.session.AlipayLoginManager;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.layout.LoginActionListener;
import com.solmera.xyplatform.source.widget.layout.LoginView;

final class LoginViewListener implements LoginActionListener {
	final XYLoginActivity activity;
	private final LoginView loginView;

	LoginViewListener(XYLoginActivity paramXYLoginActivity, LoginView paramLoginView) {
		this.activity = paramXYLoginActivity;
		this.loginView = paramLoginView;
	}

	@Override
	public final void onGuestLogin() {
		DataCenter.getInstance();
		DataCenter.reportStatistics(StatisticsLabelEnum.EVENT_VISITOR);
		this.activity.visiterLogin();
	}

	@Override
	public final void onLogin() {
		// Both fields are trimmed, so surrounding spaces count toward neither the length checks
		// nor the values sent to login.
		String accountText = this.loginView.getAccountEdit().getText().toString()
				.trim();
		String passwordText = this.loginView.getPasswordEdit().getText()
				.toString().trim();
		// 判断帐号是否合法
		if ((accountText == null) || (StringUtils.isEmpty(accountText))) {
			this.activity.showShortText("请输入账号");
			return;
		}
		// After trimming, the account must be 6 to 20 characters long; 5 characters fails here and
		// 21 fails at the next check.
		if (accountText.length() < 6) {
			this.activity.showShortText("账号不能少于6位");
			return;
		}
		if (accountText.length() > 20) {
			this.activity.showShortText("账号不能大于20位");
			return;
		}
		// 判断密码是否合法
		if ((passwordText == null) || (StringUtils.isEmpty(passwordText))) {
			this.activity.showShortText("请输入密码");
			return;
		}
		// The password must be 6 to 16 characters long; the login statistics event is reported
		// only after every check has passed.
		if (passwordText.length() < 6) {
			this.activity.showShortText("密码不能少于6位");
			return;
		}
		if (passwordText.length() > 16) {
			this.activity.showShortText("密码不能大于16位");
			return;
		}
		DataCenter.getInstance();
		DataCenter.reportStatistics(StatisticsLabelEnum.EVENT_LOGIN);
		this.activity.login(accountText, passwordText, true);
	}

	@Override
	public final void onRegister() {
		DataCenter.getInstance();
		DataCenter.reportStatistics(StatisticsLabelEnum.EVENT_REGISTER);
		UiUtils.startActivityFinish(this.activity, RegisterActivity.class, null, false);
	}

	@Override
	public final void onForgotPassword() {
		String account = this.loginView.getAccountEdit().getText()
				.toString().trim();
		// The bundle stays null when the account field is blank, so the next screen gets an
		// account only if one was typed.
		Bundle bundle = null;
		if (!StringUtils.isEmpty(account)) {
			bundle = new Bundle();
			bundle.putString("account", account);
		}
		UiUtils.startActivityFinish(this.activity,ForgetPasswordActivity.class, bundle, false);
	}

	@Override
	public final void onAccountArrow() {
		// With no saved accounts the arrow does nothing: there is no rotation and no popup.
		if ((this.activity.userInfoArray == null)
				|| (this.activity.userInfoArray.length() == 0))
			return;
		this.activity.rotateFatherArrow();
		this.activity.popupWindow.showAsDropDown(this.loginView
				.getAccountRow());
	}

	@Override
	public final void onQqLogin() {
		Bundle bundle = new Bundle();
		bundle.putString("type", "qq");
		UiUtils.startActivityFinish(activity, OauthLoginActivity.class, bundle,false);
		DataCenter.getInstance();
		DataCenter.reportStatistics(StatisticsLabelEnum.AUTH_LOGIN_QQ);
	}

	@Override
	public final void onWeiboLogin() {
		Bundle bundle = new Bundle();
		bundle.putString("type", "weibo");
		UiUtils.startActivityFinish(activity, OauthLoginActivity.class, bundle, false);
		DataCenter.getInstance();
		DataCenter.reportStatistics(StatisticsLabelEnum.AUTH_LOGIN_WEIBO);
	}

	@Override
	public final void onAlipayLogin() {
		AlipayLoginManager.getInstance().startAlipayAuth(this.activity);
		DataCenter.getInstance();
		DataCenter.reportStatistics(StatisticsLabelEnum.AUTH_LOGIN_ALIPAY);
	}
}
