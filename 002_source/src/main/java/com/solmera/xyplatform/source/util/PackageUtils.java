/*
 * Answers package questions through PackageManager: whether a file parses as an apk, whether a
 * package is installed, its version name, and the calling app's label. Packages that cannot be
 * found give defaults such as false, "0.0.0" or an empty label instead of exceptions.
 */
package com.solmera.xyplatform.source.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public final class PackageUtils {

    /**
     * Only null or a value equal to "" counts as empty; whitespace does not.
     */
    private static boolean isEmpty(Object value) {
        return value == null || value.equals("");
    }

    /**
     * A file is valid when it exists and PackageManager can read a non-empty package name from it;
     * both storage branches make the same call, so the mount state does not change the result.
     */
    public static boolean isValidApk(Context context, File file) {
        if (file.exists()) {
            boolean hasMounted = Environment.getExternalStorageState().equals(
                    "mounted");
            String packageName = null;
            if (hasMounted)
                packageName = getArchivePackageName(context,
                        file.getAbsolutePath());
            else
                packageName = getArchivePackageName(context,
                        file.getAbsolutePath());
            if (file.exists() && !TextUtils.isEmpty(packageName))
                return true;
        }
        return false;
    }

    private static String getArchivePackageName(Context context,
            String archivePath) {

        if ((context == null) || (isEmpty(archivePath))) {
            return null;
        }
        // Flag 1 is PackageManager.GET_ACTIVITIES; an unparsable archive gives null info and so an
        // empty name, while a null context or an empty path gives null.
        PackageInfo packageInfo = context.getPackageManager()
                .getPackageArchiveInfo(archivePath, 1);
        String packageName = "";
        if (packageInfo != null)
            packageName = packageInfo.packageName;
        return packageName;
    }

    public static boolean isPackageInstalled(
            Context context, String packageName) {

        if ((context == null) || (isEmpty(packageName))) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        PackageInfo info = null;
        try {
            // NameNotFoundException, or a null info, means the package is not installed.
            info = packageManager.getPackageInfo(packageName, 0);
            if (info == null)
                return false;
        } catch (PackageManager.NameNotFoundException e) {

            return false;
        }
        return true;
    }

    /**
     * Returns "0.0.0" when the context is null or the package is unknown; a null package name
     * means the caller's own package.
     */
    public static String getVersionName(Context context, String packageName) {
        String versionName = "0.0.0";

        if (context == null) {
            return versionName;
        }

        PackageManager pmManager = context.getPackageManager();
        try {
            if (packageName == null) {
                packageName = context.getPackageName();
            }

            PackageInfo packageInfo = pmManager.getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return versionName;
    }

    public static String getAppName(Context context) {
        PackageManager packageManager = null;
        String appName = "";
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = context.getApplicationContext()
                    .getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // The label comes from the app's application info; an empty string comes back when the
        // lookup fails.
        if ((applicationInfo != null) && (packageManager != null))
            appName = (String) packageManager
                    .getApplicationLabel(applicationInfo);
        return appName;
    }
}
