package com.solmera.xyplatform.source.app;

import android.content.Context;
import android.view.View;

/**
 * 收起菜单并前往 7000000 对应的页面
 */
final class ThirdSdkClickListener implements View.OnClickListener {
  
  private final Context context;
  final HoverManager hoverView;
  
  ThirdSdkClickListener(HoverManager hoverView, Context context) {
    this.hoverView = hoverView;
    this.context = context;
  }
  
  @Override
  public final void onClick(final View v) {
    // Without a listener the click does nothing, not even hiding the menu. 7000000 is the
    // page tag sent.
    if (hoverView.listener != null) {
      hoverView.hideMenu(context);
      hoverView.listener.onGotoSdkImageClick(7000000);
    }
  }
  
}
