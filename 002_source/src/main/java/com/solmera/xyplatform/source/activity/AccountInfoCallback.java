/*
 * Completes a login once the account-info request answers: the returned profile is copied into the
 * static XYSDKGames state and AccountManager, the credentials are stored locally when the account
 * has a password, notice and gift syncing start, and control returns to XYLoginActivity. Each
 * callback closes the activity's dialog before it does anything else.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.app.AccountManager;
import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.AccountInfoBean;
import com.solmera.xyplatform.source.bean.AccountInfoResponseBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.session.NoticeSyncManager;
import com.solmera.xyplatform.source.sync.GiftSyncManager;

import org.apache.http.Header;

final class AccountInfoCallback extends JsonResponseHandler {
	final XYLoginActivity loginActivity;
	/**
	 * Account and password of the login being completed. On success both go to addUserToLocal, and
	 * the account also goes to checkBoundInfo.
	 */
	private final String account;
	private final String password;
	/**
	 * Compared with the literal "account", the same value AccountLoginCallback passes as the third
	 * argument of getUserInfo. Any other value, null included, goes straight to loginFinished.
	 */
	private final String loginType;

	AccountInfoCallback(XYLoginActivity xyloginactivity, Class clazz,
			String account, String password, String loginType) {
		super(clazz);
		loginActivity = xyloginactivity;
		this.account = account;
		this.password = password;
		this.loginType = loginType;
	}

	@Override
	public final void onError(ResponseBean responsebean) {
		loginActivity.closeDialog();
		loginActivity.showShortText("\u767B\u5F55\u5931\u8D25");
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		loginActivity.closeDialog();
		loginActivity.showShortText(AppConstants.networkErrorMessage);
	}

	@Override
	public final void onSuccess(Object data) {
		AccountInfoCallback accountinfocallback = this;
		AccountInfoResponseBean accountinforesponsebean = (AccountInfoResponseBean) data;
		accountinfocallback.loginActivity.closeDialog();
		// A null body, a non-zero ret or missing data all end in the same fixed short text, and no
		// state is changed.
		if (accountinforesponsebean == null
				|| accountinforesponsebean.getRet() != 0
				|| accountinforesponsebean.getData() == null) {
			accountinfocallback.loginActivity.showShortText("\u767B\u5F55\u5931\u8D25");
			return;
		}
		AccountInfoBean accountinfobean = accountinforesponsebean.getData();
		int hasPwd = accountinfobean.getHaspwd();
		int atype = accountinfobean.getAtype();
		XYSDKGames.setXYAccount(accountinfobean.getAccount());
		XYSDKGames.setHasPwd(hasPwd);
		XYSDKGames.setAtype(atype);
		XYSDKGames.setUserInteration(accountinfobean.getIntegration());
		AccountManager.getInstance().setAccountInfo(accountinfobean);
		// Credentials are saved only when the server reports haspwd as 1. Any other value skips
		// local storage.
		if (hasPwd == 1)
			accountinfocallback.loginActivity.addUserToLocal(accountinfocallback.account,
					accountinfocallback.password);
		// 登录后开始同步消息
		NoticeSyncManager.getInstance().startSync();
		GiftSyncManager.getInstance().start();
		if ("account".equals(accountinfocallback.loginType)) {
			// For account logins, checkSafeSaveInfo gets the uid already held in XYSDKGames. True
			// leads to checkBoundInfo; false finishes directly with ret, which is always 0 on this
			// path.
			if (accountinfocallback.loginActivity.checkSafeSaveInfo(XYSDKGames.getXYUid()))
				accountinfocallback.loginActivity.checkBoundInfo(accountinfocallback.account);
			else
				accountinfocallback.loginActivity.loginFinished(accountinforesponsebean.getRet(),
						accountinforesponsebean.getMessage());
		} else {
			accountinfocallback.loginActivity.loginFinished(accountinforesponsebean.getRet(),
					accountinforesponsebean.getMessage());
		}
	}
}
