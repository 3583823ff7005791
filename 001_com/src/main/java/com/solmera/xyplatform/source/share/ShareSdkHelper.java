/*
 * Wraps ShareSDK calls for sharing text and removing an authorized account. Both attach the
 * caller's PlatformActionListener to the platform before acting, so results arrive through that
 * listener.
 */
package com.solmera.xyplatform.source.share;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public final class ShareSdkHelper {
    private static byte[] lock = new byte[0];
    private static ShareSdkHelper instance = null;

    private ShareSdkHelper() {
    }

    /**
     * Lazily creates the singleton, rechecking inside the lock. Both helpers are static, so the
     * instance holds no state.
     */
    public static ShareSdkHelper getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ShareSdkHelper();
                }
            }
        }
        return instance;
    }

    public static void shareText(
            String platform,
            String text,
            String url,
            PlatformActionListener listener) {
        // A null or empty platform name or text returns without sharing and without calling the
        // listener.
        if (platform == null || platform.isEmpty() || text == null || text.isEmpty()) {
            return;
        }
        Platform plat = ShareSDK.getPlatform(platform);
        plat.SSOSetting(true);
        plat.setPlatformActionListener(listener);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(text);
        // The URL is sent as the image URL, and only when it is non-empty.
        if (url != null && !url.isEmpty()) {
            sp.setImageUrl(url);
        }
        plat.share(sp);

    }

    public static void removeAccount(
            Context context,
            String platform,
            PlatformActionListener listener) {

        Platform plat = ShareSDK.getPlatform(context, platform);
        plat.setPlatformActionListener(listener);
        // When the platform has no valid authorization, nothing is removed and this method
        // triggers no listener call.
        if (plat.isValid()) {
            plat.removeAccount();
            ShareSDK.removeCookieOnAuthorize(true);
        }

    }

}
