/*
 * Builds a full-width form item on an AppConstants.white background. It holds a single-line title
 * that takes the free width, an optional arrow_right.png icon, and below them an optional thin
 * separator and an optional thick divider. The outer layout is vertical, holding the row first and
 * then any dividers. The row is horizontal with a height of AppConstants.buttonHeight in pixels.
 * The getters give callers the title, the arrow and the row.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.ImageViewFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * 表单项视图类，用于显示带箭头、分隔线等样式的表单项
 */
@SuppressLint({"NewApi"})
public final class FormItemView extends LinearLayout {
    // Stays null when showArrow is false, so getArrowIcon returns null in that case.
    private ImageView arrowIcon;    // 箭头图标
    private TextView titleText;     // 标题文本
    private LinearLayout row;       // 表单项行布局

    /**
     * 构造器
     * @param context 上下文对象
     * @param showArrow 是否显示箭头
     * @param showDivider 是否显示分隔线
     * @param showThickDivider 是否显示粗分隔线
     * @param title 表单项标题
     */
    public FormItemView(Context context, boolean showArrow, boolean showDivider, boolean showThickDivider, String title) {
        super(context);

        // 设置布局参数和基础属性
        setLayoutParams(LayoutParamsFactory.createLinearParams(-1, -2));
        setOrientation(1);
        setBackgroundColor(AppConstants.white);

        // 创建表单项行布局
        this.row = new LinearLayout(context);
        LinearLayout.LayoutParams rowParams = LayoutParamsFactory.createLinearParams(-1, UiUtils.dpToPx(context, AppConstants.buttonHeight));
        row.setLayoutParams(rowParams);
        row.setOrientation(0);
        row.setBackgroundColor(AppConstants.white);

        // 计算各种尺寸
        int smallGap = UiUtils.dpToPx(context, AppConstants.smallGap);
        int padding = UiUtils.dpToPx(context, AppConstants.padding);

        // 创建标题文本视图
        this.titleText = TextFactory.createTextView(context, title, AppConstants.black, AppConstants.titleSize, -1);
        LayoutParamsFactory.createMarginParams(-1, -1, smallGap, padding, smallGap, padding);

        // 如果需要显示箭头，则创建箭头图标
        if (showArrow) {
            this.arrowIcon = ImageViewFactory.createImageView(context, "arrow_right.png", -1);
            LinearLayout.LayoutParams arrowParams = LayoutParamsFactory.createMarginParams(
                    UiUtils.dpToPx(context, 9.0F), 
                    UiUtils.dpToPx(context, 15.0F), 
                    UiUtils.dpToPx(context, AppConstants.tinySpacing), 
                    padding, 
                    smallGap, 
                    padding);
            // Gravity 16 is CENTER_VERTICAL, centering the 9dp by 15dp arrow within the row
            // height.
            arrowParams.gravity = 16;
            arrowIcon.setLayoutParams(arrowParams);
        }

        // 设置文本视图的布局参数
        LinearLayout.LayoutParams textParams = LayoutParamsFactory.createMarginParams(-2, -1, smallGap, padding, smallGap, padding);
        titleText.setGravity(16);
        titleText.setLayoutParams(textParams);
        // Weight 1 lets the title take the width the arrow does not use, which pushes the arrow to
        // the row's right end. Long titles are cut to one line with an ending ellipsis rather than
        // pushing the arrow out.
        textParams.weight = 1.0F;
        titleText.setSingleLine(true);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setGravity(16);
        titleText.setLayoutParams(textParams);

        // 创建分隔线
        View separator = DividerFactory.createSeparator(context);
        // Both dividers are built on every construction but added only when their flag is set.
        // With both flags true, the thin separator comes first, then the thick divider.
        View thickDivider = DividerFactory.createThickDivider(context);

        // 组装布局
        row.addView(titleText);
        if (showArrow) {
            row.addView(arrowIcon);
        }
        addView(row);
        if (showDivider) {
            addView(separator);
        }
        if (showThickDivider) {
            addView(thickDivider);
        }
    }

    /**
     * 获取箭头图标
     * @return ImageView对象
     */
    public final ImageView getArrowIcon() {
        // Returns null if the view was built with showArrow false.
        return this.arrowIcon;
    }

    /**
     * 获取标题文本视图
     * @return TextView对象
     */
    public final TextView getTitleText() {
        return this.titleText;
    }

    /**
     * 获取行布局
     * @return LinearLayout对象
     */
    public final LinearLayout getRow() {
        // Returns the horizontal row holding the title and arrow. It is distinct from this outer
        // vertical layout, which also contains the dividers.
        return this.row;
    }
}
