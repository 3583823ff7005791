/*
 * Holds one download record as a plain bean with a no-argument constructor, a full constructor,
 * and a getter and setter per field, with no logic or database access of its own. Most field names
 * match apkDownloader columns that DownloadDao reads, but some types differ from how DownloadDao
 * reads them. Every number is a boxed type that may be null, so unboxing a getter result into a
 * primitive throws NullPointerException when the field was never set.
 */
package com.wellero.thread.db;

public final class DownloadEntity {
	/**
	 * Long here, while DownloadDao reads the record id with getInt.
	 */
	private Long downloadId;
	private String appId;
	private String apkName;
	private Integer versionCode;
	private String iconUrl;
	private String totalSize;
	private String packageName;
	private String packageUrl;
	private String resType;
	private Integer progress;
	private String filePath;
	private String categoryType;
	/**
	 * installed and ignoreUpdate are text here, while the rows DownloadDao writes hold them as the
	 * integers 0 or 1.
	 */
	private String installed;
	private String ignoreUpdate;
	private String fromModule;
	// 下载时间
	private String startDownloadTime;
	/**
	 * downloadedSize is an Integer and currentSize a String here. DownloadDao reads the matching
	 * columns the other way round, with getString and getLong.
	 */
	private Integer downloadedSize;
	private String versionName;
	private String currentSize;
	private Integer threadCount;
	private Integer appType;

	/**
	 * These update fields describe a newer version. DownloadDao reads their columns only for
	 * records marked ignoreUpdate.
	 */
	private Integer updateVersionCode;
	private String updateSize;
	private String newFeatures;
	private String updatePackageUrl;
	private Integer needUpdate;
	private Integer updateFlag;
	private String updateApkName;
	private String updateIconUrl;
	// 构造函数
	public DownloadEntity() {
		super();
	}

	/**
	 * The parameters come in a different order from the field declarations: progress, filePath,
	 * resType comes in place of resType, progress, filePath, and fromModule comes before
	 * versionName and installed. Callers must follow this parameter order, and because many
	 * neighbouring parameters share a type, a swapped argument still compiles.
	 */
	public DownloadEntity(Long downloadId, String appId, String apkName,
                        Integer versionCode, String iconUrl, String totalSize, String packageName,
                        String packageUrl, Integer progress, String filePath, String resType,
                        String categoryType, String fromModule, String versionName,
                        String installed, String ignoreUpdate, Integer needUpdate,
                        String startDownloadTime, Integer downloadedSize, String currentSize,
                        Integer threadCount, Integer appType,
                        Integer updateVersionCode, String updateSize, String newFeatures,
                        String updatePackageUrl, Integer updateFlag, String updateApkName, String updateIconUrl) {
		super();
		this.downloadId = downloadId;
		this.appId = appId;
		this.apkName = apkName;
		this.versionCode = versionCode;
		this.iconUrl = iconUrl;
		this.totalSize = totalSize;
		this.packageName = packageName;
		this.packageUrl = packageUrl;
		this.progress = progress;
		this.filePath = filePath;
		this.resType = resType;
		this.categoryType = categoryType;
		this.fromModule = fromModule;
		this.versionName = versionName;
		this.installed = installed;
		this.ignoreUpdate = ignoreUpdate;
		this.needUpdate = needUpdate;
		this.startDownloadTime = startDownloadTime;
		this.downloadedSize = downloadedSize;
		this.currentSize = currentSize;
		this.threadCount = threadCount;
		this.appType = appType;

		this.updateVersionCode = updateVersionCode;
		this.updateSize = updateSize;
		this.newFeatures = newFeatures;
		this.updatePackageUrl = updatePackageUrl;
		this.updateFlag = updateFlag;
		this.updateApkName = updateApkName;
		this.updateIconUrl = updateIconUrl;
	}

	public Long getDownloadId() {
		return downloadId;
	}

	public void setDownloadId(Long downloadId) {
		this.downloadId = downloadId;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getApkName() {
		return apkName;
	}

	public void setApkName(String apkName) {
		this.apkName = apkName;
	}

	/**
	 * Returns the boxed value. Comparing two Integer results with == compares references outside
	 * Java's small cached range, so equals is needed for value comparison.
	 */
	public Integer getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(Integer versionCode) {
		this.versionCode = versionCode;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(String totalSize) {
		this.totalSize = totalSize;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getPackageUrl() {
		return packageUrl;
	}

	public void setPackageUrl(String packageUrl) {
		this.packageUrl = packageUrl;
	}

	public Integer getProgress() {
		return progress;
	}

	public void setProgress(Integer progress) {
		this.progress = progress;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getResType() {
		return resType;
	}

	public void setResType(String resType) {
		this.resType = resType;
	}

	public String getCategoryType() {
		return categoryType;
	}

	public void setCategoryType(String categoryType) {
		this.categoryType = categoryType;
	}

	public String getFromModule() {
		return fromModule;
	}

	public void setFromModule(String fromModule) {
		this.fromModule = fromModule;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getInstalled() {
		return installed;
	}

	public void setInstalled(String installed) {
		this.installed = installed;
	}

	public String getIgnoreUpdate() {
		return ignoreUpdate;
	}

	public void setIgnoreUpdate(String ignoreUpdate) {
		this.ignoreUpdate = ignoreUpdate;
	}

	public Integer getNeedUpdate() {
		return needUpdate;
	}

	public void setNeedUpdate(Integer needUpdate) {
		this.needUpdate = needUpdate;
	}

    public String getStartDownloadTime() {
        return startDownloadTime;
    }

    public void setStartDownloadTime(String startDownloadTime) {
        this.startDownloadTime = startDownloadTime;
    }

	public Integer getDownloadedSize() {
		return downloadedSize;
	}

	public void setDownloadedSize(Integer downloadedSize) {
		this.downloadedSize = downloadedSize;
	}

	public String getCurrentSize() {
		return currentSize;
	}

	public void setCurrentSize(String currentSize) {
		this.currentSize = currentSize;
	}

	public Integer getThreadCount() {
		return threadCount;
	}

	public void setThreadCount(Integer threadCount) {
		this.threadCount = threadCount;
	}

	public Integer getAppType() {
		return appType;
	}

	public void setAppType(Integer appType) {
		this.appType = appType;
	}

    public Integer getUpdateVersionCode() {
        return updateVersionCode;
    }

    public void setUpdateVersionCode(Integer updateVersionCode) {
        this.updateVersionCode = updateVersionCode;
    }

    public String getUpdateSize() {
        return updateSize;
    }

    public void setUpdateSize(String updateSize) {
        this.updateSize = updateSize;
    }

    public String getNewFeatures() {
        return newFeatures;
    }

    public void setNewFeatures(String newFeatures) {
        this.newFeatures = newFeatures;
    }

	public String getUpdatePackageUrl() {
		return updatePackageUrl;
	}

	public void setUpdatePackageUrl(String updatePackageUrl) {
		this.updatePackageUrl = updatePackageUrl;
	}

	public Integer getUpdateFlag() {
		return updateFlag;
	}

	public void setUpdateFlag(Integer updateFlag) {
		this.updateFlag = updateFlag;
	}

	public String getUpdateApkName() {
		return updateApkName;
	}

	public void setUpdateApkName(String updateApkName) {
		this.updateApkName = updateApkName;
	}

	public String getUpdateIconUrl() {
		return updateIconUrl;
	}

	public void setUpdateIconUrl(String updateIconUrl) {
		this.updateIconUrl = updateIconUrl;
	}
}
