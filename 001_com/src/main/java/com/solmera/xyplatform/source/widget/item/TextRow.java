/*
 * A white, horizontal list row with three centred grey labels of equal weight, followed by a
 * right-arrow icon. The right label shows AppStrings.rowValuePrefix in front of the given value.
 * The getters expose the labels so callers can change their text after construction; the arrow has
 * no getter.
 */
package com.solmera.xyplatform.source.widget.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ImageFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

//自定义控件: 文字行
@SuppressLint("NewApi")
public final class TextRow extends LinearLayout {
    //间距常量
    private int halfUnit;
    private int unit;
    //标签对象
    private TextView leftLabel;
    private TextView centerLabel;
    private TextView rightLabel;

    private ImageView arrowIcon;

    public TextRow(Context context, String leftText, String centerText, String rightText) {
        super(context);

        // Integer division rounds down, so halfUnit * 2 equals unit only when unit is even. With
        // unit at 5 px, halfUnit is 2 and halfUnit * 2 is 4.
        halfUnit = UiUtils.dpToPx(context, Dimens.gapTiny) / 2;
        unit = UiUtils.dpToPx(context, Dimens.gapTiny);

        // AbsListView params let the row serve as an adapter item; -1 and -2 make it full width
        // and as tall as its content.
        this.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        // 0 is HORIZONTAL and 17 is Gravity.CENTER.
        this.setOrientation(0);
        this.setGravity(17);
        this.setBackgroundColor(Colors.white);

        //创建标签
        leftLabel = TextFactory.createTextView(context, leftText, Colors.steel, TextSizes.textSmall, Colors.white);
        centerLabel = TextFactory.createTextView(context, centerText, Colors.steel, TextSizes.textSmall, Colors.white);
        // String concatenation turns a null rightText into the text "null" after the prefix.
        rightLabel = TextFactory.createTextView(context, AppStrings.rowValuePrefix + rightText, Colors.steel, TextSizes.textSmall, Colors.white);
        arrowIcon = ImageFactory.createImage(context, "arrow_right.png", -1);

        LinearLayout.LayoutParams params = LayoutParamsFactory.createMarginParams(UiUtils.dpToPx(context, 9.0F), UiUtils.dpToPx(context, 15.0F), UiUtils.dpToPx(context, Dimens.gapTiny) / 2, unit, (halfUnit * 2), unit);
        // 16 is Gravity.CENTER_VERTICAL, which centres the arrow in the row's height.
        params.gravity = 16;
        arrowIcon.setLayoutParams(params);

        //设置排版参数
        LinearLayout.LayoutParams linearParams = LayoutParamsFactory.createLinearParams(-1, -1);
        // One params object is shared by all three labels, so changing it later changes all of
        // them. Their equal weights give each label the same share of the width beside the arrow.
        linearParams.weight = 1;
        linearParams.gravity = 17;
        leftLabel.setGravity(17);
        centerLabel.setGravity(17);
        rightLabel.setGravity(17);
        leftLabel.setLayoutParams(linearParams);
        centerLabel.setLayoutParams(linearParams);
        rightLabel.setLayoutParams(linearParams);

        this.addView(leftLabel);
        this.addView(centerLabel);
        this.addView(rightLabel);
        this.addView(arrowIcon);
    }

    //获取标签对象
    public final TextView getLeftLabel() {
        return leftLabel;
    }

    public final TextView getCenterLabel() {
        return centerLabel;
    }

    public final TextView getRightLabel() {
        return rightLabel;
    }
}
