/*
 * Empties the arrow row's edit text on click, which in turn runs the row's text watcher.
 */
package com.solmera.xyplatform.source.widget.from;

import android.view.View;
import android.view.View.OnClickListener;

final class ArrowClearClickListener implements OnClickListener {
	final ArrowInputRow row;
	
	ArrowClearClickListener(final ArrowInputRow row) {
		this.row = row;
	}
	
	@Override
	public void onClick(View v) {
		row.editText.setText("");
	}

}
