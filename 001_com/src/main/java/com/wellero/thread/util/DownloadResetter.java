/*
 * Removes every stored progress entry for a download and zeroes its in-memory progress and size.
 * It then writes progress 0 and the file path to the download's apkDownloader row.
 */
package com.wellero.thread.util;

import android.content.Context;
import android.text.TextUtils;

import com.wellero.thread.db.DownloadDao;
import com.wellero.thread.manager.StoreRegistry;
import com.wellero.thread.model.DownloadInfo;
import com.wellero.thread.model.PreferenceStore;

/**
 * 安装包文件丢失时重置下载进度，下次从头下载
 */
public final class DownloadResetter {

	private DownloadResetter() {
	}

	/**
	 * @param info 下载信息
	 * @param filePath 新的安装包路径，为空时保留原路径
	 * @param context
	 */
	public static void resetDownload(DownloadInfo info, String filePath, Context context) {
		// 进度记录的key与 ApplicationDownloadTask 一致：包名+版本号，各线程再加线程序号
		String key = info.packageName + info.versionCode;
		PreferenceStore progressStore = StoreRegistry.getShareStore(context);
		progressStore.remove(key);
		// Removes per-thread keys 0 to threadCount-1, and at least key 0 when threadCount is 0.
		// For example, package com.a at version 3 with 2 threads removes com.a30 and com.a31.
		for (int threadId = 0; threadId < Math.max(1, info.threadCount); threadId++) {
			progressStore.remove(key + threadId);
		}
		StoreRegistry.getDownloadedStore(context).remove(key);

		info.progress = 0F;
		info.percent = 0F;
		info.downloadedBytes = 0;
		info.sizeText = FileSizeFormatter.formatFileSize(0);
		// A null or empty filePath keeps info.filePath, which is then written back unchanged.
		if (!TextUtils.isEmpty(filePath)) {
			info.filePath = filePath;
		}
		DownloadDao.getInstance(context).updateProgressAndPath(info.packageName,
				info.versionCode, 0, info.filePath);
	}
}
