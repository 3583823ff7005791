/*
 * Downloads one update APK on a worker thread while a progress notification with id 0 tracks it,
 * then opens the package installer. onStartCommand reads an UpdateBean and a mode from the intent.
 * Mode -4 sets a static cancel flag that the read loop polls, and a static loading flag turns away
 * other requests while a download runs. DownloadTask resumes from the saved file's length with an
 * HTTP Range request. It posts DOWNLOADING, DOWNLOAD_COMPLETE or DOWNLOAD_FAIL messages to
 * updateHandler, which updates the notification on the service's thread and stops the service when
 * done.
 */
package com.solmera.xyplatform.source.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.UpdateBean;
import com.solmera.xyplatform.source.util.Logger;
import com.solmera.xyplatform.source.util.NetworkUtils;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UrlUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * 更新服务
 */
@SuppressLint("HandlerLeak")
public class UpdateService extends Service {

	private static final String TAG = "UpdateService";

	private String url = "";
	private String appName = "";
	private String packageName = "";
	private String apkName = "";
	/**
	 * Set for each accepted request and read later by the worker thread and the handler.
	 */
	public File updateDir = null;		// 下载目录
	public File updateFile = null;		// 保存文件

	private NotificationManager updateNotificationManager = null;
	private Notification updateNotification = null;
	private PendingIntent updatePendingIntent = null;

	/**
	 * Message codes for updateHandler. DOWNLOAD_COMPLETE (0) also serves as the notification id,
	 * matching the id 0 posted in onStartCommand.
	 */
	private static final int DOWNLOAD_COMPLETE = 0;
	private static final int DOWNLOAD_FAIL = 1;
	private static final int DOWNLOADING = 2;
	
	/**
	 * Static and volatile because the main thread and the worker thread both read and write it,
	 * across service instances.
	 */
	private static volatile boolean loading = false;	// 是否正在下载中
	
	private static final int BUFFER_SIZE = 1024; // 每次存储用的缓存大小
	/**
	 * Last percentage reported; the next report waits until progress reaches lastRate + 5.
	 */
	private int lastRate = 0;		// 最后的进度（百分比）记录
	private int progress = 0;
	private BufferedInputStream bis = null;
	private RandomAccessFile fos = null;
	/**
	 * Written on the main thread by a mode -4 request and polled by the worker's read loop.
	 */
	private static volatile boolean canceled = false;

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
		Logger.info(TAG, "更新服务：onStartCommand");
		if(intent == null){
			return super.onStartCommand(intent, flags, startId);
		}
		
		Bundle b = intent.getExtras();
		if(b == null){
			return super.onStartCommand(intent, flags, startId);
		}
		
		// Expects a Serializable UpdateBean and an int mode; a missing mode reads as 0.
		UpdateBean updateBean = (UpdateBean)b.getSerializable("UpdateBean");
		int mode = b.getInt("mode");
		url = updateBean.getDownloadurl();
		appName = updateBean.getF_appname();
		packageName = updateBean.getF_packagename();
		// For example, package com.x with version 2.1 saves to com.x2.1.apk.
		apkName = packageName + updateBean.getF_version() + ".apk";
		if(StringUtils.isEmpty(apkName)){
			apkName = getPackageName();
		}
		
		// Cancelling leaves loading as it is. The worker leaves its loop, and the handler clears
		// loading when the result arrives.
		if (mode == -4) {		// 取消下载
			canceled = true;
			
		} else if(loading){				// 下载处理中，不处理其它模式请求
			return super.onStartCommand(intent, flags, startId);
		} else {
			loading = true;

			// sdcard存在
			if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
				// 下载目录的创建
				updateDir = new File(Environment.getExternalStorageDirectory(), "XYPlatform/SDK/download/update/");
			} else {
				updateDir = new File(getCacheDir(), "");
			}
			
			updateFile = new File(updateDir.getPath(), apkName);

			// 下载通知
			updateNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			updateNotification = new Notification();

