/*
 * Receives the server reply to a request that adds an account name and password to the current
 * user, and every outcome first closes the fragment's progress dialog. On a reply with ret 0 the
 * input dialog is dismissed and the new credentials are saved locally with login type "account".
 * The SDK globals and the cached account info are then switched to atype 0 with a password, the
 * login row title shows the new account, and a completion prompt appears. Error and network
 * failures show a toast and log the error.
 */
package com.solmera.xyplatform.source.fragment;

import android.app.Dialog;

import com.solmera.xyplatform.source.app.AccountManager;
import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.DebugLog;
import com.solmera.xyplatform.source.widget.from.FormItemView;

import org.apache.http.Header;

final  class SupplementInfoHandler extends JsonResponseHandler {
	private final String account;
	private final Dialog dialog;
	private final String password;
	final FragmentUser user;

	SupplementInfoHandler(FragmentUser user,
						  Class responseClass,
						  Dialog dialog, String account, String
									  password) {
		super(responseClass);
		this.user = user;
		this.dialog = dialog;
		this.account = account;
		this.password = password;
	}

	public final void onError(ResponseBean bean) {
		this.user.closeDialog();
		this.user.showShortText(bean.getError());
		DebugLog.error("\u767b\u5f55\u51fa\u9519:" + bean.getError());
	}

	public final void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
		this.user.closeDialog();
		this.user.showShortText(AppConstants.networkErrorMessage);
		DebugLog.error("\u8865\u5145\u6e38\u5ba2\u4fe1\u606f\u5931\u8d25:" + error.getMessage());
	}

	public final void onSuccess(Object response) {
		ResponseBean bean = (ResponseBean) response;
		this.user.closeDialog();
		// A null bean or a non-zero ret leaves the input dialog open and shows nothing further.
		if (bean != null && bean.getRet() == 0) {
			this.dialog.dismiss();
			FragmentUser.spUtil.setString("account", this.account);
			FragmentUser.spUtil.setString("password", this.password);
			FragmentUser.spUtil.setString("logintype", "account");
			XYSDKGames.setXYAccount(this.account);
			XYSDKGames.setAtype(0);
			XYSDKGames.setHasPwd(1);
			AccountManager.getInstance().getAccountInfo().setAccount(this.account);
			AccountManager.getInstance().getAccountInfo().setAtype(0);
			AccountManager.getInstance().getAccountInfo().setHaspwd(1);
			((FormItemView) this.user.currentView.getLoginItem()).getTitleText().setText("XY账号：" + this.account);
			this.user.addUserToLocal(this.account, this.password);
			this.user.showWarmPromptDialog("温馨提示", "信息补充完成", "", true);
		}

	}
}
