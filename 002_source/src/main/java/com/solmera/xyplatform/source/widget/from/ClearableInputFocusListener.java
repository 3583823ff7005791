/*
 * Shows the clear icon when the edit text gains focus with text in it, and hides it when focus is
 * lost. Events from any other view are ignored.
 */
package com.solmera.xyplatform.source.widget.from;

import android.view.View;
import android.view.View.OnFocusChangeListener;

final class ClearableInputFocusListener implements OnFocusChangeListener {

	final ClearableInputRow row;

	ClearableInputFocusListener(final ClearableInputRow row) {
		this.row = row;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(v == row.editText) {
			if(hasFocus) {
				if(row.editText.getText().length() > 0) {
					row.clearIcon.setVisibility(View.VISIBLE);
				}
			} else {
				row.clearIcon.setVisibility(View.GONE);
			}
		}
	}

}
