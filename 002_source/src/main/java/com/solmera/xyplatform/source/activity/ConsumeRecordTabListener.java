package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.app.AppConfig;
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
		if(owner.monthList == null){
			owner.currentType = "month";
			owner.httpRequestService.requestConsumeRecord("https://pay.platform.example/getConsumeRecord.php", AppConfig.appId, XYSDKGames.getXYUid(), owner.currentType,
							XYSDKGames.getXYUserToken(), owner.getRechargeMonthRecordResponseHandler);
		}else{
			//设置适配器
			owner.adapter.setData(owner.monthList);
			owner.currentView.showRecordList();
		}
	}

	@Override
	public final void onCancel() {
		//标签点击响应，周记录
		if(owner.weekList == null){
			owner.currentType = "week";
			owner.httpRequestService.requestConsumeRecord("https://pay.platform.example/getConsumeRecord.php", AppConfig.appId, XYSDKGames.getXYUid(), owner.currentType,
							XYSDKGames.getXYUserToken(), owner.getRechargeWeekRecordResponseHandler);
		}else{
			//设置适配器
			owner.adapter.setData(owner.weekList);
			owner.currentView.showRecordList();
		}
	}
}
