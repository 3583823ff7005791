package com.solmera.xyplatform.source.util;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;

/**
 * 存储相关的工具方法
 * 
 */
public final class StorageUtils {
	
	/**
	 * 检查SD卡是否可用
	 * 
	 * @return 可用true,不可用返回false
	 */
	public static boolean isExternalStorageMounted()
	{
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			return true;
		}
		return false;
	}

	/**
	 * Returns the stack trace of the given exception as a string.
	 * 
	 * @param exception
	 *            the exception
	 * @return the string representation of the stack trace
	 */
	public static String getStackTraceString(Exception exception) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintWriter pw = new PrintWriter(baos);
		exception.printStackTrace(pw);
		pw.close();
		try {
			baos.close();
		} catch (IOException ignore) {
		}
		return baos.toString();
	}

	/**
	 * Read and discard all data from the input stream.
	 * 
	 * @param in
	 *            the non-null input stream
	 */
	public static void drainStream(InputStream in) {
		byte[] buffer = new byte[256];
		try {
			while (in.read(buffer) != -1) {
			}
		} catch (IOException e) {
		}
	}
}
