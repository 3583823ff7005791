package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.app.AppConfig;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.widget.from.FormCallback;

final class RechargeRecordTabSwitchListener implements FormCallback {
	final RechargeRecordActivity activity;

	RechargeRecordTabSwitchListener(RechargeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onMonthSelected() {
		if (activity.monthList == null) {
			activity.currentType = "month";
			activity.httpRequestService.requestRechargeRecord(
					"http://pay.gamesdk.example/getRechargeRecord.php",
					AppConfig.appId, XYSDKGames.getXYUid(), activity.currentType,
					XYSDKGames.getXYUserToken(),
					activity.getRechargeMonthRecordResponseHandler);
		} else {
			activity.adapter.setData(activity.monthList);
			activity.currentView.showRecordList();
		}
	}

	@Override
	public final void onWeekSelected() {
		if (activity.weekList == null) {
			activity.currentType = "week";
			activity.httpRequestService.requestRechargeRecord(
					"http://pay.gamesdk.example/getRechargeRecord.php",
					AppConfig.appId, XYSDKGames.getXYUid(), activity.currentType,
					XYSDKGames.getXYUserToken(),
					activity.getRechargeWeekRecordResponseHandler);
		} else {
			activity.adapter.setData(activity.weekList);
			activity.currentView.showRecordList();
		}
	}
}
