/*
 * Converts text to a string of numeric tokens and back. For ASCII text decode reverses encode,
 * e.g. "A" (65) encodes to "92_" and decodes to "A" again.
 */
package com.solmera.xyplatform.source.util;

import java.util.StringTokenizer;

public final class TokenCodec {

    // Each character is stored as its code plus 27, tokens separated by '_'
    public static String decode(String encoded) {
        try {
            String result = new String();
            StringTokenizer tokenizer =
                    new StringTokenizer(encoded, "_");
            // StringTokenizer skips empty tokens, so the trailing underscore from encode adds
            // nothing; a token that is not a number becomes character 0, and a null input returns
            // null.
            for (;;) {
                if (!tokenizer.hasMoreElements())
                    return result;
                String token = (String) tokenizer.nextElement();
                int i = 0;
                try {
                    i = Integer.parseInt(token) - 27;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                result = result + (char) i;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String encode(String text) {
        try {
            byte[] bytes =
                    text.getBytes("UTF-8");
            String result = new String();
            for (int i = 0;; i++) {
                if (i >= bytes.length) {
                    return result;
                }
                // Java bytes are signed, so UTF-8 bytes above 127 show up as negative numbers
                // before the 27 is added.
                int k = bytes[i];
                bytes[i] = (byte) (k + 27);
                result = result + (k + 27) + "_";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
