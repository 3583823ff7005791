/*
 * Thin wrappers around Gson that create a new default Gson for each call.
 */
package com.solmera.xyplatform.source.util;

import com.google.gson.Gson;

public final class GsonUtils {

  public static final <T> T fromJson(String jsonStr, Class<T> classType) {
    return new Gson().fromJson(jsonStr, classType);
  }

  public static String toJson(Object obj) {
    return new Gson().toJson(obj);
  }

}
