/*
 * Handles the reply to the account-generation request that the register screen sends when it has
 * no cached suggestion. A failure is only logged. A reply with ret 0 offers the generated account
 * name and caches it for later openings.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.bean.AccountResponseBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.util.Logger;
import com.solmera.xyplatform.source.util.StringUtils;
import com.volley.error.VolleyError;
import com.volley.http.listener.JsonHttpListener;

final class AccountGenListener extends JsonHttpListener<AccountResponseBean> {
	final RegisterActivity activity;

	AccountGenListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(VolleyError error, Throwable throwable, ResponseBean response) {
		Logger.debug(AppStrings.accountRequestFailedLog);
	}

	@Override
	protected final void onSuccess(AccountResponseBean result) {
		AccountResponseBean accountResponseBean = (AccountResponseBean) result;
		// The suggestion is applied only while the account field is still empty, so text the user
		// already typed is never overwritten. Caching it under random_account lets setData reuse
		// it without another request.
		if (accountResponseBean != null && accountResponseBean.getRet() == 0) {
			String account = activity.registerView.getAccountInput()
					.getText().toString();
			if (StringUtils.isEmpty(account)) {
				activity.spUtil.setString(
						"random_account", accountResponseBean
								.getData().getAccount());
				activity.registerView.getAccountInput().setText(
						accountResponseBean.getData().getAccount());
				activity.registerView.getAccountInput().requestFocus();
				activity.registerView.getAccountInput().setSelection(
						accountResponseBean.getData().getAccount().length());
			}
		}
	}
}
