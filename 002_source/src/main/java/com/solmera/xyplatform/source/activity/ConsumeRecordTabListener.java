/*
 * Switches the consume record screen between its month and week tabs. Each tab sets the owner's
 * currentType first, and the response handlers check that value before touching the list. If that
 * tab's list is still null, the listener requests records for the current uid and token with the
 * matching handler. Otherwise it shows the cached list at once.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.app.SdkConfig;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.widget.from.FormCallback;

final class ConsumeRecordTabListener implements FormCallback {
	final ConsumeRecordActivity owner;

	ConsumeRecordTabListener(ConsumeRecordActivity owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public final void onSubmit() {
		//标签点击响应，月记录
		owner.currentType = "month";
		// Only a successful reply sets the list, so after an error or failure the next tap on this
		// tab requests again.
		if(owner.monthList == null){
			owner.httpRequestService.requestConsumeRecord("https://pay.platform.example/getConsumeRecord.php", SdkConfig.appId, XYSDKGames.getXYUid(), owner.currentType,
							XYSDKGames.getXYUserToken(), owner.getRechargeMonthRecordResponseHandler);
		}else{
			//设置适配器
			owner.adapter.setItems(owner.monthList);
			owner.currentView.hideEmpty();
		}
	}

	@Override
	public final void onCancel() {
		//标签点击响应，周记录
		owner.currentType = "week";
		if(owner.weekList == null){
			owner.httpRequestService.requestConsumeRecord("https://pay.platform.example/getConsumeRecord.php", SdkConfig.appId, XYSDKGames.getXYUid(), owner.currentType,
							XYSDKGames.getXYUserToken(), owner.getRechargeWeekRecordResponseHandler);
		}else{
			//设置适配器
			owner.adapter.setItems(owner.weekList);
			owner.currentView.hideEmpty();
		}
	}
}
