/*
 * Holds the CREATE TABLE statement for the apkDownloader table. _ID is the autoincrement row
 * number that DownloadDao reads back as downloadId, while id holds the app id as text. IF NOT
 * EXISTS makes a repeat run a no-op. The installed, ignoreUpdate and needUpdate flags default to
 * 0, and DownloadDao reads the update columns only for ignored rows.
 */
package com.wellero.thread.db.download;

/**
 * apkDownloader 表的定义（数据库版本 5）
 */
public final class ApkDownloaderContract {

	/**
	 * 建表语句，列与 DownloadDao 读写的列一致
	 */
	public static final String createSql = "CREATE TABLE IF NOT EXISTS apkDownloader ("
			+ "_ID INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "id TEXT, "
			+ "apkName TEXT, "
			+ "iconUrl TEXT, "
			+ "totalSize TEXT, "
			+ "packageName TEXT, "
			+ "resType TEXT, "
			+ "packageUrl TEXT, "
			+ "versionCode INTEGER, "
			+ "versionName TEXT, "
			+ "progress REAL DEFAULT 0, "
			+ "startDownloadTime TEXT, "
			+ "filePath TEXT, "
			+ "installed INTEGER DEFAULT 0, "
			+ "ignoreUpdate INTEGER DEFAULT 0, "
			+ "ignoreUpdateTime TEXT, "
			+ "needUpdate INTEGER DEFAULT 0, "
			+ "categoryType TEXT, "
			+ "downloadedSize TEXT, "
			+ "currentSize LONG, "
			+ "threadCount LONG, "
			+ "appType INTEGER, "
			+ "fromModule TEXT, "
			+ "updateId TEXT, "
			+ "updateVerisonCode INTEGER, "
			+ "updateVerisonName TEXT, "
			+ "updateSize TEXT, "
			+ "newFeatures TEXT, "
			+ "updateApkName TEXT, "
			+ "updateIconUrl TEXT, "
			+ "updatePackageUrl TEXT)";

	private ApkDownloaderContract() {
	}
}
