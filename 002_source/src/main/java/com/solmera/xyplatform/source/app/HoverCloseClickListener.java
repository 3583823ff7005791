/*
 * Click listener that keeps a hover manager and a context; every click hides that manager's menu,
 * passing the stored context to hideMenu.
 */
package com.solmera.xyplatform.source.app;

import android.content.Context;
import android.view.View;

/**
 * 关闭悬浮窗口
 */
final class HoverCloseClickListener implements View.OnClickListener {
  
  private final Context context;
  final HoverManager hoverView;
  
  HoverCloseClickListener(HoverManager hoverView, Context context) {
    this.hoverView = hoverView;
    this.context = context;
  }

  @Override
  public final void onClick(View v) {
    // Closes the open menu of this listener's manager.
    hoverView.hideMenu(context);
  }
}
