/*
 * Shows an account-binding tile made of an icon, a title and a status line, arranged either in a
 * row or in a column. The constructor picks the icon asset, title color and size, and status label
 * from bindState: 0 means unbound and any other value means bound. setHorizontal writes
 * orientation and gravity into the three shared LayoutParams objects, then calls rebuildLayout,
 * which detaches the child views and re-adds them in the shape for that mode. setBindState later
 * swaps the icon, title color and status text in place without touching the layout.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ImageViewFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * 用户绑定界面
 */
@SuppressLint("NewApi")
public final class BindAccountView extends LinearLayout {

  /**
   * Shared with the child views, so gravity changes made in setHorizontal reach the attached views
   * directly.
   */
  LinearLayout.LayoutParams titleParams;
  LinearLayout.LayoutParams iconParams;
  LinearLayout.LayoutParams valueParams;
  private Context context;
  /**
   * Created on the first horizontal layout and reused afterwards; holds the title and value
   * stacked beside the icon.
   */
  private LinearLayout contentGroup;
  private ImageView iconView;
  private TextView titleView;
  private TextView valueView;
  /**
   * Asset names kept so setBindState can reload the matching drawable.
   */
  private String boundIcon;
  private String unboundIcon;

  public BindAccountView(Context context, boolean isLongScreen, int bindState, String boundIcon, String unboundIcon, String title) {
    super(context);
    this.context = context;
    this.boundIcon = boundIcon;
    this.unboundIcon = unboundIcon;
    this.setBackgroundColor(AppConstants.backgroundGray);
    // -2 matches Android's WRAP_CONTENT value, so the tile wraps its children in both directions.
    this.setLayoutParams(LayoutParamsFactory.createParams(-2, -2));

    if (bindState == 0) {
      iconView = ImageViewFactory.createImageView(context, unboundIcon, -1);
      titleView = TextFactory.createTextView(context, title, AppConstants.textGray, AppConstants.titleSize, AppConstants.backgroundGray);
      valueView = TextFactory.createTextView(context, AppConstants.unboundLabel, AppConstants.textGray, AppConstants.bodySize, AppConstants.backgroundGray);
    } else {
      iconView = ImageViewFactory.createImageView(context, boundIcon, -1);
      titleView = TextFactory.createTextView(context, title, AppConstants.darkGray, AppConstants.bodySize, AppConstants.backgroundGray);
      valueView = TextFactory.createTextView(context, AppConstants.boundLabel, AppConstants.textGray, AppConstants.bodySize, AppConstants.backgroundGray);
    }

    // Square 80dp icon with a 10dp margin on each side.
    iconParams = LayoutParamsFactory.createMarginParams(UiUtils.dpToPx(context, 80), UiUtils.dpToPx(context, 80), UiUtils.dpToPx(context, 10), UiUtils.dpToPx(context, 10), UiUtils.dpToPx(context, 10), UiUtils.dpToPx(context, 10));
    titleParams = LayoutParamsFactory.createLinearParams(-1, -2);
    valueParams = LayoutParamsFactory.createLinearParams(-1, -2);

    // Must run after the three params exist, since it writes gravity into them. It attaches the
    // children once before the params below are set, so the rebuild at the end re-adds them with
    // the params in place.
    setHorizontal(isLongScreen);
    iconView.setLayoutParams(iconParams);
    titleView.setLayoutParams(titleParams);
    valueView.setLayoutParams(valueParams);
    rebuildLayout(isLongScreen);
  }

  public final void setHorizontal(boolean horizontal) {
    if (horizontal) {
      setOrientation(LinearLayout.HORIZONTAL);
      iconParams.gravity = Gravity.CENTER_VERTICAL;
      titleParams.gravity = Gravity.LEFT;
      valueParams.gravity = Gravity.LEFT;
      titleView.setGravity(Gravity.LEFT);
      valueView.setGravity(Gravity.LEFT);
    } else {
      setOrientation(LinearLayout.VERTICAL);
      iconParams.gravity = Gravity.CENTER_HORIZONTAL;
      titleParams.gravity = Gravity.CENTER_HORIZONTAL;
      valueParams.gravity = Gravity.CENTER_HORIZONTAL;
      titleView.setGravity(Gravity.CENTER_HORIZONTAL);
      valueView.setGravity(Gravity.CENTER_HORIZONTAL);
    }
    rebuildLayout(horizontal);
  }

  private void rebuildLayout(boolean horizontal) {
    if (horizontal) {
      // Every child is detached first because a view can have only one parent, and Android throws
      // if a view that still has one is added again.
      removeAllViews();
      if (contentGroup == null) {
        contentGroup = new LinearLayout(context);
        LayoutParams layoutParams = LayoutParamsFactory.createLinearParams(-2, -2);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        contentGroup.setGravity(Gravity.CENTER_VERTICAL);
        contentGroup.setLayoutParams(layoutParams);
        contentGroup.setOrientation(LinearLayout.VERTICAL);
      } else {
        contentGroup.removeAllViews();
      }
      contentGroup.addView(titleView);
      contentGroup.addView(valueView);
      addView(iconView);
      addView(contentGroup);
    } else {
      removeAllViews();
      // Empties the nested group so the title and value can be added straight to this view.
      if (contentGroup != null) {
        contentGroup.removeAllViews();
      }
      addView(iconView);
      addView(titleView);
      addView(valueView);
    }
  }

  public final void setBindState(int state) {
    if (state == 0) {
      Drawable drawable = ResourceUtils.loadAssetDrawable(context, unboundIcon);
      iconView.setImageDrawable(drawable);
      titleView.setTextColor(AppConstants.textGray);
      // Sets literal status strings rather than the AppConstants labels the constructor uses, and
      // keeps the title text size the constructor chose.
      valueView.setText("未绑定");
    } else {
      Drawable drawable = ResourceUtils.loadAssetDrawable(context, boundIcon);
      iconView.setImageDrawable(drawable);
      titleView.setTextColor(AppConstants.darkGray);
      valueView.setText("已绑定");
    }
  }
}
