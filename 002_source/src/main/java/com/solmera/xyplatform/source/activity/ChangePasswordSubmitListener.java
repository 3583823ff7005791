/*
 * Validates the change-password form and, if every check passes, asks the owning activity to send
 * the request with the stored uid and token. The checks run in order: both fields non-empty, each
 * 6 to 16 characters, both accepted by ValidateUtil, a stored uid and token present, and the new
 * password differing from the old. The first check that fails shows a toast and stops.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.util.PrefsStore;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.ValidateUtil;
import com.solmera.xyplatform.source.widget.layout.ActionCallback;

/**
 * 按钮响应
 */
final class ChangePasswordSubmitListener implements ActionCallback {
	final ChangePasswordActivity owner;

	ChangePasswordSubmitListener(ChangePasswordActivity owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public final void onAction() {
		// 获取旧密码
		String oPassword = owner.oldPSDEditText.getText().toString();
		// The new password is written to the owner before any check, so the response handler can
		// save it after a successful reply.
		owner.newPassword = owner.newPSDEditText.getText().toString();
		//如果新旧密码字串为空则弹Toast报错
		if (StringUtils.isEmpty(oPassword)) {
			owner.showShortText("请输入当前密码");
			return;
		} else if (StringUtils.isEmpty(owner.newPassword)) {
			owner.showShortText("请输入新密码");
			return;
		}
		//校验密码合法性
		if (oPassword.length() < 6 || owner.newPassword.length() < 6) {
			owner.showShortText("密码不得少于6个字符");
		} else if (oPassword.length() > 16 || owner.newPassword.length() > 16) {
			owner.showShortText("密码不得大于16个字符");
		} else if (ValidateUtil.isValidPassword(oPassword) && ValidateUtil.isValidPassword(owner.newPassword)) {
			// The uid and token are read from PrefsStore again when the request is built.
			String uid = PrefsStore.getString("uid", "");
			if (StringUtils.isEmpty(uid) || StringUtils.isEmpty(PrefsStore.getString("token", ""))) {
				owner.showShortText("请先登录");
				return;
			}
			if (oPassword.equals(owner.newPassword)) {
				owner.showShortText("新旧密码不能相同");
				return;
			}
			owner.requestChangePassword(PrefsStore.getString("uid", ""), 
					PrefsStore.getString("token", ""), oPassword, owner.newPassword);
		} else {
			owner.showShortText("密码输入不合法");
		}
	}
}
