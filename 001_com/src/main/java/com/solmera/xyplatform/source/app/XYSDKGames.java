/*
 * Acts as the static entry point of the SDK. initSDK stores the context and calls create, which
 * reads the app key and ID from manifest meta-data and records the channel and phone info. It then
 * validates both values, and only after that builds the singleton and starts the HTTP, image cache
 * and storage helpers. The SDK actions (login, exits, listener setters, hover icon, logout,
 * payment) log an error and return while that singleton is null, so initSDK must succeed first.
 * Login state lives in static fields that callers fill through the setters and logout clears,
 * while listeners go to CallbackListeners and SDK screens open through UiUtils.
 */
package com.solmera.xyplatform.source.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.solmera.xyplatform.source.activity.HomeActivity;
import com.solmera.xyplatform.source.activity.LaunchActivity;
import com.solmera.xyplatform.source.activity.XYLoginActivity;
import com.solmera.xyplatform.source.activity.XYRechargeActivity;
import com.solmera.xyplatform.source.bean.GiftResponseBean;
import com.solmera.xyplatform.source.bean.XYSDKPayBean;
import com.solmera.xyplatform.source.interfaces.OnGotoSdkClickListener;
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
import com.solmera.xyplatform.source.sync.MessageSyncManager;
import com.solmera.xyplatform.source.sync.OrderStatusManager;
import com.solmera.xyplatform.source.util.DeviceHelper;
import com.solmera.xyplatform.source.util.FileUtil;
import com.solmera.xyplatform.source.util.Logger;
import com.solmera.xyplatform.source.util.MessageManager;
import com.solmera.xyplatform.source.util.PrefsStore;
import com.solmera.xyplatform.source.util.StringCodec;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.CheckDialog;
import com.solmera.xyplatform.source.widget.ConfirmDialog;
import com.solmera.xyplatform.source.widget.MessageDialog;
import com.wellero.thread.util.StorageHelper;
import com.volley.http.HttpUtils;
import com.volley.http.cache.ImageCacheManager;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XYSDKGames{
	/**
	 * Set by XYPayResult just before the recharge screen opens and readable through
	 * getXysdkPayBean.
	 */
	public static XYSDKPayBean xysdkPayBean;
	public static GiftResponseBean giftResponseBean;

	/**
	 * Non-null only after create has passed both checks; the SDK actions use it as their
	 * is-initialized test.
	 */
	public static XYSDKGames xySDKGame = null;
	public static Context appXYContext;

	/**
	 * Filled by getSharePerence from the manifest and validated by create; the constructor copies
	 * them into SdkConfig.
	 */
	public static String appID = "";
	public static String appKey = ""; // appkey

	public Context context;
	public static boolean isReady = false;

	private static String XYUid;// 厅的uid
	private static String XYUserToken;// 厅的userToken
	private static String XYAccount;// 账号
	/**
	 * -1 is the unset value, the same one that logout restores.
	 */
	private static int hasPwd = -1;// 是否设置了密码
	private static int atype = -1;// 账号类型，1是游客
	private static String userInteration = "0";// 用户交互标记

	/***
	 * This is sdk constructor method
	 */
	private XYSDKGames(String appKey, String appId) {
		initData(appKey, appId);
	}

	/***
	 * This is sdk init method
	 * 
	 * @param context
	 *            context
	 */

	public static void initSDK(Context context) {
		// The context is kept statically and later used to launch screens in a new task and to
		// show toasts.
		appXYContext = context;
		create();
	}

	/***
	 * @param appKey
	 *            appkey
	 * @param appId
	 *            appid
	 */
	private void initData(String appKey, String appId) {
		initPreference(appKey, appId);
	}

	/**
	 * initPreference
	 * 
	 * @param appKey
	 * @param appId
	 */
	private void initPreference(String appKey, String appId) {
		SdkConfig.appId = appId;
		SdkConfig.appKey = appKey;
	}

	/**
	 * This is create method
	 * 
	 * @return XYSDKGame
	 * @throws IllegalArgumentException
	 */
	public static XYSDKGames create() throws IllegalArgumentException {
		// Without a context the manifest is not read, and an appKey that is still empty makes the
		// check below throw.
		if (appXYContext != null) {
			getSharePerence();
			
			SdkConfig.channelKey = DeviceHelper.getChannelId(appXYContext);
			Logger.debug("Config.channel_key = " + SdkConfig.channelKey);
			StatisticsManager.getInstance().setPhoneInfo(
					DeviceHelper.getPhoneInfo(appXYContext));
			// When no pending download is recorded in currentAppLoadInfos, a leftover download
			// service is stopped; a failure here is only logged.
			if (currentAppLoadInfos == null
					|| currentAppLoadInfos.size() == 0) {
				try {
					Intent intent = new Intent(appXYContext,
							AppDownloadService.class);
					appXYContext.stopService(intent);
				} catch (Exception e) {
					Log.e("XYSDKGAMES", AppStrings.logServiceStopError);
					e.printStackTrace();
				}

			}
		}

		// An empty key throws first, then an empty ID or the ID "0"; isReady and xySDKGame are set
		// only after both checks pass.
		if (StringUtils.isEmpty(appKey)) {
			throw new XYSDKCallbackNullListener("wrong appKey: " + appKey
					+ "\n" + AppStrings.appKeyHint);
		} else if (StringUtils.isEmpty(appID)
				|| appID.equalsIgnoreCase("0")) {
			throw new XYSDKCallbackNullListener("wrong appID: " + appID + "\n"
					+ AppStrings.appIdHint);
		} else {
			isReady = true;
			// The constructor copies the key and ID into SdkConfig, so SdkConfig holds them only
			// from this point on.
			xySDKGame = new XYSDKGames(appKey, appID);
			Logger.debug(appID + "**" + appKey + "**"
					+ SdkConfig.channelKey);
			HttpUtils.getInstance().init(appXYContext);
			ImageCacheManager.getInstance().init(appXYContext);
			StorageHelper.initMultiThreadParams(appXYContext);
			return xySDKGame;
		}
	}

	private static void getSharePerence() {
		ApplicationInfo bundleValue = null;
		try {
			bundleValue = appXYContext.getPackageManager().getApplicationInfo(
					appXYContext.getPackageName(), PackageManager.GET_META_DATA);
			appKey = bundleValue.metaData.getString("XYSDK_APPKEY");
			// An integer meta-data value such as 12345 becomes "12345"; a value stored as a string
			// makes getInt return its default 0, so appID becomes "0" and the string fallback
			// below is tried.
			appID = bundleValue.metaData.getInt("XYSDK_APPID") + "";
			// Only the integer 1 turns debug pay on; any other value leaves the current setting
			// unchanged.
			int mIsDebugPay = bundleValue.metaData.getInt("IS_DEBUG_PAY");
			if (mIsDebugPay == 1) {
				SdkConfig.isDebugPay = true;
			}
			// 如果整型int不行，从string里面取
			if (StringUtils.isEmpty(appID) || appID.equalsIgnoreCase("0")) {
				appID = bundleValue.metaData.getString("XYSDK_APPID");
			}

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();

		}
	}

	/**
	 * 检查服务是否已经启动
	 * 
	 * @return true=服务已经启动
	 */
	public static boolean isServiceRunning(Context context, String service) {
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the first 30 running services reported by the system are searched, and the fully
		// qualified class name must match exactly; an empty list returns false at once.
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager
				.getRunningServices(30);
		if (!(serviceList.size() > 0)) {
			return false;
		}
		for (int i = 0; i < serviceList.size(); i++) {
			if (serviceList.get(i).service.getClassName().equals(service) == true) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}

	public static void XYLogin(Activity activity, final XYSDKCallBackListener loginListener,
							   XYSDKUpdateListener updateListener) {
        // The short form always goes through the launch screen, because isJump is true.
        XYLogin(activity, loginListener, true, updateListener);
    }

	/**
	 * This is XYplatform Login method
	 * 
	 * @param activity
	 *              Activity
	 * @param isJump
	 *              boolean == true 跳转启动界面
	 * 				boolean == false 直接跳转登录界面
	 * @param loginListener
	 *              XYXYSDKCallBackListener
	 * @param updateListener
	 *              XYSDKUpdateListener
	 */
	public static void XYLogin(Activity activity, final XYSDKCallBackListener loginListener,
							   boolean isJump, XYSDKUpdateListener updateListener) {
		if (xySDKGame == null) {
			Logger.error("xySDK", AppStrings.notInitialized);
			return;
		}
		// A null listener leaves the earlier registered one in place rather than clearing it.
		if (loginListener != null) {
			getXyCallbackController().setCallBackListener(loginListener);
		}
		if (updateListener != null) {
			getXyCallbackController().setUpdateListener(updateListener);
		}
		if (isJump) {
			UiUtils.startActivity(activity, LaunchActivity.class, null, false);
		} else {
			UiUtils.startActivity(activity, XYLoginActivity.class, null, false);
		}
	}

	public static void XYExitPlatForm(Activity activity,
			final XYSDKExitPlatfromListener exitPlatfromListener) {
		if (xySDKGame == null) {
			Logger.error("xySDK", AppStrings.notInitialized);
			return;
		}
		// Only registers the listener; nothing is shown or closed here.
		getXyCallbackController().setExitPlatformListener(exitPlatfromListener);
	}

	public static void XYExitApp(Activity activity,
			XYSDKExitAppListener exitAppListener) {
		if (xySDKGame == null) {
			Logger.error("xySDK", AppStrings.notInitialized);
			return;
		}
		getXyCallbackController().setExitAppListener(exitAppListener);
		// The listener is stored before the dialog opens because the confirm handler reads it back
		// from CallbackListeners.
		showExitDialog(activity);

	}


	/**
	 * 实现游戏内切换账号
	 * @param activity
	 * @param exitAccountListener
	 * @param isShowDailog boolean 是否显示sdk的dialog
     */
	public static void XYExitAccountByGame(final Activity activity,
			final XYSDKExitAccountByGameListener exitAccountListener,
			boolean isShowDailog) {
		if (xySDKGame == null) {
			Logger.error("xySDK", AppStrings.notInitialized);
			return;
		}
		getXyCallbackController().setExitAccountByGameListener(exitAccountListener);
		if (isShowDailog) {
			showExitAccountByGameDialog(activity);
		} else {
			// Account and uid are read before logout clears them, and a visitor (atype 1) is
			// reported with an empty account.
			String account = XYAccount;
			if (getAtype() == 1) {
				account = "";
			}
			String uid = XYUid;
			clearPassword(XYSDKGames.getXYAccount(), activity);
			XYSDKGames.logout(activity);
			if (getXyCallbackController().getExitAccountByGameListener() != null) {
				getXyCallbackController().getExitAccountByGameListener()
						.exitAccount(account, uid);
			}
		}

	}
	
	/**
	 * The confirmed path does what the dialog-free path of XYExitAccountByGame does, but it also
	 * clears AccountManager's account info before notifying the listener.
	 */
	private static void showExitAccountByGameDialog(final Activity activity) {
		final MessageDialog dlg = new MessageDialog(activity,
				AppStrings.exitAccountTitle, "", false);
		dlg.setMessage(AppStrings.confirmMessage);
		dlg.setCancelable(true);

		dlg.setListener(new MessageDialog.ActionListener() {

			@Override
			public void onConfirm() {
				String account = XYAccount;
				if (getAtype() == 1) {
					account = "";
				}
				String uid = XYUid;
				clearPassword(XYSDKGames.getXYAccount(), activity);
				XYSDKGames.logout(activity);
                AccountManager.getInstance().clearAccountInfo();
				if (getXyCallbackController().getExitAccountByGameListener() != null) {
					getXyCallbackController().getExitAccountByGameListener()
							.exitAccount(account, uid);
				}
			}
		});
		dlg.show();
	}
	
	private static void clearPassword(String account,Activity activity) {
        // Blanks the saved password in two places: the preference and the matching entry of the
        // account record file.
        PrefsStore prefs = PrefsStore.init(activity);
        prefs.putString("password", "");
    	final String alTxt = FileUtil.readFile(
                "XYPlatform", "alrecord");
        // The record is a JSON array of objects with account and password fields. Only the first
        // entry whose account equals the given one gets the encoded empty password, and the whole
        // array is written back even when no entry matched. A JSONException, such as from an entry
        // without an account key, skips the save.
        if (!alTxt.isEmpty()) {
            try {
                JSONArray array = new JSONArray(alTxt);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jobj = array.getJSONObject(i);
                    String accounts = jobj.getString("account");
                    if (account.equals(accounts)) {
                        jobj.put("password", StringCodec.encode(""));
                        break;
                    }
                }
                DeviceHelper.saveAlRecord(array.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
	}
	
	public static void XYExitAccount(Activity activity,
			XYSDKExitAccountListener exitAccountListener) {
		if (xySDKGame == null) {
			Logger.error("xySDK", AppStrings.notInitialized);
			return;
		}
		// Only stores the listener, as XYVisitorToUser and XYCloseRecharge also do.
		getXyCallbackController().setExitAccountListener(exitAccountListener);

	}
	
	public static void XYVisitorToUser(Activity activity,
			XYSDKVisitorToUserListener visitorToUserListener) {
		if (xySDKGame == null) {
			Logger.error("xySDK", AppStrings.notInitialized);
			return;
		}
		getXyCallbackController().setVisitorToUserListener(visitorToUserListener);

	}

	public static boolean XYIsVisitorLogin(Context mContext) {
		// Both must hold: a uid in memory and the logintype preference "visitor"; a stored
		// logintype alone is not enough once the uid has been cleared.
		if (StringUtils.isEmpty(XYUid)) {
			return false;
		}
		PrefsStore prefs = PrefsStore.init(mContext);
		String logintype = prefs.getString("logintype", "");
		if (logintype.equals("visitor")) {
			return true;
		} else {
			return false;
		}

	}

	public static boolean XYIsOauthLogin(Context mContext) {
		if (StringUtils.isEmpty(XYUid)) {
			return false;
		}
		PrefsStore prefs = PrefsStore.init(mContext);
		String logintype = prefs.getString("logintype", "");
		// Follows the same rule as XYIsVisitorLogin, with "thirdparty" as the logintype.
		if (logintype.equals("thirdparty")) {
			return true;
		} else {
			return false;
		}

	}

	public static void XYCloseRecharge(Activity activity,
			XYSDKCloseRechargeListener closeRechargeListener) {
		if (xySDKGame == null) {
			Logger.error("xySDK", AppStrings.notInitialized);
			return;
		}
		getXyCallbackController().setCloseRechargeListener(closeRechargeListener);

	}
	
	public static boolean XYIsLogin() {
		// Reads only the in-memory uid, so after a process restart this returns false until
		// setXYUid is called again.
		if (StringUtils.isEmpty(XYUid)) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * 跳转个人中心
	 */
	public static void gotoUserCenter() {
		// Needs both uid and token, and unlike the hover icon path it does not check that create
		// succeeded.
		if (!StringUtils.isEmpty(XYUid) && !StringUtils.isEmpty(XYUserToken)) {
			Bundle bundle = new Bundle();
			// Passes the fixed tag 5000000 in currFragTag, where the hover icon's click handler
			// passes its own index.
			int depatureIndex = 5000000;
			bundle.putInt("currFragTag", depatureIndex);
			UiUtils.startActivityNewTask(appXYContext, HomeActivity.class, bundle);
		} else {
			Toast.makeText(appXYContext, AppStrings.loginRequiredHint, Toast.LENGTH_SHORT)
					.show();
		}

	}

	/**
	 * 添加图标
	 */
	public static void addHoverImageView() {
		if (xySDKGame == null) {
			Logger.error("xySDK", AppStrings.notInitialized);
			return;
		}
		// Login is checked when the icon is clicked, not when it is added, so the icon can be
		// shown before login.
		HoverManager.getInstance().show(appXYContext, new OnGotoSdkClickListener() {

			@Override
			public void onGotoSdkImageClick(int depatureIndex) {
				if (!StringUtils.isEmpty(XYUid)
						&& !StringUtils.isEmpty(XYUserToken)) {
					Bundle bundle = new Bundle();

					bundle.putInt("currFragTag", depatureIndex);
					UiUtils.startActivityNewTask(appXYContext, HomeActivity.class,
							bundle);
				} else {
					Toast.makeText(appXYContext, AppStrings.loginRequiredHint,
							Toast.LENGTH_SHORT).show();
				}

			}

		});
	}

	/**
	 * 删除图标
	 */
	public static void removeHoverImageView() {
        if (xySDKGame == null) {
            Logger.error("xySDK", AppStrings.notInitialized);
            return;
        }
		HoverManager.getInstance().hide(appXYContext);
	}

	/**
	 * 显示图标
	 */
	public static void showHoverImageView() {
		if (xySDKGame == null) {
			Logger.error("xySDK", AppStrings.notInitialized);
			return;
		}
		setHoverImageViewVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏图标
	 */
	public static void hideHoverImageView() {
		if (xySDKGame == null) {
			Logger.error("xySDK", AppStrings.notInitialized);
			return;
		}
		setHoverImageViewVisibility(View.GONE);
	}

	/**
	 * Repeats the initialization check that both public callers have already made.
	 */
	private static void setHoverImageViewVisibility(int visibility) {
		if (xySDKGame == null) {
			Logger.error("xySDK", AppStrings.notInitialized);
			return;
		}
		HoverManager.getInstance().setVisibility(visibility);
	}

	public void AppExit() {
		if (xySDKGame == null) {
			Logger.error("xySDK", AppStrings.notInitialized);
			return;
		}
		// Any exception from finishing the stacked screens is swallowed.
		try {
			getXyActivityManager().finishAll();
		} catch (Exception e) {
			return;
		}
	}

	public static CallbackListeners getXyCallbackController() {
		return CallbackListeners.getInstance();
	}

	public static ActivityStack getXyActivityManager() {
		return ActivityStack.getInstance();
	}

	public static XYSDKPayBean getXysdkPayBean() {
		return xysdkPayBean;
	}

	public static void setXysdkPayBean(XYSDKPayBean xysdkPayBean) {
		XYSDKGames.xysdkPayBean = xysdkPayBean;
	}

	public static void logout(Context context) {
		if (xySDKGame == null) {
			Logger.error("xySDK", AppStrings.notInitialized);
			return;
		}
		// Resets the in-memory login state to the empty and -1 values that mean unset, removes the
		// stored uid, token and login type, zeroes the cached gift count and stops message
		// syncing; the saved password is left to clearPassword.
		PrefsStore prefs = PrefsStore.init(context);
		setXYAccount("");
		setXYUid("");
		setXYUserToken("");
		setHasPwd(-1);
		setAtype(-1);
		prefs.remove("uid");
		prefs.remove("token");
		prefs.remove("logintype");
		prefs.putInt("cache_gift_count", 0);
		MessageSyncManager.stop();
	}
	
	public static void setXYDebugPay() {
		SdkConfig.isDebugPay = true;
	}
	
	public static void setXYOrientation(boolean orientationFlag) {
		SdkConfig.orientationFlag = orientationFlag;
	}
	
	private static void showExitDialog(final Context context) {
		final MessageDialog dlg = new MessageDialog(context,
				AppStrings.exitAppTitle, "", false);
		dlg.setMessage(AppStrings.confirmMessage);
		dlg.setCancelable(true);

		dlg.setListener(new MessageDialog.ActionListener() {

			@Override
			public void onConfirm() {
				// The hover icon is removed and the user logged out even with no exit listener,
				// but has_read_gift is reset only when a listener is registered.
				removeHoverImageView();
				logout(appXYContext);
				if (getXyCallbackController().getExitAppListener() != null) {
                    PrefsStore pro = PrefsStore.init(appXYContext);
                    pro.putBoolean("has_read_gift", false);
					getXyCallbackController().getExitAppListener().exitApp();
				}

			}

		});
		dlg.show();
	}
	

	public static void showMIUIDialog(final Context context,
			final String appName) {
        final PrefsStore prefs = PrefsStore.init(context);
		Logger.debug(Build.DISPLAY + "**" + Build.MANUFACTURER + "**"
				+ Build.MODEL);
		Logger.debug(DeviceHelper
				.getSystemProperty("ro.miui.ui.version.name"));

		boolean isMIUI = false;
		String manufacturer = Build.MANUFACTURER;
		String miuiVersion = DeviceHelper
				.getSystemProperty("ro.miui.ui.version.name");
		// For example, manufacturer "Xiaomi" with version name "V8" takes the MIUI branch, while
		// "V10" matches none of the prefixes and falls through to the plain login message load.
		if ("xiaomi".equalsIgnoreCase(manufacturer)) {
			if (miuiVersion.startsWith("V5") || miuiVersion.startsWith("V6")
					|| miuiVersion.startsWith("V7")
					|| miuiVersion.startsWith("V8")
					|| miuiVersion.startsWith("V9")) {
				isMIUI = true;
			}
		}

		if (isMIUI) {
			// The warning keeps appearing until miuiwarning is stored. Confirm stores it only when
			// the box is checked, while cancel always stores it and opens this app's system
			// settings page. While the warning is shown, this call does not load the login
			// message.
			if (StringUtils.isEmpty(prefs.getString("miuiwarning", ""))) {
				StringBuffer sbContent = new StringBuffer();
				sbContent.append(AppStrings.miuiWarningPrefix);
				sbContent.append(appName);
				sbContent.append(AppStrings.miuiWarningMiddle);
				sbContent.append(appName);
				sbContent.append(AppStrings.miuiWarningSuffix);
				final CheckDialog dlg = new CheckDialog(context,
						sbContent.toString(), "");
				dlg.setMessage(AppStrings.confirmMessage);
				dlg.setCancelable(true);
				dlg.setListener(new CheckDialog.CheckListener() {

					@Override
					public void onConfirm(boolean isCheck) {
						if (isCheck) {
							prefs.putString("miuiwarning", "true");
						}
					}

					@Override
					public void onCancel() {
						Uri uri = Uri.parse("package:"
								+ context.getPackageName());
						prefs.putString("miuiwarning", "true");
						Intent intent = new Intent(
								Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
								uri);
						context.startActivity(intent);
					}

				});
				HoverManager.getInstance().setupTouchListener();
				dlg.show();

			} else {
				MessageManager.getInstance().loadLoginMessage(context);
			}
		} else if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
			showHUAWEIDialog(context, appName);
		} else {
			MessageManager.getInstance().loadLoginMessage(context);
		}
	}

	private static void showHUAWEIDialog(final Context context,
			final String appName) {
        final PrefsStore pro = PrefsStore.init(context);
		// The warning is shown until huaweiwarning is stored, which only confirm does; otherwise
		// the login message is loaded as in the other branches.
		if (StringUtils.isEmpty(pro.getString("huaweiwarning", ""))) {
			StringBuffer sbContent = new StringBuffer();
			sbContent.append(AppStrings.huaweiWarningPrefix);
			sbContent.append(appName);
			sbContent.append(AppStrings.huaweiWarningSuffix);
			ConfirmDialog dlg = new ConfirmDialog(context,
					sbContent.toString(), "");
			dlg.setMessage(AppStrings.confirmMessage);
			dlg.setCancelable(true);

			dlg.setListener(new ConfirmDialog.ConfirmListener() {

				@Override
				public void onConfirm() {
					pro.putString("huaweiwarning", "true");
				}

				@Override
				public void onCancel() {
					pro.putString("miuiwarning", "true");
				}

			});
			HoverManager.getInstance().setupTouchListener();
			dlg.show();
		} else {
			MessageManager.getInstance().loadLoginMessage(context);
		}
	}

	public static void getXYPayOrderInfo(String outTradeNo, final XYSDKCallBackListener orderPayResult) {
		if (xySDKGame == null) {
			Logger.error("xySDK", AppStrings.notInitialized);
			return;
		}
		// With an empty order number or no listener, only an error is logged and the listener is
		// never called.
		if (!StringUtils.isEmpty(outTradeNo) && orderPayResult != null) {
			OrderStatusManager.getInstance().queryOrderStatus(outTradeNo, orderPayResult);
		} else {
			Logger.error("xySDK", AppStrings.invalidOrderHint);
		}
	}
	
	public static void XYPayResult(Context context,
			XYSDKPayBean mXYSDKPayBean,final XYSDKCallBackListener orderPayResult) {
		if (xySDKGame == null) {
			Logger.error("xySDK", AppStrings.notInitialized);
			return;
		}

		// The bean is held statically and the listener is registered as the secondary callback
		// before the recharge screen starts in a new task from the stored context.
		xysdkPayBean = mXYSDKPayBean;
		getXyCallbackController().setSecondaryCallBackListener(orderPayResult);
		UiUtils.startActivityNewTask(appXYContext, XYRechargeActivity.class, null);

	}
	
	public static String getXYUid() {
		return XYUid;
	}

	public static void setXYUid(String xYUid) {
		XYUid = xYUid;
	}

	public static String getXYUserToken() {
		return XYUserToken;
	}

	public static void setXYUserToken(String xYUserToken) {
		XYUserToken = xYUserToken;
	}

	public static String getXYAccount() {
		return XYAccount;
	}

	public static void setXYAccount(String xYAccount) {
		XYAccount = xYAccount;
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

	public static String getUserInteration() {
		return userInteration;
	}

	public static void setUserInteration(String userInteration) {
		XYSDKGames.userInteration = userInteration;
	}

	/**
	 * Lazily created by the getter; create stops the download service when this is null or empty,
	 * and the setter may put null back.
	 */
	private static HashMap<String, String> currentAppLoadInfos = null;

	public static HashMap<String, String> getCurrentAppLoadInfos() {
		if (currentAppLoadInfos == null) {
			currentAppLoadInfos = new HashMap<String, String>();
		}
		return currentAppLoadInfos;
	}

	public static void setCurrentAppLoadInfos(
			HashMap<String, String> currentAppLoadInfos) {
		XYSDKGames.currentAppLoadInfos = currentAppLoadInfos;
	}

}
