/*
 * Builds a horizontal strip with two labels, one prefixed QQ and one prefixed 论坛, on a
 * caller-supplied background and text color. The constructor computes one spacing value, sets the
 * strip's own margins and centering, and adds the QQ label followed by the forum label. The
 * getters expose both labels for later changes.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * 联系方式项布局类，用于显示QQ和论坛信息
 */
@SuppressLint({"NewApi"})
public final class ContactInfoView extends LinearLayout {
    private TextView qqText;      // QQ号显示文本
    private TextView forumText;   // 论坛显示文本
    // Pixel value of AppConstants.tinySpacing. verticalPadding is computed from the same constant,
    // so the two fields hold equal values.
    private int horizontalPadding; // 水平内边距
    private int verticalPadding;   // 垂直内边距

    /**
     * 构造器
     * @param context 上下文对象
     * @param backgroundColor 背景颜色
     * @param textColor 文字颜色
     * @param qqNumber QQ号码
     * @param forumName 论坛名称
     */
    public ContactInfoView(Context context, int backgroundColor, int textColor, String qqNumber, String forumName) {
        super(context);

        // 计算内边距
        this.horizontalPadding = UiUtils.dpToPx(context, AppConstants.tinySpacing);
        this.verticalPadding = UiUtils.dpToPx(context, AppConstants.tinySpacing);

        // 设置布局参数
        LinearLayout.LayoutParams layoutParams = LayoutParamsFactory.createMarginParams(
                -2, -2,
                this.horizontalPadding,
                0,
                this.horizontalPadding,
                this.verticalPadding
        );
        // Gravity 17 is CENTER. This placement is honored when the strip's parent is a
        // LinearLayout.
        layoutParams.gravity = 17;
        setLayoutParams(layoutParams);

        // 设置基础属性
        setOrientation(0);
        setBackgroundColor(backgroundColor);

        // 创建QQ文本视图
        this.qqText = TextFactory.createTextView(context, "QQ " + qqNumber,
                textColor, AppConstants.captionSize, backgroundColor);

        // 创建论坛文本视图
        this.forumText = TextFactory.createTextView(context, "论坛 " + forumName,
                textColor, AppConstants.captionSize, backgroundColor);

        // 设置文本布局参数
        LinearLayout.LayoutParams textLayoutParams = LayoutParamsFactory.createMarginParams(
                -2, -2,
                this.horizontalPadding,
                this.verticalPadding,
                this.horizontalPadding,
                this.verticalPadding
        );

        // 应用布局参数到文本视图
        qqText.setLayoutParams(textLayoutParams);
        // Both labels share one LayoutParams object, so editing it later changes the spacing
        // around both.
        forumText.setLayoutParams(textLayoutParams);

        // 添加QQ文本和论坛文本到布局
        addView(qqText);
        // Added second, so the forum label appears to the right of the QQ label.
        addView(forumText);
    }

    /**
     * 获取QQ文本视图
     * @return TextView对象
     */
    public final TextView getQqText() {
        return this.qqText;
    }

    /**
     * 获取论坛文本视图
     * @return TextView对象
     */
    public final TextView getForumText() {
        return this.forumText;
    }
}
