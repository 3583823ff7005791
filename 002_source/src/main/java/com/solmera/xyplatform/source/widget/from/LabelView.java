/*
 * Text label in the given colors and size that fills its parent's width at a fixed height of
 * AppConstants.SPACING_MEDIUM dp, with a margin of AppConstants.tinySpacing dp on every side.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;

/**
 * label View
 */
@SuppressLint("NewApi")
public final class LabelView extends TextView {
  public LabelView(Context context, int backgroundColor, String text, int color, int textSize) {
    super(context);
    int smallSpace = UiUtils.dpToPx(context, AppConstants.tinySpacing);
    int labelHeight = UiUtils.dpToPx(context, AppConstants.SPACING_MEDIUM);
    setTextColor(color);
    // TextView.setTextSize with a single number reads it as scaled pixels (sp).
    setTextSize(textSize);
    setText(text);
    this.setBackgroundColor(backgroundColor);
    LinearLayout.LayoutParams layoutParams = LayoutParamsFactory.createMarginParams(-1, labelHeight, smallSpace, smallSpace, smallSpace, smallSpace);
    this.setLayoutParams(layoutParams);
  }
}
