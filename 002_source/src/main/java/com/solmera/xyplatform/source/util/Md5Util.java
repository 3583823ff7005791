/*
 * Computes the MD5 digest of a string, encoded with the platform default charset, and returns it
 * as 32 lowercase hex characters; null comes back only if MD5 is unavailable.
 */
package com.solmera.xyplatform.source.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {


    public static String md5(String text) {
        return toHexMd5(text.getBytes());
    }

    private static String toHexMd5(byte[] bytes) {
        char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

        String result = null;

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bytes);
            byte[] digest = messageDigest.digest();
            char[] hexChars = new char[32];
            int i = 0;
            for (int j = 0; j < 16; j++) {
                // Each byte yields two digits, high nibble first; masking after the shift handles
                // negative bytes, e.g. byte -1 shifts to 0x0FFFFFFF and masks to 15, giving "ff".
                int m = digest[j];
                char c1 = hexDigits[(0xF & m >>> 4)];
                hexChars[(i++)] = c1;
                char c2 = hexDigits[(0xF & m)];
                hexChars[(i++)] = c2;
            }
            result = new String(hexChars);
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return result;
    }
}
