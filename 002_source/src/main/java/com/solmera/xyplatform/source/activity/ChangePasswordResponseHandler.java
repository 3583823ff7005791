/*
 * Handles the reply to the change-password request for its owning activity. Every callback first
 * closes the dialog and re-enables the submit button so the user can try again. Failure shows the
 * shared network message and error shows the server's text. On a zero ret code it stores the new
 * password in PrefsStore, updates the saved account entry for the current account, and shows a
 * success prompt.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.PrefsStore;
import com.solmera.xyplatform.source.util.UiUtils;

import org.apache.http.Header;

/**
 * 修改密码接口请求回调
 */
final class ChangePasswordResponseHandler extends JsonResponseHandler {
	final ChangePasswordActivity owner;

	ChangePasswordResponseHandler(ChangePasswordActivity owner,
			Class<?> clazz) {
		super(clazz);
		this.owner = owner;
	}
	
	@Override
	public final void onError(ResponseBean response) {
		owner.closeDialog();
		UiUtils.setViewEnabled(owner.currentView.getSubmitButton(), true);//设置提交按钮可用
		owner.showShortText(response.getError());
	}
	
	@Override
	public final void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		owner.closeDialog();
		UiUtils.setViewEnabled(owner.currentView.getSubmitButton(), true);//设置提交按钮可用
		owner.showShortText(AppConstants.networkErrorMessage);
	}

	@Override
	public final void onSuccess(Object data) {
		ResponseBean responseBean = (ResponseBean)data;
		owner.closeDialog();
		UiUtils.setViewEnabled(owner.currentView.getSubmitButton(), true);//设置提交按钮可用
		if (responseBean != null && responseBean.getRet() == 0) {
			// The submit listener writes owner.newPassword before sending the request, so this is
			// the value that was sent to the server.
			PrefsStore.setString("password", owner.newPassword);//将新的密码存储到本地
			//更新账号列表中的密码
			owner.changeLocalUserInfo(XYSDKGames.getXYAccount(), owner.newPassword);
			owner.showWarmPromptDialog("温馨提示","密码修改成功","",true);
		}
	}
}
