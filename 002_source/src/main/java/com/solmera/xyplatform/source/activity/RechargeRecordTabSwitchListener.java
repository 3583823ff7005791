/*
 * Switches the recharge-record screen between its month and week lists: onSubmit selects month and
 * onCancel selects week. A list is fetched only while its cached field is null; otherwise the
 * cached list is shown directly.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.app.SdkConfig;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.widget.from.FormCallback;

final class RechargeRecordTabSwitchListener implements FormCallback {
	final RechargeRecordActivity activity;

	RechargeRecordTabSwitchListener(RechargeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSubmit() {
		// currentType is set before the request so that the month handler, which ignores replies
		// for any other type, accepts this one; the same value is sent as the request's type
		// parameter.
		activity.currentType = "month";
		if (activity.monthList == null) {
			activity.httpRequestService.requestRechargeRecord(
					"http://pay.gamesdk.example/getRechargeRecord.php",
					SdkConfig.appId, XYSDKGames.getXYUid(), activity.currentType,
					XYSDKGames.getXYUserToken(),
					activity.getRechargeMonthRecordResponseHandler);
		} else {
			activity.adapter.setItems(activity.monthList);
			activity.currentView.hideEmpty();
		}
	}

	@Override
	public final void onCancel() {
		// Same steps for the week list, using "week", weekList and the week handler.
		activity.currentType = "week";
		if (activity.weekList == null) {
			activity.httpRequestService.requestRechargeRecord(
					"http://pay.gamesdk.example/getRechargeRecord.php",
					SdkConfig.appId, XYSDKGames.getXYUid(), activity.currentType,
					XYSDKGames.getXYUserToken(),
					activity.getRechargeWeekRecordResponseHandler);
		} else {
			activity.adapter.setItems(activity.weekList);
			activity.currentView.hideEmpty();
		}
	}
}
