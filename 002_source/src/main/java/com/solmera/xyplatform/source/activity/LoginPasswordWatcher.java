/*
 * Text watcher on the login password field that acts only after each edit; the before and during
 * hooks are empty.
 */
package com.solmera.xyplatform.source.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.solmera.xyplatform.source.util.PrefsStore;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.widget.layout.LoginView;

final class LoginPasswordWatcher implements TextWatcher {
	final XYLoginActivity activity;
	private final LoginView loginView;

	LoginPasswordWatcher(XYLoginActivity activity, LoginView loginView) {
		this.activity = activity;
		this.loginView = loginView;
	}

	public final void onTextChanged(CharSequence paramCharSequence, int paramInt1,int paramInt2, int paramInt3) {
	}

	public final void beforeTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
	}

	/**
	 * Checks the field's current text rather than the Editable passed in. An empty result writes
	 * an empty string under the password key, and any non-empty text leaves the store untouched.
	 */
	public final void afterTextChanged(Editable paramEditable) {
		// Clearing the password field also forgets the saved password
		if (StringUtils.isEmpty(this.loginView.getPasswordEdit().getText()
						.toString())) {
			PrefsStore prefs = XYLoginActivity.spUtil;
			PrefsStore.setString("password", "");
		}
	}
}
