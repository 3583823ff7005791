/*
 * Maps each user-center menu tap to an action. Most taps call sendUserCenterValid, report a
 * statistic and open a screen through UiUtils.startActivityFinish. Entries that change credentials
 * first check XYSDKGames.getHasPwd, and any value other than 1 shows the supplement-info dialog
 * instead of the target screen. Logout only opens the exit confirmation, and recharge opens the
 * recharge screen with a fixed pay bean.
 */
package com.solmera.xyplatform.source.fragment;

import android.os.Bundle;

import com.solmera.xyplatform.source.activity.AboutActivity;
import com.solmera.xyplatform.source.activity.AppShareSelectedActivity;
import com.solmera.xyplatform.source.activity.ChangePasswordActivity;
import com.solmera.xyplatform.source.activity.CheckPasswordActivity;
import com.solmera.xyplatform.source.activity.ConsumeRecordActivity;
import com.solmera.xyplatform.source.activity.EditAccountActivity;
import com.solmera.xyplatform.source.activity.HelpActivity;
import com.solmera.xyplatform.source.activity.RechargeActivity;
import com.solmera.xyplatform.source.activity.RechargeRecordActivity;
import com.solmera.xyplatform.source.app.AccountManager;
import com.solmera.xyplatform.source.app.DataCenter;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.StatisticsLabelEnum;
import com.solmera.xyplatform.source.bean.XYSDKPayBean;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.layout.CenterViewListener;

final  class UserCenterMenuListener implements CenterViewListener {
	final FragmentUser user;

	UserCenterMenuListener(FragmentUser user) {
		this.user = user;
	}

	/**
	 * Share reports its statistic but does not call sendUserCenterValid.
	 */
	public final void onShareClick() {
		DataCenter.getInstance();
		DataCenter.reportStatistics(StatisticsLabelEnum.EVENT_SHARE);
		UiUtils.startActivityFinish(this.user.mActivity, AppShareSelectedActivity.class, null, false);
	}

	public final void onSafetyClick() {
		// Without a password the supplement dialog opens and sendUserCenterValid is not called;
		// with one, the password check screen opens without a statistic.
		if(XYSDKGames.getHasPwd() != 1) {
			this.user.showSupplementUserInfoDialog();
		} else {
			this.user.sendUserCenterValid();
			UiUtils.startActivityFinish(this.user.mActivity, CheckPasswordActivity.class, null, false);
		}
	}

	public final void onRechargeRecordClick() {
		this.user.sendUserCenterValid();
		DataCenter.getInstance();
		DataCenter.reportStatistics(StatisticsLabelEnum.EVENT_RECHARGE_RECORD);
		Bundle bundle = new Bundle();
		String xyAccount = XYSDKGames.getXYAccount();
		// A null account is passed as an empty string, so the record screen always receives a
		// String under "XYCurrentAccount".
		String currentAccount;
		if(xyAccount == null) {
			currentAccount = "";
		} else {
			currentAccount = XYSDKGames.getXYAccount();
		}

		bundle.putString("XYCurrentAccount", currentAccount);
		UiUtils.startActivityFinish(this.user.mActivity, RechargeRecordActivity.class, bundle, false);
	}

	public final void onConsumeRecordClick() {
		this.user.sendUserCenterValid();
		DataCenter.getInstance();
		DataCenter.reportStatistics(StatisticsLabelEnum.EVENT_CONSUME_RECORD);
		UiUtils.startActivityFinish(this.user.mActivity, ConsumeRecordActivity.class, null, false);
	}

	public final void onHelpClick() {
		this.user.sendUserCenterValid();
		DataCenter.getInstance();
		DataCenter.reportStatistics(StatisticsLabelEnum.EVENT_HELP_CENTER);
		UiUtils.startActivityFinish(this.user.mActivity, HelpActivity.class, null, false);
	}

	public final void onLogoutClick() {
		// Logout itself is left to the exit dialog shown here.
		this.user.sendUserCenterValid();
		this.user.showExitDialog();
	}

	public final void onChangePasswordClick() {
		// Unlike the safety entry, sendUserCenterValid runs before the password check, so it is
		// called even when the supplement dialog opens instead.
		this.user.sendUserCenterValid();
		if(XYSDKGames.getHasPwd() != 1) {
			this.user.showSupplementUserInfoDialog();
		} else {
			DataCenter.getInstance();
			DataCenter.reportStatistics(StatisticsLabelEnum.EVENT_CHANGE_PASSWORD);
			UiUtils.startActivityFinish(this.user.mActivity, ChangePasswordActivity.class, null, false);
		}
	}

	public final void onEditAccountClick() {
		// The upcount check comes before the password check, so a user with a non-zero upcount
		// sees the refusal even without a password. A null account info skips the refusal and goes
		// on to the password check.
		if(AccountManager.getInstance().getAccountInfo() != null && AccountManager.getInstance().getAccountInfo().getUpcount() != 0) {
			this.user.showShortText("账号只能修改一次");
		} else if(XYSDKGames.getHasPwd() != 1) {
			this.user.showSupplementUserInfoDialog();
		} else {
			this.user.sendUserCenterValid();
			DataCenter.getInstance();
			DataCenter.reportStatistics(StatisticsLabelEnum.EVENT_CHANGE_ACCOUNT);
			UiUtils.startActivityFinish(this.user.mActivity, EditAccountActivity.class, null, false);
		}
	}

	public final void onAboutClick() {
		this.user.sendUserCenterValid();
		DataCenter.getInstance();
		DataCenter.reportStatistics(StatisticsLabelEnum.EVENT_ABOUT_US);
		UiUtils.startActivityFinish(this.user.mActivity, AboutActivity.class, null, false);
	}

	public final void onRechargeClick() {
		// The pay bean carries a fixed name, description, amount "10" and extra text, and
		// "isRechargePlatb" true is passed to the recharge screen; no validity call or statistic
		// is sent.
		XYSDKGames.setXysdkPayBean(new XYSDKPayBean("测试游戏应用", "测试游戏应用的详细描述", "10", "默认透传信息", 0));
		Bundle bundle = new Bundle();
		bundle.putBoolean("isRechargePlatb", true);
		UiUtils.startActivityFinish(this.user.mActivity, RechargeActivity.class, bundle, false);
	}
}
