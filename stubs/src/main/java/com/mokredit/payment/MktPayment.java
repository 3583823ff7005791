/*
 * Stand-in for the outside MO9 payment plugin (com.mokredit.payment, a billing service). The
 * billing service is not rebuilt: the payment screen closes at once, unpaid (RESULT_CANCELED).
 */
package com.mokredit.payment;

import android.app.Activity;
import android.os.Bundle;

public class MktPayment extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
