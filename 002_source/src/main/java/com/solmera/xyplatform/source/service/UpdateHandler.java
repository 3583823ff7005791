/*
 * Turns download messages into notification updates for UpdateService. what 0 marks completion: it
 * clears the static loading flag, stops the service, points the notification at an install intent
 * for service.updateFile and launches the installer. what 1 clears the flag, stops the service and
 * removes the notification. what 2 carries progress, with msg.obj as an Integer percent. All cases
 * use notification id 0, so progress, completion and cancellation act on one entry.
 */
package com.solmera.xyplatform.source.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.util.ResourceUtils;

final class UpdateHandler extends Handler {
	final UpdateService service;

	UpdateHandler(UpdateService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0: { // 下载完成,点击安装
				UpdateService.loading = false;

				service.stopSelf();

				// 安装新版本应用
				Uri uri = Uri.fromFile(service.updateFile);
				// ACTION_VIEW with the APK MIME type asks the system package installer to open the
				// file, and the same intent backs the notification tap.
				Intent installIntent = new Intent(Intent.ACTION_VIEW);
				Bundle bundle = new Bundle();
				installIntent.putExtras(bundle);
				installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
				service.updatePendingIntent = PendingIntent.getActivity(service, 0, installIntent, 0);

				service.updateNotification.flags = Notification.FLAG_AUTO_CANCEL;           //点击auto cancel
				service.updateNotification.defaults = Notification.DEFAULT_SOUND;           //声音默认
				service.updateNotification.contentIntent = service.updatePendingIntent;
				service.updateNotification.contentView.setTextViewText(ResourceUtils.getIdRes("xy_notication_progressTxt", XYSDKGames.appXYContext), "下载完成");
				service.updateNotification.contentView.setProgressBar(ResourceUtils.getIdRes("xy_notication_progressBar", XYSDKGames.appXYContext), 100, 100, false);
				service.updateNotificationManager.notify(0, service.updateNotification);

				// Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
				// context that is not an activity.
				installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				XYSDKGames.appXYContext.startActivity(installIntent);
				return;
			}
			case 1: { // 下载失败
				UpdateService.loading = false;
				service.stopSelf();

				// 更新通知信息
				service.updateNotification.flags = Notification.FLAG_AUTO_CANCEL;           //点击auto cancel
				service.updateNotification.contentView.setTextViewText(ResourceUtils.getIdRes("xy_notication_progressTxt", XYSDKGames.appXYContext), "下载停止");
				service.updateNotification.contentView.setProgressBar(ResourceUtils.getIdRes("xy_notication_progressBar", XYSDKGames.appXYContext), 100, service.progress, false);
				service.updateNotificationManager.cancel(0);
				return;
			}
			case 2: { // 下载中
				// msg.obj must be an Integer: for 42 the text reads "42%" and the bar shows 42 of
				// 100, while any other type fails at the cast below.
				service.updateNotification.contentView.setTextViewText(ResourceUtils.getIdRes("xy_notication_progressTxt", XYSDKGames.appXYContext), msg.obj + "%");
				service.updateNotification.contentView.setProgressBar(ResourceUtils.getIdRes("xy_notication_progressBar", XYSDKGames.appXYContext), 100, (Integer)msg.obj, false);
				service.updateNotificationManager.notify(0, service.updateNotification);
				return;
			}
		}
		// Done, failed and progress return early, so this runs only for unknown
		// what values.
		service.stopSelf();
	}

}
