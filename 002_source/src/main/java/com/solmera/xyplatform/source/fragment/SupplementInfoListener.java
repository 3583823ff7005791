/*
 * Validates the account and password typed into the supplement-info dialog and asks FragmentUser
 * to send them only when both pass. Each failed check shows one toast and stops, and cancel just
 * dismisses the dialog.
 */
package com.solmera.xyplatform.source.fragment;

import android.app.Dialog;

import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.ValidateUtil;
import com.solmera.xyplatform.source.widget.layout.UserInfoListener;
import com.solmera.xyplatform.source.widget.layout.UserInfoView;

final  class SupplementInfoListener implements UserInfoListener {
	private final Dialog dialog;
	private final UserInfoView inputView;
	final FragmentUser user;

	SupplementInfoListener(FragmentUser user, UserInfoView inputView, Dialog dialog) {
		this.user = user;
		this.inputView = inputView;
		this.dialog = dialog;
	}

	public final void onCancel() {
		this.dialog.dismiss();
	}

	public final void onConfirm() {
		// Both inputs are trimmed first, so leading or trailing spaces neither count toward length
		// nor fail the checks.
		String account = this.inputView.getAccountInput().getText().toString().trim();
		String password = this.inputView.getPasswordInput().getText().toString().trim();
		if(account != null && !StringUtils.isEmpty(account)) {
			// Account checks run in order: 6 to 20 characters, ValidateUtil's account rule, then
			// not all digits and not all letters; for example "123456", even if ValidateUtil
			// accepts it, is stopped by the all-digit check.
			if(account.length() < 6) {
				this.user.showShortText("账号不能少于6位");
			} else if(account.length() > 20) {
				this.user.showShortText("账号不能大于20位");
			} else if(!ValidateUtil.isValidAccount(account)) {
				this.user.showShortText("账号输入不合法");
			} else if(account.matches("[0-9]+")) {
				this.user.showShortText("账号不能为纯数字哦");
			} else if(account.matches("[a-zA-Z]+")) {
				this.user.showShortText("账号不能为纯字母哦");
			} else if(password != null && !StringUtils.isEmpty(password)) {
				// The password is checked only after the account passes, and must be 6 to 16
				// characters and satisfy ValidateUtil's password rule.
				if(password.length() < 6) {
					this.user.showShortText("密码不能少于6位");
				} else if(password.length() > 16) {
					this.user.showShortText("密码不能大于16位");
				} else if(!ValidateUtil.isValidPassword(password)) {
					this.user.showShortText("密码输入不合法");
				} else {
					this.user.supplentUserInfo(this.dialog, account, password);
				}
			} else {
				this.user.showShortText("请输入密码");
			}
		} else {
			this.user.showShortText("请输入账号");
		}

	}
}
