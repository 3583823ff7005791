/*
 * Click handler that focuses ShareView's content field and asks the input method to show the
 * keyboard for it.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class EditFocusListener implements View.OnClickListener {
	final ShareView shareView;
	private final Context context;

	EditFocusListener(ShareView shareView, Context context) {
		this.shareView = shareView;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		shareView.contentEdit.requestFocus();
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The flag 2 is InputMethodManager.SHOW_FORCED.
		imm.showSoftInput(shareView.contentEdit, 2);
	}
}
