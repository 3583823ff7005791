/*
 * Dialog for the login activity that swallows the back key and passes every other key to the
 * default handling.
 */
package com.solmera.xyplatform.source.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

final class LoginBackKeyDialog extends Dialog {
	final XYLoginActivity activity;

	LoginBackKeyDialog(XYLoginActivity activity, Context paramContext, int paramInt) {
		super(paramContext, paramInt);
		this.activity = activity;
	}

	@Override
	public final boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		// 4 is KeyEvent.KEYCODE_BACK; returning true marks it handled, so back cannot close the
		// dialog.
		if (paramInt == 4)
			return true;
		else
			return super.onKeyDown(paramInt, paramKeyEvent);
	}
}
