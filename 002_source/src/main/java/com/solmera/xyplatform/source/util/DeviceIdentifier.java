package com.solmera.xyplatform.source.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

/**
 * The pieces of the device's unique id. The UUID is made once, from ANDROID_ID when the device
 * gives a usable one and at random otherwise, and kept in the app's preferences so that it
 * stays the same across starts.
 */
public final class DeviceIdentifier {

	private static final String PREFS_NAME = "xy_device_id";
	private static final String KEY_UUID = "device_uuid";
	/**
	 * The ANDROID_ID that many devices of one early Android release share.
	 */
	private static final String SHARED_ANDROID_ID = "9774d56d682e549c";

	private static UUID uuid;

	public DeviceIdentifier(Context context) {
		synchronized (DeviceIdentifier.class) {
			if (uuid != null) {
				return;
			}
			SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			String saved = prefs.getString(KEY_UUID, null);
			if (saved != null) {
				uuid = UUID.fromString(saved);
				return;
			}
			String androidId = getHardwareId(context);
			try {
				if (!StringUtils.isEmpty(androidId) && !SHARED_ANDROID_ID.equals(androidId)) {
					uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
				} else {
					uuid = UUID.randomUUID();
				}
			} catch (UnsupportedEncodingException e) {
				uuid = UUID.randomUUID();
			}
			prefs.edit().putString(KEY_UUID, uuid.toString()).commit();
		}
	}

	public UUID getDeviceId() {
		return uuid;
	}

	/**
	 * The wifi MAC address as aa:bb:cc:dd:ee:ff, or "" when the device does not give it.
	 */
	public static String getMacAddress() {
		try {
			for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (!"wlan0".equalsIgnoreCase(nif.getName())) {
					continue;
				}
				byte[] mac = nif.getHardwareAddress();
				if (mac == null) {
					return "";
				}
				StringBuilder text = new StringBuilder();
				for (byte b : mac) {
					if (text.length() > 0) {
						text.append(':');
					}
					text.append(String.format("%02x", b));
				}
				return text.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * ANDROID_ID, or the build's serial when there is none.
	 */
	public static String getHardwareId(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (StringUtils.isEmpty(androidId)) {
			androidId = Build.SERIAL;
		}
		return androidId == null ? "" : androidId;
	}

	/**
	 * The SIM card's serial number, or "" without a SIM or without the phone-state permission.
	 */
	@SuppressWarnings("deprecation")
	public static String getSimId(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String simId = tm == null ? null : tm.getSimSerialNumber();
			return simId == null ? "" : simId;
		} catch (SecurityException e) {
			return "";
		}
	}
}
