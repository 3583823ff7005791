/*
 * Stand-in for the outside UnionPay payment plugin (com.unionpay, a billing service): starts the
 * plugin's pay screen, which answers through onActivityResult with the "pay_result" extra.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public final class UPPayAssistEx {

	/** Request code of the pay screen. */
	public static final int REQUEST_CODE = 10;

	private UPPayAssistEx() {
	}

	public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
		return startPayByJAR(activity, PayActivity.class, spId, sysProvider, tn, mode);
	}

	public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
			String tn, String mode) {
		Intent intent = new Intent(activity, payActivity);
		intent.putExtra("tn", tn);
		intent.putExtra("mode", mode);
		activity.startActivityForResult(intent, REQUEST_CODE);
		return 0;
	}
}