			updateNotification.icon = ResourceUtils.getDrawableResId("ic_launcher", XYSDKGames.appXYContext); // 消息框的图标
			updateNotification.tickerText = AppStrings.startingTitle;// 消息框标题
			updateNotification.flags = Notification.FLAG_NO_CLEAR;
			updateNotification.contentView = new RemoteViews(this.getPackageName(), ResourceUtils.getLayoutResId("xy_notify_progress", XYSDKGames.appXYContext)); // 通知框布局
			updateNotification.contentView.setTextViewText(ResourceUtils.getIdResId("xy_notication_app_name", XYSDKGames.appXYContext), appName);
			updateNotification.contentIntent = PendingIntent.getActivity(UpdateService.this, 0, new Intent(), 0);

			updateNotificationManager.notify(0, updateNotification);

			// The network I/O runs off the main thread; results come back only through
			// updateHandler.
			new Thread(new DownloadTask()).start();
		}

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 从服务器中下载文件
	 */
	final class DownloadTask implements Runnable {

		@Override
		public final void run() {
			// The message starts as DOWNLOAD_COMPLETE and is switched to DOWNLOAD_FAIL on every
			// unsuccessful branch.
			Message msg = updateHandler.obtainMessage();
			msg.what = DOWNLOAD_COMPLETE;
			try {
				if (!"".equals(url)) {
					// The directory and file must exist before download reads the file's length
					// and opens it with RandomAccessFile.
					if (!updateDir.exists()) {
						updateDir.mkdirs();
					}
					if (!updateFile.exists()) {
						updateFile.createNewFile();
					}
					
					// 下载文件
					if (download(url, updateFile)) {
						updateHandler.sendMessage(msg);
					} else {	// 下载过程中被取消，或网络连接失败等
						msg.what = DOWNLOAD_FAIL;
						updateHandler.sendMessage(msg);
					}
				} else {
					msg.what = DOWNLOAD_FAIL;
					updateHandler.sendMessage(msg);
				}
			} catch (Exception e) {
				e.printStackTrace();
				msg.what = DOWNLOAD_FAIL;
				updateHandler.sendMessage(msg);
			}
		}

		/**
		 * download file, returns true when the whole file has been saved
		 */
		private boolean download(String downloadUrl, File saveFile) throws Exception {
			Logger.debug(TAG, "------------------------downloadUrl=" + downloadUrl);
			// 判断网络是否处于可用状态
			if(!NetworkUtils.isNetworkAvailable(getApplicationContext())){
				return false;
			}
			
			// Counters and the cancel flag are reset for each attempt.
			progress = 0;
			lastRate = 0;
			canceled = false;
			URL url = new URL(downloadUrl);
			// A partial file from an earlier attempt sets the resume point: 300000 existing bytes
			// request bytes=300000- up to endPos.
			long stratPos = saveFile.length();
			long endPos = UrlUtils.getContentLength(downloadUrl);
			long lengthBlock = saveFile.length();
			long downloaded = saveFile.length();
			byte[] buf = new byte[BUFFER_SIZE];
			try {
				URLConnection conn = url.openConnection();
				conn.setAllowUserInteraction(true);
				// 设置读取流的起止范围
				conn.setRequestProperty("Range", "bytes=" + stratPos + "-" + endPos);
				// 打开本地文件用于写入
				fos = new RandomAccessFile(saveFile, "rw");
				bis = new BufferedInputStream(conn.getInputStream());
				// A server that ignores Range answers with something other than 206 and sends the
				// whole body. The file is then truncated and counters reset, so writing starts at
				// offset 0.
				if (conn instanceof HttpURLConnection
						&& ((HttpURLConnection) conn).getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
					// 服务器返回完整内容，从头写入
					fos.setLength(0);
					lengthBlock = 0;
					downloaded = 0;
				}
				// 从本地文件末尾继续写入
				fos.seek(downloaded);
				
				// This first report shows the resumed share at once: 300000 of 1000000 bytes gives
				// 30.
				Message m = updateHandler.obtainMessage();
				m.what = DOWNLOADING;
				m.obj = (int) (downloaded * 100 / endPos);
				updateHandler.sendMessage(m);
				
				// 数据读取
				while (lengthBlock < endPos && !canceled) {
					int length = bis.read(buf, 0, BUFFER_SIZE);
					if (length == -1) {
						break;
					}
					fos.write(buf, 0, length);
					lengthBlock += length;
					// A read that passes endPos is counted only up to endPos plus one. With endPos
					// 1000, lengthBlock 900 and 200 bytes read, downloaded grows by 101.
					if (lengthBlock > endPos) {
						downloaded += length - (lengthBlock - endPos) +1;
					} else {
						downloaded += length;
					}
					progress = (int) (downloaded * 100 / endPos);

					// 每下载一定数据做一次进度更新
					if(progress >= (lastRate + 5) )
					{
						lastRate = progress;
						m = updateHandler.obtainMessage();
						m.what = DOWNLOADING;
						m.obj = progress;
						updateHandler.sendMessage(m);
					}
				}
			} catch (IOException e) {
				Log.e("updateservive", e.getMessage());
			} finally {
				if (bis != null) {
					bis.close();
				}
				if (fos != null) {
					fos.close();
				}
			}
			Logger.debug(TAG, "------------endPosition=" + endPos);
			Logger.debug(TAG, "------------saveFile.length()=" + saveFile.length());
			Logger.debug(TAG, "------------downloadSize=" + downloaded);
			// Success needs endPos and downloaded both above 1024 and the file exactly endPos
			// bytes long, so a 500-byte file always counts as failed.
			if (endPos > 1024 && downloaded > 1024 && (saveFile.length() == endPos)) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * 更新UI
	 */
	private Handler updateHandler = new Handler() {
		// The Handler binds to the thread that builds the service, Android's main thread, so
		// notification updates run there.
		@Override
		public final void handleMessage(Message msg) {
			Uri uri = null;

			switch (msg.what) {
			case DOWNLOAD_COMPLETE:	// 下载成功
				// loading is cleared before stopSelf so the next update request can start.
				loading = false;
				UpdateService.this.stopSelf();

				uri = Uri.fromFile(updateFile);
				// 安装应用
				Intent installIntent = new Intent(Intent.ACTION_VIEW);
				installIntent.putExtras(new Bundle());
				installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
				// The install intent becomes the notification's content intent, so tapping the
				// finished notification opens the installer again.
				updatePendingIntent = PendingIntent.getActivity(UpdateService.this, 0, installIntent, 0);
				// 更改通知状态
				updateNotification.flags = Notification.FLAG_AUTO_CANCEL; // 点击消息框，消息框消失
				updateNotification.defaults = Notification.DEFAULT_SOUND; // 使用声音
				updateNotification.contentIntent = updatePendingIntent;

				updateNotification.contentView.setTextViewText(ResourceUtils.getIdResId("xy_notication_progressTxt", XYSDKGames.appXYContext), AppStrings.completeText);
				updateNotification.contentView.setProgressBar(ResourceUtils.getIdResId("xy_notication_progressBar", XYSDKGames.appXYContext), 100, 100, false);
				updateNotificationManager.notify(DOWNLOAD_COMPLETE, updateNotification);
			
				// FLAG_ACTIVITY_NEW_TASK is required to start an activity from a context that is
				// not an activity.
				installIntent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
				XYSDKGames.appXYContext.startActivity(installIntent);
				return;
			case DOWNLOAD_FAIL: // 下载失败
				loading = false;
				UpdateService.this.stopSelf();
				// 更改通知状态
				updateNotification.flags = Notification.FLAG_AUTO_CANCEL; // 点击消息框，消息框消失
				
				updateNotification.contentView.setTextViewText(ResourceUtils.getIdResId("xy_notication_progressTxt", XYSDKGames.appXYContext), AppStrings.stopText);
				updateNotification.contentView.setProgressBar(ResourceUtils.getIdResId("xy_notication_progressBar", XYSDKGames.appXYContext), 100, progress, false);
				// The progress notification with id 0 is removed on failure.
				updateNotificationManager.cancel(DOWNLOAD_COMPLETE);
				return;
			case DOWNLOADING: // 下载中
				// 更新通知状态
				updateNotification.contentView.setTextViewText(ResourceUtils.getIdResId("xy_notication_progressTxt", XYSDKGames.appXYContext), (Integer) msg.obj + AppStrings.percentSign);
				updateNotification.contentView.setProgressBar(ResourceUtils.getIdResId("xy_notication_progressBar", XYSDKGames.appXYContext), 100, (Integer) msg.obj, false);
				updateNotificationManager.notify(DOWNLOAD_COMPLETE, updateNotification);
				return;
			default:
				break;
			}
			
			// Reached only for an unknown message code.
			UpdateService.this.stopSelf();
		}
	};
}
