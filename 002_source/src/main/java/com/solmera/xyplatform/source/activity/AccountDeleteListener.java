/*
 * Handles a delete tap in the saved-account list: it removes the stored account, reloads the
 * adapter from the activity's array and closes the popup once no accounts remain.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.adapter.AccountAdapter;
import com.solmera.xyplatform.source.adapter.ItemClickListener;

final class AccountDeleteListener
implements ItemClickListener{
	final XYLoginActivity activity;
	private final AccountAdapter adapter;

	AccountDeleteListener(XYLoginActivity paramXYLoginActivity, AccountAdapter paramAdapter) {
		this.activity = paramXYLoginActivity;
		this.adapter = paramAdapter;
	}

	@Override
	public final void onItemClick(int paramInt) {
		// The list shows accounts newest first, so position p maps to index length-1-p; with 3
		// accounts, position 0 deletes index 2.
		this.activity.deleteUserFormLocal(-1+ (this.activity.userInfoArray.length() - paramInt));
		this.adapter.setAccounts(this.activity.userInfoArray);
		this.adapter.notifyDataSetChanged();
		if (this.activity.userInfoArray.length() == 0)
			this.activity.popupWindow.dismiss();
	}
}
