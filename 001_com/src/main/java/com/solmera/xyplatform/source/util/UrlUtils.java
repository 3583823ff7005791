/*
 * Network and file helpers: reading a resource's declared length, rejecting bad request addresses
 * and reporting them to a listener, and summing file sizes under a directory.
 */
package com.solmera.xyplatform.source.util;

import com.volley.http.listener.BaseHttpListener;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

public final class UrlUtils {

  public static String TAG = "HttpUtils";

  public static long getContentLength2(String resourceUri) {
    long contentLength = 0;
    try {
      URL url = new URL(resourceUri);
      HttpURLConnection conn = (HttpURLConnection) url.openConnection();
      // Gives -1 when the server sends no length. Any failure leaves the result at 0.
      contentLength = conn.getContentLength();
      conn.disconnect();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return contentLength;
  }



  public static <T> boolean checkUrl(String uri, BaseHttpListener<T> listener) {
    if (uri == null) {
      if (listener != null) {
        listener.onFailure(null, new Throwable(
            "request address can not be null"), null);
      }
      return false;
    }
    // Only the prefix is checked, so both http and https addresses pass. Failures go to the
    // listener's onFailure with a Throwable that describes the cause.
    if (!uri.startsWith("http")) {
      if (listener != null) {
        listener.onFailure(null, new Throwable("[" + uri
            + "] not http or https request!"), null);
      }
      return false;
    }
    Logger.debug("volley url-- " + uri);
    return true;
  }

  /**
   * Recurses into subdirectories and adds up file lengths. If f is not a readable directory,
   * listFiles returns null, and the resulting exception is printed and rethrown.
   */
  public static long getDirectorySize(File f) throws Exception {
    long size = 0;
    try {
      File flist[] = f.listFiles();
      for (int i = 0; i < flist.length; i++) {
        if (flist[i].isDirectory()) {
          size = size + getDirectorySize(flist[i]);
        } else {
          size = size + flist[i].length();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      throw e;
    }

    return size;
  }
}
