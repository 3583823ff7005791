package com.solmera.xyplatform.source.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ScrollView;
import android.widget.Toast;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.StatisticsManager;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.AppDownLoadBean;
import com.solmera.xyplatform.source.bean.GiftBean;
import com.solmera.xyplatform.source.bean.StatisticsLabelEnum;
import com.solmera.xyplatform.source.interfaces.OnDialogCallBackListener;
import com.solmera.xyplatform.source.service.AppDownloadService;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.layout.DualActionCallback;
import com.solmera.xyplatform.source.widget.layout.InstallPromptLayout;
import com.wellero.thread.manager.TaskManager;
import com.wellero.thread.model.BaseAppRes;
import com.wellero.thread.model.DownloadInfo;
import com.wellero.thread.util.DownloadResetter;

import java.io.File;

/**
 * app下载管理类
 * 
 */
public final class AppDownloadManager {

	private static AppDownloadManager instance = null;

	private AppDownloadManager() {

	}

	/**
	 * 单例
	 */
	public static AppDownloadManager getInstance() {
		// Locking on a string literal gives one shared monitor, because identical literals are
		// interned to a single object; the null check inside the lock stops two threads from each
		// creating an instance.
		synchronized ("SYNC_KEY") {
			if (instance == null) {
				instance = new AppDownloadManager();
			}
		}
		return instance;
	}

	/***
	 * 下载任务
	 * @param context
	 * @param bean
	 */
	public synchronized void download(final Context context,final AppDownLoadBean bean){
		// A null bean returns at once, so the rest of the method can dereference bean without
		// further checks.
		if (bean == null) {
			return;
		}
		if (bean != null) {
			TaskManager manager = TaskManager.getInstance(context);
			BaseAppRes baseAppRes = AppPackageUtils.toDownloadTask(bean);
			// The record key comes from the converted task; the duplicate check further down
			// builds its own key from the bean.
			String uniqueKey = baseAppRes.getUniqueKey();
			DownloadInfo info;
			info = manager.getAppRes(uniqueKey);
			try {
				if (info != null) {
					// A record whose file parses as an APK with a package name counts as finished
					// and is installed, skipping the network and task-count checks below.
					if (AppPackageUtils.isApkValid(context,
							new File(info.filePath))) {
						// 已经下载完成的安装
						Logger.debug(AppStrings.apkDownloaded);
						AppPackageUtils.installApk(context,
								info.filePath, info);
						return;
					} else {
						// If the expected package_version.apk file is gone, the record is reset
						// through DownloadResetter before the service is started again; an
						// existing partial file leaves the record as it is.
						if (!AppPackageUtils.getDownloadFileFor(context, info)
								.exists()) {
							Logger.debug(AppStrings.apkFileMissing);
							DownloadResetter.resetDownload(info, "", context);
						}
						startDownloadService(context, bean);
						return;
					}
				}
				// 否则就下载: no record yet, so the checks below come first
			} catch (Exception e) {
				// An exception while checking the record is only printed, and control falls
				// through to the fresh-download checks.
				e.printStackTrace();
			}
		}
		AppDownloadManager.getInstance();
		// Key for the in-progress map: package "com.a.b" with version code "1.2" gives
		// "com.a.b1.2".
		String uniqueKey = bean.getPackageName() + bean.getVersionCode();
		if (XYSDKGames.getCurrentAppLoadInfos() != null
				&& XYSDKGames.getCurrentAppLoadInfos().containsKey(uniqueKey)) {
			Toast.makeText(context, bean.getAppName() + AppStrings.alreadyDownloading,
					Toast.LENGTH_SHORT).show();
			return;
		}
		// 判断当前网络状态
		String status = NetworkUtils.getNetworkType(context);
		// When NetworkUtils reports "NONET", the user gets a toast and nothing starts.
		if ("NONET".equals(status)) {
			Toast.makeText(context, AppStrings.noNetwork, Toast.LENGTH_SHORT).show();
			return;
		}
		AppDownloadManager.getInstance();
		int taskCount = 0;
		if (XYSDKGames.getCurrentAppLoadInfos() != null) {
			taskCount = XYSDKGames.getCurrentAppLoadInfos().size();
		}
		// Three entries in the load map already block the request with a toast; it is not queued
		// for later.
		if (taskCount >= 3) {
			Toast.makeText(context, AppStrings.tooManyDownloads, Toast.LENGTH_SHORT).show();
		} else {
			// On WIFI the service starts without asking, while any other connected type goes
			// through the confirm dialog.
			if ("WIFI".equals(status)) {
				startDownloadService(context, bean);
				return;
			} else {
				final OnDialogCallBackListener listener = new OnDialogCallBackListener() {

					@Override
					public void execute(Object obj) {
						startDownloadService(context, bean);
					}

					@Override
					public void cancel() {

					}
				};
				// 非WIFI网络时弹窗确认是否继续下载
				final Dialog mDialog = new Dialog(context,
						ResourceUtils.getStyleRes("xyDialog", context));
				mDialog.setCanceledOnTouchOutside(false);
				// Feature id 1 is Window.FEATURE_NO_TITLE, and it has to be requested before
				// setContentView is called further down.
				mDialog.requestWindowFeature(1);
				ScrollView scrollView = new ScrollView(context);
				scrollView.setLayoutParams(LayoutParamsFactory.createParams(-1, -1));
				scrollView.setFillViewport(true);
				InstallPromptLayout confirmLayout = new InstallPromptLayout(context, "下载提示",
						"当前网络为非WIFI状态，是否继续下载？", "netstatus");
				// The first action dismisses the dialog and starts the service through the
				// listener; the second only dismisses it.
				confirmLayout.setListener(new DualActionCallback() {

					@Override
					public void onFirstAction() {
						mDialog.dismiss();
						listener.execute("");
					}

					@Override
					public void onSecondAction() {
						mDialog.dismiss();
						listener.cancel();
					}
				});
				scrollView.addView(confirmLayout);
				mDialog.setContentView(scrollView);
				mDialog.show();
			}
		}
	}
	/**
	 * @param context
	 * @param bean
	 */
	public static AppDownLoadBean convertGiftToDownloadBean(Context context, GiftBean bean) {
		// Returns null for a null gift; otherwise it maps title, bundle id, bundle version and
		// download URL, and sets the host app's own package name as the game package.
		if(bean == null){
			return null;
		}
		AppDownLoadBean mBean =  new AppDownLoadBean();
		mBean.setAppName(bean.getTitle());
		mBean.setPackageName(bean.getBundleid());
		mBean.setVersionCode(bean.getBundleVersion());
		mBean.setLoadUrl(bean.getDownloadUrl());
		mBean.setGamePackage(context.getPackageName());
		return mBean;
	}

	/***
	 * 启动service
	 * @param context
	 * @param bean
	 */
	public static void startDownloadService(Context context,
			AppDownLoadBean bean) {
		// Every call reports a download-game statistics event, including restarts for existing
		// records, then passes the bean to the service under the extra key "AppDownLoadBean".
		StatisticsManager.getInstance().report(StatisticsLabelEnum.EVENT_DOWNLOAD_GAME);
		Intent intent = new Intent(context, AppDownloadService.class);
		intent.putExtra("AppDownLoadBean", bean);
		context.startService(intent);
	}
}
