/*
 * Empties the labeled row's edit text on click, after which its text watcher hides the clear icon.
 */
package com.solmera.xyplatform.source.widget.from;

import android.view.View;
import android.view.View.OnClickListener;

final class LabeledInputClearListener implements OnClickListener {
	final LabeledInputRow row;
	
	LabeledInputClearListener(final LabeledInputRow row) {
		this.row = row;
	}
	
	@Override
	public void onClick(View v) {
		row.editText.setText("");
	}

}
