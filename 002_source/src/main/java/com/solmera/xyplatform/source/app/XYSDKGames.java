/*
 * Static entry point that a game calls into. initSDK stores a context, and create reads the app
 * key, app id and debug-pay flag from manifest meta-data, validates them and builds the instance
 * whose presence later calls check. Public methods mostly register game callbacks with
 * XYSDKListenerRegistry, start SDK screens through UiUtils, or hand work to PayManager,
 * UpgradeChecker or HoverManager. The current user is kept in static fields alongside uid, token
 * and logintype preferences, and logout clears both. Guarded calls made before create succeeds
 * only log an error and return; some queries and setters skip that check.
 */
package com.solmera.xyplatform.source.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.solmera.xyplatform.source.activity.HomeActivity;
import com.solmera.xyplatform.source.activity.LaunchActivity;
import com.solmera.xyplatform.source.activity.XYLoginActivity;
import com.solmera.xyplatform.source.activity.XYRechargeActivity;
import com.solmera.xyplatform.source.bean.XYSDKPayBean;
import com.solmera.xyplatform.source.interfaces.OnDialogCallBackListener;
import com.solmera.xyplatform.source.interfaces.XYSDKCallBackListener;
import com.solmera.xyplatform.source.interfaces.XYSDKCallbackNullListener;
import com.solmera.xyplatform.source.interfaces.XYSDKCloseRechargeListener;
import com.solmera.xyplatform.source.interfaces.XYSDKExitAccountByGameListener;
import com.solmera.xyplatform.source.interfaces.XYSDKExitAccountListener;
import com.solmera.xyplatform.source.interfaces.XYSDKExitAppListener;
import com.solmera.xyplatform.source.interfaces.XYSDKExitPlatfromListener;
import com.solmera.xyplatform.source.interfaces.XYSDKUpdateListener;
import com.solmera.xyplatform.source.interfaces.XYSDKVisitorToUserListener;
import com.solmera.xyplatform.source.service.AppDownloadService;
import com.solmera.xyplatform.source.session.NoticeSyncManager;
import com.solmera.xyplatform.source.session.PayManager;
import com.solmera.xyplatform.source.util.DebugLog;
import com.solmera.xyplatform.source.util.DeviceUtils;
import com.solmera.xyplatform.source.util.FileUtils;
import com.solmera.xyplatform.source.util.MessageManager;
import com.solmera.xyplatform.source.util.PrefsStore;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.TokenCodec;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.util.UpgradeChecker;
import com.solmera.xyplatform.source.widget.CommonDialog;
import com.solmera.xyplatform.source.widget.ConfirmDialog;
import com.volley.http.HttpUtils;
import com.volley.http.cache.ImageCacheManager;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏SDK的代的
 */

public class XYSDKGames {

    /**
     * Non-null only after create has passed both key checks. Guarded entry points test it and,
     * when it is null, log an error and return without doing anything.
     */
    private static XYSDKGames xySDKGame = null;
    public Context context;
    /**
     * create sets this to true once the key checks pass; no code here sets it back.
     */
    public static boolean isReady = false;
    /**
     * Set by initSDK and used afterwards to start services and activities, show toasts and the
     * hover view. create skips the manifest read when it is null.
     */
    public static Context appXYContext;
    /**
     * getSharePerence fills these from manifest meta-data. create throws if either is empty, or if
     * appID is "0".
     */
    public static String appKey = "";
    public static String appID = "";
    public static com.solmera.xyplatform.source.bean.GiftResponseBean giftResponseBean;
    public static XYSDKPayBean xysdkPayBean;

    /**
     * Created lazily by getCurrentAppLoadInfos. create stops AppDownloadService whenever this map
     * is null or empty at init time.
     */
    private static HashMap<String, String> currentAppLoadInfos = null;

    /**
     * Only copies the key and id into SdkConfig; every other step of initialization happens in
     * create.
     */
    private XYSDKGames(String appKey, String appID) {
        initData(appKey, appID);

    }

    /**
     * Must be called before any other entry point. It stores the context that create reads the
     * manifest through, and it lets through the exception create throws for a missing key or id.
     */
    public static void initSDK(Context context) {
        appXYContext = context;
        create();
    }

