package com.solmera.xyplatform.source.util;

import com.solmera.xyplatform.source.app.SdkConfig;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.volley.http.RequestMap;

/**
 * Web page addresses that carry the logged-in user: appid, uid, token and their sign (see
 * SignUtils.signRequest) are appended as query parameters.
 */
public final class SignedUrlBuilder {

  public static String buildSignedUrl(String url) {
    RequestMap params = new RequestMap();
    params.put("appid", SdkConfig.appId);
    params.put("uid", XYSDKGames.getXYUid());
    params.put("token", XYSDKGames.getXYUserToken());
    // RequestMap.toString URL-encodes every value, the sign included.
    params.put("sign", SignUtils.signRequest(params));
    return url + (url.indexOf('?') < 0 ? "?" : "&") + params.toString();
  }
}
