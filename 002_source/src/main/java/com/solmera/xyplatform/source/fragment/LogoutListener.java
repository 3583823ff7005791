/*
 * Runs the confirmed logout from the user center. It removes the saved password when one exists,
 * logs out through XYSDKGames and clears the cached account info. It then notifies the game's
 * exit-account callback if one is registered, reports the exit statistic, and replaces the screen
 * with the login activity with auto-login set to false.
 */
package com.solmera.xyplatform.source.fragment;

import android.os.Bundle;

import com.solmera.xyplatform.source.activity.XYLoginActivity;
import com.solmera.xyplatform.source.app.AccountManager;
import com.solmera.xyplatform.source.app.DataCenter;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.StatisticsLabelEnum;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.ConfirmListener;

final  class LogoutListener implements ConfirmListener {
	final FragmentUser user;

	LogoutListener(FragmentUser user) {
		this.user = user;
	}

	public final void onConfirm() {
		boolean noSavedPassword = StringUtils.isEmpty(FragmentUser.spUtil.getString("password", ""));
		if(!noSavedPassword) {
			this.user.clearPassword(XYSDKGames.getXYAccount());
		}

		// Account and uid are read before logout and clearAccountInfo run, so the callback gets
		// the values held at confirm time; when atype is 1 the account passed is empty.
		String account = XYSDKGames.getXYAccount();
		if(XYSDKGames.getAtype() == 1) {
			account = "";
		}

		String uid = XYSDKGames.getXYUid();
		XYSDKGames.logout(this.user.getActivity());
		AccountManager.getInstance().clearAccountInfo();
		Bundle bundle = new Bundle();
		bundle.putBoolean("autologin", false);
		if(XYSDKGames.getXyCallbackController().getExitAccountListener() != null) {
			XYSDKGames.getXyCallbackController().getExitAccountListener().exit(account, uid);
		}

		DataCenter.getInstance();
		DataCenter.reportStatistics(StatisticsLabelEnum.EVENT_EXIT_ACCOUNT);
		UiUtils.startActivityFinish(this.user.mActivity, XYLoginActivity.class, bundle, true);
	}
}
