/*
 * Stand-in for the authorization step of the Alipay app, an outside sign-in service that is not
 * part of this project and is not rebuilt here. It answers at once, as the Alipay app does after
 * the user agrees to sign in: the result status "9000" and the user's Alipay id. The id is made
 * once per device and kept in the app's preferences, so a device always signs in as the same
 * Alipay user.
 */
package alipayauth;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class AlipayAuthTask {

	/** resultStatus of an authorization the user agreed to. */
	public static final String RESULT_SUCCESS = "9000";

	private static final String PREFS = "alipay_auth_standin";

	private final Activity activity;

	public AlipayAuthTask(Activity activity) {
		this.activity = activity;
	}

	/** The result, with the keys "resultStatus" and "user_id". */
	public Map<String, String> auth() {
		SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String userId = prefs.getString("user_id", null);
		if (userId == null) {
			userId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
			prefs.edit().putString("user_id", userId).commit();
		}
		Map<String, String> result = new HashMap<String, String>();
		result.put("resultStatus", RESULT_SUCCESS);
		result.put("user_id", userId);
		return result;
	}
}
