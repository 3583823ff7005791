/*
 * Stand-in for the outside ShareSDK social sharing service (cn.sharesdk): the Sina Weibo platform
 * name.
 */
package cn.sharesdk.sina.weibo;

public final class SinaWeibo {

	public static final String NAME = "SinaWeibo";

	private SinaWeibo() {
	}
}
