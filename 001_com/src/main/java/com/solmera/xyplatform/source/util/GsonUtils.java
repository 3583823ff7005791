package com.solmera.xyplatform.source.util;

import com.google.gson.Gson;

public final class GsonUtils {

  public static final <T> T fromJson(String jsonStr, Class<T> classType) {
    Gson gson = new Gson();
    return gson.fromJson(jsonStr, classType);
  }

  public static String toJson(Object obj) {
    String jsonStr = "";
    Gson gson = new Gson();
    jsonStr = gson.toJson(obj);
    return jsonStr;
  }

}
