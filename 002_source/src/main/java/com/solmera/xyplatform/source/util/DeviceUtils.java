/*
 * Gathers device and app identity for the SDK and keeps small local records. getPhoneInfo collects
 * build, screen, phone, network, MAC and version data into a PhoneInfo, and fills SdkConfig.appId
 * with a default when it is empty. The device id is hashed once from hardware and SIM identifiers
 * and then cached in the XYPlatform "unique" file. Saved accounts are a JSON array in the
 * "alrecord" file, the download record sits in PrefsStore, and the channel id comes from an entry
 * name inside the installed APK.
 */
package com.solmera.xyplatform.source.util;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.solmera.xyplatform.source.app.SdkConfig;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.PhoneInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备工具类
 */
public final class DeviceUtils {

	/***
	 * 获取渠道id（取自APK中META-INF/xychannel开头的条目名）
	 */
	public static String getChannelId(Context pContext){
			String channelId = "";
			ZipFile zipfile = null;
			String channelName = "";
			// sourceDir is the installed APK, which is a zip, so its entry names can be scanned
			// directly.
			final String filePath = pContext.getApplicationInfo().sourceDir;
			DebugLog.debug("sourceDir" + filePath);
			try {
				zipfile = new ZipFile(filePath);
				final Enumeration<?> entries = zipfile.entries();
				while(entries.hasMoreElements()){
					final ZipEntry entry = (ZipEntry)entries.nextElement();
					final String entryName = entry.getName();
					DebugLog.debug("entryName " + entryName);
					if(entryName.startsWith("META-INF/xychannel")){
						channelName = entryName;
						DebugLog.debug("渠道名" + entryName);
						break;
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}finally{
				if(zipfile != null){
					try {
						zipfile.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			
			 
			// Everything after the first underscore is the id: "META-INF/xychannel_1001" splits
			// into ["META-INF/xychannel", "1001"] and yields "1001", while
			// "META-INF/xychannel_a_b" yields "a_b". No match, no underscore or an unreadable APK
			// leaves one part, so "" is returned.
			String[] strings = channelName.split("_");
			if (strings!=null&&strings.length>=2){
				channelId = channelName.substring(strings[0].length() + 1);
				DebugLog.debug("channelid" + channelId);
			}	else{
				DebugLog.debug("channel id is null!");
			}
			return channelId;
	}
	
	
	/**
	 * 获取手机信息
	 */

	public static PhoneInfo getPhoneInfo(Context mContext) {
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;

		PhoneInfo phoneInfo;
		String sysversion = android.os.Build.VERSION.RELEASE;
		String appId = "200000";
		// An empty appId is replaced by the fixed default, which is also written back into
		// SdkConfig so later readers see the same value.
		if (!StringUtils.isEmpty(SdkConfig.appId)) {
			appId = SdkConfig.appId;
		} else {
			SdkConfig.appId = appId;
		}

		String appKey = SdkConfig.appKey;
		String ostype = "androidsdk";
		String model = android.os.Build.MODEL;
		String userid = tm.getLine1Number();
		String mobile = tm.getLine1Number();
		// A null or empty number is kept unchanged in mobile; otherwise the first three characters
		// are cut, so a 14-character value keeps its last 11.
		if (!StringUtils.isEmpty(userid)) {
			// 去掉号码前3位（国家码前缀）
			mobile = userid.substring(3, userid.length());
		}
		String manufacturer = android.os.Build.MANUFACTURER;
		String screenResolution = screenWidth + "*" + screenHeight;
		String idfa = "";
		String idfv = "";
		String deviceid = getUniqueId(mContext);
		String deviceinfo = NetworkUtils.getNetworkType(mContext);
		String ispinfo = NetworkUtils.getOperatorName(mContext);
		phoneInfo = new PhoneInfo(sysversion, appId, SdkConfig.sdkVersion, ostype, model, mobile, manufacturer, screenResolution,
				idfa, idfv, deviceid, deviceinfo, ispinfo);
		String macAddress = DeviceIdentifier.getMacAddress();
		// A package that cannot be found gives version code 0, so clientVersion becomes "0".
		String clientVersion = String.valueOf(getAppVersionCode(mContext));
		phoneInfo.setMacaddr(macAddress);
		phoneInfo.setClientVersion(clientVersion);
		return phoneInfo;
	}

	/**
	 * 获取应用程序的VersionCode.
	 * 
	 */
	private static int getAppVersionCode(Context pContext) {
		PackageManager packageManager = pContext.getPackageManager();
		PackageInfo packInfo;
		try {
			packInfo = packageManager.getPackageInfo(pContext.getPackageName(), 0);
			return packInfo.versionCode;
		} catch (NameNotFoundException e) {
		}
		return 0;
	}

	/**
	 * 获取设备唯一标识
	 */
	private static String getUniqueId(Context pContext) {
		// The cached file is checked first, so after one successful write the same id is returned
		// on later calls.
		String deviceId = FileUtils.readFile("XYPlatform", "unique");
		if (StringUtils.isEmpty(deviceId)) {
			deviceId = new DeviceIdentifier(pContext).getDeviceId().toString();
			deviceId = Md5Util.md5(deviceId + DeviceIdentifier.getHardwareId(pContext)
					+ DeviceIdentifier.getSimId(pContext));
			try {
				// A failed write is only logged; the new id is still returned, and the next call
				// computes it again.
				FileUtils.writeFile("XYPlatform", "unique", deviceId);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return deviceId;
	}
	
	/***
	 * 保存登录记录
	 */
	public static void saveLoginRecord(String record) {
		try {
			// Replaces the whole "alrecord" file; saveAccount depends on this to store the list it
			// rebuilt.
			FileUtils.writeFile("XYPlatform", "alrecord", record);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/***
	 * 获取下载记录
	 */
	public static synchronized String getDownloadRecord() {
		String downlaodRecord = "";
		// PrefsStore is initialised with the SDK context on every call, so neither method depends
		// on setup done elsewhere. Both lock on the class, and a missing record reads as "".
		PrefsStore.init(XYSDKGames.appXYContext);
		downlaodRecord = PrefsStore.getString("appdownloadrecord", downlaodRecord);
		return downlaodRecord;
	}

	/***
	 * 设置下载记录
	 */
	public static synchronized void setDownloadRecord(String record) {
		PrefsStore.init(XYSDKGames.appXYContext);
		PrefsStore.setString("appdownloadrecord", record);
	}

	
	/***
	 * 是否为小屏幕设备
	 */
	public static boolean isSmallScreen(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int mWidthPixels = dm.widthPixels;
		int mHeightPixels = dm.heightPixels;
		// Small means either side is 540 px or less: 540x960 is small, 720x1280 is not.
		if (mWidthPixels > 540 && mHeightPixels > 540) {
			return false;
		} else {
			return true;
		}
	}

	/***
	 * 复制内容到剪切板
	 */
	@SuppressLint("NewApi")
	public static void copyToClipboard(Context context, String text) {
		// Below API 11 nothing is copied, and the caller is not told.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			ClipboardManager clipboardManager = (ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboardManager.setText(text);
		}
	}
		
	/**
	 * 保存用户名密码
	 */
	public static void saveAccount(String account,String password){	
		try {
			JSONArray cacheList = null, newCacheList = new JSONArray();
			int isAccountOld = 0;
			int accountPoint = 0;

			String alRecord = FileUtils.readFile("XYPlatform", "alrecord");
			// A corrupt record falls back to an empty list, so this save replaces the old
			// contents.
			if (alRecord.isEmpty()) {
				cacheList = new JSONArray();
			} else {
				try {
					cacheList = new JSONArray(alRecord);
				} catch (JSONException e) {
					e.printStackTrace();
					cacheList = new JSONArray();
				}
			}

			JSONObject newUserObj = new JSONObject();
			newUserObj.put("account", account);
			newUserObj.put("password", TokenCodec.encode(password));
			// Finds the first entry for this account. An entry without an "account" key throws
			// JSONException, which the outer catch logs, and the file is left as it was.
			for (int i = 0; i < cacheList.length(); i++) {
				JSONObject obj = (JSONObject) cacheList.get(i);
				Object tempAccount = obj.get("account");
				if (tempAccount.equals(account)) {
					isAccountOld = 1;
					accountPoint = i;
					break;
				}
			}

			// With 3 saved entries a new account makes 4. With 10, entry 0 is dropped so the list
			// stays at 10; at most one entry is dropped per save.
			if (isAccountOld == 0) {
				// 新账号：记录达到10条时丢弃最早的一条
				for (int i = 0; i < cacheList.length(); i++) {
					JSONObject olsAccountObj = cacheList.getJSONObject(i);
					if (i == 0) {
						if (cacheList.length() < 10) {
							newCacheList.put(olsAccountObj);
						}
					} else {
						newCacheList.put(olsAccountObj);
					}
				}
				newCacheList.put(newUserObj);
			} else {
				// An existing account is removed from its old place and re-added with the new
				// password, so the account just saved ends up last.
				for (int i = 0; i < cacheList.length(); i++) {
					JSONObject olsAccountObj = cacheList.getJSONObject(i);
					if (i != accountPoint) {
						newCacheList.put(olsAccountObj);
					}
				}
				newCacheList.put(newUserObj);
			}
			saveLoginRecord(newCacheList.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取系统配置信息
	 */
    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            // Runs the getprop shell command and keeps only the first line of its output; empty
            // output makes readLine return null.
            java.lang.Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            Log.e("xy", "Unable to read sysprop " + propName, ex);
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    Log.e("xy", "Exception while closing InputStream", e);
                }
            }
        }
        return line;
    }
}
