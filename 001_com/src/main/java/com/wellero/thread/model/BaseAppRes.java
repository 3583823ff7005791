/*
 * Serializable value holder describing an application package: identity, names, version, download
 * and icon locations, size, type and system requirements. getUniqueKey builds the same
 * package-name-plus-version-code key form that TaskManager uses, and toString labels fields with
 * column-style names.
 */
package com.wellero.thread.model;

import java.io.Serializable;

public final class BaseAppRes implements Serializable
{

	/**
	 * 应用包名
	 */
	protected String packageName;
	/***
	 * 应用名称
	 */
	protected String appName;
	/**
	 * 应用版本名称
	 */
	protected String version;
	/**
	 * 应用编号
	 */
	protected String versionCode;

	/**
	 * 应用下载地址
	 */
	protected String downloadUrl;
	/**
	 * 文件大小
	 */
	protected String fileSize;

	/***
	 * 应用ICON地址
	 */
	protected String iconUrl;
	
	private int appType;
	
	private String sysRequirement;
	
	private String minSysVersion;

	public String getPackageName()
	{
		return packageName;
	}

	public void setPackageName(String packageName)
	{
		this.packageName = packageName;
	}

	public String getAppName()
	{
		return appName;
	}

	public void setAppName(String appName)
	{
		this.appName = appName;
	}

	public String getVersion()
	{
		return version;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}

	public String getVersionCode()
	{
		return versionCode;
	}

	public void setVersionCode(String versionCode)
	{
		this.versionCode = versionCode;
	}

	public String getDownloadUrl()
	{
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl)
	{
		this.downloadUrl = downloadUrl;
	}

	public String getFileSize()
	{
		return fileSize;
	}

	public String getIconUrl()
	{
		return iconUrl;
	}

	public int getAppType()
	{
		return appType;
	}

	public String getSysRequirement()
	{
		return sysRequirement;
	}

	public void setSysRequirement(String sysRequirement)
	{
		this.sysRequirement = sysRequirement;
	}
	
	/**
	 * Joins the two fields without a separator, so "com.a" and "12" give "com.a12"; a null field
	 * appears as the text "null".
	 */
	public String getUniqueKey()
	{
		return this.packageName + this.versionCode;
	}
	
	/**
	 * Lists every field except sysRequirement.
	 */
	@Override
	public String toString()
	{
		return "BaseAppRes{" + "f_packagename='" + packageName + '\''
				+ ", f_appname='" + appName + '\'' + ", f_version='" + version
				+ '\'' + ", f_version_code='" + versionCode + '\''
				+ ", f_downloadurl='" + downloadUrl + '\'' + ", f_size='"
				+ fileSize + '\'' + ", f_icon='" + iconUrl + '\''
				+ ", f_and_sys_min='" + minSysVersion + '\'' + ", f_apptype="
				+ appType + '}';
	}
}
