/*
 * Handles the week tab's recharge-record reply. It mirrors the month handler but caches into
 * weekList. Each callback returns early unless currentType is still "week", so a late reply cannot
 * overwrite the month list shown in the shared adapter.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.bean.RechargeRecordResponseBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.DebugLog;

import org.apache.http.Header;

// 获取周充值记录回调
final class RechargeWeekRecordHandler extends JsonResponseHandler {
	final RechargeRecordActivity activity;

	RechargeWeekRecordHandler(RechargeRecordActivity activity, Class cls) {
		super(cls);
		this.activity = activity;
	}

	@Override
	public final void onError(ResponseBean bean) {
		if (!"week".equals(activity.currentType)) {
			return;
		}
		DebugLog.error("获取充值记录出错:" + bean.getError());
		activity.adapter.setItems(activity.emptyList);
		activity.currentView.showEmpty();
	}

	@Override
	public final void onFailure(int i, Header[] header, String d,
			Throwable throwable) {
		if (!"week".equals(activity.currentType)) {
			return;
		}
		// A network failure clears the adapter and shows a toast; weekList is left as it was.
		activity.showShortText(AppConstants.networkErrorMessage);
		activity.adapter.setItems(activity.emptyList);
		DebugLog.error("获取充值记录失败:" + throwable.getMessage());
	}

	@Override
	public final void onSuccess(Object object) {
		if (!"week".equals(activity.currentType)) {
			return;
		}
		RechargeRecordResponseBean rechargeRecordResponseBean = (RechargeRecordResponseBean) object;
		if (rechargeRecordResponseBean == null
				|| rechargeRecordResponseBean.getRet() != 0) {
			activity.adapter.setItems(activity.emptyList);
			activity.currentView.showEmpty();
			return;
		}
		// weekList takes the data as returned, so a ret 0 reply with null data leaves weekList
		// null and the adapter unchanged; the next switch to this tab then requests again.
		activity.weekList = rechargeRecordResponseBean.getData();
		if (activity.weekList != null) {
			activity.adapter.setItems(activity.weekList);
			activity.currentView.hideEmpty();
		}
	}
}
