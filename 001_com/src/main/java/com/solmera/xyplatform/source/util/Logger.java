/*
 * Wraps android.util.Log behind one switch: when enabled is false, every method returns without
 * logging. Null messages are dropped. debug and error use the fixed tag "solmera".
 */
package com.solmera.xyplatform.source.util;

import android.util.Log;

public final class Logger {

  /**
   * Public and mutable, so it can be changed at runtime to turn all of these methods off.
   */
  public static boolean enabled = true;
  private static final String TAG = "solmera";

  public static void debug(final String content) {
    if (!enabled) {
      return;
    }
    debugTagged(TAG, content);
  }

  public static void debugTagged(final String tag, final String content) {
    if (!enabled || content == null) {
      return;
    }
    Log.d(tag, content);
  }

  public static void warnTagged(final String tag, final String content) {
    if (!enabled || content == null) {
      return;
    }
    Log.w(tag, content);
  }

  public static void error(final String message) {
    if (!enabled || message == null) {
      return;
    }
    errorTagged(TAG, message);
  }

  public static void errorTagged(final String tag, final String message) {
    if (!enabled || message == null) {
      return;
    }
    Log.e(tag, message);
  }
}
