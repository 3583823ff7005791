/*
 * Runnable that reveals the hover icon of its manager and plays the push-right-in animation,
 * resolving the animation id by name with the stored context.
 */
package com.solmera.xyplatform.source.app;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.solmera.xyplatform.source.util.ResourceUtils;

/**
 * 显示悬浮图标并播放右侧推入动画
 */
final class ShowRightAnimRunnable implements Runnable {
  private final Context context;
  final HoverManager hoverView;
  
  ShowRightAnimRunnable(HoverManager hoverView, Context context) {
    this.hoverView = hoverView;
    this.context = context;
  }
  
  @Override
  public final void run() {
    // Visibility comes before the animation starts so the slide shows on screen.
    hoverView.hoverImage.setVisibility(View.VISIBLE);
    final Animation showAnim = AnimationUtils.loadAnimation(context,
        ResourceUtils.getAnimRes("xy_image_push_right_in", context));
    
    hoverView.hoverImage.startAnimation(showAnim);
  }
}
