/*
 * Keeps the owning PayConfirmLayout's amountText in step with amountInput: on each edit the typed
 * value is multiplied by the owner's rateMultiplier, cut to an int and shown with a fixed unit
 * suffix.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.text.Editable;
import android.text.TextWatcher;

final class AmountTextWatcher implements TextWatcher {
	final PayConfirmLayout owner;

	AmountTextWatcher(PayConfirmLayout layout){
		this.owner = layout;
	}
	@Override
	public void afterTextChanged(Editable s) {
		double sum;
		// Text that does not parse, such as "" or ".", throws NumberFormatException and leaves the
		// old preview; "12.9" at rate 0.8 gives 10.32, shown as 10.
		try {
			sum = Double.valueOf(owner.amountInput.getText().toString())
					* owner.rateMultiplier;
			owner.amountText.setText(String.valueOf((int) sum)
					+ "XY\u5e01");
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		try {
			float sum = Float.parseFloat(owner.amountInput.getText().toString())
					* owner.rateMultiplier;
			owner.amountText.setText(
					String.valueOf((int) sum)+ "XY\u5e01");
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

	}
}
