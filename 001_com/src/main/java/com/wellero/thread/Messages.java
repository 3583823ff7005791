package com.wellero.thread;

/**
 * 下载模块的提示文本
 */
public final class Messages {

	/**
	 * 应用启动失败时的提示
	 */
	public static String launchFailed = "应用启动失败";

}
