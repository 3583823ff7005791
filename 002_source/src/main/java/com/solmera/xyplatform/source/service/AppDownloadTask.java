/*
 * Downloads one app package on a background thread and reports the outcome to the service's update
 * handler. run() builds a DownloadTaskState, makes sure the directory and file exist, and passes
 * the transfer to service.downloadUpdateFile. The result is written onto the bean as status "0" or
 * "1" with an end time, and the bean's key is removed from XYSDKGames' current-load map. A message
 * carrying the state is then posted 500 ms later, with arg1 0 on success and 1 on failure.
 */
package com.solmera.xyplatform.source.service;

import android.os.Message;

import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.AppDownLoadBean;
import com.solmera.xyplatform.source.util.DateUtils;
import com.solmera.xyplatform.source.util.DownloadManager;

import java.io.File;

final class AppDownloadTask implements Runnable {
	final AppDownloadService service;		// 外部包含类

	private final File dir;					// 目录文件夹
	private final File file;				// 本地文件地址
	private final String title;				// APP名称
	private final String downloadUrl;		// 远程下载地址
	private final AppDownLoadBean bean;		// 下载对象

	AppDownloadTask(AppDownloadService service, String title, AppDownLoadBean bean, String downloadUrl, File dir, File file) {
		this.service     = service;
		this.title       = title;
		this.bean        = bean;
		this.downloadUrl = downloadUrl;
		this.dir         = dir;
		this.file        = file;
	}

	@Override
	public void run() {
		// arg1 starts at 0 and is set to 1 only on the failure and exception paths, so the handler
		// can read it as the success flag.
		Message message     = service.updateHandler.obtainMessage();
		message.arg1        = 0;
		DownloadTaskState downloadTaskState = new DownloadTaskState(service);
		downloadTaskState.setTitle(title);
		downloadTaskState.setBean(bean);
		try {
			// With an empty URL the task returns before any message is posted and leaves the bean
			// untouched.
			if("".equals(downloadUrl)){
				return;
			}
            if (!dir.exists()){
                dir.mkdirs();
            }
            if (!file.exists()){
                file.createNewFile();
            }
            if(service.downloadUpdateFile(downloadUrl, file, downloadTaskState)) {
            	bean.setStatus("0");
            	bean.setEndTime(DateUtils.currentMillis() + "");
            	downloadTaskState.setFile(file);
            	// The map key is the package name joined to the version code, e.g. "pkg" and 12
            	// give "pkg12"; every path builds the same key.
            	if(XYSDKGames.getCurrentAppLoadInfos().containsKey(bean.getPackageName()+bean.getVersionCode())){
            		XYSDKGames.getCurrentAppLoadInfos().remove(bean.getPackageName()+bean.getVersionCode());
            	}
            	// Only a successful download is saved through DownloadManager; failures stop the
            	// service instead.
            	DownloadManager.getInstance().saveDownloadInfo(bean);
            } else{
            	bean.setStatus("1");
            	bean.setEndTime(DateUtils.currentMillis() + "");
            	if(XYSDKGames.getCurrentAppLoadInfos().containsKey(bean.getPackageName()+bean.getVersionCode())){
            		XYSDKGames.getCurrentAppLoadInfos().remove(bean.getPackageName()+bean.getVersionCode());
            	}
            	service.stopService();
                message.arg1 = 1;
            }
            message.obj = downloadTaskState;
            service.updateHandler.sendMessageDelayed(message, 500);
		} catch (Exception ex) {
			ex.printStackTrace();
			bean.setStatus("1");
			bean.setEndTime(DateUtils.currentMillis() + "");
			if(XYSDKGames.getCurrentAppLoadInfos().containsKey(bean.getPackageName()+bean.getVersionCode())){
        		XYSDKGames.getCurrentAppLoadInfos().remove(bean.getPackageName()+bean.getVersionCode());
        	}
			service.stopService();
			message.arg1 = 1;
            message.obj = downloadTaskState;
			service.updateHandler.sendMessageDelayed(message, 500);
		}
	}
}
