/*
 * Lays out a fixed-height white row, filled from the left, with an icon loaded by name, a black
 * title and a dodger-blue value. The row's width wraps its content. Title and value are fixed at
 * construction, and no getter or setter exposes them.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ImageFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

@SuppressLint("NewApi")
public final class IconButton extends LinearLayout {

    /**
     * Read only by the margin calculations below; it holds the same object as the constructor
     * argument.
     */
    private Context context;

    private TextView titleText;
    private TextView valueText;

    /**
     * Icon edge in dp, converted with dpToPx for both width and height.
     */
    private int iconSize = 36;

    public IconButton(Context context, String iconName, String title,
            String value) {
        super(context);
        this.context = context;
        this.setLayoutParams(LayoutParamsFactory.createLinearParams(
                LayoutParams.WRAP_CONTENT,
                UiUtils.dpToPx(context, Dimens.titleHeight)));
        this.setOrientation(HORIZONTAL);
        this.setBackgroundColor(Colors.white);
        int padding = UiUtils.dpToPx(context, Dimens.gapSmall);
        int padding2 = UiUtils.dpToPx(context, Dimens.radius);
        ImageView iconImage = ImageFactory.createImage(context, iconName,
                -1);
        titleText = TextFactory.createTextView(context, title, Colors.black,
                TextSizes.textNormal, -1);
        valueText = TextFactory.createTextView(context, value,
                Colors.dodgerBlue, TextSizes.textNormal, -1);
        // The icon's margins come from gapSmall and Dimens.radius, and the icon is centered
        // vertically in the row.
        LayoutParams iconImageLP = LayoutParamsFactory.createMarginParams(
                UiUtils.dpToPx(context, iconSize),
                UiUtils.dpToPx(context, iconSize), padding, padding2, 0,
                padding2);
        iconImageLP.gravity = Gravity.CENTER_VERTICAL;
        iconImage.setLayoutParams(iconImageLP);

        // Both texts fill the row's height, so vertical gravity lines their text up with the
        // centered icon.
        valueText.setGravity(Gravity.CENTER_VERTICAL);
        titleText.setGravity(Gravity.CENTER_VERTICAL);

        // The title and value get separate but identical params, each with an inset-sized margin
        // that spaces them from the item before.
        LayoutParams titleLP = LayoutParamsFactory.createMarginParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                UiUtils.dpToPx(this.context, Dimens.inset), 0, 0, 0);
        LayoutParams valueLP = LayoutParamsFactory.createMarginParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                UiUtils.dpToPx(this.context, Dimens.inset), 0, 0, 0);
        titleText.setLayoutParams(titleLP);
        valueText.setLayoutParams(valueLP);

        this.addView(iconImage);
        this.addView(titleText);
        this.addView(valueText);
    }
}
