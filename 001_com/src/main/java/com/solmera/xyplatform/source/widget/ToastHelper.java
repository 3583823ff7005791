/*
 * Static helpers that create and show a short or long toast and remember the last one made. Both
 * methods write the same lastToast and return it.
 */
package com.solmera.xyplatform.source.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * 显示Toast处理工具类
 */
public final class ToastHelper extends Toast {

    /**
     * Last toast created by either helper. It is null until the first one is made.
     */
    private static Toast lastToast = null;

    private ToastHelper(Context context) {
        super(context);
    }

    public static Toast showToast(Context context, String text) {
        // With a null context nothing is shown, and the previous toast, or null, is returned.
        if (context != null) {
            lastToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            lastToast.show();
        }
        return lastToast;
    }

    public static Toast showLongToast(Context activity, String text) {
        lastToast = Toast.makeText(activity, text, Toast.LENGTH_LONG);
        lastToast.show();
        return lastToast;
    }
}
