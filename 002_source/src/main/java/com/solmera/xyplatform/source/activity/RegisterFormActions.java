/*
 * Acts on RegisterActivity's form buttons: it validates the form and starts registration, requests
 * an SMS verify code, or opens the service clause screen. onRegister copies the trimmed inputs
 * into the activity's fields, and the register success handler later reads those fields to decide
 * what to store. The checks run in a fixed order. The first check that fails shows one short
 * message and returns, so register is called only when every check passes.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.app.DataCenter;
import com.solmera.xyplatform.source.bean.StatisticsLabelEnum;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.util.ValidateUtil;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.widget.layout.RegisterActionListener;
import com.solmera.xyplatform.source.widget.layout.RegisterLayout;

final class RegisterFormActions implements RegisterActionListener {
    private final RegisterLayout form;
	final RegisterActivity activity;

	RegisterFormActions(RegisterActivity registerActivity,
						RegisterLayout registerLayout) {
		this.activity = registerActivity;
		this.form = registerLayout;
	}

	@Override
	public final void onRegister() {
		// When isPhoneMode() returns false, the phone branch runs. It uses the phone number, the
		// confirm-input password and the captcha, and it clears isCommonRegister so that the
		// success handler stores the phone number.
		if (!form.isPhoneMode()) {
			activity.isCommonRegister = false;
			//手机号码
			activity.phoneNum = form.getPhoneInput().getText()
					.toString().trim();
			activity.password = form.getConfirmInput()
					.getText().toString().trim();
			//手机短信验证码
			activity.verifyCode = form.getCaptchaInput()
					.getText().toString().trim();
			if (StringUtils.isEmpty(activity.phoneNum)) {
				activity.showShortText("请输入手机号码");
				return;
			}
			// The only format check on the number is a leading "1"; its length and other digits
			// are not checked here.
			if (!activity.phoneNum.startsWith("1")) {
				activity.showShortText("手机号码格式不正确");
				return;
			}
			if (activity.verifyCode == null
					|| StringUtils.isEmpty(activity.verifyCode)) {
				activity.showShortText("请输入验证码");
				return;
			}
			// The captcha must be exactly 6 characters long, so "12345" is rejected.
			if (activity.verifyCode.length() != 6) {
				activity.showShortText("请输入正确的验证码");
				return;
			}
			if (activity.password == null
					|| StringUtils.isEmpty(activity.password)) {
				activity.showShortText("请输入密码");
				return;
			}
			// The password must be 6 to 16 characters long before ValidateUtil's rule is applied:
			// "abc12" fails here, while "abcdef123" goes on to ValidateUtil.
			if (activity.password.length() < 6) {
				activity.showShortText("密码不能少于6位");
				return;
			}
			if (activity.password.length() > 16) {
				activity.showShortText("密码不能大于16位");
				return;
			}
			if (!ValidateUtil.isValidPassword(activity.password)) {
				activity.showShortText("密码输入不合法");
				return;
			}
			DataCenter.getInstance().reportStatistics(
					StatisticsLabelEnum.EVENT_PHONE_REGISTER);
			activity.register(false);
		} else {
			// The account branch uses the account and password inputs and sets isCommonRegister,
			// so the success handler stores the typed account name.
			activity.isCommonRegister = true;
			activity.account = form.getAccountInput()
					.getText().toString().trim();
			activity.password = form.getPasswordInput()
					.getText().toString().trim();
			if (activity.account == null
					|| StringUtils.isEmpty(activity.account)) {
				activity.showShortText("请输入账号");
				return;
			}
			if (activity.account.length() < 6) {
				activity.showShortText("账号不能少于6位");
				return;
			}
			if (activity.account.length() > 20) {
				activity.showShortText("账号不能大于20位");
				return;
			}
			if (!ValidateUtil.isValidAccount(activity.account)) {
				activity.showShortText("账号输入不合法");
				return;
			}
			// After the 6–20 length check and ValidateUtil, an account must mix digits and
			// letters: "123456" and "abcdef" are rejected, while "abc123" passes both checks.
			if (activity.account.matches("[0-9]+")) {
				activity.showShortText("账号不能为纯数字哦");
				return;
			}
			if (activity.account.matches("[a-zA-Z]+")) {
				activity.showShortText("账号不能为纯字母哦");
				return;
			}
			if (activity.password == null
					|| StringUtils.isEmpty(activity.password)) {
				activity.showShortText("请输入密码");
				return;
			}
			if (activity.password.length() < 6) {
				activity.showShortText("密码不能少于6位");
				return;
			}
			if (activity.password.length() > 16) {
				activity.showShortText("密码不能大于16位");
				return;
			}
			if (!ValidateUtil.isValidPassword(activity.password)) {
				activity.showShortText("密码输入不合法");
				return;
			}
			DataCenter.getInstance().reportStatistics(
					StatisticsLabelEnum.EVENT_NORMAL_REGISTER);
			activity.register(true);
		}

	}

	@Override
	public final void onLogin() {
		// Only emptiness and a leading "1" are checked before a verify code is requested with the
		// "mobile" type; this input is not trimmed.
		String s = form.getPhoneInput().getText().toString();
		if (s == null || s.isEmpty()) {
			activity.showShortText("请输入手机号码");
			return;
		}
		if (!s.startsWith("1")) {
			activity.showShortText("手机号码格式不正确");
		} else {
			activity.getVerifyCode(s, "mobile");
		}
	}

	@Override
	public final void onAgreement() {
		UiUtils.startActivityFinish(
				activity, ServiceClauseActivity.class, null,
				false);
	}
}
