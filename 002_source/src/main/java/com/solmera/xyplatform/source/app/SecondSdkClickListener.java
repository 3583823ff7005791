package com.solmera.xyplatform.source.app;

import android.content.Context;
import android.view.View;

/**
 * 收起菜单并前往 6000000 对应的页面
 */
final class SecondSdkClickListener implements View.OnClickListener {
  
  private final Context context;
  final HoverManager hoverView;

  SecondSdkClickListener(HoverManager hoverView, Context theContext) {
    this.hoverView = hoverView;
    this.context = theContext;
  }

  @Override
  public final void onClick(final View v) {
    // Without a listener the click does nothing, not even hiding the menu. 6000000 is the
    // page tag sent.
    if (hoverView.listener != null) {
      hoverView.hideMenu(context);
      hoverView.listener.onGotoSdkImageClick(6000000);
    }
  }
}
