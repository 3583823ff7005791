/*
 * Fills the login form from a picked saved account. It reads the matching array entry, puts its
 * account name in the account field and clears the password, then closes the popup and moves the
 * cursor to the end of the account text.
 */
package com.solmera.xyplatform.source.activity;

import android.view.View;
import android.widget.AdapterView;

import com.solmera.xyplatform.source.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginAccountItemClickListener implements
		AdapterView.OnItemClickListener {
	final XYLoginActivity activity;

	LoginAccountItemClickListener(XYLoginActivity paramXYLoginActivity) {
		this.activity = paramXYLoginActivity;
	}

	public final void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		try {
			// The list shows the stored accounts in reverse order
			JSONObject localJSONObject = this.activity.userInfoArray
					.getJSONObject(-1
							+ (this.activity.userInfoArray.length() - paramInt));
			if (localJSONObject != null) {
				String str = localJSONObject.optString("account", "");
				// Picking any row other than row 0 turns a set isNeedShowPwd off; row 0 leaves the
				// flag as it was.
				if ((paramInt != 0) && (this.activity.isNeedShowPwd)) {
					this.activity.isNeedShowPwd = (!this.activity.isNeedShowPwd);
				}
				if ((str != null) && (!StringUtils.isEmpty(str))) {
					this.activity.loginView.getAccountEdit().setText(str);
					this.activity.loginView.getPasswordEdit().setText("");
				}
			}
		} catch (JSONException localJSONException) {
			// A bad index or entry is only logged, and the popup is still closed below.
			localJSONException.printStackTrace();
		}
		this.activity.popupWindow.dismiss();
		this.activity.loginView.getAccountEdit().requestFocus();
		this.activity.loginView.getAccountEdit().setSelection(
				this.activity.loginView.getAccountEdit().getText().length());
	}
}
