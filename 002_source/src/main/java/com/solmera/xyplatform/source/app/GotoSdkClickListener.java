/*
 * Opens the SDK home screen at a requested page for a logged-in user; the page tag travels in the
 * bundle under "currFragTag".
 */
package com.solmera.xyplatform.source.app;

import android.os.Bundle;
import android.widget.Toast;

import com.solmera.xyplatform.source.activity.HomeActivity;
import com.solmera.xyplatform.source.interfaces.OnGotoSdkClickListener;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;

final class GotoSdkClickListener implements OnGotoSdkClickListener {
  
  /**
   * 已登录时打开 HomeActivity 并定位到指定页面，否则提示先登录
   * @param tag 页面标识
   */
  @Override
  public final void onGotoSdkImageClick(final int tag) {
    // Both uid and token must be non-empty; if either is empty, a short toast is shown and nothing
    // is started.
    if (StringUtils.isEmpty(XYSDKGames.XYUid) || StringUtils.isEmpty(XYSDKGames.XYUserToken)) {
      Toast.makeText(XYSDKGames.appXYContext, "请先登录……", Toast.LENGTH_SHORT)
          .show();
      return;
    }
    final Bundle bundle = new Bundle();
    bundle.putInt("currFragTag", tag);
    UiUtils.startNewTaskActivity(XYSDKGames.appXYContext, HomeActivity.class, bundle);
  }
}
