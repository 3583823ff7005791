package com.solmera.xyplatform.source.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time helpers. currentMillis and formatDate work in milliseconds; the other formatters take the
 * server's Unix times, which are in seconds.
 */
public final class DateUtils {

    /**
     * Day pattern, used to tell whether two times fall on the same day.
     */
    public static String dateFormat = "yyyy-MM-dd";

    private static final long ONE_DAY_SECONDS = 24 * 60 * 60;

    public static long currentMillis() {
        return System.currentTimeMillis();
    }

    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * yyyy-MM-dd for a time in seconds.
     */
    public static String formatDateDash(long seconds) {
        return formatDate(seconds * 1000, "yyyy-MM-dd");
    }

    /**
     * yyyy.MM.dd for a time in seconds.
     */
    public static String formatDateDot(long seconds) {
        return formatDate(seconds * 1000, "yyyy.MM.dd");
    }

    /**
     * yyyy-MM-dd HH:mm:ss for a time in seconds.
     */
    public static String formatDateTime(long seconds) {
        return formatDate(seconds * 1000, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Formats a time in seconds given as text; text that is no number gives "".
     */
    public static String formatUnixTime(String seconds, String pattern) {
        if (seconds == null) {
            return "";
        }
        try {
            return formatDate(Long.parseLong(seconds.trim()) * 1000, pattern);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Whether a time in seconds lies more than one day back.
     */
    public static boolean isOlderThanOneDay(long seconds) {
        return System.currentTimeMillis() / 1000 - seconds > ONE_DAY_SECONDS;
    }
}
