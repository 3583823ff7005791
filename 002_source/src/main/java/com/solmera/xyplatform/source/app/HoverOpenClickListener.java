/*
 * Every click on its view hides the manager's menu with the stored context, the same action
 * HoverCloseClickListener takes.
 */
package com.solmera.xyplatform.source.app;

import android.content.Context;
import android.view.View;

/**
 * 点击时收起菜单
 */
final class HoverOpenClickListener implements View.OnClickListener {
  private final Context context;
  final HoverManager hoverView;
  
  HoverOpenClickListener(HoverManager hoverView, Context context) {
    this.hoverView = hoverView;
    this.context = context;
  }
  
  @Override
  public final void onClick(View v) {
    hoverView.hideMenu(context);
  }
}
