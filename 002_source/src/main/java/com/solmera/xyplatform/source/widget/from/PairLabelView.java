/*
 * Shows two text views side by side in one row, sharing a background color and text size but each
 * with its own text color. The row wraps its content, asks its parent to center it, and takes the
 * four margins given to the constructor.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * pair label view
 */
@SuppressLint("NewApi")
public final class PairLabelView extends LinearLayout {
  private TextView leftLabel;
  private TextView rightLabel;

  public PairLabelView(Context context, int backgroundColor, String leftLabel, int leftTextColor, String rightLabel, int rightTextColor, int textSize, int leftSpace, int topSpace, int rightSpace, int bottomSpace) {
    super(context);
    LayoutParams layoutParams = LayoutParamsFactory.createMarginParams(-2, -2, leftSpace, topSpace, rightSpace, bottomSpace);
    layoutParams.gravity = Gravity.CENTER;
    this.setLayoutParams(layoutParams);
    this.setOrientation(LinearLayout.HORIZONTAL);
    this.setBackgroundColor(backgroundColor);
    // Both labels take the row's background color, so the pair reads as one block.
    this.leftLabel = TextFactory.createTextView(context, leftLabel, leftTextColor, textSize, backgroundColor);
    this.rightLabel = TextFactory.createTextView(context, rightLabel, rightTextColor, textSize, backgroundColor);
    this.addView(this.leftLabel);
    this.addView(this.rightLabel);
  }
}
