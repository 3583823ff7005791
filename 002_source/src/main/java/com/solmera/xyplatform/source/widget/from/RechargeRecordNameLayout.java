/*
 * Builds a white header row of four column titles, 时间, 充值方式, 金额 and XY币, in gray at titleSize,
 * with its height taken from AppConstants.smallHeight. Every constructor calls init, so the row is
 * built the same way whether it is created in code or with attributes.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

@SuppressLint("NewApi")
public class RechargeRecordNameLayout extends LinearLayout {

    private TextView timeView;
    private TextView methodView;
    private TextView amountView;
    private TextView coinView;
    /**
     * Both values are in px; padding is the converted tinySpacing.
     */
    private int padding;
    private int halfPadding;

    public RechargeRecordNameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public RechargeRecordNameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RechargeRecordNameLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Integer halving means halfPadding * 2 equals padding only when padding is even; for
        // example, 15 px gives 7, so the margins below become 14.
        halfPadding = UiUtils.dpToPx(context, AppConstants.tinySpacing) / 2;
        padding = UiUtils.dpToPx(context, AppConstants.tinySpacing);
        LayoutParams rootLayoutParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT,
                UiUtils.dpToPx(context, AppConstants.smallHeight));
        rootLayoutParams.gravity = Gravity.CENTER;
        setLayoutParams(rootLayoutParams);
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(AppConstants.white);
        timeView = TextFactory.createTextView(context, "时间", AppConstants.gray, AppConstants.titleSize, AppConstants.white);
        methodView = TextFactory.createTextView(context, "充值方式", AppConstants.gray, AppConstants.titleSize, AppConstants.white);
        amountView = TextFactory.createTextView(context, "金额", AppConstants.gray, AppConstants.titleSize, AppConstants.white);
        coinView = TextFactory.createTextView(context, "XY币", AppConstants.gray, AppConstants.titleSize, AppConstants.white);
        // All four titles share this params object; with MATCH_PARENT width and the same weight 1,
        // each gets an equal share of the row, with the same margins.
        LayoutParams layoutParams = LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, halfPadding * 2, padding, halfPadding * 2, padding);
        layoutParams.weight = 1.0f;
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        timeView.setGravity(Gravity.CENTER_VERTICAL);
        coinView.setGravity(Gravity.CENTER_VERTICAL);
        methodView.setGravity(Gravity.CENTER_VERTICAL);
        amountView.setGravity(Gravity.CENTER_VERTICAL);
        timeView.setLayoutParams(layoutParams);
        // Only the time title gets extra left padding, which indents the first column's text.
        timeView.setPadding(halfPadding * 2, 0, 0, 0);
        coinView.setLayoutParams(layoutParams);
        methodView.setLayoutParams(layoutParams);
        amountView.setLayoutParams(layoutParams);
        // The order of the addView calls sets the column order from left to right.
        this.addView(timeView);
        this.addView(methodView);
        this.addView(amountView);
        this.addView(coinView);
    }

}
