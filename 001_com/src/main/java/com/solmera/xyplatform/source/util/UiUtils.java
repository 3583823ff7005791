/*
 * Helpers for Android UI code: hiding the soft keyboard, starting activities with optional extras,
 * converting between dp and px, reading screen size, setting full screen with a fixed orientation,
 * and toggling views. hideKeyboard and setFullScreen cast the Context to Activity, so they need an
 * Activity context.
 */
package com.solmera.xyplatform.source.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.solmera.xyplatform.source.app.SdkConfig;

@SuppressLint("NewApi")
public final class UiUtils {

    public static void hideKeyboard(Context context, View view) {
        // The cast happens before the view check, so a non-Activity context throws
        // ClassCastException rather than returning.
        if (context == null || ((Activity) context).getWindow() == null
                || ((Activity) context).getWindow().getAttributes() == null || view == null) {
            return;
        }
        // The keyboard is hidden only when the window's softInputMode is 0, meaning no mode was
        // set. Any configured mode leaves it alone.
        if (((Activity) context).getWindow().getAttributes().softInputMode != 0) {
            return;
        }

        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void startActivity(Context fromActivity,
                                     Class<?> targetClazz, Bundle bundle, boolean finishSource) {
        Intent intent = new Intent(fromActivity, targetClazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        Logger.log("bundle 传值是否为空=" + (bundle == null));
        fromActivity.startActivity(intent);
        // Finishing and the fade transition apply only to Activity contexts.
        // overridePendingTransition comes after startActivity and finish so that it applies to
        // that transition.
        if (fromActivity instanceof Activity) {
            if (finishSource) {
                ((Activity) fromActivity).finish();
            }
            ((Activity) fromActivity).overridePendingTransition(
                    android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    public static void startActivityNewTask(Context fromActivity,
                                            Class<?> targetClazz, Bundle bundle) {
        Intent intent = new Intent(fromActivity, targetClazz);
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as an application context,
        // start the activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        Logger.log("bundle 传值是否为空=" + (bundle == null));
        fromActivity.startActivity(intent);
    }

    public static int dpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources()
                .getDisplayMetrics();
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values: 11 dp at
        // density 1.5 is 16.5, and adding 0.5 gives 17.
        int px = (int) (dp * displayMetrics.density + 0.5f);
        return px;
    }

    public static int pxToDp(Context context, float px) {
        DisplayMetrics displayMetrics = context.getResources()
                .getDisplayMetrics();
        // Same rounding in reverse: 25 px at density 1.5 is about 16.67, and adding 0.5 truncates
        // to 17 dp.
        int dp = (int) (px / displayMetrics.density + 0.5f);
        return dp;
    }

    public static int getScreenHeight(Activity activity) {

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int getScreenWidth(Activity activity) {

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static void setFullScreen(Context context) {
        ((Activity) context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A true SdkConfig.orientationFlag locks landscape and false locks portrait. The
        // full-screen flag is set either way.
        if (SdkConfig.orientationFlag) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public static void setViewEnabled(View view, boolean enabled) {
        // Both flags are set, so when enabled is false the view neither reacts to clicks nor shows
        // as enabled.
        view.setClickable(enabled);
        view.setEnabled(enabled);
    }

    public static boolean isModeTwo(int mode) {
        if (mode == 2) {
            return true;
        }
        return false;
    }


}
