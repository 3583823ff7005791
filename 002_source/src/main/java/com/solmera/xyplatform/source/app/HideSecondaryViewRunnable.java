package com.solmera.xyplatform.source.app;

import android.view.View;

/**
 * 隐藏 secondaryView
 */
final class HideSecondaryViewRunnable implements Runnable {
  
  final HoverImageManager hoverView;
  
  HideSecondaryViewRunnable(HoverImageManager hoverView ) {
    this.hoverView = hoverView;
  }
  
  @Override
  public final void run() {
    // GONE also removes secondaryView from layout, not only from sight.
    hoverView.secondaryView.setVisibility(View.GONE);
  }
}
