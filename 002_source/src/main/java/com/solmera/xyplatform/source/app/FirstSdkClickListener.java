package com.solmera.xyplatform.source.app;

import android.content.Context;
import android.view.View;

/**
 * 根据ＩＤ来定准备前往的位置
 */
final class FirstSdkClickListener implements View.OnClickListener {
  
  private final Context context;
  final HoverManager hoverView;
  
  FirstSdkClickListener(HoverManager hoverView, Context context) {
    this.hoverView = hoverView;
    this.context = context;
  }
  
  @Override
  public final void onClick(final View v) {
    // Without a listener the click does nothing, not even hiding the menu. 5000000 is the
    // page tag sent.
    if (hoverView.listener != null) {
      hoverView.hideMenu(context);
      hoverView.listener.onGotoSdkImageClick(5000000);
    }
  }
}
