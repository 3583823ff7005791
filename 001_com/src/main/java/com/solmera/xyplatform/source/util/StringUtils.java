package com.solmera.xyplatform.source.util;

public final class StringUtils {

  /**
   * True for null and for "".
   */
  public static boolean isEmpty(String str) {
    return str == null || str.length() == 0;
  }

  /**
   * Whether the channel is one of the names in channelList. The list holds one or more names
   * separated by commas, semicolons, colons, bars or white space; names compare ignoring case.
   */
  public static boolean matches(String channelList, String channel) {
    if (isEmpty(channelList) || isEmpty(channel)) {
      return false;
    }
    for (String name : channelList.split("[,;:|\\s]+")) {
      if (name.equalsIgnoreCase(channel)) {
        return true;
      }
    }
    return false;
  }
}
