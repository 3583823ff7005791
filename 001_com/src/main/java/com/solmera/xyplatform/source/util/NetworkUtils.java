/*
 * Reports network state from Android's ConnectivityManager and the SIM operator from
 * TelephonyManager. isNetworkAvailable gives a yes/no for the active network. getNetworkType
 * reduces the active network to one of the TYPE_ constants and returns it as text. getOperatorName
 * maps the SIM operator code to a carrier name.
 */
package com.solmera.xyplatform.source.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * DefaultLocale is suppressed for the toLowerCase call in getNetworkType, which uses the default
 * locale.
 */
@SuppressLint({"DefaultLocale"})
public final class NetworkUtils {

    // Internal codes used by getNetworkType. Its switch uses the literal values 0 to 3, so
    // changing these would break the mapping to text.
    public static int TYPE_NONE = 0;
    public static int TYPE_WIFI = 1;
    public static int TYPE_WAP = 2;
    public static int TYPE_NET = 3;

    @SuppressWarnings("static-access")
    public static boolean isNetworkAvailable(Context context) {
        // Any exception, such as one from a null context, is logged and reported as no network.
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(context.CONNECTIVITY_SERVICE);
            if (connectivity == null) {
                return false;
            }
            NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
            if (networkInfo == null) {
                return false;
            }
            // True only when the active network is connected and its state is CONNECTED. A null
            // manager or no active network gives false.
            if (networkInfo.isConnected()) {
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            Log.v("error", e.toString());
        }
        return false;
    }

    public static String getNetworkType(Context context) {
        int type = TYPE_NONE;
        ConnectivityManager connectivity_manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo local_network_info = connectivity_manager
                .getActiveNetworkInfo();

        String extra_info = null;
        if (local_network_info == null) {
            type = TYPE_NONE;
        } else {
            int net_type = local_network_info.getType();

            // For mobile networks the extra info (the access point name) decides: "cmnet" in any
            // case gives NET, another non-empty value gives WAP, and a missing one gives NONET.
            // Network types other than mobile and Wi-Fi also stay NONET.
            if (net_type == connectivity_manager.TYPE_MOBILE) {
                extra_info = local_network_info.getExtraInfo();
                if (extra_info == null || extra_info.equals("")) {
                    type = TYPE_NONE;
                } else {
                    if (extra_info.toLowerCase().equals("cmnet")) {
                        type = TYPE_NET;
                    } else {
                        type = TYPE_WAP;
                    }
                }
            } else if (net_type == connectivity_manager.TYPE_WIFI) {
                type = TYPE_WIFI;
            }

        }

        String typeText = null;
        switch (type) {
            case 0:
                typeText = "NONET";
                break;
            case 1:
                typeText = "WIFI";
                break;
            case 2:
                typeText = "WAP";
                break;
            case 3:
                typeText = "NET";
                break;
            default:
                typeText = "NONET";
                break;
        }
        return typeText;
    }

    public static String getOperatorName(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephonyManager.getSimOperator();
        String result = "";
        // Codes not in this list, or an empty operator string when no SIM is ready, give "".
        if (operator.length() > 0) {
            if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
                result = "中国移动";
            } else if (operator.equals("46001")) {
                result = "中国联通";
            } else if (operator.equals("46003")) {
                result = "中国电信";
            } else {
                result = "";
            }
        } else {
            result = "";
        }
        return result;
    }
}
