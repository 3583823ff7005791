/*
 * Builds a rounded white confirmation card in code: a title, a message, an optional detail line, a
 * horizontal separator and a row of one or two buttons. The constructor does all the work. The
 * isOneChoice flag decides three things: whether the left button and its vertical divider are
 * added, what the right button says, and which button corners are rounded to match the card's
 * 10-unit corners. The built views are kept in fields and returned by the getters, so the caller
 * can configure them after construction.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.RoundedBackground;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * 确认对话框.
 */
@SuppressLint("NewApi")
public final class ConfirmDialogView extends LinearLayout {
    private TextView titleText;

    private TextView detailText;

    private TextView messageText;

    private Button leftButton;

    private Button rightButton;

    /**
     * The context must be an Activity, because it is cast to Activity for the screen-width check;
     * any other Context throws ClassCastException. When detailStr is empty, no detail view is
     * added.
     */
    public ConfirmDialogView(Context context, String text, String detailStr, boolean isOneChoice) {
        super(context);
        // The stroke uses the fill colour, so the outline blends in. The radius of 10 is the same
        // value used below for the buttons' bottom corners.
        RoundedBackground background = new RoundedBackground(context);
        background.setFillColor(Colors.white);
        background.setStroke(1, Colors.white);
        background.setCornerRadius(10);
        ResourceUtils.setViewBackground(this, background.getBackground());

        this.setOrientation(VERTICAL);
        this.setLayoutParams(LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams params;

        // This one spacing value, converted from dp to pixels once, sets the title, message and
        // detail margins.
        int basePadding = UiUtils.dpToPx(context, Dimens.lineSpacing);
        // 标题文本.
        titleText = TextFactory.createTextView(context, AppStrings.confirmTitle, Colors.black,
                TextSizes.textXLarge, Color.WHITE);
        // Screens below 500, as reported by getScreenWidth, give the title a fixed 250dp width,
        // centred by the gravity below. Wider screens let the title span the card.
        if (UiUtils.getScreenWidth((Activity) context) < 500) {
            params = LayoutParamsFactory.createLinearParams(UiUtils.dpToPx((Activity) context, 250), LayoutParams.WRAP_CONTENT);
        } else {
            params = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        params.gravity = Gravity.CENTER_HORIZONTAL;
        titleText.setGravity(Gravity.CENTER);
        params.setMargins(basePadding, basePadding, basePadding, basePadding);
        titleText.setLayoutParams(params);
        this.addView(titleText);
        // 水平分割.
        View view1 = DividerFactory.createSeparator(context);
        view1.setBackgroundColor(Colors.lightNeutralGray);
        // 内容文本
        messageText = TextFactory.createTextView(context, text, Colors.darkGray,
                TextSizes.textNormal, Colors.white);
        LinearLayout.LayoutParams textParams = LayoutParamsFactory.createLinearParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        messageText.setGravity(Gravity.CENTER_VERTICAL);
        textParams.setMargins(basePadding, 0, basePadding, basePadding);
        messageText.setLayoutParams(textParams);

        detailText = TextFactory.createTextView(context, detailStr, Colors.darkGray,
                TextSizes.textNormal, Colors.white);
        LinearLayout.LayoutParams detailParams = LayoutParamsFactory.createLinearParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        detailText.setGravity(Gravity.CENTER_VERTICAL);
        // With a single button, the detail view gets top and bottom spacing when detailStr is
        // empty, and bottom spacing only otherwise. The next check then forces bottom-only spacing
        // for every two-button dialog, overriding this choice.
        if (StringUtils.isEmpty(detailStr)) {
            detailParams.setMargins(0, basePadding, 0, basePadding);
        } else {
            detailParams.setMargins(0, 0, 0, basePadding);
        }
        if (!isOneChoice) {
            detailParams.setMargins(0, 0, 0, basePadding);
        }
        detailText.setLayoutParams(detailParams);

        View view2 = DividerFactory.createVerticalDivider(context);
        view2.setBackgroundColor(Colors.lightNeutralGray);

        LinearLayout buttonLayout = new LinearLayout(context);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setBackgroundColor(Colors.transparent);
        LinearLayout.LayoutParams layoutParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        buttonLayout.setLayoutParams(layoutParams);

        // 左侧按钮.
        leftButton = new Button(context);
        // Each button has MATCH_PARENT width and weight 1 in the horizontal row. Both measure at
        // full width, and the weights then split the leftover equally, giving each half of the
        // space beside the divider. A lone button takes the whole row.
        params = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        params.setMargins(0, 0, 0, 0);
        leftButton.setMinHeight(UiUtils.dpToPx(context, 46));
        leftButton.setTextColor(Colors.dodgerBlue);
        leftButton.setTextSize(TextSizes.textMedium);
        leftButton.setGravity(Gravity.CENTER);
        leftButton.setText(AppStrings.leftButtonText);

        // 右侧按钮.
        rightButton = new Button(context);
        LinearLayout.LayoutParams rightParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rightParams.weight = 1;
        rightParams.setMargins(0, 0, 0, 0);
        rightButton.setMinHeight(UiUtils.dpToPx(context, 46));
        rightButton.setTextSize(TextSizes.textMedium);
        rightButton.setTextColor(Colors.dodgerBlue);
        rightButton.setGravity(Gravity.CENTER);
        rightButton.setText(AppStrings.rightButtonText);

        // This radius applies to the buttons' inner bottom corners. It is 0 when two buttons sit
        // side by side, and 10 when only one is shown, so that button rounds both bottom corners
        // of the card.
        float bottomRadius = 0;
        if (isOneChoice) {
            bottomRadius = 10;
        }
        // Each array holds four pairs of corner radii. The left array always rounds its last pair,
        // and the right array always rounds its third pair; bottomRadius fills the other pair. For
        // example, isOneChoice true gives the right array {0,0,0,0,10,10,10,10}, and false gives
        // {0,0,0,0,10,10,0,0}.
        float[] leftRadiusArray = new float[]{0, 0, 0, 0, bottomRadius, bottomRadius, 10, 10};
        float[] rightRadiusArray = new float[]{0, 0, 0, 0, 10, 10, bottomRadius, bottomRadius};
        StateListDrawable leftStateListDrawable = StateDrawableFactory
                .createStateDrawableWithRadii(context, Colors.transparent, Colors.lightGray,
                        leftRadiusArray, leftRadiusArray, Colors.mediumGray, Colors.mediumGray);
        ResourceUtils.setViewBackground(leftButton, leftStateListDrawable);
        StateListDrawable rightStateListDrawable = StateDrawableFactory
                .createStateDrawableWithRadii(context, Colors.transparent, Colors.lightGray,
                        rightRadiusArray, rightRadiusArray, Colors.mediumGray, Colors.mediumGray);
        ResourceUtils.setViewBackground(rightButton, rightStateListDrawable);
        // In one-choice mode the right button is the only button shown, so it carries the
        // single-button label.
        if (isOneChoice) {
            rightButton.setText(AppStrings.singleButtonText);
        }

        leftButton.setLayoutParams(params);
        rightButton.setLayoutParams(rightParams);

        // The left button and vertical divider join the row only in two-button dialogs. leftButton
        // is still built and returned by getLeftButton when isOneChoice is true, but it is not
        // attached to the layout.
        if (!isOneChoice) {
            buttonLayout.addView(leftButton);
            buttonLayout.addView(view2);
        }
        buttonLayout.addView(rightButton);

        // The final child order is title, message, detail (only when detailStr is non-empty),
        // separator, then the button row.
        this.addView(messageText);

        if (!StringUtils.isEmpty(detailStr)) {
            this.addView(detailText);
        }
        this.addView(view1);
        this.addView(buttonLayout);
    }

    /**
     * The getters return views created in the constructor, so none is null. The detail view and
     * left button may not be attached, though.
     */
    public TextView getTitleText() {
        return titleText;
    }


    public TextView getMessageText() {
        return messageText;
    }

    public TextView getDetailText() {
        return detailText;
    }

    public Button getLeftButton() {
        return leftButton;
    }

    public Button getRightButton() {
        return rightButton;
    }

}
