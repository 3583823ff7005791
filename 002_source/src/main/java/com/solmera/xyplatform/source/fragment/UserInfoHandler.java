/*
 * Receives the account-info reply for the user center. Whatever the outcome, the fragment's
 * showUserInfo runs last, so the screen is drawn with or without fresh data; a network failure
 * also shows a toast first.
 */
package com.solmera.xyplatform.source.fragment;

import com.solmera.xyplatform.source.app.AccountManager;
import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.bean.AccountInfoResponseBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.session.PayManager;
import com.solmera.xyplatform.source.widget.from.FormItemView;

import org.apache.http.Header;

final  class UserInfoHandler extends JsonResponseHandler {
	final FragmentUser user;

	UserInfoHandler(FragmentUser user, Class responseClass) {
		super(responseClass);
		this.user = user;
	}

	public final void onError(ResponseBean bean) {
		this.user.showUserInfo();
	}

	public final void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
		this.user.showShortText(AppConstants.networkErrorMessage);
		this.user.showUserInfo();
	}

	public final void onSuccess(Object response) {
		AccountInfoResponseBean bean = (AccountInfoResponseBean)response;
		// With ret 0 the reply's data replaces the cached account info and PayManager.enabled is
		// set to false; a null bean or any other ret leaves both unchanged.
		if(bean != null && bean.getRet() == 0) {
			AccountManager.getInstance().setAccountInfo(bean.getData());
			if(AccountManager.getInstance().getAccountInfo() != null && AccountManager.getInstance().getAccountInfo().getUpcount() != 0) {
				// the account name can only be changed once, so hide the edit arrow
				((FormItemView)this.user.currentView.getLoginItem()).getArrowIcon().setVisibility(4);
			}

			PayManager.enabled = false;
		}

		this.user.showUserInfo();
	}
}
