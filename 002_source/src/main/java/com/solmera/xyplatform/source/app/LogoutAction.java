/*
 * Confirm handler that logs the current account out, clears its cached info and notifies the
 * game's exit-account listener when one is set.
 */
package com.solmera.xyplatform.source.app;

import android.app.Activity;

import com.solmera.xyplatform.source.widget.ConfirmListener;

/**
 * 确认后退出当前帐号并通知游戏
 */
final class LogoutAction implements ConfirmListener {
	private final Activity activity;

	LogoutAction(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		// Account and uid are read before clearPassword and logout run, so the listener receives
		// the values from before those calls; an atype of 1 is reported with an empty account
		// name.
		String XYAccount = XYSDKGames.XYAccount;
		if (XYSDKGames.getAtype() == 1) {
			XYAccount = "";
		}
		String XYUid = XYSDKGames.XYUid;
		XYSDKGames.clearPassword(XYSDKGames.getXYAccount(), activity);
		XYSDKGames.logout(activity);
		AccountManager.getInstance().clearAccountInfo();
		if (XYSDKGames.getXyCallbackController().getExitAccountByGameListener() != null) {
			XYSDKGames.getXyCallbackController().getExitAccountByGameListener().exitAccount(XYAccount,
					XYUid);
		}
	}
}
