package com.solmera.xyplatform.source.fragment;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

final  class NoBackDialog extends Dialog {
	final FragmentUser user;

	NoBackDialog(FragmentUser user, Context context, int theme) {
		super(context, theme);
		this.user = user;
	}

	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		// swallow the back key so the dialog cannot be dismissed with it
		if(keyCode == 4) {
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}
}
