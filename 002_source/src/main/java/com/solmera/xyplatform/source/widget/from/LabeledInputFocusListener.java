/*
 * On focus gain, shows the clear icon only if the edit text has content; on focus loss, hides it.
 * Events from views other than the edit text are ignored.
 */
package com.solmera.xyplatform.source.widget.from;

import android.view.View;
import android.view.View.OnFocusChangeListener;

final class LabeledInputFocusListener implements OnFocusChangeListener {
	final LabeledInputRow row;

	LabeledInputFocusListener(final LabeledInputRow row) {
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
