/*
 * Text watcher that hides BindEmailView's error label after every edit of the email field, so an
 * error shown earlier clears as soon as the user types.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class EmailTextWatcher implements TextWatcher {
	final BindEmailView owner;

	EmailTextWatcher(BindEmailView owner) {
		this.owner = owner;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		owner.errorText.setVisibility(View.INVISIBLE);
	}
}
