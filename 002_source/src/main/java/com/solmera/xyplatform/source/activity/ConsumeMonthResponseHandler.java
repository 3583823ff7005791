/*
 * Handles the monthly record request for the consume record screen. Each callback first returns if
 * the owner's current tab is no longer month, so a late reply cannot overwrite the week list on
 * screen. Errors and failures show the shared empty list. A successful reply stores its data in
 * monthList, which the tab listener reuses as a cache, and hides the empty view.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.bean.ConsumeRecordResponseBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.DebugLog;

import java.util.ArrayList;

import org.apache.http.Header;

final class ConsumeMonthResponseHandler extends JsonResponseHandler {
	final ConsumeRecordActivity owner;

	ConsumeMonthResponseHandler(ConsumeRecordActivity owner,
			Class<?> clazz) {
		super(clazz);
		this.owner = owner;
	}
	
	@Override
	public final void onError(ResponseBean response) {
		if (!"month".equals(owner.currentType)) {
			return;
		}
		DebugLog.error("获取充值记录出错:"+response.getError());
		//设置为空列表
		owner.adapter.setItems(owner.emptyList);
		owner.currentView.showEmpty();
	}
	
	@Override
	public final void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		if (!"month".equals(owner.currentType)) {
			return;
		}
		//设置为空列表
		owner.adapter.setItems(owner.emptyList);
		owner.showShortText(AppConstants.networkErrorMessage);
		DebugLog.error("获取充值记录失败:"+throwable.getMessage());
	}

	@Override
	public final void onSuccess(Object data) {
		if (!"month".equals(owner.currentType)) {
			return;
		}
		ConsumeRecordResponseBean responseBean = (ConsumeRecordResponseBean)data;
		if (responseBean != null && responseBean.getRet() == 0) {
			// Setting monthList to an empty list here keeps it non-null even when data is null, so
			// the tab listener shows this empty list next time instead of requesting again.
			owner.monthList = new ArrayList<>();
			if (responseBean.getData() != null) {
				owner.monthList = responseBean.getData();
				owner.adapter.setItems(owner.monthList);
				owner.currentView.hideEmpty();
			} else {
				owner.adapter.setItems(owner.monthList);
				owner.currentView.showEmpty();
			}
		} else {
			//请求不成功时显示空列表
			owner.adapter.setItems(owner.emptyList);
			owner.currentView.showEmpty();
		}
	}
}
