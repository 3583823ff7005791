/*
 * Empties the row's edit text on click, after which the row's text watcher hides the clear icon.
 */
package com.solmera.xyplatform.source.widget.from;

import android.view.View;
import android.view.View.OnClickListener;

final class ClearClickListener implements OnClickListener {

	final ClearableInputRow row;
	
	ClearClickListener(final ClearableInputRow row) {
		this.row = row;
	}
	
	@Override
	public void onClick(View v) {
		row.editText.setText("");
	}

}
