package com.solmera.xyplatform.source.app;

/**
 * Runnable with the same effect as HoverDismissRunnable: it only calls dismissHover.
 */
final class HoverDismissTask implements Runnable {
  
  final HoverImageManager hoverView;
  
  HoverDismissTask(HoverImageManager hoverView) {
    this.hoverView = hoverView;
  }
  
  @Override
  public final void run() {
    hoverView.dismissHover();
  }
}
