/*
 * Opens the system package installer on an APK file with an ACTION_VIEW intent, and does nothing
 * if the file is absent.
 */
package com.wellero.thread.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 打开系统安装界面安装下载好的安装包
 */
public final class ApkInstaller {

	private ApkInstaller() {
	}

	/**
	 * @param context
	 * @param path 安装包路径，文件不存在时不做处理
	 */
	public static void installApk(Context context, String path) {
		File apkFile = new File(path);
		if (!apkFile.exists()) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		// Needed when the context is not an Activity, since such a context can only start an
		// activity in a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
