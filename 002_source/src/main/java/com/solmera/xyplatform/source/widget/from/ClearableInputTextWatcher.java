/*
 * Shows the row's clear icon whenever the edit text holds any characters and hides it when the
 * field is empty, whatever the focus. Only afterTextChanged does work.
 */
package com.solmera.xyplatform.source.widget.from;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ClearableInputTextWatcher implements TextWatcher {
	final ClearableInputRow row; 
			
	ClearableInputTextWatcher(final ClearableInputRow row) {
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
