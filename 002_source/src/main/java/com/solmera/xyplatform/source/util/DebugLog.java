/*
 * Sends debug and error messages to the Android log only while the static enabled flag, false at
 * start, is set; null messages are dropped, and the overloads without a tag log under "solmera".
 */
package com.solmera.xyplatform.source.util;

import android.util.Log;

public final class DebugLog {

    public static boolean enabled;

    static {
        enabled = false;
    }

    public static void debug(String msg) {
        if (enabled && (msg != null)) {
            debug("solmera", msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (enabled && (msg != null)) {
            Log.d(tag, msg);
        }
    }


    public static void error(String msg) {
        if (enabled && msg != null) {
            error("solmera", msg);
        }
    }

    public static void error(String tag, String msg) {
        if (enabled && msg != null) {
            Log.e(tag, msg);
        }
    }

}
