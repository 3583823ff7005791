package com.solmera.xyplatform.source.app;

/**
 * Runnable with the same effect as HoverDismissRunnable: it only ends the running slide.
 */
final class HoverDismissTask implements Runnable {
  
  final HoverManager hoverView;
  
  HoverDismissTask(HoverManager hoverView) {
    this.hoverView = hoverView;
  }
  
  @Override
  public final void run() {
    hoverView.animating = false;
  }
}
