/*
 * Handles the response to the account-change request made by EditAccountActivity. Every outcome
 * first closes the progress dialog and re-enables the confirm button so the form can be sent
 * again. Server errors and network failures also show a short toast and write a debug log. On
 * success with ret 0, the new account name is pushed to XYSDKGames, the in-memory account info,
 * the "account" preference and the activity's local user data, and a prompt dialog shows the new
 * name.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.app.AccountManager;
import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.DebugLog;
import com.solmera.xyplatform.source.util.UiUtils;

import org.apache.http.Header;

final class EditAccountResponseHandler extends JsonResponseHandler {
	final EditAccountActivity activity;

	EditAccountResponseHandler(EditAccountActivity editAccountActivity, Class<?> paramClass) {
		super(paramClass);
		this.activity = editAccountActivity;
	}

	@Override
	public final void onError(ResponseBean responseBean) {
		this.activity.closeDialog();
		UiUtils.setViewEnabled(this.activity.currentView.getConfirmButton(), true);
		this.activity.showShortText(responseBean.getError());
		DebugLog.error("更改账号出错:" + responseBean.getError());
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		this.activity.closeDialog();
		this.activity.showShortText(AppConstants.networkErrorMessage);
		UiUtils.setViewEnabled(this.activity.currentView.getConfirmButton(), true);
		DebugLog.error("更改账号失败:" + throwable.getMessage());
	}

	@Override
	public final void onSuccess(Object paramT) {
		EditAccountResponseHandler editAccountResponseHandler = this;
		ResponseBean responseBean = (ResponseBean) paramT;
		editAccountResponseHandler.activity.closeDialog();
		UiUtils.setViewEnabled(editAccountResponseHandler.activity.currentView.getConfirmButton(), true);
		// A null bean or a nonzero ret changes nothing beyond the dialog and button reset above.
		if (responseBean != null && responseBean.getRet() == 0) {
			XYSDKGames.setXYAccount(editAccountResponseHandler.activity.newAccount);
			AccountManager.getInstance().getAccountInfo().setAccount(editAccountResponseHandler.activity.newAccount);
			// Upcount is set to 1 together with the new name, in both places that hold the
			// account.
			AccountManager.getInstance().getAccountInfo().setUpcount(1);
			EditAccountActivity.spUtil.setString("account", editAccountResponseHandler.activity.newAccount);
			editAccountResponseHandler.activity.changeLocalUserInfo(editAccountResponseHandler.activity.newAccount);
			editAccountResponseHandler.activity.showWarmPromptDialog("您已设置成功",
					"XY账号：" + editAccountResponseHandler.activity.newAccount, "", true);
		}
	}
}
