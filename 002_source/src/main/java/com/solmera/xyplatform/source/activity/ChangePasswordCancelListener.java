/*
 * Leaves the change-password screen by popping the ActivityStack when the back confirm fires.
 * Unlike the bind-question cancel listener, it never calls finish on its owner.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.app.ActivityStack;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.widget.ConfirmListener;

/**
 * 返回按钮点击事件回调
 */
final class ChangePasswordCancelListener implements ConfirmListener {
	final ChangePasswordActivity owner;

	ChangePasswordCancelListener(ChangePasswordActivity owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public final void onConfirm() {
		XYSDKGames.getXyActivityManager();
		ActivityStack.pop();
	}
}
