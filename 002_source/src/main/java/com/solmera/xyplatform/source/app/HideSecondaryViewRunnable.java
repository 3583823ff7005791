package com.solmera.xyplatform.source.app;

import android.view.View;

/**
 * 隐藏 rightPanel
 */
final class HideSecondaryViewRunnable implements Runnable {
  
  final HoverManager hoverView;
  
  HideSecondaryViewRunnable(HoverManager hoverView ) {
    this.hoverView = hoverView;
  }
  
  @Override
  public final void run() {
    // GONE also removes rightPanel from layout, not only from sight.
    hoverView.rightPanel.setVisibility(View.GONE);
  }
}