    private void initData(final String appKey, final String appID) {
        initPreference(appKey, appID);

    }

    /**
     * 以下是为了初始化游戏和sdk通信的信封
     */
    private void initPreference(String xyappKey, String xyappID) {
        SdkConfig.appId = xyappID;
        SdkConfig.appKey = xyappKey;
    }

    /**
     * Calling it again rebuilds the instance and repeats every step. The manifest must be read
     * before the key checks, and the checks must pass before isReady, the instance and the HTTP
     * and image-cache setup. Example: with a valid key, an id written as the string "0" reads as
     * int 0, falls back to the string "0", and create throws before any instance exists.
     */
    public static XYSDKGames create() {
        if (XYSDKGames.appXYContext != null) {
            getSharePerence();
            SdkConfig.channelKey = DeviceUtils
                    .getChannelId(XYSDKGames.appXYContext);
            DebugLog.error("Config.channel_key = " + SdkConfig.channelKey);
            DataCenter.getInstance();
            DataCenter.setPhoneInfo(DeviceUtils
                    .getPhoneInfo(XYSDKGames.appXYContext));
            StatisticsManager.setPhoneInfo(DataCenter.getPhoneInfo());

            // Runs only when no download entries are recorded. A failure to stop the service is
            // logged and initialization goes on.
            if (currentAppLoadInfos == null || currentAppLoadInfos.size() == 0) {
                try {
                    Intent serviceintent = new Intent(XYSDKGames.appXYContext, AppDownloadService.class);
                    XYSDKGames.appXYContext.stopService(serviceintent);
                } catch (Exception e) {
                    Log.e("XYSDKGAMES", "关闭服务异常");
                    e.printStackTrace();
                }

            }

        }
        // 检查appkey是否正确
        if (StringUtils.isEmpty(appKey))
            throw new XYSDKCallbackNullListener("wrong appKey: " + appKey
                    + "\n请在manifest文件中配置正确的appKey");

        // A zero id counts as missing, matching the string fallback in getSharePerence.
        if (StringUtils.isEmpty(appID) || appID.equalsIgnoreCase("0"))
            throw new XYSDKCallbackNullListener("wrong appID: " + appID
                    + "\n请在manifest文件中配置正确的appId");

        isReady = true;
        xySDKGame = new XYSDKGames(appKey, appID);
        DebugLog.error(appID + "**" + appKey + "**"
                + SdkConfig.channelKey);
        // These are initialized only after validation, so a create that throws never reaches them.
        HttpUtils.getInstance().init(appXYContext);
        ImageCacheManager.getInstance().init(appXYContext);

        return xySDKGame;
    }

