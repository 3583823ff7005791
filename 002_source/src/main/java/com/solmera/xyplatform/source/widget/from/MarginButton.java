/*
 * Full-width rounded blue button with white text, a fixed height of AppConstants.smallHeight dp
 * and margins given by the caller. The margins are kept in fields so setEmphasis can rebuild the
 * layout params, either with the stored margins or with doubled side margins.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.RoundedDrawableBuilder;

/**
 * MarginButton
 */
@SuppressLint("NewApi")
public final class MarginButton extends Button {
  private int bottomMargin;
  /**
   * Holds leftMargin only, and setEmphasis applies it to both sides. A constructor call with left
   * 20 and right 30 ends up at 20 and 20 after setEmphasis(false), or 40 and 40 after
   * setEmphasis(true).
   */
  private int horizontalMargin;
  private int topMargin;

  private Context context;

  public MarginButton(Context context, String title, int textSize, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
    super(context);
    this.context = context;
    horizontalMargin = leftMargin;
    this.topMargin = topMargin;
    this.bottomMargin = bottomMargin;
    // An empty title leaves the text unset, and a textSize of -1 skips the size override.
    if (!StringUtils.isEmpty(title)) {
      this.setText(title);
    }
    if (textSize != -1) {
      this.setTextSize(textSize);
    }
    RoundedDrawableBuilder roundedDrawableBuilder = new RoundedDrawableBuilder(context);
    roundedDrawableBuilder.setFillColor(AppConstants.primaryBlue);
    roundedDrawableBuilder.setCornerRadius(180);
    ResourceUtils.setViewBackground(this, roundedDrawableBuilder.getDrawable());
    LinearLayout.LayoutParams layoutParams = LayoutParamsFactory.createMarginParams(-1, UiUtils.dpToPx(context, AppConstants.smallHeight), leftMargin, topMargin, rightMargin, bottomMargin);
    layoutParams.gravity = Gravity.CENTER;
    this.setLayoutParams(layoutParams);
    this.setTextColor(AppConstants.white);
    ResourceUtils.setVerticalPadding(this, 10, 10);
  }

  public final void setEmphasis(boolean emphasis) {
    LinearLayout.LayoutParams layoutParams;
    if (!emphasis) {
      layoutParams = LayoutParamsFactory.createMarginParams(-1, UiUtils.dpToPx(context, AppConstants.smallHeight), horizontalMargin, topMargin, horizontalMargin, bottomMargin);
    } else {
      // Emphasis doubles only the side margins; top and bottom stay as given.
      layoutParams = LayoutParamsFactory.createMarginParams(-1, UiUtils.dpToPx(context, AppConstants.smallHeight), horizontalMargin * 2, topMargin, horizontalMargin * 2, bottomMargin);
    }
    layoutParams.gravity = Gravity.CENTER;
    setLayoutParams(layoutParams);
  }
}
