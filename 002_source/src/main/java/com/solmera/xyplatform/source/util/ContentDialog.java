/*
 * A themed Dialog that swallows the Back key by returning true, so Back never closes it; every
 * other key gets normal Dialog handling.
 */
package com.solmera.xyplatform.source.util;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

final class ContentDialog extends Dialog {

	ContentDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
