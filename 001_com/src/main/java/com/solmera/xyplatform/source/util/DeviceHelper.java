/*
 * Gathers device and app identity data for the SDK and keeps small records in external files.
 * getChannelId reads the channel from the name of an APK entry under META-INF. getPhoneInfo builds
 * a PhoneInfo from display, build, telephony, network and SdkConfig values. getUniqueId reuses a
 * saved identifier or creates one. saveAccount keeps the recent-login list as a JSON array in the
 * "alrecord" file, written through saveAlRecord. The other helpers test screen size and API level,
 * copy to the clipboard, read system properties, look for unfinished gifts in
 * XYSDKGames.giftResponseBean and check a time window in seconds.
 */
package com.solmera.xyplatform.source.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.solmera.xyplatform.source.app.SdkConfig;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.GiftBean;
import com.solmera.xyplatform.source.bean.PhoneInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备唯一identityId生成
 * 
 */
public final class DeviceHelper {
	/**
	 * 从apk中META-INF/xychannel开头的条目名解析渠道号
	 */
	public static String getChannelId(Context mContext) {
		// The installed APK is opened as a zip so its entry names can be scanned; the first name
		// starting with META-INF/xychannel wins.
		String sourceDir = mContext.getApplicationInfo().sourceDir;
		String channelName = "";
		Logger.debug("sourceDir" + sourceDir);
		java.util.zip.ZipFile zipfile = null;
		try {
			zipfile = new java.util.zip.ZipFile(sourceDir);
			java.util.Enumeration e = zipfile.entries();
			while (e.hasMoreElements()) {
				java.util.zip.ZipEntry entry = (java.util.zip.ZipEntry) e
						.nextElement();
				String entryName = entry.getName();
				Logger.debug("entryName " + entryName);
				if (entryName.startsWith("META-INF/xychannel")) {
					channelName = entryName;
					Logger.debug("渠道名" + channelName);
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The zip is closed in finally even when reading entries fails; an IOException leaves
			// channelName empty.
			if (zipfile != null) {
				try {
					zipfile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		String channelSplit[];
		// The id is everything after the first underscore: META-INF/xychannel_abc_1 gives abc_1,
		// while a name without an underscore, or no match at all, returns the empty string.
		if ((channelSplit = channelName.split("_")) != null
				&& channelSplit.length >= 2) {
			Logger.debug("channelid"
					+ channelName.substring(channelSplit[0].length() + 1));
			return channelName.substring(channelSplit[0].length() + 1);
		} else {
			Logger.debug("channel id is null!");
			return "";
		}
	}

	public static PhoneInfo getPhoneInfo(Context mContext) {
		TelephonyManager telManager = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		int iWidthPixels = dm.widthPixels;
		int iHeightPixels = dm.heightPixels;

		String deviceOS = Build.VERSION.RELEASE;
		String channel;
		// A missing channel key defaults to 200000 and is written back to SdkConfig, so later
		// readers see the same value.
		if (StringUtils.isEmpty(SdkConfig.channelKey)) {
			channel = "200000";
			SdkConfig.channelKey = channel;
		} else{
			channel = SdkConfig.channelKey;
		}	
		String sdkVersions = SdkConfig.sdkVersion;
		String gameId = "androidsdk";
		String deviceType = Build.MODEL;
		String simCountryIso = telManager.getLine1Number();// 手机号
		String mobileNumber = telManager.getLine1Number();
		
		// A non-empty line number loses its first three characters; a 14-character number keeps
		// its last 11.
		if (!StringUtils.isEmpty(simCountryIso)) {

		    mobileNumber = simCountryIso.substring(3, simCountryIso.length());

		}
		
		String deviceManufactures = Build.MANUFACTURER; // 手机生产商
		// The browserVersion field carries the screen size as width*height, for example 1080*1920.
		String browserVersion = iWidthPixels + "*" + iHeightPixels;
		String userAgent = "";
		String httpHeader1 = "";
		String uuid = getUniqueId(mContext);
		String networkType = NetworkUtils.getNetworkType(mContext);
		String operatorName = NetworkUtils.getOperatorName(mContext);
		PhoneInfo phoneInfo = new PhoneInfo(deviceOS, channel, sdkVersions,
				gameId, deviceType, mobileNumber, deviceManufactures,
				browserVersion, userAgent, httpHeader1, uuid, networkType,
				operatorName);
		// 添加mac地址
		phoneInfo.setMacaddr(DeviceIdentifier.getMacAddress());
		// The client version is the host app's integer versionCode, or 0 if looking up its own
		// package fails.
		phoneInfo.setClientVersion(getVersionCode(mContext) + "");

		return phoneInfo;
	}
	  private static int getVersionCode(Context context) {
	        PackageManager packageManager = context.getPackageManager();
	        int versionCode = 0;
	        try {
	            PackageInfo packageInfo = packageManager.getPackageInfo(
	                    context.getPackageName(), 0);
	            versionCode = packageInfo.versionCode;
	        } catch (PackageManager.NameNotFoundException e) {
	        }
	        return versionCode;
	    }

	/**
	 * 读取已保存的唯一标识，没有时生成并保存
	 */
	private static String getUniqueId(Context mContext) {
		String result = "";
		// The identifier is read from the XYPlatform "unique" file first, so once written it is
		// reused; only when it is missing is it built from device, SIM and hardware ids and hashed
		// with PasswordEncoder.md5.
		String uniqueId = FileUtil
				.readExternalFile("XYPlatform", "unique");
		if (StringUtils.isEmpty(uniqueId)) {
			DeviceIdentifier id = new DeviceIdentifier(mContext);
			result = PasswordEncoder.md5(id.getDeviceId().toString()
					+ DeviceIdentifier.getSimId(mContext)
					+ DeviceIdentifier.getHardwareId(mContext));
			// A failed write is only printed; the new id is still returned, and the next call
			// generates it again.
			try {
				FileUtil.writeExternalFile("XYPlatform",
						"unique", result);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			result = uniqueId;
		}
		return result;
	}

	public static void saveAlRecord(String value) {
		try {
			FileUtil.writeExternalFile("XYPlatform",
					"alrecord", value);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 判断是否为小分辨率及以下的分辨率
	 * @param mContext
	 * @return true:小分辨率及以下;false:该分辨率以上
	 */
	public static boolean isSmallScreen(Context mContext) {
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		int iWidthPixels = dm.widthPixels;
		int iHeightPixels = dm.heightPixels;
		// Small means either side is at most 540 pixels, so 540x960 counts as small and 720x1280
		// does not.
		if (iWidthPixels <= 540 || iHeightPixels <= 540) {
			return true;
		}else {
			return false;
		}
		
	}

	public static boolean isHoneycombOrLater() {
		// API level 11 is Honeycomb; copyToClipboard uses the same threshold to choose between the
		// content and the text ClipboardManager.
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			return true;
		} else {
			return false;
		}
	}
	@SuppressLint("NewApi")
	//剪切板
	public static void copyToClipboard(Context context, String str) {
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			android.content.ClipboardManager c = (android.content.ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			c.setText(str);
		} else {
			android.text.ClipboardManager c = (android.text.ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			c.setText(str);
		}
	}
	public static void saveAccount(String account,String password){
		try {
			JSONArray arrNew;
			String record = FileUtil
					.readExternalFile("XYPlatform",
							"alrecord");// 存储的最近登录记录
			
			arrNew = new JSONArray();
			JSONArray array;
			// An empty record starts a new list, and one that fails to parse is replaced by an
			// empty list; the password is stored after StringCodec.encode.
			if (record.isEmpty()) {
				array = new JSONArray();
			} else {
				try {
					array = new JSONArray(record);
				} catch (JSONException e) {
					e.printStackTrace();
					array = new JSONArray();
				}
			}
			JSONObject json = new JSONObject();
			json.put("account", account);
			json.put("password", StringCodec.encode(password));

			boolean flag = false;
			int index = 0;
			// Finds the index of an existing entry with the same account name, if there is one.
			for (int i = 0; i < array.length(); i++) {
				JSONObject temp = (JSONObject) array.get(i);
				if (temp.get("account").equals(account)) {
					index = i;
					flag = true;
					break;
				}
			}
			// For a new account, the oldest entry at index 0 is dropped when ten or more are
			// saved, so 10 entries become 9 old ones plus the new one; with fewer than ten, all
			// are kept.
			if (!flag) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject temp = array.getJSONObject(i);
					if (i == 0) {
						if (array.length() < 10) {
							arrNew.put(temp);
						}
					} else {
						arrNew.put(temp);
					}
				}
				arrNew.put(json);
			} else {
				// For a known account, its old entry is removed and the new one appended, so the
				// latest login always ends up last.
				for (int i = 0; i < array.length(); i++) {
					if (i != index) {
						arrNew.put(array.getJSONObject(i));
					} else {
						continue;
					}
				}
				arrNew.put(json);
			}
			DeviceHelper.saveAlRecord(arrNew.toString());// 保存账号
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/***
	 * 读取系统属性
	 * @param propName
	 * @return 属性值，读取失败时为null
	 */
	static public String getSystemProperty(String propName) {
		String line;
		BufferedReader input = null;
		try {
			// Runs the getprop command and returns only the first line of its output; an
			// IOException returns null, and empty output also leaves line null.
			Process p = Runtime.getRuntime().exec("getprop " + propName);
			input = new BufferedReader(new InputStreamReader(p
					.getInputStream()), 1024);
			line = input.readLine();
			input.close();
		} catch (IOException ex) {
			android.util.Log.e("xy", "Unable to read sysprop " + propName, ex);
			return null;
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					android.util.Log.e("xy", "Exception while closing InputStream", e);
				}
			}
		}
		return line;
	}


	public static boolean hasUnfinishedGift(){
		if (XYSDKGames.giftResponseBean == null) {
			return false;
		}
		try {
			// True as soon as any gift in the response's other result list has a status other than
			// 1; an exception while walking the response is caught and gives false.
			for (GiftBean bean : XYSDKGames.giftResponseBean.getData().getOther().getResult()) {
				if(bean.getStatus() != 1){
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 判断是否在当前时间段内
	 * 
	 * @param beginTime
	 * @param endTime
	 * @return true:在时间段内;false: 不在时间段内
	 */
	
	public static boolean isWithinTimeRange(long beginTime,long endTime){
		// Bounds are Unix seconds and both are exclusive, so at exactly beginTime or endTime the
		// result is false.
		long nowTime = System.currentTimeMillis()/1000;
		if (nowTime > beginTime && nowTime < endTime) {
			return true;
		}else {
			return false;
		}
	}

}
