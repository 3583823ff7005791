/*
 * Produces the MD5 digest of a string as 32 lowercase hex characters, hashing the bytes that
 * getBytes gives in the platform default charset. Returns null if the platform lacks MD5.
 */
package com.solmera.xyplatform.source.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class PasswordEncoder {

  public static String md5(String content) {
    byte[] hash = content.getBytes();
    return digestHex(hash);
  }

  private static String digestHex(byte[] hash) {
    char[] hexDigits =
        {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd',
            'e', 'f'};
    String s = null;

    try {
      MessageDigest msgDigest = MessageDigest.getInstance("MD5");
      msgDigest.update(hash);
      byte[] b = msgDigest.digest();
      char str[] = new char[16 * 2];

      int k = 0;
      for (int i = 0; i < 16; i++) {
        byte byte0 = b[i];
        // The byte is sign-extended to an int, but the shift and mask still pick the high nibble:
        // 0xA3 gives 'a' and then '3'.
        str[k++] = hexDigits[byte0 >>> 4 & 0xf];
        str[k++] = hexDigits[byte0 & 0xf];
      }
      s = new String(str);
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }

    return s;
  }
}
