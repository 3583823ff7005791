/*
 * Builds a white input row whose height is AppConstants.buttonHeight in pixels. It holds an icon,
 * an optional label, a single-line text field that takes the spare width, and an action control at
 * the end. The action control depends on actionText. When it equals 忘记密码 ignoring case, the text
 * view and the arrow_right_blue.png arrow are wrapped in actionRow; otherwise the text view itself
 * is the control. Both forms get the same stroked state background and the same 30dp-high params.
 * The getters expose the field, the action text and actionRow.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ImageViewFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * 输入项布局类，包含图标、标签、输入框和操作按钮
 */
@SuppressLint({"NewApi"})
public final class InputItemView extends LinearLayout {
    private TextView labelText;     // 操作按钮文本
    private EditText inputField;    // 输入框
    // Created only in the 忘记密码 branch; otherwise it stays null and getActionRow returns null.
    private LinearLayout actionRow; // 操作行
    // Like actionRow, this is set only in the 忘记密码 branch.
    private ImageView arrowIcon;    // 箭头图标

    /**
     * 构造器
     * @param context 上下文对象
     * @param iconName 图标名称
     * @param label 标签文本
     * @param hint 输入提示
     * @param actionText 操作文本
     */
    public InputItemView(Context context, String iconName, String label, String hint, String actionText) {
        super(context);

        // 设置基础属性
        setLayoutParams(LayoutParamsFactory.createLinearParams(-1,
                UiUtils.dpToPx(context, AppConstants.buttonHeight)));
        setOrientation(0);
        setBackgroundColor(AppConstants.white);

        // 计算各种尺寸
        int smallGap = UiUtils.dpToPx(context, AppConstants.smallGap);
        int padding = UiUtils.dpToPx(context, AppConstants.padding);

        // 创建图标视图
        ImageView icon = ImageViewFactory.createImageView(context, iconName, -1);

        // 创建标签文本视图
        TextView labelView = TextFactory.createTextView(context, label, AppConstants.black, AppConstants.titleSize, -1);

        // 创建输入框
        this.inputField = TextFactory.createEditText(context, null, hint, AppConstants.black, AppConstants.titleSize);

        // 设置图标布局
        LinearLayout.LayoutParams params = LayoutParamsFactory.createMarginParams(
                UiUtils.dpToPx(context, 36.0F), 
                UiUtils.dpToPx(context, 36.0F), 
                smallGap, 
                padding, 
                smallGap, 
                padding);
        // Gravity 16 is CENTER_VERTICAL, centering the 36dp-square icon in the row height.
        params.gravity = 16;
        icon.setLayoutParams(params);

        // 设置标签文本布局，标签为空时隐藏
        LinearLayout.LayoutParams labelParams = LayoutParamsFactory.createMarginParams(-2, -1, 0, 0, 0, 0);
        // When StringUtils.isEmpty reports the label empty, visibility 8 (GONE) removes the label
        // from layout so it takes no width.
        if (StringUtils.isEmpty(label)) {
            labelParams.leftMargin = 0;
            labelView.setVisibility(8);
        }
        labelView.setGravity(16);
        labelView.setLayoutParams(labelParams);

        // 设置输入框布局
        LinearLayout.LayoutParams inputParams = LayoutParamsFactory.createMarginParams(-1, -1, 0, 0, 0, 0);
        // Weight 1 gives the field the row width not used by the icon, label and action control.
        inputParams.weight = 1.0F;
        inputParams.gravity = 16;
        this.inputField.setSingleLine(true);
        this.inputField.setEllipsize(TextUtils.TruncateAt.END);
        this.inputField.setLayoutParams(inputParams);
        ResourceUtils.setVerticalPadding(this.inputField, 1, 1);

        // 创建状态背景
        StateListDrawable stateDrawable = StateDrawableFactory.createStateDrawableWithStroke(
                context,
                AppConstants.white,
                AppConstants.lightGray,
                180,
                180,
                2, 2,
                AppConstants.lightGray,
                AppConstants.lightGray);

        // 设置操作按钮布局
        LinearLayout.LayoutParams actionParams = LayoutParamsFactory.createMarginParams(
                -2,
                UiUtils.dpToPx(context, 30.0F),
                UiUtils.dpToPx(context, AppConstants.tinySpacing),
                0,
                UiUtils.dpToPx(context, AppConstants.tinySpacing),
                0);
        // These vertically centered params go to actionRow in the 忘记密码 branch and to labelText
        // otherwise.
        actionParams.gravity = 16;

        // 创建操作按钮文本
        this.labelText = TextFactory.createTextView(context, actionText, AppConstants.iosBlue, AppConstants.captionSize, -1);
        this.labelText.setGravity(17);
        // Twice the tinySpacing pixel value. If tinySpacing converts to 8px, this is 16, giving
        // the arrow margins of 8 and 16 and the text a margin of 16.
        int doublePadding = UiUtils.dpToPx(context, AppConstants.tinySpacing) * 2;

        // actionText must not be null, because equalsIgnoreCase is called on it here and twice
        // more below.
        if (actionText.equalsIgnoreCase("忘记密码")) {
            // 创建带箭头的操作行
            this.actionRow = new LinearLayout(context);
            this.arrowIcon = ImageViewFactory.createImageView(context, "arrow_right_blue.png", -1);
            LinearLayout.LayoutParams arrowParams = LayoutParamsFactory.createMarginParams(
                    UiUtils.dpToPx(context, 6.0F),
                    UiUtils.dpToPx(context, 11.0F), 
                    doublePadding / 2, 
                    0, 
                    doublePadding, 
                    0);
            arrowParams.gravity = 16;
            arrowIcon.setLayoutParams(arrowParams);

            LinearLayout.LayoutParams textParams1 = LayoutParamsFactory.createMarginParams(-2, -2, doublePadding, 0, 0, 0);
            textParams1.gravity = 16;
            this.labelText.setLayoutParams(textParams1);
            // In this branch the stroked background goes on actionRow, and the text gets only 1px
            // top and bottom padding.
            this.labelText.setPadding(0, 1, 0, 1);
            this.actionRow.addView(this.labelText);
            this.actionRow.addView(this.arrowIcon);
            this.actionRow.setLayoutParams(actionParams);
            ResourceUtils.setViewBackground(this.actionRow, stateDrawable);
        } else {
            // 创建普通操作项
            this.labelText.setPadding(UiUtils.dpToPx(context, AppConstants.microGap),
                    0,
                    UiUtils.dpToPx(context, AppConstants.microGap),
                    0);
            // Here the text view itself carries the 30dp-high params and the stroked background,
            // with microGap horizontal padding.
            this.labelText.setLayoutParams(actionParams);
            ResourceUtils.setViewBackground(this.labelText, stateDrawable);
        }

        // 组装布局
        addView(icon);
        addView(labelView);
        addView(this.inputField);
        // These two checks are complements, so exactly one action control is added: actionRow for
        // 忘记密码, labelText for anything else.
        if (actionText.equalsIgnoreCase("忘记密码")) {
            addView(this.actionRow);
        }
        if (!actionText.equalsIgnoreCase("忘记密码")) {
            addView(this.labelText);
        }
    }

    /**
     * 获取操作按钮文本视图
     * @return TextView对象
     */
    public final TextView getActionText() {
        // Returns the action text view; in the 忘记密码 case it sits inside actionRow rather than
        // directly in this row.
        return this.labelText;
    }

    /**
     * 获取输入框
     * @return EditText对象
     */
    public final EditText getInputField() {
        return this.inputField;
    }

    /**
     * 获取操作行
     * @return LinearLayout对象
     */
    public final LinearLayout getActionRow() {
        return this.actionRow;
    }
}
