/*
 * Static helpers around app packages. They check that a downloaded file parses as an APK, query
 * installed packages, version names and the app label, locate download files, install and launch
 * apps, and turn an AppDownLoadBean into a BaseAppRes download task. Download files are named
 * package_version.apk. They live under /XYPlatform/SDK/download/gift/<appID> on external storage
 * when it is mounted, otherwise in the app's private files directory. isApkValid depends on
 * getPackageNameFromApk, and getDownloadFileFor chains getApkFileName with getDownloadFile.
 */
package com.solmera.xyplatform.source.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.AppDownLoadBean;
import com.wellero.thread.Messages;
import com.wellero.thread.model.BaseAppRes;
import com.wellero.thread.model.DownloadInfo;
import com.wellero.thread.util.ApkInstaller;

import java.io.File;
import java.util.List;

/**
 * 
 * App包操作相关工具类
 * 
 */
public final class AppPackageUtils {

	/**
	 * True for null or for an object equal to the empty string; any other value, including a
	 * whitespace-only string, counts as present.
	 */
	private static boolean isNullOrEmpty(Object object) {
		return (object == null || object.equals(""));
	}

	/**
	 * 判断本地apk文件是否无损坏
	 * 
	 * @param context
	 * @param file
	 */
	public static boolean isApkValid(Context context, File file) {
		// A missing file is rejected before the package manager is asked to parse it.
		if (!file.exists()) {
			return false;
		}
		try {
			// Both storage branches run the same test: the file is valid only when the package
			// manager reads a non-empty package name from it, and any exception yields false.
			if (!StorageUtils.isExternalStorageMounted()) {
				String packageName = getPackageNameFromApk(context,
						file.getAbsolutePath());
				return file.exists() && !TextUtils.isEmpty(packageName);
			} else {
				String packageName = getPackageNameFromApk(context,
						file.getAbsolutePath());
				return file.exists() && !TextUtils.isEmpty(packageName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 获取apk包的信息：包名
	 * 
	 * @param context
	 * @param apkPath
	 */
	private static String getPackageNameFromApk(Context context, String apkPath) {
		// Returns null for a missing context or path, but the empty string when parsing fails, so
		// callers must treat both as invalid, as isApkValid does with TextUtils.isEmpty.
		if (context == null || isNullOrEmpty(apkPath)) {
			return null;
		}
		PackageManager pm = context.getPackageManager();
		PackageInfo info = null;
		try {
			// getPackageArchiveInfo returns null for a file it cannot parse, such as a partial
			// download; GET_ACTIVITIES also loads the activity entries.
			info = pm.getPackageArchiveInfo(apkPath,
					PackageManager.GET_ACTIVITIES);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String packageName = "";
		if (info != null) {
			packageName = info.packageName;
		}
		return packageName;
	}

	/**
	 * 判断某包是否安装
	 * 
	 * @param context
	 * @param packageName
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {
		if (context == null || isNullOrEmpty(packageName))
			return false;
		try {
			// getPackageInfo throws NameNotFoundException for a package that is not installed,
			// which maps to false here.
			return context.getPackageManager().getPackageInfo(packageName, 0) != null;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 获取程序的版本号
	 * 
	 * @param context
	 * @param packageName
	 *            不为空时获取指定包名的版本号
	 */
	public static String getVersionName(Context context, String packageName) {
		// Falls back to "0.0.0" for a null context or an unknown package; a null packageName means
		// the calling app's own package.
		String version = "0.0.0";
		if (context == null) {
			return version;
		}
		PackageManager pm = context.getPackageManager();

		try {
			if (packageName == null) {
				packageName = context.getPackageName();
			}
			PackageInfo info = pm.getPackageInfo(packageName, 0);
			version = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return version;
	}

	/**
	 * 获取应用程序名称
	 */
	public static String getAppLabel(Context context) {
		ApplicationInfo appInfo = null;
		PackageManager pm = null;
		String appLabel = "";
		try {
			pm = context.getApplicationContext().getPackageManager();
			appInfo = pm.getApplicationInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		// The label stays empty when the lookup of the app's own package fails.
		if (appInfo != null && pm != null) {
			appLabel = (String) pm.getApplicationLabel(appInfo);
		}
		return appLabel;
	}

	/**
	 * 根据当前下载的文件名，获取下载的文件
	 */
	public static File getDownloadFile(Context context, String fileName) {
		// With mounted external storage the directory is created on demand; appID 1001 and file
		// a_1.apk give <external>/XYPlatform/SDK/download/gift/1001/a_1.apk.
		if (StorageUtils.isExternalStorageMounted()) {
			String path = new StringBuilder()
					.append("/XYPlatform/SDK/download/gift")
					.append(File.separator).append(XYSDKGames.appID).toString();
			File parent = new File(Environment.getExternalStorageDirectory(),
					path);
			if (!parent.exists()) {
				parent.mkdirs();
			}
			// Storage state is checked again after the directory is created; if it was unmounted
			// in between, getFilesDir() is used instead.
			if (StorageUtils.isExternalStorageMounted())
				return new File(parent, fileName);
			return new File(context.getFilesDir(), fileName);
		}
		return new File(context.getFilesDir(), fileName);
	}

	/*
	 * 根据DownloadInfo 生成一个安装包名
	 */
	public static String getApkFileName(DownloadInfo downinfo) {
		// Package com.a.b with version 1.2 gives com.a.b_1.2.apk; AppDownloadManager tests this
		// same name to see whether a download file still exists.
		String apkFileName = downinfo.packageName + "_" + downinfo.version;
		return apkFileName + ".apk";
	}

	/**
	 * 根据DownloadInfo 获取一个下载后产生的apk文件.
	 * 
	 * @param context
	 * @param downinfo
	 */
	public static File getDownloadFileFor(Context context,
			DownloadInfo downinfo) {
		String fileName = getApkFileName(downinfo);
		return getDownloadFile(context, fileName);
	}

	/**
	 * 安装apk
	 * 
	 * @param context
	 * @param filePath
	 * @param info
	 */
	public static void installApk(Context context, String filePath,
			DownloadInfo info) {
		// Nothing happens without a context, a path and the info; only the path is handed on to
		// ApkInstaller.
		if (context == null || isNullOrEmpty(filePath) || info == null) {
			return;
		}
		final String appName = info.packageName + info.version;
		ApkInstaller.installApk(context, filePath);
	}

	/**
	 * 打开应用程序
	 * 
	 * @param context
	 * @param packageName
	 */
	public static void launchApp(Context context, String packageName) {
		if (context == null || isNullOrEmpty(packageName)) {
			return;
		}
		try {
			PackageManager packageManager = context.getPackageManager();
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			// Scans all launcher activities for the first one in the target package and keeps its
			// class name for building an explicit intent.
			List<ResolveInfo> apps = packageManager.queryIntentActivities(
					intent, 0);
			String activeName = "";
			for (ResolveInfo info : apps) {
				ActivityInfo activity = info.activityInfo;
				if (activity.packageName.equals(packageName)) {
					activeName = activity.name;
					break;
				}
			}
			if (!"".equals(activeName)) {
				Intent intents = context.getPackageManager()
						.getLaunchIntentForPackage(packageName);
				// When the package manager gives no launch intent, the found launcher activity is
				// started by component; FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start
				// it.
				if (intents == null) {
					Intent mIntent = new Intent();
					ComponentName cn = new ComponentName(packageName,
							activeName);
					mIntent.setComponent(cn);
					mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(mIntent);
				} else {
					intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intents);
				}
			} else {
				// With no launcher activity found, the package's launch intent is used directly;
				// any exception thrown in this method ends in the launch-failed toast.
				Intent intents = context.getPackageManager()
						.getLaunchIntentForPackage(packageName);
				intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intents);
			}
		} catch (Exception e) {
			Toast.makeText(context, Messages.launchFailed,
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 转化成下载任务
	 * 
	 * @param bean
	 */
	public static BaseAppRes toDownloadTask(AppDownLoadBean bean) {
		BaseAppRes appRes = new BaseAppRes();
		appRes.setPackageName(bean.getPackageName());
		appRes.setAppName(bean.getAppName());
		appRes.setVersion(bean.getVersionCode());
		// The sysRequirement field carries the SDK's appID, and the numeric version code comes
		// from the version string through versionToInt.
		appRes.setSysRequirement(XYSDKGames.appID);
		appRes.setDownloadUrl(bean.getLoadUrl());
		appRes.setVersionCode(versionToInt(bean.getVersionCode()) + "");
		return appRes;
	}

	public static int versionToInt(String str) {
		if (StringUtils.isEmpty(str)) {
			return 0;
		}

		int versionNumber = 0;
		try {
			// Dots are removed before parsing, so "1.2.3" gives 123 and "1.10" gives 110; leftover
			// non-digits or too many digits for an int give 0.
			versionNumber = Integer.parseInt(str.replace(".", ""));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		return versionNumber;
	}
}
