package com.solmera.xyplatform.source.app;

import android.content.Context;
import android.view.View;

/**
 * 收起菜单并前往 6000000 对应的页面
 */
final class SecondSdkClickListener implements View.OnClickListener {
  
  private final Context context;
  final HoverImageManager hoverView;

  SecondSdkClickListener(HoverImageManager hoverView, Context theContext) {
    this.hoverView = hoverView;
    this.context = theContext;
  }

  @Override
  public final void onClick(final View v) {
    // Without a gotoSdkListener the click does nothing, not even hiding the menu. 6000000 is the
    // page tag sent.
    if (hoverView.gotoSdkListener != null) {
      hoverView.hideMenu(context);
      hoverView.gotoSdkListener.onGotoSdkImageClick(6000000);
    }
  }
}
