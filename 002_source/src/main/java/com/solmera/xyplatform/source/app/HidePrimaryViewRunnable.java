package com.solmera.xyplatform.source.app;

import android.view.View;

/**
 * 隐藏查看的窗口
 */
final class HidePrimaryViewRunnable implements Runnable {
  
  final HoverImageManager hoverView;
  
  HidePrimaryViewRunnable(HoverImageManager hoverView) {
    this.hoverView = hoverView;
  }
  
  @Override
  public final void run() {
    // GONE also removes primaryView from layout, not only from sight.
    hoverView.primaryView.setVisibility(View.GONE);
  }
}
