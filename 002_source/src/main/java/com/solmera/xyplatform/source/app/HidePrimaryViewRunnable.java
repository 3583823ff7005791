package com.solmera.xyplatform.source.app;

import android.view.View;

/**
 * 隐藏查看的窗口
 */
final class HidePrimaryViewRunnable implements Runnable {
  
  final HoverManager hoverView;
  
  HidePrimaryViewRunnable(HoverManager hoverView) {
    this.hoverView = hoverView;
  }
  
  @Override
  public final void run() {
    // GONE also removes leftPanel from layout, not only from sight.
    hoverView.leftPanel.setVisibility(View.GONE);
  }
}
