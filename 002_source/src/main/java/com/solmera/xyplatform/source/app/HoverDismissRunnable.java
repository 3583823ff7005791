package com.solmera.xyplatform.source.app;

/**
 * Runnable whose only job is to end the running slide of its manager (animating = false).
 */
final class HoverDismissRunnable implements Runnable {
  
  final HoverManager hoverView;
  
  HoverDismissRunnable(HoverManager hoverView) {
    this.hoverView = hoverView;
  }
  
  @Override
  public void run() {
    hoverView.animating = false;
  }
  
}
