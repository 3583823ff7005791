/*
 * Decides how a requested game download proceeds and keeps a persistent JSON record of downloads.
 * startDownload first looks in the record for the same package and version, and opens the system
 * installer if that saved apk still exists and parses. Otherwise it refuses the request when that
 * package and version is already in the in-progress map, when there is no network, or when three
 * downloads are active. It then starts AppDownloadService at once on WIFI, or after a confirm
 * dialog on other networks. saveDownloadInfo and findDownloadBean read and write the record
 * through DeviceUtils, and the synchronized instance methods share the singleton's lock.
 */
package com.solmera.xyplatform.source.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.Toast;

import com.solmera.xyplatform.source.app.DataCenter;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.AppDownLoadBean;
import com.solmera.xyplatform.source.bean.GiftBean;
import com.solmera.xyplatform.source.bean.StatisticsLabelEnum;
import com.solmera.xyplatform.source.interfaces.OnDialogCallBackListener;
import com.solmera.xyplatform.source.service.AppDownloadService;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.layout.InstallPromptLayout;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DownloadManager {


    /**
     * Created lazily in getInstance and never reset.
     */
    private static DownloadManager instance = null;

    private ArrayList<AppDownLoadBean> downloadBeans = null;

    private DownloadManager() {}

    /**
     * Locks on a string literal; literals are interned, so every caller locks the same object and
     * at most one instance is made.
     */
    public static DownloadManager getInstance() {
        DownloadManager manager;
        synchronized ("SYNC_KEY") {
            if (instance == null) {
                instance = new DownloadManager();
            }
            manager = instance;
        }
        return manager;
    }

    /**
     * The manager's lock is held for the whole check, so two calls to this method cannot
     * interleave their checks; a null bean is ignored.
     */
    public synchronized void startDownload(Context context,
            AppDownLoadBean bean) {
        if (bean == null) {
            return;
        }


        // An already downloaded, valid apk is installed instead of downloading again
        AppDownLoadBean downloadBean =
                findDownloadBean(bean.getPackageName(), bean.getVersionCode());
        if (downloadBean != null) {
            File file = new File(downloadBean.getSaveFile());
            if (file.exists()) {
                if (PackageUtils.isValidApk(context, file)) {
                    // Opens the saved file with the package-archive MIME type so the system
                    // installer handles it; the new-task flag lets the start succeed even when
                    // appXYContext is not an Activity context.
                    Uri uri = Uri.fromFile(file);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Bundle bundle = new Bundle();
                    intent.putExtras(bundle);
                    intent.setDataAndType(uri,
                            "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    XYSDKGames.appXYContext.startActivity(intent);
                    return;
                }
            }
        }
        getInstance();
        // The in-progress map is keyed by the package name joined directly to the version code,
        // e.g. "com.example.game" and "12" give "com.example.game12".
        String appKey = bean.getPackageName() + bean.getVersionCode();
        boolean exist = false;
        if ((XYSDKGames.getCurrentAppLoadInfos() != null)
                && (XYSDKGames.getCurrentAppLoadInfos().containsKey(appKey))) {
            exist = true;
        }

        if (exist) {
            // Toast duration 0 is Toast.LENGTH_SHORT; returning here keeps the same package and
            // version from running twice at once.
            Toast.makeText(context, bean.getAppName() + "正在下载中", 0)
                    .show();
            return;
        }


        // getNetworkType returns "NONET", "WIFI", "WAP" or "NET"; only "NONET" stops here, and the
        // mobile types go on to the confirm dialog below.
        String netType = NetworkUtils.getNetworkType(context);
        if ("NONET".equals(netType)) {
            Toast.makeText(context, "当前无网络，请检查网络状态", 0).show();
            return;
        }
        getInstance();
        int size = 0;
        if (XYSDKGames.getCurrentAppLoadInfos() != null) {
            size = XYSDKGames.getCurrentAppLoadInfos().size();
        }
        // At most three downloads run together: with two active the request goes on, with three it
        // is refused; a null map counts as zero.
        if (size >= 3) {
            Toast.makeText(context, "同时下载游戏数为3，请稍后再试", 0)
                    .show();
            return;
        }

        // On WIFI the statistic is reported and the service started without asking;
        // DownloadConfirmCallback.execute runs the same two steps after the user confirms.
        if ("WIFI".equals(netType)) {
            DataCenter.getInstance().reportStatistics(
                    StatisticsLabelEnum.EVENT_DOWNLOAD_GAME);
            startDownloadService(context, bean);
        } else {
            // Not on WIFI: ask the user before downloading
            OnDialogCallBackListener art =
                    new DownloadConfirmCallback(this, context, bean);
            Context context2 = context;

            Dialog dialog =
                    new DismissBlockDialog(context2, ResourceUtils
                            .getStyleRes("xyDialog", context2));
            // Touches outside the prompt do not close it, so the user has to answer it.
            dialog.setCanceledOnTouchOutside(false);
            // Feature 1 is Window.FEATURE_NO_TITLE, which has to be requested before
            // setContentView.
            dialog.requestWindowFeature(1);
            ScrollView scrollView = new ScrollView(context2);
            // -1 by -1 is MATCH_PARENT in both directions; with fillViewport the prompt stretches
            // to the dialog height and scrolls when it is taller.
            scrollView.setLayoutParams(LayoutParamsFactory.createParams(
                    -1, -1));
            scrollView.setFillViewport(true);
            InstallPromptLayout localInstallPromptLayout =
                    new InstallPromptLayout(context2, "下载提示",
                            "当前网络为非WIFI状态，是否继续下载？", "netstatus");
            // The prompt's buttons report to a listener that holds both the dialog and the
            // download callback.
            localInstallPromptLayout
                    .setListener(new PlainConfirmListener(dialog, art));
            scrollView.addView(localInstallPromptLayout);
            dialog.setContentView(scrollView);
            dialog.show();
        }

    }


    /**
     * Copies a gift's title, bundle id, bundle version and download URL into a new download bean
     * and sets the caller's own package as the game package; a null gift gives null.
     */
    public static AppDownLoadBean fromGiftBean(Context context,
            GiftBean giftbean) {
        if (giftbean == null) {
            return null;
        }
        AppDownLoadBean appdownloadbean = new AppDownLoadBean();
        appdownloadbean.setAppName(giftbean.getTitle());
        appdownloadbean.setPackageName(giftbean.getBundleid());
        appdownloadbean.setVersionCode(giftbean.getBundleVersion());
        appdownloadbean.setLoadUrl(giftbean.getDownloadUrl());
        appdownloadbean.setGamePackage(context.getPackageName());
        return appdownloadbean;
    }

    /**
     * The bean travels in the Intent under the extra key "AppDownLoadBean", so the service side
     * has to read it under that same key.
     */
    public static void startDownloadService(Context context,
            AppDownLoadBean appdownbean) {
        Intent localIntent =
                new Intent(context, AppDownloadService.class);
        localIntent.putExtra("AppDownLoadBean", appdownbean);
        context.startService(localIntent);
    }


    /**
     * Upserts one entry in the stored download record: the JSON array is loaded from DeviceUtils,
     * started afresh when it is empty or unparsable, and written back whole. Any exception skips
     * the write and leaves the stored record as it was.
     */
    public synchronized void saveDownloadInfo(AppDownLoadBean bean) {
        try {
            JSONArray array = null;
            String downloadRecord = DeviceUtils.getDownloadRecord();
            if (StringUtils.isEmpty(downloadRecord)) {
                array = new JSONArray();
            } else {
                try {
                    array = new JSONArray(downloadRecord);
                } catch (JSONException e) {
                    array = new JSONArray();
                }
            }
            // Entries match on package name alone, so saving version "13" of a package updates the
            // entry that held version "12" rather than adding a second one.
            boolean isFound = false;
            int k = 0;
            while (k < array.length()) {
                JSONObject jb = array.getJSONObject(k);
                String packageName = jb.optString("packageName", "");
                if (packageName.equals(bean.getPackageName())) {
                    isFound = true;
                    break;
                }
                k++;
            }
            if (isFound) {
                JSONObject params = array.getJSONObject(k);
                fillJsonFields(params, bean);
            } else {
                JSONObject newParams = new JSONObject();
                fillJsonFields(newParams, bean);
                array.put(newParams);
            }
            DeviceUtils.setDownloadRecord(array.toString());
        } catch (Exception e) {
        }
    }

    /**
     * Writes only the fields that are non-empty on the bean, so an update carrying just status and
     * downloadSize leaves appName, saveFile and the rest of an existing entry untouched.
     */
    private static void fillJsonFields(JSONObject jsonObj,
            AppDownLoadBean bean) {

        try {
            if (!StringUtils.isEmpty(bean.getAppName())) {
                jsonObj.put("appName", bean.getAppName());
            }
            if (!StringUtils.isEmpty(bean.getPackageName())) {
                jsonObj.put("packageName", bean.getPackageName());
            }
            if (!StringUtils.isEmpty(bean.getVersionCode())) {
                jsonObj.put("versionCode", bean.getVersionCode());
            }
            if (!StringUtils.isEmpty(bean.getStatus())) {
                jsonObj.put("status", bean.getStatus());
            }
            if (!StringUtils.isEmpty(bean.getSaveFile())) {
                jsonObj.put("saveFile", bean.getSaveFile());
            }
            if (!StringUtils.isEmpty(bean.getGamePackage())) {
                jsonObj.put("gamePackage", bean.getGamePackage());
            }
            if (!StringUtils.isEmpty(bean.getApkSize())) {
                jsonObj.put("apkSize", bean.getApkSize());
            }
            if (!StringUtils.isEmpty(bean.getDownloadSize())) {
                jsonObj.put("downloadSize", bean.getDownloadSize());
            }
            // The first recorded start time is kept
            if (!StringUtils.isEmpty(bean.getStartTime())) {
                String st = jsonObj.optString("startTime", "");
                if (StringUtils.isEmpty(st)) {
                    jsonObj.put("startTime", bean.getStartTime());
                }
            }
            // Unlike startTime, endTime is overwritten on every save that carries one.
            if (!StringUtils.isEmpty(bean.getEndTime())) {
                jsonObj.put("endTime", bean.getEndTime());
            }

        } catch (JSONException e) {
        }
    }

    /**
     * Needs both package name and version code to match; the loop does not stop at a hit, so with
     * duplicate entries the last one wins. Absent fields come back as empty strings, and an empty
     * record, a parse failure or a null argument gives null.
     */
    private synchronized AppDownLoadBean findDownloadBean(
            String packageName, String versionCode) {
        AppDownLoadBean downIfno = null;
        JSONArray array = null;
        try {
            String downloadRecord = DeviceUtils.getDownloadRecord();
            if (!StringUtils.isEmpty(downloadRecord)) {
                array = new JSONArray(downloadRecord);
            }
            if (array != null) {

                for (int i = 0; i < array.length(); i++) {
                    JSONObject jobj = array.getJSONObject(i);
                    String mPackageName =
                            jobj.optString("packageName", "");
                    String mVersionCode = jobj.optString("versionCode", "");
                    if (packageName.equals(mPackageName)
                            && versionCode.equals(mVersionCode)) {
                        downIfno = new AppDownLoadBean();
                        downIfno.setAppName(jobj.optString("appName", ""));
                        downIfno.setPackageName(jobj.optString("packageName",
                                ""));
                        downIfno.setVersionCode(jobj.optString("versionCode",
                                ""));
                        downIfno.setStatus(jobj.optString("status", ""));
                        downIfno.setSaveFile(jobj.optString("saveFile", ""));
                        downIfno.setGamePackage(jobj.optString("gamePackage",
                                ""));
                        downIfno.setApkSize(jobj.optString("apkSize", ""));
                        downIfno.setDownloadSize(jobj.optString("downloadSize",
                                ""));
                        downIfno.setStartTime(jobj.optString("startTime", ""));
                        downIfno.setEndTime(jobj.optString("endTime", ""));

                    }
                }

            }
        } catch (Exception e) {
        }
        return downIfno;
    }

    /**
     * Idle means the shared in-progress map is null or has no entries.
     */
    public synchronized boolean isIdle() {
        if (XYSDKGames.getCurrentAppLoadInfos() == null
                || XYSDKGames.getCurrentAppLoadInfos().size() <= 0) {
            return true;
        }
        return false;
    }

}
