/*
 * Makes the clear icon visible whenever the edit text has at least one character and hides it when
 * the field is empty, with or without focus. The other two callbacks do nothing.
 */
package com.solmera.xyplatform.source.widget.from;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class LabeledInputTextWatcher implements TextWatcher {
	final LabeledInputRow row; 
			
	LabeledInputTextWatcher(final LabeledInputRow row) {
		this.row = row;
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
			row.clearIcon.setVisibility(View.VISIBLE);
		}else{
			row.clearIcon.setVisibility(View.GONE);
		}
	}
}
