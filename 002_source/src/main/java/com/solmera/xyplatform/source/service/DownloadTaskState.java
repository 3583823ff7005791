/*
 * Carries a download's title, bean and local file from AppDownloadTask to the update handler as
 * the message object; the file is set only when the download succeeded and stays null otherwise.
 */
package com.solmera.xyplatform.source.service;

import com.solmera.xyplatform.source.bean.AppDownLoadBean;

import java.io.File;

final class DownloadTaskState {
	final AppDownloadService service;		// 外部包含类

	private File file;						// 本地下载文件

	private String title;					// APP名称

	private AppDownLoadBean bean;

	DownloadTaskState(AppDownloadService service) {
		this.service = service;
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public AppDownLoadBean getBean() {
		return bean;
	}

	public void setBean(AppDownLoadBean bean) {
		this.bean = bean;
	}

}
