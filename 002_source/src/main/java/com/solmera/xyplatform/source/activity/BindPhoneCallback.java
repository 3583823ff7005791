/*
 * Handles the bind-phone response for BindPhoneActivity. On ret 0 it records the number on the
 * cached account info, posts a PhoneBoundEvent on the default EventBus and shows a success dialog.
 * Errors and network failures show a message and log it. The dialog is closed first in every
 * callback.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.app.AccountManager;
import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.event.PhoneBoundEvent;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.DebugLog;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;

final class BindPhoneCallback extends JsonResponseHandler {
	final BindPhoneActivity bindPhoneActivity;

	BindPhoneCallback(BindPhoneActivity bindphoneactivity, Class clazz) {
		super(clazz);
		bindPhoneActivity = bindphoneactivity;
	}

	@Override
	public final void onError(ResponseBean responsebean) {
		bindPhoneActivity.closeDialog();
		bindPhoneActivity.showShortText(responsebean.getError());
		DebugLog.error((new StringBuilder("\u7ED1\u5B9A\u624B\u673A\u51FA\u9519:"))
				.append(responsebean.getError()).toString());
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		bindPhoneActivity.closeDialog();
		bindPhoneActivity.showShortText(AppConstants.networkErrorMessage);
		DebugLog.error((new StringBuilder("\u7ED1\u5B9A\u624B\u673A\u5931\u8D25:"))
				.append(throwable.getMessage()).toString());
	}

	@Override
	public final void onSuccess(Object data) {
		BindPhoneCallback bindphonecallback;
		bindphonecallback = this;
		bindPhoneActivity.closeDialog();
		ResponseBean responsebean = (ResponseBean) data;
		if (responsebean != null && responsebean.getRet() == 0) {
			// The number comes from the activity's phoneNum field, not from the edit box. That
			// field must still hold the submitted number when the response arrives.
			AccountManager.getInstance().getAccountInfo()
					.setMobile(bindphonecallback.bindPhoneActivity.phoneNum);
			DebugLog.error("\u53D1\u9001  event");
			// Posting the event lets any registered subscriber learn the new number without
			// holding a reference to this activity.
			EventBus.getDefault().post(
					new PhoneBoundEvent(bindphonecallback.bindPhoneActivity.phoneNum));
			// Each dialog line joins a fixed label with either the current XY account or the bound
			// number.
			bindphonecallback.bindPhoneActivity
					.showWarmPromptDialog(
							"\u60A8\u5DF2\u7ED1\u5B9A\u6210\u529F",
							(new StringBuilder("XY\u8D26\u53F7\uFF1a"))
									.append(XYSDKGames.getXYAccount()).toString(),
							(new StringBuilder("\u7ED1\u5B9A\u624B\u673A\uFF1a"))
									.append(bindphonecallback.bindPhoneActivity
											.phoneNum).toString(),
							true);
		}
	}
}
