/*
 * Handles the weekly record request for the consume record screen, in the same way as the month
 * handler. Each callback returns early unless the owner's current tab is week, so a reply that
 * arrives after a tab switch is dropped. Errors and failures show the shared empty list. A
 * successful reply stores its data in weekList, which the tab listener reuses instead of
 * requesting again.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.bean.ConsumeRecordResponseBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.DebugLog;

import org.apache.http.Header;

final class ConsumeWeekResponseHandler extends JsonResponseHandler {
	final ConsumeRecordActivity owner;

	ConsumeWeekResponseHandler(ConsumeRecordActivity owner,
			Class<?> clazz) {
		super(clazz);
		this.owner = owner;
	}
	
	@Override
	public final void onError(ResponseBean response) {
		if (!"week".equals(owner.currentType)) {
			return;
		}
		DebugLog.error("获取消费记录出错:"+response.getError());
		//设置为空列表
		owner.adapter.setItems(owner.emptyList);
		owner.currentView.showEmpty();
	}
	
	@Override
	public final void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		if (!"week".equals(owner.currentType)) {
			return;
		}
		//设置为空列表
		owner.adapter.setItems(owner.emptyList);
		owner.showShortText(AppConstants.networkErrorMessage);
		DebugLog.error("获取消费记录失败:"+throwable.getMessage());
	}

	@Override
	public final void onSuccess(Object data) {
		if (!"week".equals(owner.currentType)) {
			return;
		}
		ConsumeRecordResponseBean responseBean = (ConsumeRecordResponseBean)data;
		if (responseBean != null && responseBean.getRet() == 0) {
			// If data is null, weekList stays null and the adapter and empty view are left as they
			// were, so the next tap on the week tab requests again.
			owner.weekList = responseBean.getData();
			if (owner.weekList != null) {
				owner.adapter.setItems(owner.weekList);
				owner.currentView.hideEmpty();
			}
		} else {
			//请求不成功时显示空列表
			owner.adapter.setItems(owner.emptyList);
			owner.currentView.showEmpty();
		}
	}
	
	
}
