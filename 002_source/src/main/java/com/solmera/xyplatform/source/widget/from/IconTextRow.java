/*
 * Builds a white horizontal row, buttonHeight dp tall, holding an icon loaded by asset name and
 * two vertically centred text views, the first black and the second accent blue. The secondaryHint
 * flag sets the text widths: false gives each text a fixed width of maxSize dp, and true lets each
 * wrap its content. Both text views sit in fields but no getter exposes them, so the texts keep
 * the values passed to the constructor.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ImageViewFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * Reusable row with icon + primary text + secondary text.
 */
@SuppressLint("NewApi")
public final class IconTextRow extends LinearLayout {

    /**
     * Holds the constructor's context, which is used for the dp conversions of the text widths and
     * margins.
     */
    private Context context;
    private TextView primaryText;
    private TextView secondaryText;

    public IconTextRow(Context context, boolean secondaryHint, String iconName, String text1, String text2) {
        super(context);
        this.context = context;

        // The row's width wraps its children, so its total width follows the icon and the two text
        // widths.
        int rowHeight = UiUtils.dpToPx(context, AppConstants.buttonHeight);

        this.setLayoutParams(LayoutParamsFactory.createLinearParams(
                LayoutParams.WRAP_CONTENT, rowHeight));
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setBackgroundColor(AppConstants.white);

        int smallPad = UiUtils.dpToPx(context, AppConstants.smallGap);
        int pad = UiUtils.dpToPx(context, AppConstants.padding);

        ImageView iconView = ImageViewFactory.createImageView(context, iconName, -1);
        primaryText = TextFactory.createTextView(context, text1, AppConstants.black, AppConstants.titleSize, -1);
        secondaryText = TextFactory.createTextView(context, text2, AppConstants.accentBlue, AppConstants.titleSize, -1);

        // The 36 dp square icon has smallPad on its left and pad above and below. It has no right
        // margin because each text's microGap margin separates them.
        LinearLayout.LayoutParams iconParams = LayoutParamsFactory.createMarginParams(
                UiUtils.dpToPx(context, 36), UiUtils.dpToPx(context, 36),
                smallPad, pad, 0, pad);
        iconParams.gravity = Gravity.CENTER_VERTICAL;
        iconView.setLayoutParams(iconParams);

        // With MATCH_PARENT height, this gravity centres each text within the full row height.
        secondaryText.setGravity(Gravity.CENTER_VERTICAL);
        primaryText.setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams textParams1;
        LinearLayout.LayoutParams textParams2;
        // When false, both texts take the same fixed width, so stacked rows built this way start
        // their second text at the same position. When true, each text is only as wide as its
        // content.
        if (!secondaryHint) {
            textParams1 = LayoutParamsFactory.createMarginParams(
                    UiUtils.dpToPx(this.context, AppConstants.maxSize),
                    LayoutParams.MATCH_PARENT,
                    UiUtils.dpToPx(this.context, AppConstants.microGap), 0, 0, 0);
            textParams2 = LayoutParamsFactory.createMarginParams(
                    UiUtils.dpToPx(this.context, AppConstants.maxSize),
                    LayoutParams.MATCH_PARENT,
                    UiUtils.dpToPx(this.context, AppConstants.microGap), 0, 0, 0);
        } else {
            textParams1 = LayoutParamsFactory.createMarginParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                    UiUtils.dpToPx(this.context, AppConstants.microGap), 0, 0, 0);
            textParams2 = LayoutParamsFactory.createMarginParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                    UiUtils.dpToPx(this.context, AppConstants.microGap), 0, 0, 0);
        }

        primaryText.setLayoutParams(textParams1);
        secondaryText.setLayoutParams(textParams2);

        this.addView(iconView);
        this.addView(primaryText);
        this.addView(secondaryText);
    }
}