    /**
     * Reads the application's meta-data. The id is read first as an int, which Bundle reports as 0
     * when the entry is absent or holds another type, and "0" triggers a second read as a string.
     * Example: a numeric manifest value such as 12345 is stored as an int and yields "12345"
     * directly. A NameNotFoundException is printed and leaves the fields as they were.
     */
    private static void getSharePerence() {
        ApplicationInfo appInfo = null;
        try {
            appInfo = XYSDKGames.appXYContext.getPackageManager()
                    .getApplicationInfo(XYSDKGames.appXYContext.getPackageName(),
                            PackageManager.GET_META_DATA);
            appKey = appInfo.metaData.getString("XYSDK_APPKEY");
            appID = appInfo.metaData.getInt("XYSDK_APPID") + "";
            // Only the value 1 turns debug pay on. Nothing here turns it off, so an earlier
            // setXYDebugPay call stays in effect.
            int debugPayInt = appInfo.metaData.getInt("IS_DEBUG_PAY");
            if (debugPayInt == 1) {
                SdkConfig.isDebugPay = true;

            }
            if (!StringUtils.isEmpty(appID) && !appID.equalsIgnoreCase("0")) {

            } else {
                appID = appInfo.metaData.getString("XYSDK_APPID");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Scans at most 30 running services and returns true on the first whose class name equals
     * className exactly; a service outside those 30 reports false.
     */
    public static boolean isServiceRunning(Context mContext,
                                           String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(30);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className) == true) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    // ************************************************************************
    // *******************************************************此为分割线*******************************************************
    // ************************************************************************

    /**
     * 登录
     *
     * @param activity
     * @param callBackListener
     */
    public static void XYLogin(Activity activity,
                               XYSDKCallBackListener callBackListener) {
        // Defaults to the transition path, so LaunchActivity comes first.
        XYLogin(activity, callBackListener, true);
    }

    /**
     * A null listener leaves any login callback registered earlier in place. true goes through
     * LaunchActivity and false straight to XYLoginActivity. Neither passes a bundle, so the launch
     * screen is not asked to check for updates here.
     */
    public static void XYLogin(Activity activity,
                               XYSDKCallBackListener callBackListener, boolean showActivityTransition) {
        if (xySDKGame == null) {
            DebugLog.error("xySDK", "请先初始化xySDK");
            return;
        }
        if (callBackListener != null)
            XYSDKGames.getXyCallbackController().setCallBackListener(
                    callBackListener);
        if (showActivityTransition) {
            UiUtils.startActivityFinish(activity, LaunchActivity.class, null, false);
        } else {
            UiUtils.startActivityFinish(activity, XYLoginActivity.class, null, false);
        }
    }

    public static void XYLogin(Activity activity, final XYSDKCallBackListener loginListener,
                               XYSDKUpdateListener updateListener) {
        // Always takes the update-checking path.
        XYLogin(activity, loginListener, true, updateListener);
    }

    /**
     * 登录，并登记游戏的更新监听（启动页检查更新时使用）
     */
    public static void XYLogin(Activity activity, final XYSDKCallBackListener loginListener,
                               boolean isJump, XYSDKUpdateListener updateListener) {
        if (xySDKGame == null) {
            DebugLog.error("xySDK", "请先初始化xySDK");
            return;
        }
        // The update listener is registered before the branch, so it is kept even when isJump is
        // false and no update check is requested.
        if (updateListener != null) {
            getXyCallbackController().setUpdateListener(updateListener);
        }
        if (!isJump) {
            // Without the jump, the three-argument overload opens XYLoginActivity directly and
            // skips the launch screen.
            XYLogin(activity, loginListener, false);
            return;
        }
        if (loginListener != null)
            getXyCallbackController().setCallBackListener(loginListener);
        // the splash checks for a newer version of the game before the login screen
        Bundle bundle = new Bundle();
        bundle.putBoolean("checkUpdate", true);
        UiUtils.startActivityFinish(activity, LaunchActivity.class, bundle, false);
    }

    /**
     * 设置退出平台的回调
     *
     * @param activity
     */
    public static void XYExitPlatForm(Activity activity,
                                      XYSDKExitPlatfromListener callbackListener) {
        if (xySDKGame == null) {
            DebugLog.error("xySDK", "请先初始化xySDK");
            return;
        }
        // Only stores the listener; nothing in this method leaves the platform.
        getXyCallbackController().setExitPlatformListener(callbackListener);

    }

    /**
     * 退出游戏接口
     *
     * @param context
     */
    public static void XYExitApp(Activity context,
                                 XYSDKExitAppListener callbackListener) {
        if (xySDKGame == null) {
            DebugLog.error("xySDK", "请先初始化xySDK");
            return;
        }
        // The listener is registered before the confirmation dialog appears; ExitAppListener
        // handles the dialog's response.
        getXyCallbackController().setExitAppListener(callbackListener);
        showExitDialog(context);

    }

    public static void XYExitAccountByGame(Activity activity,
                                           XYSDKExitAccountByGameListener callbackListener,
                                           final boolean isShowLogOutView) {
        if (xySDKGame == null) {
            DebugLog.error("xySDK", "请先初始化xySDK");
            return;
        }
        getXyCallbackController().setExitAccountByGameListener(
                callbackListener);
        // true hands everything to the confirmation dialog and its LogoutAction; false logs out at
        // once and reports to the game here.
        if (isShowLogOutView) {
            showExitAccountByGameDialog(activity);
        } else {
            // Account and uid are captured before logout resets both to empty strings, because
            // reading them afterwards would report blanks. sAtype holds the account name and is
            // sent blank when atype is 1.
            String sAtype = getXYAccount();
            if (getAtype() == 1) {
                sAtype = "";
            }

            String sUid = getXYUid();

            // Passwords are cleared before logout, while the account name is still available as
            // the record key.
            clearPassword(getXYAccount(), activity);

            // 再调用Logout
            logout(activity);

            // The listener is read back from the registry, so a null callbackListener means the
            // game is not told.
            if (getXyCallbackController().getExitAccountByGameListener() != null)
                getXyCallbackController()
                        .getExitAccountByGameListener()
                        .exitAccount(sAtype, sUid);

        }

    }

    /**
     * 拉起退出账号dialog
     *
     * @param activity
     */
    private static void showExitAccountByGameDialog(Activity activity) {
        CommonDialog alertDialog = new CommonDialog(activity,
                "退出当前账号？", "", false);

        alertDialog.setTitleText("温馨提醒");
        alertDialog.setCancelable(true);
        // LogoutAction, built with the activity, handles the dialog's buttons.
        alertDialog.setListener(new LogoutAction(activity));

        alertDialog.show();

    }

    /**
     * Blanks the saved password preference, then gives the first record whose account equals
     * userName an encoded empty password. The record list is saved back even when no entry
     * matches. An empty file skips the rewrite, and unparsable JSON is printed and leaves the file
     * as it is. Example: records for "a" and "b" with userName "b" are both saved back, and only
     * "b" loses its password.
     */
    static void clearPassword(String userName, Activity activity) {
        PrefsStore.init(activity);
        PrefsStore.setString("password", "");
        // 读取 记录文件
        String record = FileUtils.readFile("XYPlatform", "alrecord");
        JSONArray array = null;
        if (!record.isEmpty()) {
            try {
                array = new JSONArray(record);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    if (userName.equals(obj.getString("account"))) {
                        // 更新记录
                        obj.put("password", TokenCodec.encode(""));
                        break;
                    }

                }
                DeviceUtils.saveLoginRecord(array.toString());
            } catch (JSONException e) {

                e.printStackTrace();
            }

        }
    }

    /**
     * 切换账号
     *
     * @param context
     * @param callbackListener
     */

    public static void XYExitAccount(Activity context,
                                     XYSDKExitAccountListener callbackListener) {
        if (xySDKGame == null) {
            DebugLog.error("xySDK", "请先初始化xySDK");
            return;
        }
        // Only registers the switch-account callback; no screen is opened.
        getXyCallbackController().setExitAccountListener(
                callbackListener);

    }

    /**
     * 某一游客模式下的登陆“账号”转为新的账号
     */
    public static void XYVisitorToUser(Activity activity,
                                       XYSDKVisitorToUserListener callbackListener) {
        if (xySDKGame == null) {
            DebugLog.error("xySDK", "请先初始化xySDK");
            return;
        }
        // Only registers the callback for turning a visitor login into a full account.
        getXyCallbackController().setVisitorToUserListener(
                callbackListener);
    }

    /**
     * 判读当前是否是游客模式
     */
    public static boolean XYIsVisitorLogin(Context context) {
        // Both checks are needed: a visitor flag left in preferences does not count unless a uid
        // is held in memory. logout removes logintype and blanks the uid, so after logout this
        // returns false.
        if (!StringUtils.isEmpty(getXYUid())) {
            PrefsStore.init(context);
            String p = PrefsStore.getString("logintype", "");
            if (p.equals("visitor")) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * 判断当前是不是第三方登录
     */
    public static boolean XYIsOauthLogin(Context context) {
        // Same test as XYIsVisitorLogin, matching "thirdparty" instead of "visitor".
        if (!StringUtils.isEmpty(getXYUid())) {
            PrefsStore.init(context);
            String p = PrefsStore.getString("logintype", "");
            if (p.equals("thirdparty")) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * 关闭充值
     *
     * @param activity
     * @param callBackListener
     */
    public static void XYCloseRecharge(Activity activity,
                                       XYSDKCloseRechargeListener callBackListener) {
        if (xySDKGame == null) {
            DebugLog.error("xySDK", "请先初始化xySDK");
            return;
        }
        // Only registers; the recharge screen is not closed here.
        getXyCallbackController().setCloseRechargeListener(
                callBackListener);
    }


    public static boolean XYIsLogin() {
        // Looks only at the in-memory uid, not at the stored preferences.
        if (StringUtils.isEmpty(getXYUid())) {
            return false;
        }
        return true;
    }

    /**
     * 登录成功后，免登跳到用户中心
     */
    public static void gotoUserCenter() {
        // Needs both uid and token; if either is empty, it shows a toast and stops. The tag
        // 5000000 is the same code HomeHoverClickListener sends. There is no initialization check
        // here, so appXYContext must already be set by initSDK.
        if (StringUtils.isEmpty(getXYUid()) || StringUtils.isEmpty(getXYUserToken())) {
            Toast.makeText(appXYContext, "请先登录……", Toast.LENGTH_SHORT).show();

            return;
        }
        Bundle b = new Bundle();
        b.putInt("currFragTag", 5000000);
        UiUtils.startNewTaskActivity(appXYContext,
                HomeActivity.class, b);

    }

    // ************************************************************************
    // *******************************************************此上为分割线*******************************************************
    // ************************************************************************

    public static void addHoverImageView() {
        if (xySDKGame == null) {
            DebugLog.error("xySDK", "请先初始化xySDK");
            return;
        }
        // GotoSdkClickListener is handed to show, and setupTouchListener runs only after that
        // call.
        HoverManager.getInstance().show(appXYContext,
                new GotoSdkClickListener());
        HoverManager.getInstance().setupTouchListener();
    }

    public static void removeHoverImageView() {
        if (xySDKGame == null) {
            DebugLog.error("xySDK", "请先初始化xySDK");
            return;
        }
        /* 移除试图 */
        HoverManager.getInstance().hide(appXYContext);

    }

    public static void showHoverImageView() {
        if (xySDKGame == null) {
            DebugLog.error("xySDK", "请先初始化xySDK");
            return;
        }
        setHoverImageViewVisibility(View.VISIBLE);
    }

    public static void hideHoverImageView() {
        if (xySDKGame == null) {
            DebugLog.error("xySDK", "请先初始化xySDK");
            return;
        }
        // XYBaseActivity.onResume calls this, so the view is hidden whenever an SDK screen
        // resumes. GONE also frees the layout space the view took.
        setHoverImageViewVisibility(View.GONE);
    }

    private static void setHoverImageViewVisibility(int visibility) {
        if (xySDKGame == null) {
            DebugLog.error("xySDK", "请先初始化xySDK");
            return;
        }
        HoverManager.getInstance().setVisibility(visibility);

    }

    /**
     * 检查App的版本更新
     *
     * @param context
     * @param appKey
     * @param clientVersion
     * @param onDialogCallBack
     */
    public static void checkAppUpdate(Context context, String appKey,
                                      String clientVersion, OnDialogCallBackListener onDialogCallBack) {
        if (xySDKGame == null) {
            DebugLog.error("xySDK", "请先初始化xySDK");
            return;
        }

        UpgradeChecker.checkUpdate(context, appKey, clientVersion,
                onDialogCallBack);
    }

    /**
     * 自动获取包名和客户端版本号后检查版本更新
     *
     * @param context
     * @param onDialogCallBack
     */
    public static void checkAppUpdate(Context context,
                                      OnDialogCallBackListener onDialogCallBack) {
        if (xySDKGame == null) {
            DebugLog.error("xySDK", "请先初始化xySDK");
            return;
        }
        // Passes the package name as the appKey argument, not the configured SdkConfig appKey.
        String appKey = context.getPackageName();
        // getInstance is called before the static getPhoneInfo, in the same order create uses when
        // it stores the phone info.
        DataCenter.getInstance();
        String clientVersion = DataCenter.getPhoneInfo()
                .getClientVersion();
        checkAppUpdate(context, appKey, clientVersion, onDialogCallBack);
    }

    /**
     * An instance method, so it can only be reached through the object create returns. It finishes
     * every activity on the SDK stack, which XYBaseActivity fills in onCreate, and any exception
     * is swallowed.
     */
    public void AppExit() {

        if (xySDKGame == null) {
            DebugLog.error("xySDK", "请先初始化xySDK");
            return;
        }
        try {
            getXyActivityManager();
            ActivityStack.finishAll();
        } catch (Exception e) {

        }
    }

    public static XYSDKListenerRegistry getXyCallbackController() {
        return XYSDKListenerRegistry.getInstance();
    }

    /**
     * 获得当前游戏Activity 管理器
     *
     * @return
     */
    public static ActivityStack getXyActivityManager() {
        return ActivityStack.getInstance();
    }

    public static XYSDKPayBean getXysdkPayBean() {
        return xysdkPayBean;
    }

    public static void setXysdkPayBean(XYSDKPayBean xysdkPayBean) {
        XYSDKGames.xysdkPayBean = xysdkPayBean;
    }

    /**
     * Starts as "0"; only the setter below changes it.
     */
    private static String userInteration = "0";// 用户交互标记

    public static String getUserInteration() {
        return userInteration;
    }

    public static void setUserInteration(String userInteration) {
        XYSDKGames.userInteration = userInteration;
    }

    /**
     * 清理Userinfo；只清理SDK内用户信息（包括本地以及全局变量） 对于密码和记住密码等信息不予清理为了退出后重新登录方便
     *
     * @param context 游戏客户端
     */

    public static void logout(Context context) {

        // Blanks the in-memory account, uid and token to empty strings and resets hasPwd and atype
        // to -1, their starting values. It then drops the uid, token and logintype preferences,
        // zeroes the cached gift count and stops NoticeSyncManager. Afterwards XYIsLogin,
        // XYIsVisitorLogin and XYIsOauthLogin all return false.
        if (xySDKGame == null) {
            DebugLog.error("xySDK", "请先初始化xySDK");
            return;
        }
        PrefsStore spUtil = PrefsStore.init(context);
        setXYAccount("");
        setXYUid("");
        setXYUserToken("");
        setHasPwd(-1);
        setAtype(-1);
        spUtil.removeKey("uid");
        spUtil.removeKey("token");
        spUtil.removeKey("logintype");
        // 充值返利红点值清除
        spUtil.setInt("cache_gift_count", 0);

        NoticeSyncManager.stop();
    }

    /**
     * 充值时打开debug测试模式
     * 此接口是测试用的！千万别给玩家
     */
    public static void setXYDebugPay() {
        // Sets a global flag that nothing in this class turns off again.
        SdkConfig.isDebugPay = true;
    }

    public static void setXYOrientation(boolean orientationFlag) {
        SdkConfig.orientationFlag = orientationFlag;
    }

    /**
     * 弹出退出提示
     *
     * @param context
     * @return void
     */
    private static void showExitDialog(Context context) {
        // ExitAppListener handles the outcome, so the game callback must already be registered, as
        // XYExitApp does first.
        CommonDialog alertDialog = new CommonDialog(context,
                "退出游戏？", "", false);
        alertDialog.setTitleText("温馨提醒");

        alertDialog.setCancelable(true);
        alertDialog.setListener(new ExitAppListener());

        alertDialog.show();

    }

    /**
     * Shows the float-window help only on Xiaomi devices reporting MIUI V5 or V6, and only while
     * the "miuiwarning" preference is empty; every other case goes straight to loadLoginMessage.
     * Example: a Xiaomi device on "V7" skips the dialog. When the dialog is shown,
     * loadLoginMessage is not called here, and SettingsPermissionListener gets the context and
     * store.
     */
    public static void showMIUIDialog(Context context, String gameName) {
        PrefsStore spUtil = PrefsStore.init(context);
        DebugLog.error(Build.DISPLAY + "**" + Build.MANUFACTURER + "**"
                + Build.MODEL);
        DebugLog.error(DeviceUtils.getSystemProperty("ro.miui.ui.version.name"));
        String manufacturer = Build.MANUFACTURER;
        String miuiVersion = DeviceUtils.getSystemProperty("ro.miui.ui.version.name");
        boolean isMIUI = false;
        if (manufacturer.equalsIgnoreCase("xiaomi")) {
            if (miuiVersion.equalsIgnoreCase("V5")
                    || miuiVersion.equalsIgnoreCase("V6")) {
                isMIUI = true;
            }

        }
        if (isMIUI) {
            if (StringUtils.isEmpty(spUtil.getString("miuiwarning", ""))) {
                // The text runs: the V5 help, the game name, the V6 help, the game name again,
                // then the closing hint.
                StringBuffer sb = new StringBuffer();
                sb.append(AppConstants.miuiV5FloatWindowHelp);
                sb.append(gameName);
                sb.append(AppConstants.miuiV6FloatWindowHelp);
                sb.append(gameName);
                sb.append(AppConstants.floatWindowOpenHint);


                ConfirmDialog alertDialog = new ConfirmDialog(context,
                        sb.toString(), "");

                alertDialog.setTitleText("温馨提醒");

                alertDialog.setCancelable(true);
                alertDialog.setCallback(new SettingsPermissionListener(context, spUtil));

                alertDialog.show();

            } else {
                MessageManager.getInstance().loadLoginMessage(context);
            }
        } else {
            MessageManager.getInstance().loadLoginMessage(context);
        }
    }

    public static void getXYPayOrderInfo(String orderId,
                                         XYSDKCallBackListener callBackListener) {
        if (xySDKGame == null) {
            DebugLog.error("xySDK", "请先初始化xySDK");
            return;
        }
        // Both an order id and a listener are required. Otherwise the call is logged and dropped,
        // and the game gets no callback.
        if (StringUtils.isEmpty(orderId) || callBackListener == null) {
            DebugLog.error("xySDK", "参数错误");
            return;

        }

        PayManager.getInstance().requestOrder(orderId, callBackListener);


    }

    /**
     * 充值接口
     *
     * @param xysdkPayBean 充值数据实体类
     */

    public static void XYPayResult(Context context, XYSDKPayBean xysdkPayBean,
                                   XYSDKCallBackListener callBackListener) {
        if (xySDKGame == null) {
            DebugLog.error("xySDK", "请先初始化xySDK");
            return;
        }
        // PayManager gets the bean and the listener directly; unlike XYPayResultByChannel, nothing
        // is stored in the static pay bean.
        PayManager.getInstance().queryBalanceAndPay(context, xysdkPayBean, callBackListener);
    }

    /**
     * 充值接口：直接选择支付渠道为道具付款（XYRechargeActivity），结果经 SecondCallBackListener 返回
     */
    public static void XYPayResultByChannel(Context context, XYSDKPayBean mXYSDKPayBean,
                                            final XYSDKCallBackListener orderPayResult) {
        if (xySDKGame == null) {
            DebugLog.error("xySDK", "请先初始化xySDK");
            return;
        }
        // The bean goes into the static field that getXysdkPayBean returns, and the listener
        // becomes the registry's second callback. Both happen before XYRechargeActivity starts,
        // since that screen is launched with no extras.
        xysdkPayBean = mXYSDKPayBean;
        getXyCallbackController().setSecondCallBackListener(orderPayResult);
        UiUtils.startNewTaskActivity(appXYContext, XYRechargeActivity.class, null);
    }


    // 小游戏用户信息存储
    static String XYUid;
    /**
     * Package-visible static user state: the strings are null until a setter runs and are reset to
     * empty by logout, while hasPwd and atype use -1 for unset.
     */
    static String XYUserToken;
    static String XYAccount;
    private static int hasPwd = -1;
    private static int atype = -1;

    public static String getXYUid() {
        return XYUid;
    }

    public static void setXYUid(String uid) {
        XYUid = uid;
    }

    public static String getXYUserToken() {
        return XYUserToken;
    }

    public static void setXYUserToken(String token) {
        XYUserToken = token;
    }

    public static String getXYAccount() {
        return XYAccount;
    }

    public static void setXYAccount(String account) {
        XYAccount = account;
    }

    public static int getHasPwd() {
        return hasPwd;
    }

    public static void setHasPwd(int hasPwd) {
        XYSDKGames.hasPwd = hasPwd;
    }

    public static int getAtype() {
        return atype;
    }

    public static void setAtype(int atype) {
        XYSDKGames.atype = atype;
    }

    public static HashMap<String, String> getCurrentAppLoadInfos() {
        // A null map, including one passed to the setter, is replaced by a new empty one on the
        // next read.
        if (currentAppLoadInfos == null) {
            currentAppLoadInfos = new HashMap<String, String>();
        }
        return currentAppLoadInfos;
    }

    public static void setCurrentAppLoadInfos(HashMap<String, String> currentAppLoadInfos) {
        XYSDKGames.currentAppLoadInfos = currentAppLoadInfos;
    }

}
