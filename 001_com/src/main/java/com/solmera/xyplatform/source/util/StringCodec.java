/*
 * Turns a string into underscore-separated numbers, each a UTF-8 byte value plus 27, and decode
 * subtracts 27 per token to rebuild characters.
 */
package com.solmera.xyplatform.source.util;

import java.util.StringTokenizer;

/** 字符串转换类
 */
public final class StringCodec {

	public static String decode(String encoded) {
		try {
			String decoded = new String();
			StringTokenizer toker = new StringTokenizer(encoded, "_");
			while (toker.hasMoreElements()) {
				int temp = 0;

				try {
					// A token that is not a number leaves temp at 0, so it decodes to character
					// code 0 instead of stopping.
					temp = Integer.parseInt((String) toker.nextElement()) - 27;
				} catch (Exception e) {
					e.printStackTrace();
				}
				decoded = decoded + (char) temp;
			}
			return decoded;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String encode(String str) {
		String temp = null;
		try {
			byte[] bArray = str.getBytes("UTF-8");
			temp = new String();
			// Example: "Ab" has bytes 65 and 98, giving "92_125_"; the trailing underscore is
			// skipped by decode's tokenizer.
			for (int i = 0; i < bArray.length; i++) {
				byte b = bArray[i];
				bArray[i] += 27;
				// 拼接的是未截断为byte的int值
				temp += (b + 27) + "_";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return temp;
	}

}
