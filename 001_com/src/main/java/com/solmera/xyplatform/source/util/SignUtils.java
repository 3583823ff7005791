package com.solmera.xyplatform.source.util;

import com.loopj.android.http.RequestParams;
import com.solmera.xyplatform.source.app.SdkConfig;
import com.volley.http.RequestMap;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signatures. The parameters put so far are taken in key order and the game's appKey
 * (SdkConfig.appKey) is appended, then the md5 of that text is the sign:
 * <ul>
 * <li>signRequest: md5("k1=v1&k2=v2..." + appKey), e.g. appid=7, uid=42 and key K give
 * md5("appid=7&uid=42K");</li>
 * <li>signRequestValues and signJson: md5(v1 + v2 + ... + appKey), e.g. md5("742K").</li>
 * </ul>
 * A null value counts as "". The sign itself must be put after the call, so it never covers
 * itself.
 */
public final class SignUtils {

  public static String signRequest(RequestMap params) {
    return signPairs(toSortedMap(params));
  }

  public static String signRequest(RequestParams params) {
    return signPairs(toSortedMap(params));
  }

  public static String signRequestValues(RequestMap params) {
    return signValues(toSortedMap(params));
  }

  public static String signRequestValues(RequestParams params) {
    return signValues(toSortedMap(params));
  }

  public static String signJson(JSONObject json) {
    TreeMap<String, String> sorted = new TreeMap<String, String>();
    Iterator<String> keys = json.keys();
    while (keys.hasNext()) {
      String key = keys.next();
      sorted.put(key, json.isNull(key) ? "" : String.valueOf(json.opt(key)));
    }
    return signValues(sorted);
  }

  private static String signPairs(TreeMap<String, String> sorted) {
    StringBuilder text = new StringBuilder();
    for (Map.Entry<String, String> entry : sorted.entrySet()) {
      if (text.length() > 0) {
        text.append('&');
      }
      text.append(entry.getKey()).append('=').append(entry.getValue());
    }
    return PasswordEncoder.md5(text.append(appKey()).toString());
  }

  private static String signValues(TreeMap<String, String> sorted) {
    StringBuilder text = new StringBuilder();
    for (String value : sorted.values()) {
      text.append(value);
    }
    return PasswordEncoder.md5(text.append(appKey()).toString());
  }

  private static String appKey() {
    return SdkConfig.appKey == null ? "" : SdkConfig.appKey;
  }

  private static TreeMap<String, String> toSortedMap(RequestMap params) {
    TreeMap<String, String> sorted = new TreeMap<String, String>();
    for (Map.Entry<String, String> entry : params) {
      sorted.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
    }
    return sorted;
  }

  /**
   * RequestParams gives its plain parameters only as the text "k1=v1&k2=v2" (values not
   * encoded), so that text is split again; a value is everything after the first '='.
   */
  private static TreeMap<String, String> toSortedMap(RequestParams params) {
    TreeMap<String, String> sorted = new TreeMap<String, String>();
    for (String pair : params.toString().split("&")) {
      int index = pair.indexOf('=');
      if (index > 0) {
        sorted.put(pair.substring(0, index), pair.substring(index + 1));
      }
    }
    return sorted;
  }
}
