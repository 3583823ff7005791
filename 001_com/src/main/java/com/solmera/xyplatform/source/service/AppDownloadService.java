/*
 * Runs APK downloads for other apps as a started service. Each start intent carries an
 * AppDownLoadBean, which is queued in TaskManager's download database and shown as an ongoing
 * progress notification. Per-download state lives in static maps keyed by package name plus
 * integer version, so it outlives service instances. The ApplicationDownloadTask callbacks look
 * that state up again by the key carried in msg.obj. Progress callbacks redraw the notification,
 * success marks the bean and launches the package installer, and errors mark the bean as failed.
 * stopService tears everything down once TaskManager has no tasks left.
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
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.IntentKeys;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.AppDownLoadBean;
import com.solmera.xyplatform.source.util.AppPackageUtils;
import com.solmera.xyplatform.source.util.DateUtils;
import com.solmera.xyplatform.source.util.Logger;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.StringUtils;
import com.wellero.thread.db.DownloadDao;
import com.wellero.thread.download.ApplicationDownloadTask;
import com.wellero.thread.manager.DownloadPreferences;
import com.wellero.thread.manager.TaskManager;
import com.wellero.thread.model.BaseAppRes;
import com.wellero.thread.model.DownloadInfo;

import java.io.File;
import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class AppDownloadService extends Service implements ApplicationDownloadTask.DownloadListener {

	private static final String TAG = "AppDownloadService";

	private NotificationManager updateNotificationManager = null;
	
	/**
	 * These maps share one key, the package name joined with versionToInt of the version code.
	 * They are static so a restarted service still finds downloads started earlier, and
	 * stopService clears them together.
	 */
	private static HashMap<String,Notification> notificationMaps = new HashMap<String,Notification>();
	/**
	 * True while a download for the key is running; onStartCommand returns early for a key marked
	 * true.
	 */
	private static HashMap<String,Boolean> isLoadings = new HashMap<String,Boolean>();	
	private static HashMap<String,Integer> notificationIds = new HashMap<String,Integer>();
	private static HashMap<String,AppDownLoadBean> appDownLoadBeans = new HashMap<String,AppDownLoadBean>();
	private static HashMap<String,File> downloadFiles = new HashMap<String,File>();
	/**
	 * Next notification id to hand out. It grows on every accepted start and returns to 0 only
	 * when stopService clears everything.
	 */
	private static int currentId = 0;

	public static final int DOWNLOAD_COMPLETE = 0;
	public static final int DOWNLOAD_FAIL = 1;
	public static final int DOWNLOADING = 2;

	/**
	 * Values from the most recent start request only. The callbacks read the static maps instead,
	 * because several downloads can run at once.
	 */
	private AppDownLoadBean appDownLoadBean;
	private String packageName;
	private File downloadFile;
	
	

	@Override
	public void onCreate() {
		super.onCreate();
		updateNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		Logger.info(TAG, AppStrings.logPrefix + "onStart");
		Logger.info(TAG, "intent = " + (intent == null?AppStrings.nullIntentLabel:AppStrings.nonNullIntentLabel));
		if(intent == null){
			Logger.info(TAG, AppStrings.noIntentMessage);
			NotificationManager nm = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
			nm.cancelAll();
			this.stopSelf();
			return;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.info(TAG, AppStrings.logPrefix + "onStartCommand");
		
		if(intent == null){
			return super.onStartCommand(intent, flags, startId);
		}
		
		Bundle b = intent.getExtras();
		if(b == null){
			return super.onStartCommand(intent, flags, startId);
		}
		
		// The extras must hold an AppDownLoadBean under keyAppDownloadBean; without it the next
		// line throws.
		appDownLoadBean = (AppDownLoadBean)b.getSerializable(IntentKeys.keyAppDownloadBean);
		String downloadUrl = appDownLoadBean.getLoadUrl();
		String appName = appDownLoadBean.getAppName();
		// Key for every static map: for package com.x, if versionToInt returns 120 the key is
		// com.x120.
		this.packageName = appDownLoadBean.getPackageName()+AppPackageUtils.versionToInt(appDownLoadBean.getVersionCode());
		if(StringUtils.isEmpty(packageName+appDownLoadBean.getVersionCode()+".apk")){
			getPackageName();
		}
		// Duplicate guard: a second start for a key whose download is still running changes
		// nothing.
		boolean isLoading = false;
		if(isLoadings.containsKey(packageName)){
			isLoading = isLoadings.get(packageName);
		}
		if(isLoading){
			return super.onStartCommand(intent, flags, startId);
		}
		// The flag is set before any setup, so a repeated intent arriving during setup is also
		// turned away.
		isLoadings.put(packageName, true);
		
		Context context = XYSDKGames.appXYContext;
		// The file name adds an underscore, for example com.x_120.apk, unlike the map key.
		String apkName = appDownLoadBean.getPackageName()+"_"+AppPackageUtils.versionToInt(appDownLoadBean.getVersionCode())+".apk";
		downloadFile = AppPackageUtils.getDownloadFile(context, apkName);
		appDownLoadBeans.put(packageName, appDownLoadBean);
		downloadFiles.put(packageName, downloadFile);

		Notification notification = new Notification();
		notification.icon = ResourceUtils.getDrawableResId("ic_launcher", XYSDKGames.appXYContext); // 消息框的图标
		notification.tickerText = appName + AppStrings.startingTitle;// 消息框标题
		// FLAG_NO_CLEAR keeps the progress notification from being swiped away until onSuccess or
		// onError replaces the flags.
		notification.flags = Notification.FLAG_NO_CLEAR;
		notification.contentView = new RemoteViews(this.getPackageName(), ResourceUtils.getLayoutResId("xy_notify_progress", XYSDKGames.appXYContext)); // 通知框布局
		notification.contentView.setTextViewText(ResourceUtils.getIdResId("xy_notication_app_name", XYSDKGames.appXYContext), appName);
		notification.contentIntent = PendingIntent.getActivity(AppDownloadService.this, 0, new Intent(), 0);

		notificationMaps.put(packageName, notification);
		// A key seen before keeps its old id; otherwise it gets currentId. Example: A gets 0 and B
		// gets 1; restarting A reuses 0, but currentId still moves on to 3.
		int notificationId = notificationIds.containsKey(packageName)?notificationIds.get(packageName):currentId;
		currentId++;
		notificationIds.put(packageName, notificationId);
		// stopService sets the manager to null, so a later start on the same instance fetches it
		// again.
		if(updateNotificationManager == null){
			updateNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		}
		updateNotificationManager.notify(notificationId, notification);
		
		//开始下载数据
		appDownLoadBean.setSaveFile(downloadFile.getAbsolutePath());
		try {
			if (!"".equals(downloadUrl)) {
				// The target file is created before queuing so it exists under the path stored in
				// the bean.
				if(!downloadFile.exists()){
					downloadFile.createNewFile();
				}
				TaskManager tm = TaskManager.getInstance(XYSDKGames.appXYContext);
				BaseAppRes bar = AppPackageUtils.toDownloadTask(appDownLoadBean);
				String settingFlag = "setting_common_download_flag";
				Context taskContext = tm.context;
				DownloadDao dao = DownloadDao.getInstance(taskContext);
				DownloadInfo downloadInfo;
				// Records are matched by URL and integer version code. A non-numeric version code
				// makes parseInt throw, and the catch below turns that into a failed download.
				DownloadInfo oldInfo = dao.findTask(bar.getUrl(), Integer.parseInt(bar.getVersionCode()));
				if (oldInfo != null) {
					// 已有的下载记录被重置后重新加入
					dao.deleteTask(oldInfo.url, oldInfo.versionCode);
					oldInfo.state = 0;
					oldInfo.settingFlag = settingFlag;
					oldInfo.name = bar.getName();
					oldInfo.iconUrl = bar.getIconUrl();
					oldInfo.size = bar.getSize();
					oldInfo.createTime = String.valueOf(System.currentTimeMillis());
					oldInfo.sizeText = "0KB";
					oldInfo.downloadedSize = 0L;
					downloadInfo = oldInfo;
				} else {
					DownloadInfo newInfo = new DownloadInfo();
					newInfo.extra = bar.getExtra();
					newInfo.packageName = bar.getPackageName();
					newInfo.savePath = AppPackageUtils.getTaskFile(taskContext, newInfo).getPath();
					newInfo.name = bar.getName();
					newInfo.iconUrl = bar.getIconUrl();
					newInfo.url = bar.getUrl();
					newInfo.size = bar.getSize();
					newInfo.settingFlag = settingFlag;
					newInfo.md5 = bar.getMd5();
					newInfo.versionCode = Integer.parseInt(bar.getVersionCode());
					newInfo.versionName = bar.getVersionName();
					newInfo.completed = false;
					newInfo.state = 0;
					newInfo.createTime = String.valueOf(System.currentTimeMillis());
					newInfo.sizeText = "0KB";
					newInfo.downloadedSize = 0L;
					// Two download threads are used when multi_thread_flag is true, which is its
					// default, and one otherwise.
					newInfo.threadCount = DownloadPreferences.getInstance(taskContext).getBoolean("multi_thread_flag", true) ? 2 : 1;
					downloadInfo = newInfo;
				}
				tm.addTask(downloadInfo);
				// The listener is a single static field, so callbacks for every queued task reach
				// whichever instance set it last.
				ApplicationDownloadTask.downloadListener = this;
			}
		} catch (Exception e) {
			// Failure path: status "1" marks the bean failed. The load-info entry is keyed by the
			// raw version code, unlike the maps. The loading flag is cleared so the same download
			// can be requested again.
			e.printStackTrace();
			appDownLoadBean.setStatus("1");
			appDownLoadBean.setEndTime(DateUtils.currentTimeMillis()+"");
			if(XYSDKGames.getCurrentAppLoadInfos().containsKey(appDownLoadBean.getPackageName()+appDownLoadBean.getVersionCode())){
				XYSDKGames.getCurrentAppLoadInfos().remove(appDownLoadBean.getPackageName()+appDownLoadBean.getVersionCode());
			}
			isLoadings.put(packageName, false);
			updateNotificationManager.cancel(notificationIds.get(packageName));
			stopService();
		}
		
		return super.onStartCommand(intent, flags, startId);
	}
	
	private void stopService(){
		// Teardown waits until TaskManager has no tasks, so maps and notifications of downloads
		// still running are kept.
		int taskCount = TaskManager.getInstance(getApplicationContext()).getTaskCount();
		if(taskCount == 0){
			currentId = 0;
			notificationIds.clear();
			notificationMaps.clear();
			isLoadings.clear();
			appDownLoadBeans.clear();
			downloadFiles.clear();
			updateNotificationManager.cancelAll();
			// Set to null so onStartCommand fetches a fresh manager if the service is started
			// again.
			updateNotificationManager = null;
			stopSelf();
		}
	}
	
	/**
	 * Shows a toast listing whether mobile and wifi are connected and the active network's type
	 * name.
	 */
	public  class MyReceiver extends BroadcastReceiver{   
		@Override   
		public void onReceive(Context context,Intent intent)   
		{   
			ConnectivityManager connectMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);   
			NetworkInfo mobNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);   
			NetworkInfo wifiNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);   
			NetworkInfo activeNetInfo = connectMgr.getActiveNetworkInfo();   
			if (!mobNetInfo.isConnected()) {
				wifiNetInfo.isConnected();
			}
			String str="mobile:"+mobNetInfo.isConnected()+"\nwifi:"+wifiNetInfo.isConnected()
					+"\nactive:"+activeNetInfo.getTypeName();   
			Toast.makeText(context,str,Toast.LENGTH_SHORT).show();   
		}   
	}   

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.info(TAG, AppStrings.logPrefix + "onDestroy");
		// Cancels every notification, including those of downloads still in progress.
		NotificationManager nm = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancelAll();
	}

	@Override
	public void onStart(Message msg) {
		
	}

	@Override
	public void onProgressUpdate(Message msg, float total, long dLen,
			String newUrl, long updateTotal) {
		// msg.obj must hold the same key as the static maps; an unknown key ends the callback
		// without changes.
		String packName = (String)msg.obj;
		Notification oldNotification = null;
		if(notificationMaps.containsKey(packName)){
			oldNotification = notificationMaps.get(packName);
		}
		if(oldNotification == null){
			return;
		}
		
		// total is a percentage. 37.5 shows the text "37.5%" and the bar at 37 after the int cast.
		// 0 leaves the text as it was.
		if (total > 0) {
			oldNotification.contentView.setTextViewText(ResourceUtils.getIdResId("xy_notication_progressTxt", XYSDKGames.appXYContext), total + "%");
		}
		oldNotification.contentView.setProgressBar(ResourceUtils.getIdResId("xy_notication_progressBar", XYSDKGames.appXYContext), 100, (int) total, false);
		updateNotificationManager.notify(notificationIds.get(packName), oldNotification);
	}

	@Override
	public void onSuccess(Message msg) {
		String packName = (String)msg.obj;
		Notification oldNotification = null;
		if(notificationMaps.containsKey(packName)){
			oldNotification = notificationMaps.get(packName);
		}
		if(oldNotification == null){
			return;
		}
		
		// Clearing the flag lets the same package and version be downloaded again.
		isLoadings.put(packName, false);
		AppDownLoadBean appDownLoadBean = appDownLoadBeans.get(packName);
		File downloadFile = downloadFiles.get(packName);
		// Status "0" marks success and "1" marks failure; the end time is stamped in both cases.
		appDownLoadBean.setStatus("0");
		appDownLoadBean.setEndTime(DateUtils.currentTimeMillis()+"");
		if(XYSDKGames.getCurrentAppLoadInfos().containsKey(appDownLoadBean.getPackageName()+appDownLoadBean.getVersionCode())){
			XYSDKGames.getCurrentAppLoadInfos().remove(appDownLoadBean.getPackageName()+appDownLoadBean.getVersionCode());
		}
		
		Uri uri = Uri.fromFile(downloadFile);
		//安装应用
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.putExtras(new Bundle());
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		
		// AUTO_CANCEL and the default sound replace FLAG_NO_CLEAR for the finished state.
		oldNotification.flags = Notification.FLAG_AUTO_CANCEL; // 点击消息框，消息框消失
		oldNotification.defaults = Notification.DEFAULT_SOUND; // 使用声音
		
		oldNotification.contentView.setTextViewText(ResourceUtils.getIdResId("xy_notication_progressTxt", XYSDKGames.appXYContext), AppStrings.completeText);
		oldNotification.contentView.setProgressBar(ResourceUtils.getIdResId("xy_notication_progressBar", XYSDKGames.appXYContext), 100, 100, false);
		updateNotificationManager.notify(notificationIds.get(packName), oldNotification);
	
		// FLAG_ACTIVITY_NEW_TASK is required to start an activity from a context that is not an
		// activity.
		intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
		XYSDKGames.appXYContext.startActivity(intent);
		// The finished notification is removed right after the installer is started, and the
		// service may then stop.
		updateNotificationManager.cancel(notificationIds.get(packName));
		stopService();
	}

	@Override
	public void onError(Message msg) {
		String packName = (String)msg.obj;
		// The toast is shown even when no notification exists for the key.
		Toast.makeText(XYSDKGames.appXYContext, AppStrings.downloadErrorText, Toast.LENGTH_SHORT).show();
		Notification oldNotification = null;
		if(notificationMaps.containsKey(packName)){
			oldNotification = notificationMaps.get(packName);
		}
		if(oldNotification == null){
			return;
		}
		
		isLoadings.put(packName, false);
		AppDownLoadBean appDownLoadBean = appDownLoadBeans.get(packName);
		appDownLoadBean.setStatus("1");
		appDownLoadBean.setEndTime(DateUtils.currentTimeMillis()+"");
		if(XYSDKGames.getCurrentAppLoadInfos().containsKey(appDownLoadBean.getPackageName()+appDownLoadBean.getVersionCode())){
			XYSDKGames.getCurrentAppLoadInfos().remove(appDownLoadBean.getPackageName()+appDownLoadBean.getVersionCode());
		}
		oldNotification.flags = Notification.FLAG_AUTO_CANCEL; // 点击消息框，消息框消失
		
		oldNotification.contentView.setTextViewText(ResourceUtils.getIdResId("xy_notication_progressTxt", XYSDKGames.appXYContext), "下载停止");
		// A positive msg.what carries the percentage reached when the download stopped.
		if(msg.what > 0){
			oldNotification.contentView.setProgressBar(ResourceUtils.getIdResId("xy_notication_progressBar", XYSDKGames.appXYContext), 100, msg.what, false);
		}
		
		updateNotificationManager.cancel(notificationIds.get(packName));
		stopService();
	}
}
