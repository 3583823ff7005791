/*
 * Keeps the row's trailing icon in step with the field. Any text makes it visible, and an empty
 * field hides it unless the icon is "arrow_down.png", which stays visible. Only afterTextChanged
 * does work.
 */
package com.solmera.xyplatform.source.widget.from;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ArrowInputTextWatcher implements TextWatcher {
	final ArrowInputRow row; 
	private final String iconName;
			
	ArrowInputTextWatcher(final ArrowInputRow row, String iconName) {
		this.row = row;
		this.iconName = iconName;
	}
	
	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void afterTextChanged(Editable arg0) {
		if(row.editText.getText().toString().length() > 0) {
			row.iconView.setVisibility(View.VISIBLE);
		}else{
			if(!iconName.equalsIgnoreCase("arrow_down.png")){
				row.iconView.setVisibility(View.GONE);
			}
		}
	}
}
