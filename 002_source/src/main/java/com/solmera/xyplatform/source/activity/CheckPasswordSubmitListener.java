/*
 * Checks the entered password before the owning activity verifies it with the server. Empty input,
 * fewer than 6 or more than 16 characters, or a value ValidateUtil rejects each show a toast. Only
 * a password that passes all of these is handed to checkPassword.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.ValidateUtil;
import com.solmera.xyplatform.source.widget.layout.AccountCallback;

/**
 * 按钮响应
 */
final class CheckPasswordSubmitListener implements AccountCallback {
	final CheckPasswordActivity owner;

	CheckPasswordSubmitListener(CheckPasswordActivity owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public final void onConfirm() {
		String passwordStr = owner.passwordEdit.getText().toString();
		if (StringUtils.isEmpty(passwordStr)) {
			owner.showShortText("请输入密码");
			return;
		}
		if (passwordStr.length()<6) {
			owner.showShortText("密码不得少于6个字符");
		} else if (passwordStr.length()>16) {
			owner.showShortText("密码不得大于16个字符");
		} else if (!ValidateUtil.isValidPassword(passwordStr)){
			owner.showShortText("密码输入不合法");
		} else {
			owner.checkPassword(passwordStr);
		}
	}
}
