/*
 * Handles the three rows of the safety centre. Each click first calls sendSafeCenterValid. It then
 * uses the activity's 0/1 status for that item to choose between changing an existing binding and
 * creating a new one. The matching screen opens through UiUtils.startActivityFinish, with the data
 * that screen needs in a bundle.
 */
package com.solmera.xyplatform.source.activity;

import android.os.Bundle;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.app.DataCenter;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.StatisticsLabelEnum;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.layout.FindPasswordCallback;

final class SafeCenterItemListener implements
		FindPasswordCallback {
	final SafeCenterActivity activity;

	SafeCenterItemListener(SafeCenterActivity paramSafeCenterActivity) {
		this.activity = paramSafeCenterActivity;
	}

	@Override
	public final void onQuestionClick() {
		activity.sendSafeCenterValid();
		// Status 1 means a question is already set: the change screen gets the whole bound-info
		// bean and isChangeQuestion true, and no statistics event is reported.
		if (this.activity.questionStatus == 1) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("currentBoundInfoBean",
					this.activity.currentBoundInfoBean);
			bundle.putBoolean("isChangeQuestion", true);
			UiUtils.startActivityFinish(this.activity.mActivity,
					GetPasswordByQuestionActivity.class, bundle, false);
			return;
		} 
		// Binding a new question needs a known account; without one a short message is shown and
		// nothing opens.
		if ((XYSDKGames.getXYAccount() == null)
				|| (StringUtils.isEmpty(XYSDKGames.getXYAccount()))) {
			this.activity.showShortText("请先补充账号信息");
			return;
		}
		DataCenter.getInstance();
		DataCenter.reportStatistics(StatisticsLabelEnum.EVENT_BIND_QUESTION);
		UiUtils.startActivityFinish(this.activity.mActivity,
				BindQuestionActivity.class, null, false);
	}

	@Override
	public final void onPhoneClick() {
		this.activity.sendSafeCenterValid();
		if (this.activity.phoneStatus == 1) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("mobile", this.activity.currentBoundInfoBean
					.getMobile());
			DataCenter.getInstance();
			DataCenter.reportStatistics(StatisticsLabelEnum.EVENT_CHANGE_PHONE);
			UiUtils.startActivityFinish(this.activity.mActivity, RechangePhoneActivity.class,bundle, false);
			return;
		} 
		// No phone is bound yet, so the bind screen takes its title from AppConstants.
		String strTitle = AppConstants.bindPhoneLabel;
		Bundle bundle = new Bundle();
		bundle.putString("title", strTitle);
		DataCenter.getInstance();
		DataCenter.reportStatistics(StatisticsLabelEnum.EVENT_BIND_PHONE);
		UiUtils.startActivityFinish(this.activity.mActivity,
				BindPhoneActivity.class, bundle, false);
	}

	@Override
	public final void onEmailClick() {
		this.activity.sendSafeCenterValid();
		Bundle bundle = new Bundle();
		// Both cases open the same screen. bindEmaiType tells it whether to change or to bind, and
		// only the change case passes the current address.
		if (this.activity.emailStatus == 1) {
			bundle.putString("bindEmaiType", "change");
			bundle.putString("emailText", this.activity.currentBoundInfoBean
					.getEmail());
		} else
			bundle.putString("bindEmaiType", "bind");
		DataCenter.getInstance();
		DataCenter.reportStatistics(StatisticsLabelEnum.EVENT_BIND_EMAIL);
		UiUtils.startActivityFinish(this.activity.mActivity,
				BindEmailActivity.class, bundle, false);
	}
}
