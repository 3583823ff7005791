/*
 * Builds a white, horizontal list row from three strings: a label, a value, and a count that is
 * shown with " 个" appended and followed by a right-arrow image. The constructor creates and lays
 * out every child. The three getters return the text views so callers can change their text or
 * style after the row is built. The row takes AbsListView layout params, so it fits as an item
 * view handed to a list.
 */
package com.solmera.xyplatform.source.widget.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.AbsListView;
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

@SuppressLint("NewApi") public final class CountRowView
        extends LinearLayout
{
    private TextView   titleText;
    private ImageView  arrowIcon;
    private TextView   countText;
    private TextView   valueText;
    private int        itemHeight;
    private int        itemPadding;

    public CountRowView(Context context, String label, String value, String number)
    {
        super(context);
        // Both spacings come from the same gapTiny value. If it converts to 12 px, itemHeight is
        // 12 and itemPadding is 6, so doubled padding equals itemHeight.
        itemPadding = UiUtils.dpToPx(context, Dimens.gapTiny) / 2;
        itemHeight = UiUtils.dpToPx(context, Dimens.gapTiny);

        setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(Colors.white);

        titleText = TextFactory.createTextView(context, label, Colors.steel, TextSizes.textSmall, Colors.white);
        valueText = TextFactory.createTextView(context, value, Colors.steel, TextSizes.textSmall, Colors.white);
        countText = TextFactory.createTextView(context, number + " 个", Colors.dodgerBlue, TextSizes.textSmall, -1);
        arrowIcon = ImageFactory.createImage(context, "arrow_right.png", -1);

        // The 9 dp and 15 dp values size the arrow. The remaining four arguments are margins built
        // from the same gapTiny-based spacing.
        LinearLayout.LayoutParams icon_arrow_params = LayoutParamsFactory.createMarginParams(
                UiUtils.dpToPx(context, 9),
                UiUtils.dpToPx(context, 15),
                UiUtils.dpToPx(context, Dimens.gapTiny) / 2,
                itemHeight,
                itemPadding * 2,
                itemHeight);
        icon_arrow_params.gravity = Gravity.CENTER_VERTICAL;
        arrowIcon.setLayoutParams(icon_arrow_params);

        // This one LayoutParams object is shared by titleText, valueText and the count/arrow
        // group. Each of the three gets weight 1 and vertical centering, so they split the row
        // width alike, and editing this object changes all three at once.
        LinearLayout.LayoutParams title_text_params = LayoutParamsFactory.createMarginParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                itemPadding * 2,
                itemHeight,
                itemPadding * 2,
                itemHeight);
        title_text_params.weight = 1.0f;
        title_text_params.gravity = Gravity.CENTER_VERTICAL;
        titleText.setLayoutParams(title_text_params);
        // This left padding is added on top of the shared left margin. The title gets this extra
        // indent; valueText shares the params but not this padding.
        titleText.setPadding(itemPadding * 2, 0, 0, 0);

        valueText.setLayoutParams(title_text_params);

        LinearLayout linear = new LinearLayout(context);
        LinearLayout.LayoutParams linear_params = LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                itemPadding,
                itemHeight,
                itemPadding,
                itemHeight);
        // Weight 1 gives the count all width in the inner group that the arrow does not use, which
        // keeps the arrow at the group's right end.
        linear_params.weight = 1.0f;
        countText.setLayoutParams(linear_params);
        linear.addView(countText);
        linear.addView(arrowIcon);
        linear.setLayoutParams(title_text_params);
        addView(titleText);
        addView(valueText);
        addView(linear);
    }

    public TextView getValueText() {
        return valueText;
    }

    public TextView getCountText() {
        return countText;
    }

    public TextView getTitleText() {
        return titleText;
    }

}
