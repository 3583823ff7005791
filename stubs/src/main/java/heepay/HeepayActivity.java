/*
 * Stand-in for the pay screen of the outside Heepay client (a billing service), started for a
 * result with the order. The billing service is not rebuilt: the screen closes at once, unpaid,
 * with the result code 28673 and pay_result "cancel".
 */
package heepay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class HeepayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(28673, new Intent().putExtra("pay_result", "cancel"));
		finish();
	}
}
