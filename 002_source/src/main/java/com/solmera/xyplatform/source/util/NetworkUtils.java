/*
 * Inspects connectivity and the SIM. isNetworkAvailable says whether the active network is
 * connected, getNetworkType reduces it to "NONET", "WIFI", "WAP" or "NET", and getOperatorName
 * turns the SIM operator code into a carrier label. The NETWORK_ constants are the intermediate
 * codes that getNetworkType switches on.
 */
package com.solmera.xyplatform.source.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

@SuppressLint("DefaultLocale") public final class NetworkUtils {

    public static int NETWORK_NONE = 0;

    public static int NETWORK_WIFI = 1;

    public static int NETWORK_WAP = 2;

    public static int NETWORK_NET = 3;

    /**
     * True only when a manager exists and the active network reports both isConnected and state
     * CONNECTED; any exception is logged and counts as offline.
     */
    public static boolean isNetworkAvailable(Context context) {

        boolean result = false;
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context
                            .getSystemService("connectivity");
            NetworkInfo activeNetworkInfo;
            if ((connectivityManager != null)
                    && ((activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) != null)
                    && (activeNetworkInfo.isConnected())
                    && (activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED)) {
                result = true;
            }
        } catch (Exception e) {
            Log.v("error", e.toString());
        }
        return result;

    }

    public static String getNetworkType(Context context) {
        String networkType = "";
        int type = 0;
        ConnectivityManager manager =
                (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();

        // A null active network means no connection at all and maps to "NONET".
        if (activeNetworkInfo == null) {
            type = 0;
        } else {
            int connectionType = activeNetworkInfo.getType();
            // Types 0 and 1 are ConnectivityManager.TYPE_MOBILE and TYPE_WIFI; every other type,
            // such as ethernet, counts as "NONET".
            if (connectionType == 0) {
                // For mobile connections the extra info holds the access point name; without one
                // the connection is reported as "NONET".
                String extraInfo = activeNetworkInfo.getExtraInfo();
                if ((extraInfo == null) || (extraInfo.equals(""))) {
                    type = 0;
                } else {

                    // Mobile data: "cmnet" access point is direct net, others are WAP
                    if (extraInfo.toLowerCase().equals("cmnet")) {
                        type = NETWORK_NET;
                    } else {
                        type = NETWORK_WAP;
                    }
                }
            } else if (connectionType == 1) {
                type = NETWORK_WIFI;
            } else {
                type = 0;
            }
        }
        switch (type)
        {
        // Codes 0 to 3 match the NETWORK_ constants; default only covers values outside them.
        default:
            networkType = "NONET";
            break;
        case 0:
            networkType = "NONET";
            break;
        case 1:
            networkType = "WIFI";
            break;
        case 2:
            networkType = "WAP";
            break;
        case 3:
            networkType = "NET";
        }

        return networkType;
    }

    /**
     * The SIM operator string is the MCC followed by the MNC; only the listed codes under country
     * code 460 get a label, and an empty or unknown code gives an empty string.
     */
    public static String getOperatorName(Context context) {

        String operatorName = "";
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService("phone");
        String simOperator = telephonyManager.getSimOperator();
        if (simOperator.length() > 0) {
            if ((simOperator.equals("46000")) || (simOperator.equals("46002"))
                    || (simOperator.equals("46007")))
                operatorName = "中国移动";
            else if (simOperator.equals("46001"))
                operatorName = "中国联通";
            else if (simOperator.equals("46003"))
                operatorName = "中国电信";
            else
                operatorName = "";
        }
        return operatorName;
    }
}
