/*
 * Stand-in for the outside ShareSDK social sharing service (cn.sharesdk): the entry point that
 * hands out the platforms by name.
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class ShareSDK {

	private static final Map<String, Platform> PLATFORMS = new HashMap<String, Platform>();

	private ShareSDK() {
	}

	public static void initSDK(Context ctx) {
	}

	public static synchronized Platform getPlatform(String name) {
		Platform platform = PLATFORMS.get(name);
		if (platform == null) {
			platform = new Platform();
			PLATFORMS.put(name, platform);
		}
		return platform;
	}

	public static Platform getPlatform(Context ctx, String name) {
		return getPlatform(name);
	}

	public static void removeCookieOnAuthorize(boolean remove) {
	}
}
