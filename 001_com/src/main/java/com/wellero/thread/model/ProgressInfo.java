/*
 * Mutable holder for a download's percent, total bytes and downloaded bytes; boxed types let
 * values stay null until set.
 */
package com.wellero.thread.model;

/**
 * 描述：下载进度信息
 * 
 */
public final class ProgressInfo
{
	/**
	 * 进度
	 */
	public Float percent;
	/**
	 * 总大小
	 */
	public Long totalBytes;
	/**
	 * 已下载大小
	 */
	public Long downloadedBytes;

	public ProgressInfo()
	{

	}

	public ProgressInfo(Float percent, Long totalBytes, Long downloadedBytes)
	{
		this.percent = percent;
		this.downloadedBytes = downloadedBytes;
		this.totalBytes = totalBytes;
	}

	/**
	 * 更新信息
	 * 
	 * @param percent
	 * @param totalBytes
	 *            总字节
	 * @param downloadedBytes
	 *            已下载字节
	 */
	public final void update(Float percent, Long totalBytes, Long downloadedBytes)
	{
		// Replaces all three values at once, like the three-argument constructor; nothing checks
		// that percent matches the byte counts.
		this.percent = percent;
		this.downloadedBytes = downloadedBytes;
		this.totalBytes = totalBytes;
	}
}
