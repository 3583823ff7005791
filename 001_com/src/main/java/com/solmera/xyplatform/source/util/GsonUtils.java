package com.solmera.xyplatform.source.util;

import com.google.gson.Gson;

public final class GsonUtils {

  public static final <T> T fromJson2(String jsonStr, Class<T> classType) {
    Gson gson = new Gson();
    return gson.fromJson(jsonStr, classType);
  }

  public static String toJson2(Object obj) {
    String jsonStr = "";
    Gson gson = new Gson();
    jsonStr = gson.toJson(obj);
    return jsonStr;
  }

}
