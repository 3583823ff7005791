/*
 * Downloads APK files for other apps in the background, at most one running download per package,
 * with a progress notification for each. onStartCommand reads an AppDownLoadBean, marks the
 * package as loading, creates its notification and starts an AppDownloadTask thread.
 * downloadUpdateFile does a resumable HTTP transfer into the save file and posts progress to
 * updateHandler, which AppDownloadHandler turns into notification updates. Three static maps keyed
 * by package name share the loading flags, notifications and ids across service instances until
 * stopService clears them once DownloadManager is idle.
 */
package com.solmera.xyplatform.source.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.AppDownLoadBean;
import com.solmera.xyplatform.source.util.DateUtils;
import com.solmera.xyplatform.source.util.DebugLog;
import com.solmera.xyplatform.source.util.DownloadManager;
import com.solmera.xyplatform.source.util.HttpUtils;
import com.solmera.xyplatform.source.util.NetworkUtils;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.StringUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class AppDownloadService extends Service {
    private static final String TAG = "AppDownloadService";
    /**
     * Set in onCreate and nulled by stopService, which is why onDestroy fetches its own manager.
     */
    NotificationManager updateNotificationManager = null;
    /**
     * Shared with AppDownloadHandler, which looks notifications up by the state's title.
     */
    static HashMap<String, Notification> notificationMaps = new HashMap<String, Notification>();
    static HashMap<String, Boolean> isLoadings = new HashMap<String, Boolean>();
    /**
     * Ids are reused per package, so a repeated download of that package updates the same
     * notification.
     */
    static HashMap<String, Integer> notificationIds = new HashMap<String, Integer>();
    /**
     * Next id to hand out; only stopService resets it to 0.
     */
    private static int currentId = 0;
    /**
     * Event kinds carried in Message.arg1 and switched on by AppDownloadHandler.
     */
    public static final int DOWNLOAD_COMPLETE = 0;
    public static final int DOWNLOAD_FAIL = 1;
    public static final int DOWNLOADING = 2;

    @Override
    public void onCreate() {
        super.onCreate();
        updateNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    // 客户端 调用 startService(Intent) 后调用
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        DebugLog.debug(TAG, "App下载服务：onStart");
        DebugLog.debug(TAG, "intent = " + (intent == null ? "无" : "有"));
        // The platform's default onStartCommand calls onStart and returns a sticky mode, so this
        // runs at the end of every onStartCommand here. A null intent comes from a system restart
        // of the sticky service and carries no download, so all notifications are cleared and the
        // service stops.
        if (intent == null) {
            DebugLog.debug(TAG, "service自启");
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
            this.stopSelf();
            return;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugLog.debug(TAG, "App下载服务：onStartCommand");
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return super.onStartCommand(intent, flags, startId);
            }
            // Callers must put an AppDownLoadBean under this key; without it the bean is null and
            // the next line throws.
            AppDownLoadBean downloadBean = (AppDownLoadBean) bundle.getSerializable("AppDownLoadBean");
            String downloadurl = downloadBean.getLoadUrl();
            String appname = downloadBean.getAppName();
            String packageName = downloadBean.getPackageName();
            // The file name is the package name plus the version code. For example,
            // "com.example.game" with version 12 gives "com.example.game12.apk", which keeps
            // different versions apart.
            String apkName = packageName + downloadBean.getVersionCode() + ".apk";

            if (StringUtils.isEmpty(apkName)) {
                apkName = getPackageName();
            }
            // Unknown packages count as not loading. A package that is already downloading is
            // skipped, so a second request for it starts no second thread.
            boolean isLoading = isLoadings.containsKey(packageName) ? isLoadings.get(packageName) : false;

            if (!isLoading) {
                isLoadings.put(packageName, true);
                File downloadDir = null;
                // Prefers external storage under a folder per appID, and falls back to the app
                // cache directory when storage is not mounted.
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    downloadDir = new File(Environment.getExternalStorageDirectory(), "XYPlatform/SDK/download/gift/" + XYSDKGames.appID + "/");
                } else {
                    downloadDir = new File(this.getCacheDir(), "");
                }

                File downloadFile = new File(downloadDir.getPath(), apkName);
                Notification updateNotification = new Notification();

                updateNotification.icon = ResourceUtils.getDrawableRes("ic_launcher", XYSDKGames.appXYContext);
                updateNotification.tickerText = appname + "开始下载";
                // FLAG_NO_CLEAR stops the progress notification from being swiped away; the
                // handler switches it to auto-cancel when the download ends or fails.
                updateNotification.flags = Notification.FLAG_NO_CLEAR;// 设为不可清除的通知
                updateNotification.contentView = new RemoteViews(getPackageName(), ResourceUtils.getLayoutRes("xy_notify_progress", XYSDKGames.appXYContext));
                updateNotification.contentView.setTextViewText(ResourceUtils.getIdRes("xy_notication_app_name", XYSDKGames.appXYContext), appname);
                updateNotification.contentIntent = PendingIntent.getActivity(this, 0, new Intent(), 0);
                notificationMaps.put(packageName, updateNotification);

                // Existing packages keep their id, while currentId advances on every start. For
                // example, A gets 0 and B gets 1; A again reuses 0 and leaves currentId at 3.
                int notificationId = notificationIds.containsKey(packageName) ? notificationIds.get(packageName) : currentId;
                currentId++;
                notificationIds.put(packageName, notificationId);
                updateNotificationManager.notify(notificationId, updateNotification);

                downloadBean.setSaveFile(downloadFile.getAbsolutePath());
                // 启动线程开始执行下载任务
                new Thread(new AppDownloadTask(this, packageName, downloadBean, downloadurl, downloadDir, downloadFile)).start();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Handler() binds to the Looper of the constructing thread, and services are instantiated on
     * the main thread, so progress messages from download threads are handled there.
     */
    Handler updateHandler = new AppDownloadHandler(this);

    /**
     * Returns true only when the file on disk ends up exactly the remote size and both sizes
     * exceed BUFFER_SIZE, so files of 1024 bytes or less never count as complete. IOExceptions
     * during the transfer are logged and fall through to that check. Other throwables, including
     * IOExceptions from closing the streams, are rethrown unchecked through sneakyThrow.
     */
    public boolean downloadUpdateFile(String downloadUrl, File saveFile, DownloadTaskState state) {
        // 关闭流等抛出的受检异常原样向外抛出
        try {
            DebugLog.error(TAG, "------------------------downloadUrl=" + downloadUrl);

            if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                return false;
            }
            int downloadCount = 0;
            BufferedInputStream bis = null;
            RandomAccessFile rfis = null;
            URL url = new URL(downloadUrl);

            // Bytes already in the save file are kept, and the request resumes after them;
            // totalSize counts them as already downloaded.
            long startPosition = saveFile.length();
            long endPosition = HttpUtils.getRemoteFileSize(downloadUrl);
            long totalSize = saveFile.length();
            byte[] buff = new byte[BUFFER_SIZE];
            int readLength = 0;
            try {
                URLConnection urlConnection = url.openConnection();
                urlConnection.setAllowUserInteraction(true);

                // 设置断点续传的开始位置
                urlConnection.setRequestProperty("Range", "bytes=" + startPosition + "-" + endPosition);
                rfis = new RandomAccessFile(saveFile, "rw");
                // A plain 200 to a range request means the server sent the whole file, so the
                // partial file is truncated and the counters restart at zero. getResponseCode also
                // opens the connection here.
                if (startPosition > 0 && urlConnection instanceof HttpURLConnection
                        && ((HttpURLConnection) urlConnection).getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // 服务器不支持断点续传，返回完整文件，从头写入
                    rfis.setLength(0);
                    startPosition = 0;
                    totalSize = 0;
                }
                // Writing continues at the current file end: 0 after truncation, otherwise after
                // the bytes already saved.
                rfis.seek(saveFile.length());

                bis = new BufferedInputStream(urlConnection.getInputStream());
                AppDownLoadBean bean = state.getBean();
                // Before any bytes are read, the bean is saved through DownloadManager with its
                // sizes, start time and status "2". Its url is recorded under the package name
                // plus version code.
                if (bean != null) {
                    XYSDKGames.getCurrentAppLoadInfos().put(bean.getPackageName() + bean.getVersionCode(), bean.getLoadUrl());
                    bean.setDownloadSize(String.valueOf(totalSize));
                    bean.setApkSize(String.valueOf(endPosition));
                    bean.setStartTime(String.valueOf(DateUtils.currentMillis()));
                    bean.setStatus("2");
                    DownloadManager.getInstance().saveDownloadInfo(bean);// 设置下载的状态
                }

                Message message = updateHandler.obtainMessage();
                message.arg1 = AppDownloadService.DOWNLOADING;
                // Initial percentage comes from the bytes already present, so 300 of 1200 bytes
                // gives 25. An endPosition of 0 throws ArithmeticException here, which the outer
                // catch rethrows.
                message.what = (int) (totalSize * 100 / endPosition);
                message.obj = state;
                updateHandler.sendMessage(message);

                // Stops at end of stream or once the write position reaches endPosition.
                while (startPosition < endPosition && (readLength = bis.read(buff, 0, BUFFER_SIZE)) != -1) {
                    rfis.write(buff, 0, readLength);
                    startPosition += readLength;
                    // On overshoot, only the part up to endPosition counts, plus one. With
                    // endPosition 1000, position 900 and a 150-byte read, the position becomes
                    // 1050 and totalSize grows by 150 - 50 + 1 = 101.
                    if (startPosition > endPosition) {
                        totalSize += (readLength - (startPosition - endPosition) + 1);
                    } else {
                        totalSize += readLength;
                    }
                    if (bean != null) {
                        bean.setDownloadSize(String.valueOf(totalSize));
                    }
                    int totalRate = (int) (totalSize * 100 / endPosition);
                    // Progress is posted only when the rate has risen at least five points since
                    // the last post, so after 5 the next post needs 10.
                    if (totalRate >= (downloadCount + 5)) {
                        downloadCount = totalRate;
                        message = updateHandler.obtainMessage();
                        message.arg1 = AppDownloadService.DOWNLOADING;
                        message.what = totalRate;
                        message.obj = state;
                        updateHandler.sendMessage(message);
                    }
                }

            } catch (IOException e) {
                // A failed transfer is not rethrown; the size check below reports it as false.
                Log.e(TAG, String.valueOf(e.getMessage()));
            } finally {
                // Streams are closed even after an IOException; a close that throws leaves through
                // the outer catch.
                if (bis != null) {
                    bis.close();
                }
                if (rfis != null) {
                    rfis.close();
                }
            }
            DebugLog.error(TAG, "------------endPosition=" + endPosition);
            DebugLog.error(TAG, "------------saveFile.length()=" + saveFile.length());
            DebugLog.error(TAG, "------------downloadSize=" + totalSize);
            if (endPosition > BUFFER_SIZE && totalSize > BUFFER_SIZE && saveFile.length() == endPosition) {// 表示文件下载完成
                return true;
            } else {// 下载失败
                return false;
            }
        } catch (Throwable e) {
            // The call never returns; writing throw only satisfies the compiler's flow analysis.
            throw AppDownloadService.<RuntimeException>sneakyThrow(e);
        }
    }

    /**
     * Runs only when DownloadManager is idle, so other packages still downloading keep the
     * service, maps and notifications alive. Afterwards, ids start again from 0.
     */
    final void stopService() {
        if (DownloadManager.getInstance().isIdle()) {
            currentId = 0;
            notificationIds.clear();
            notificationMaps.clear();
            isLoadings.clear();
            updateNotificationManager.cancelAll();
            updateNotificationManager = null;
            this.stopSelf();
        }
    }

    private static final int BUFFER_SIZE = 1024;

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.debug(TAG, "App下载服务：onDestroy");
        // A fresh manager is fetched because stopService may already have set the field to null.
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * Erasure makes the cast to T unchecked, so any Throwable, checked or not, is rethrown as it
     * is while callers see only RuntimeException.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // 提示当前的网络连接情况
    public class MyReceiver extends BroadcastReceiver {

        /**
         * Shows a toast with the mobile and Wi-Fi connection states and the active network's type
         * name.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            NetworkInfo activeInfo = connectMgr.getActiveNetworkInfo();
            if (!mobNetInfo.isConnected()) {
                wifiNetInfo.isConnected();
            }
            String toastMsg = "mobile:" + mobNetInfo.isConnected() + "\nwifi:"
                    + wifiNetInfo.isConnected() + "\nactive:"
                    + activeInfo.getTypeName();
            Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show();

        }
    }
}
