/*
 * Builds a confirm block stacked vertically: a centered title, a rounded blue action button and a
 * hint line below it. The hint starts with the title's text and is hidden, and callers reach all
 * three through the getters to set text, listeners or visibility. Button margins depend on
 * isLongScreen in the constructor, and updateLayout recomputes them when the screen shape or
 * orientation changes.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ButtonFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.RoundedDrawableBuilder;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * 充值确认
 */
@SuppressLint("NewApi")
public final class ConfirmRowView extends LinearLayout {

  /**
   * Pixel height of the title and hint rows, also used as the button's bottom margin in some
   * layouts.
   */
  private int verticalSpacing;
  /**
   * Pixel side margin of the button, doubled on long screens.
   */
  private int horizontalPadding;
  private Context context;
  private TextView titleView;
  private Button actionButton;
  private TextView hintView;

  public final TextView getHintView() {
    return hintView;
  }

  public ConfirmRowView(Context context, String titleText, String buttonText, boolean isLongScreen, int textSize) {
    super(context);
    this.context = context;
    horizontalPadding = UiUtils.dpToPx(context, AppConstants.SPACING_MEDIUM);
    verticalSpacing = UiUtils.dpToPx(context, AppConstants.smallHeight);
    setLayoutParams(LayoutParamsFactory.createLinearParams(-1, -2));
    setOrientation(LinearLayout.VERTICAL);
    this.setBackgroundColor(AppConstants.backgroundGray);

    //title
    titleView = TextFactory.createTextView(context, titleText, AppConstants.black, textSize, -1);
    // -2 matches WRAP_CONTENT for the width; the height is fixed at verticalSpacing pixels.
    LayoutParams titleLayoutParams = LayoutParamsFactory.createLinearParams(-2, verticalSpacing);
    titleLayoutParams.gravity = Gravity.CENTER;
    titleView.setGravity(Gravity.CENTER);
    titleView.setLayoutParams(titleLayoutParams);

    hintView = TextFactory.createTextView(context, titleText, AppConstants.textGray, textSize, -1);
    LayoutParams hintLayoutParams = LayoutParamsFactory.createLinearParams(-2, verticalSpacing);
    hintLayoutParams.gravity = Gravity.CENTER;
    hintView.setGravity(Gravity.CENTER);
    hintView.setLayoutParams(hintLayoutParams);
    // INVISIBLE rather than GONE, so the row keeps its space and nothing shifts when the hint is
    // shown.
    hintView.setVisibility(View.INVISIBLE);

    //button
    actionButton = ButtonFactory.createButton(context, -1, buttonText, AppConstants.white, textSize);
    // Text and size are applied again only when given: an empty buttonText or a textSize of -1
    // skips the override.
    if (!StringUtils.isEmpty(buttonText)) {
      actionButton.setText(buttonText);
    }
    if (textSize != -1) {
      actionButton.setTextSize(textSize);
    }
    RoundedDrawableBuilder roundedDrawableBuilder = new RoundedDrawableBuilder(context);
    roundedDrawableBuilder.setFillColor(AppConstants.primaryBlue);
    roundedDrawableBuilder.setCornerRadius(180);
    ResourceUtils.setViewBackground(actionButton, roundedDrawableBuilder.getDrawable());
    LayoutParams buttonLayoutParams;
    // Short screens get plain side margins and no bottom margin; long screens double the side
    // margins and add verticalSpacing below.
    if (!isLongScreen) {
      buttonLayoutParams = LayoutParamsFactory.createMarginParams(-1, UiUtils.dpToPx(context, AppConstants.smallHeight), horizontalPadding, 0, horizontalPadding, 0);
    } else {
      buttonLayoutParams = LayoutParamsFactory.createMarginParams(-1, UiUtils.dpToPx(context, AppConstants.smallHeight), horizontalPadding * 2, 0, horizontalPadding * 2, verticalSpacing);
    }
    buttonLayoutParams.gravity = Gravity.CENTER;
    actionButton.setLayoutParams(buttonLayoutParams);
    ResourceUtils.setVerticalPadding(actionButton, 1, 1);
    addView(titleView);
    addView(actionButton);
    addView(hintView);
  }

  public final Button getActionButton() {
    return actionButton;
  }

  public final TextView getTitleView() {
    return titleView;
  }

  public final void updateLayout(boolean isLongScreen) {
    LayoutParams buttonLayoutParams;
    // Unlike the constructor, the short-screen case here also leaves verticalSpacing below the
    // button.
    if (!isLongScreen) {
      buttonLayoutParams = LayoutParamsFactory.createMarginParams(-1, UiUtils.dpToPx(context, AppConstants.smallHeight), horizontalPadding, 0, horizontalPadding, verticalSpacing);
    } else {
      buttonLayoutParams = LayoutParamsFactory.createMarginParams(-1, UiUtils.dpToPx(context, AppConstants.smallHeight), horizontalPadding * 2, 0, horizontalPadding * 2, verticalSpacing);
      // When UiUtils.isModeTwo accepts the current configuration orientation, the bottom margin
      // drops to a quarter by integer division, so 30 px becomes 7.
      if (UiUtils.isModeTwo(context.getResources().getConfiguration().orientation)) {
        buttonLayoutParams = LayoutParamsFactory.createMarginParams(-1, UiUtils.dpToPx(context, AppConstants.smallHeight), horizontalPadding * 2, 0, horizontalPadding * 2, verticalSpacing / 4);
      }
    }
    buttonLayoutParams.gravity = Gravity.CENTER;
    actionButton.setLayoutParams(buttonLayoutParams);
  }
}
