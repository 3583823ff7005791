package com.solmera.xyplatform.source.app;

import android.content.Context;
import android.view.View;

/**
 * 关闭悬浮窗口
 */
final class HoverCloseClickListener implements View.OnClickListener {
  
  private final Context context;
  final HoverImageManager hoverView;
  
  HoverCloseClickListener(HoverImageManager hoverView, Context context) {
    this.hoverView = hoverView;
    this.context = context;
  }

  @Override
  public final void onClick(View v) {
    // Delegates to the static closeHover with this listener's manager and context.
    HoverImageManager.closeHover(hoverView, context);
  }
}
