package com.solmera.xyplatform.source.app;

/**
 * Runnable whose only job is to call dismissHover on its manager.
 */
final class HoverDismissRunnable implements Runnable {
  
  final HoverImageManager hoverView;
  
  HoverDismissRunnable(HoverImageManager hoverView) {
    this.hoverView = hoverView;
  }
  
  @Override
  public void run() {
    hoverView.dismissHover();
  }
  
}
