/*
 * Handles the server's reply to the bound-info query started from SafeCenterActivity, writing the
 * results straight into that activity's fields. Every outcome first closes the activity's progress
 * dialog. Errors and network failures are logged, and a failure also shows the shared
 * network-error message. A successful reply stores the bean, derives three 0/1 flags and passes
 * them to the current view.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.bean.BoundInfoResponseBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.DebugLog;
import com.solmera.xyplatform.source.util.StringUtils;

import org.apache.http.Header;

/**
 * 验证账号回调
 */
final class BoundInfoResponseHandler extends JsonResponseHandler {
	final SafeCenterActivity activity;

	BoundInfoResponseHandler(SafeCenterActivity activity, Class cls) {
		super(cls);
		this.activity = activity;
	}

	@Override
	public final void onError(ResponseBean bean) {
		activity.closeDialog();
		DebugLog.error("验证账号出错:" + bean.getError());
	}

	@Override
	public final void onFailure(int i, Header[] header, String d,
			Throwable throwable) {
		activity.closeDialog();
		activity.showShortText(AppConstants.networkErrorMessage);
		DebugLog.error("验证账号失败:" + throwable.getMessage());
	}

	@Override
	public final void onSuccess(Object object) {
		BoundInfoResponseBean boundInfoResponseBean = (BoundInfoResponseBean) object;
		activity.closeDialog();
		// The reply must have ret 0 and an error text of "ok"; any other reply leaves the
		// activity's fields and view as they were.
		if (boundInfoResponseBean != null
				&& boundInfoResponseBean.getRet() == 0
				&& boundInfoResponseBean.getError().equals("ok")) {
			activity.currentBoundInfoBean = boundInfoResponseBean.getData();
			// A flag is 1 when its field is non-empty: a mobile of "" gives 0, and any number
			// gives 1.
			activity.phoneStatus = (StringUtils
					.isEmpty(activity.currentBoundInfoBean.getMobile())) ? 0 : 1;
			activity.emailStatus = (StringUtils
					.isEmpty(activity.currentBoundInfoBean.getEmail())) ? 0 : 1;


			try {
				// safeq must parse as an integer, so "0" gives 0 and "2" gives 1; text such as
				// "abc" throws, and questionStatus then keeps its previous value while the view
				// below is still updated.
				activity.questionStatus = Integer.parseInt(activity.currentBoundInfoBean
						.getSafeq()) == 0 ? 0 : 1;
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			activity.currentView.setOptionValues(activity.phoneStatus,
					activity.emailStatus, activity.questionStatus);
		}
	}
}
