/*
 * Downloads a single update APK in the background with a progress notification, started through
 * onStartCommand with an UpdateBean and a mode. The static loading flag allows one download at a
 * time across service instances, and mode -4 sets the static canceled flag instead of starting
 * anything. The work runs in an UpdateRunnable thread, and progress goes through an UpdateHandler.
 * Both are given this service, and the file, notification and stream fields are package-visible so
 * that they can reach them.
 */
package com.solmera.xyplatform.source.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.UpdateBean;
import com.solmera.xyplatform.source.util.DebugLog;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.StringUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.RandomAccessFile;

@SuppressLint("HandlerLeak")
public class UpdateService extends Service {
    private static final String TAG = "UpdateService";
    String url = "";
    private String appName = "";
    private String packageName = "";
    private String apkName = "";
    public File updateDir = null;
    public File updateFile = null;
    // 声明通知栏管理器
    NotificationManager updateNotificationManager = null;
    // 声明通知
    Notification updateNotification = null;
    // 声明通知栏意图
    PendingIntent updatePendingIntent = null;
    /**
     * Event codes with the same values AppDownloadService uses in arg1.
     */
    private static final int DOWNLOAD_COMPLETE = 0;
    private static final int DOWNLOAD_FAIL = 1;
    private static final int DOWNLOADING = 2;
    /**
     * Volatile so a write on one thread is visible to others without locking; static so it spans
     * service instances.
     */
    static volatile boolean loading = false;
    private static final int BUFFER_SIZE = 1024;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugLog.debug(TAG, "更新服务：onStartCommand");

        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return super.onStartCommand(intent, flags, startId);
            }
            UpdateBean updateBean = (UpdateBean) bundle.getSerializable("UpdateBean");
            // getInt yields 0 when mode is absent, which counts as a normal start.
            int mode = bundle.getInt("mode");
            url = updateBean.getDownloadurl();
            appName = updateBean.getF_appname();
            packageName = updateBean.getF_packagename();
            // Named like AppDownloadService files: package name plus version, so "com.example.app"
            // at version 3 gives "com.example.app3.apk".
            apkName = packageName + updateBean.getF_version() + ".apk";

            if (StringUtils.isEmpty(apkName)) {
                apkName = getPackageName();
            }
            // A cancel request only sets the flag, even when nothing is loading, and starts no
            // download.
            if (mode == -4) {
                canceled = true;
            } else if (!loading) {
                loading = true;
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    // Update files go to a fixed external folder, or to the cache directory when
                    // storage is not mounted.
                    updateDir = new File(Environment.getExternalStorageDirectory(), "XYPlatform/SDK/download/update/");
                } else {
                    updateDir = new File(this.getCacheDir(), "");
                }
                updateFile = new File(updateDir.getPath(), apkName);// 存放开始下载文件的具体目,起名为apkName
                // 通知栏管理器.这在这个服务实现的功能中很重要
                updateNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                updateNotification = new Notification();
                updateNotification.icon = ResourceUtils.getDrawableRes("ic_launcher", XYSDKGames.appXYContext);// 通知图标与 程序的图标一致..
                updateNotification.tickerText = "开始下载";// 通知栏标题
                updateNotification.flags = Notification.FLAG_NO_CLEAR;// 设为不可清除的通知
                updateNotification.contentView = new RemoteViews(getPackageName(), ResourceUtils.getLayoutRes("xy_notify_progress", XYSDKGames.appXYContext));
                updateNotification.contentView.setTextViewText(ResourceUtils.getIdRes("xy_notication_app_name", XYSDKGames.appXYContext), appName);
                updateNotification.contentIntent = PendingIntent.getActivity(this, 0, new Intent(), 0);
                // Always uses notification id 0, so each new update download replaces the same
                // notification.
                updateNotificationManager.notify(0, updateNotification);
                // 启动线程开始执行下载任务
                Thread downLoadThread = new Thread(new UpdateRunnable(this));
                downLoadThread.start();
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Per-download state, package-visible for UpdateRunnable and UpdateHandler, which receive this
     * service.
     */
    int lastRate = 0;
    int progress = 0;
    // 用来下载文件的输入流和输出文件
    BufferedInputStream bis = null;
    RandomAccessFile fos = null;
    static volatile boolean canceled = false;
    /**
     * Created while the service is constructed on the main thread, so its messages are handled
     * there.
     */
    Handler updateHandler = new UpdateHandler(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
