/*
 * Turns download progress messages into updates of the per-package progress notification that
 * AppDownloadService keeps. Each message carries a DownloadTaskState in obj, the event kind
 * (complete, failed, downloading) in arg1 and the percentage in what. The state's title is the key
 * into the service's static notification and id maps. On completion it also launches the package
 * installer and asks the service to stop.
 */
package com.solmera.xyplatform.source.service;

import android.app.Notification;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.util.ResourceUtils;

final class AppDownloadHandler
        extends Handler {
    /**
     * Owning service, used for its notification manager and its stop methods.
     */
    final AppDownloadService service;

    AppDownloadHandler(AppDownloadService service) {
        super();
        this.service = service;
    }

    @Override
    public final void handleMessage(Message message) {
        // Messages without a state are dropped. So are messages whose title has no stored
        // notification, for example after stopService cleared the maps.
        DownloadTaskState state = (DownloadTaskState) message.obj;
        if (state == null) {
            return;
        }
        String key = state.getTitle();
        Notification notification = AppDownloadService.notificationMaps.containsKey(key) ? AppDownloadService.notificationMaps.get(key) : null;
        if (notification == null) {
            return;
        }
        switch (message.arg1) {
            case AppDownloadService.DOWNLOAD_COMPLETE:

                // Clears the loading flag under this key so a later onStartCommand for the same
                // key can download again.
                AppDownloadService.isLoadings.put(key, false);
                // 下载完毕后变换通知形式
                Uri uri = Uri.fromFile(state.getFile());// Android定义了一系列的Uri，可以轻松访问某特定类型的数据。
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                // 下载完成后启动安装
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                notification.defaults = Notification.DEFAULT_SOUND;
                notification.contentView.setTextViewText(ResourceUtils.getIdRes("xy_notication_progressTxt", XYSDKGames.appXYContext), "下载完成");
                notification.contentView.setProgressBar(ResourceUtils.getIdRes("xy_notication_progressBar", XYSDKGames.appXYContext), 100, 100, false);
                service.updateNotificationManager.notify(AppDownloadService.notificationIds.get(key), notification);

                // NEW_TASK lets startActivity run from a context that is not an Activity. The
                // notification is then removed, and stopService stops the service only once
                // DownloadManager reports idle.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                XYSDKGames.appXYContext.startActivity(intent);
                service.updateNotificationManager.cancel(AppDownloadService.notificationIds.get(key));
                service.stopService();
                break;
            case AppDownloadService.DOWNLOAD_FAIL:
                // 下载失败

                AppDownloadService.isLoadings.put(key, false);
                // The bar stays at the last percentage passed in what, and auto-cancel lets the
                // user dismiss the stopped download.
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                notification.contentView.setTextViewText(ResourceUtils.getIdRes("xy_notication_progressTxt",
                        XYSDKGames.appXYContext), "下载停止");
                notification.contentView.setProgressBar(ResourceUtils
                        .getIdRes("xy_notication_progressBar", XYSDKGames.appXYContext), 100, message.what,
                        false);

                service.updateNotificationManager.notify(AppDownloadService.notificationIds.get(key), notification);
                break;
            case AppDownloadService.DOWNLOADING:
                // what holds the percentage; for example, 45 shows "45%" on a bar at 45 of 100.
                // downloadUpdateFile sends these only when the rate rises by five points or more.
                notification.contentView.setTextViewText(ResourceUtils.getIdRes("xy_notication_progressTxt",
                        XYSDKGames.appXYContext), message.what + "%");
                notification.contentView.setProgressBar(ResourceUtils
                        .getIdRes("xy_notication_progressBar", XYSDKGames.appXYContext), 100, message.what,
                        false);
                service.updateNotificationManager.notify(AppDownloadService.notificationIds.get(key), notification);
                break;
            default:
                // Unknown arg1 values stop the service directly, skipping the idle check in
                // stopService.
                service.stopSelf();
                break;
        }
    }
}
