package com.solmera.xyplatform.source.util;

import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpUtils {

    public static String TAG = "HttpUtils";

    /**
     * getContentLength performs the request; the result is -1 when the server sends no length
     * header and 0 when the URL or the request fails.
     */
    public static long getRemoteFileSize(String fileUrl) {

        long size = 0L;

        try {
            URL url = new URL(fileUrl);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            size = connection.getContentLength();
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

}
