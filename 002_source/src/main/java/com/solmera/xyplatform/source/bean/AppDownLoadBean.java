/*
 * Holds the record of one app download as plain mutable string fields: what to fetch (name,
 * package, version, link and display name), where it is saved, its status, its sizes, and its
 * start and end times. The five-argument constructor fills only the descriptive fields, and the
 * rest are set later through the setters.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;

/**
 * Implements Serializable, so instances can be written with Java serialization; every field is a
 * String, so sizes and times are stored as text and any arithmetic on them needs parsing by the
 * caller.
 */
public class AppDownLoadBean implements Serializable {
    /**
	 * 下载信息表
	 */
	private static final long serialVersionUID = 2354225922001634963L;

	// 游戏名称
	private String appName;
	// 游戏包名
	private String packageName;
	// 版本号
	private String versionCode;
	// 下载链接
	private String loadUrl;
	// 下载状态
	private String status;
	// 下载保存路径
	private String saveFile;

	// 游戏汉字名
	private String gamePackage;
	// apk大小
	private String apkSize;
	// 下载大小
	private String downloadSize;
	// 开始时间
	private String startTime;
	// 结束时间
	private String endTime;
	
	
	
	

	public AppDownLoadBean() {
		super();
	}

	/**
	 * Leaves status, saveFile, apkSize, downloadSize, startTime and endTime null; for example, new
	 * AppDownLoadBean(a, p, v, u, g).getStatus() returns null.
	 */
	public AppDownLoadBean(String appName, String packageName,
			String versionCode, String loadUrl, String gamePackage) {
		super();
		this.appName = appName;
		this.packageName = packageName;
		this.versionCode = versionCode;
		this.loadUrl = loadUrl;
		this.gamePackage = gamePackage;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public String getLoadUrl() {
		return loadUrl;
	}

	public void setLoadUrl(String loadUrl) {
		this.loadUrl = loadUrl;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSaveFile() {
		return saveFile;
	}

	public void setSaveFile(String saveFile) {
		this.saveFile = saveFile;
	}

	public String getGamePackage() {
		return gamePackage;
	}

	public void setGamePackage(String gamePackage) {
		this.gamePackage = gamePackage;
	}

	public String getApkSize() {
		return apkSize;
	}

	public void setApkSize(String apkSize) {
		this.apkSize = apkSize;
	}

	public String getDownloadSize() {
		return downloadSize;
	}

	public void setDownloadSize(String downloadSize) {
		this.downloadSize = downloadSize;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	
	

}
