/*
 * Reports free bytes on external storage and on the data partition through StatFs, and returns 0
 * when the StatFs call throws.
 */
package com.wellero.thread.util;

import android.os.Environment;
import android.os.StatFs;

/**
 * 存储空间查询
 */
public final class StorageHelper {

	private StorageHelper() {
	}

	/**
	 * sdcard 可用空间（字节），无法读取时为 0
	 */
	public static long getAvailableExternalSize() {
		try {
			StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
			return stat.getAvailableBytes();
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/**
	 * 应用内部存储（data 分区）可供下载使用的空间（字节），无法读取时为 0
	 */
	public static long getTotalDataSize() {
		try {
			StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
			// Returns the bytes available on the data partition, not its total size.
			return stat.getAvailableBytes();
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
