/*
 * Turns touches on the hover image into drags and taps, keeping all gesture state in fields of the
 * shared HoverManager. Down stores start points, move repositions the icon and tracks the largest
 * offset, and up settles the position and may count as a click, so these tests rely on a down
 * before them.
 */
package com.solmera.xyplatform.source.app;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.solmera.xyplatform.source.util.ResourceUtils;

final class HoverTouchListener implements View.OnTouchListener {
  
  private final Context context;
  final HoverManager hoverView;
  
  HoverTouchListener(HoverManager hoverView, Context context) {
    this.hoverView = hoverView;
    this.context = context;
  }
  
  /** 
   * 悬浮框的移动，点击事件监听服务
   */
  @Override
  public boolean onTouch(final View v, final MotionEvent event) {
    // Both drawables load lazily on the first touch and stay cached on the manager for later
    // touches.
    if (hoverView.normalDrawable == null)
      hoverView.normalDrawable = ResourceUtils.loadAssetDrawable(context, "hover.png");
    if (hoverView.pressedDrawable == null)
      hoverView.pressedDrawable = ResourceUtils.loadAssetDrawable(context, "hover_press.png");
    // 状态栏的高度
    final Rect outRect = new Rect();
    hoverView.hoverImage.getWindowVisibleDisplayFrame(outRect);
    int statusBarHeight = outRect.top;
    // 当前触摸位置距屏幕左上角的位置
    hoverView.rawTouchX = event.getRawX();
    // For example, raw Y 300 with a visible frame starting at 60 gives 240.
    hoverView.rawTouchY = event.getRawY() - statusBarHeight;
    switch (event.getAction())
    {
    // 按下时的操作
    case MotionEvent.ACTION_DOWN:
      ResourceUtils.setViewBackground(hoverView.hoverImage,hoverView.pressedDrawable);
      hoverView.touchOffsetX = event.getX();
      hoverView.touchOffsetY = event.getY();
      hoverView.downRawX = hoverView.rawTouchX;
      hoverView.downRawY = hoverView.rawTouchY;
      hoverView.startRawX = event.getRawX();
      hoverView.startRawY = event.getRawY();
      hoverView.maxMoveDistance = 0;
      break;
    // 抬起时，移动距离很小视为点击
    case MotionEvent.ACTION_UP:
      ResourceUtils.setViewBackground(hoverView.hoverImage,hoverView.normalDrawable);
      hoverView.updatePosition(true);
      hoverView.touchOffsetX = hoverView.touchOffsetY = 0;
      // The deltas are signed, so a drag left or up passes the first two checks; for example, x
      // going from 100 to 40 gives -60, leaving maxMoveDistance to decide.
      if (hoverView.rawTouchX - hoverView.downRawX < 5
          && hoverView.rawTouchY - hoverView.downRawY < 5
          && hoverView.maxMoveDistance < 7){
        hoverView.onHoverClick(context);
      }
      break;
    // 触屏移动
    case MotionEvent.ACTION_MOVE:
      ResourceUtils.setViewBackground(hoverView.hoverImage,hoverView.pressedDrawable);
      hoverView.moved = true;
      final float currentX = event.getRawX();
      final float currentY = event.getRawY();
      // The two lines keep the largest absolute X or Y offset from the down point; for example, a
      // move to (+3, -8) makes it 8.
      hoverView.maxMoveDistance = Math.max(Math.abs(currentX-hoverView.startRawX), Math.abs(hoverView.maxMoveDistance));
      hoverView.maxMoveDistance = Math.max(Math.abs(currentY-hoverView.startRawY), Math.abs(hoverView.maxMoveDistance));
      hoverView.updatePosition(false);
      break;
    }
    return true;
  }
}
