/*
 * Plain holder for one download task. DownloadDao fills most fields from an apkDownloader row.
 * title, url, version, percent, localPath, sizeText, downloadedBytes and module have no column in
 * the table and exist only in memory.
 */
package com.wellero.thread.model;

/**
 * 描述：一个应用下载任务的信息（对应 apkDownloader 表的一行）
 */
public final class DownloadInfo
{
	/**
	 * 数据表行号
	 */
	public int downloadId;
	/**
	 * 应用编号
	 */
	public String appId;
	/**
	 * 应用名称
	 */
	public String apkName;
	public String title;
	public String iconUrl;
	public String totalSize;
	/**
	 * 应用包名
	 */
	public String packageName;
	public String resType;
	/**
	 * 下载地址
	 */
	public String url;
	public String packageUrl;
	/**
	 * 应用版本号
	 */
	public int versionCode;
	public String versionName;
	/**
	 * 安装包文件名中的版本
	 */
	public String version;
	/**
	 * 下载进度（百分比）
	 */
	public float progress;
	/**
	 * 恢复任务时从进度记录读出的百分比
	 */
	public float percent;
	/**
	 * Kept as text; DownloadDao inserts it in that form.
	 */
	public String startDownloadTime;
	/**
	 * 安装包保存路径
	 */
	public String filePath;
	/**
	 * 下载完成后的本地安装包路径
	 */
	public String localPath;
	/**
	 * Stored as 1 or 0, and read back as true only for 1.
	 */
	public boolean installed;
	public boolean ignoreUpdate;
	public boolean needUpdate;
	public String categoryType;
	/**
	 * 已下载大小的文本，如 "0KB"
	 */
	public String sizeText;
	/**
	 * 已下载字节数
	 */
	public long downloadedBytes;
	/**
	 * Text column, unlike currentSize, which is read with getLong.
	 */
	public String downloadedSize;
	public long currentSize;
	/**
	 * 下载线程数
	 */
	public int threadCount;
	public int appType;
	/**
	 * 下载来源
	 */
	public String module;
	/**
	 * Persisted in the fromModule column, unlike module above.
	 */
	public String fromModule;

	/**
	 * The update fields are read from the row only when ignoreUpdate is true; otherwise they keep
	 * their Java defaults.
	 */
	public String updateId;
	public int updateVersionCode;
	public String updateVersionName;
	public String updateSize;
	public String newFeatures;
	public String updateApkName;
	public String updateIconUrl;
	public String updatePackageUrl;
}
