/*
 * Stand-in for the outside ShareSDK social sharing service (cn.sharesdk): the Tencent Weibo
 * platform name.
 */
package cn.sharesdk.tencent.weibo;

public final class TencentWeibo {

	public static final String NAME = "TencentWeibo";

	private TencentWeibo() {
	}
}
