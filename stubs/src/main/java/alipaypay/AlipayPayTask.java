/*
 * Stand-in for the pay step of the Alipay app, an outside billing service that is not part of this
 * project and is not rebuilt here. It takes the order and answers at once with a result status: the
 * user cancelled ("6001"), so the order stays unpaid. Only tests set paid, to have it answer paid
 * ("9000").
 */
package alipaypay;

public final class AlipayPayTask {

	/** resultStatus of a paid order. */
	public static final String RESULT_SUCCESS = "9000";

	/** resultStatus of an order the user cancelled. */
	public static final String RESULT_CANCELED = "6001";

	/** Set by tests only: the user pays in the Alipay app. */
	public static boolean paid;

	/** The resultStatus of paying the order. */
	public String pay(String orderId, float amount) {
		return paid ? RESULT_SUCCESS : RESULT_CANCELED;
	}
}
