/*
 * Handles the month tab's recharge-record reply for RechargeRecordActivity, filling the shared
 * list adapter and toggling the empty view. The week and month handlers share one adapter, so each
 * callback first checks currentType and drops a reply that arrives after the user has switched
 * tabs. A successful reply is cached in monthList, which the tab-switch listener reuses instead of
 * requesting again.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.bean.RechargeRecordBean;
import com.solmera.xyplatform.source.bean.RechargeRecordResponseBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.DebugLog;

import java.util.ArrayList;

import org.apache.http.Header;

// 获取本月充值记录回调
final class RechargeMonthRecordHandler extends JsonResponseHandler {
	final RechargeRecordActivity activity;

	RechargeMonthRecordHandler(RechargeRecordActivity activity, Class cls) {
		super(cls);
		this.activity = activity;
	}

	@Override
	public final void onError(ResponseBean bean) {
		if (!"month".equals(activity.currentType)) {
			return;
		}
		DebugLog.error("获取充值记录出错:" + bean.getError());
		activity.adapter.setItems(activity.emptyList);
		activity.currentView.showEmpty();
	}

	@Override
	public final void onFailure(int i, Header[] header, String d,
			Throwable throwable) {
		if (!"month".equals(activity.currentType)) {
			return;
		}
		// A network failure clears the adapter and shows a toast, but monthList stays unset, so
		// the next switch to this tab requests again.
		activity.adapter.setItems(activity.emptyList);
		activity.showShortText(AppConstants.networkErrorMessage);
		DebugLog.error("获取充值记录失败:" + throwable.getMessage());
	}

	@Override
	public final void onSuccess(Object object) {
		if (!"month".equals(activity.currentType)) {
			return;
		}
		RechargeRecordResponseBean rechargeRecordResponseBean = (RechargeRecordResponseBean) object;
		if (rechargeRecordResponseBean != null
				&& rechargeRecordResponseBean.getRet() == 0) {
			// monthList becomes non-null here even when data is null, so after a ret 0 reply with
			// no data, later tab switches reuse the empty list rather than requesting again.
			activity.monthList = new ArrayList<RechargeRecordBean>();
			if (rechargeRecordResponseBean.getData() != null) {
				activity.monthList = rechargeRecordResponseBean.getData();
				activity.adapter.setItems(activity.monthList);
				activity.currentView.hideEmpty();
			} else {
				activity.adapter.setItems(activity.emptyList);
				activity.currentView.showEmpty();
			}
		} else {
			activity.adapter.setItems(activity.emptyList);
			activity.currentView.showEmpty();
		}
	}
}
