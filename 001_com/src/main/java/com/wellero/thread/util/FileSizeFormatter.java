/*
 * Formats a byte count in binary units; negative input is treated as 0.
 */
package com.wellero.thread.util;

import java.text.DecimalFormat;

/**
 * 文件大小格式化，如 "0KB"、"512KB"、"1.5MB"、"2.25GB"
 */
public final class FileSizeFormatter {

	private static final long KB = 1024;
	private static final long MB = KB * 1024;
	private static final long GB = MB * 1024;

	private FileSizeFormatter() {
	}

	public static String formatFileSize(long size) {
		if (size < 0) {
			size = 0;
		}
		if (size < MB) {
			// Integer division rounds down: 1536 gives 1KB, and anything under 1024 gives 0KB.
			return size / KB + "KB";
		}
		if (size < GB) {
			return new DecimalFormat("0.#").format((double) size / MB) + "MB";
		}
		return new DecimalFormat("0.##").format((double) size / GB) + "GB";
	}
}
