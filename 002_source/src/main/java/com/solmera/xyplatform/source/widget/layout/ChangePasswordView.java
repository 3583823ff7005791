/*
 * Builds the password change screen: a fixed title bar above a scroll view. The scroll view holds
 * a divider, a status line, current and new password rows, a confirm row with hidden error text, a
 * spacer and a gray block showing a QQ help number. Edits in either password field clear and hide
 * the error text through the two watcher classes, which reach the package-private errorText field.
 * updateLayout can be called repeatedly to switch between compact and normal margins and
 * visibilities. It relies on padding, margin and the child views set up in the constructor.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.DeviceUtils;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * 密码修改视图
 */
@SuppressLint("NewApi")
public final class ChangePasswordView extends LinearLayout {

    /** 内容布局参数 */
    private LinearLayout.LayoutParams contentParams;
    /** 按钮边距与客服区边距 */
    private int padding, margin;
    /** 提交表单 */
    private com.solmera.xyplatform.source.widget.from.ConfirmRowView submitForm;
    /** 滚动视图 */
    private ScrollView scrollView;
    /** 输入密码 */
    private EditText currentPasswordInput, newPasswordInput;
    /** 错误提示 */
    TextView errorText;
    /** 监听器 */
    ActionCallback listener;
    /** 间隔视图 */
    private View spacer;
    /** 提交按钮 */
    private android.widget.Button submitButton;
    /** 标题视图 */
    private TextView titleView;
    /** 分割线 */
    private View divider;
    /** QQ客服 */
    private com.solmera.xyplatform.source.widget.from.PairLabelView qqServiceView;
    /** 上下文 */
    private Context context;


    /** 构造函数 */
    public ChangePasswordView(Context context, String statusText, boolean isCompact) {
        super(context);
        this.context = context;
        boolean smallScreen = isCompact;
        Context ctx = context;
        String userName = statusText;

        // 设置背景和布局
        padding = UiUtils.dpToPx(context, AppConstants.buttonHeight);
        setBackgroundColor(AppConstants.backgroundGray);
        setOrientation(VERTICAL);
        setLayoutParams(LayoutParamsFactory.createParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // 创建标题栏
        com.solmera.xyplatform.source.widget.factory.TitleBarLayout titleBar = new com.solmera.xyplatform.source.widget.factory.TitleBarLayout(ctx, AppConstants.changePasswordLabel);

        // 创建横线
        divider = DividerFactory.createThickDivider(ctx);

        // 创建标题文本
        titleView = TextFactory.createTextView(ctx, userName, AppConstants.black, AppConstants.titleSize, AppConstants.backgroundGray);
        // These margins apply until updateLayout replaces them.
        LinearLayout.LayoutParams titleParams = LayoutParamsFactory.createMarginParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, UiUtils.dpToPx(context, AppConstants.smallGap), UiUtils.dpToPx(context, AppConstants.padding), UiUtils.dpToPx(context, AppConstants.smallGap), UiUtils.dpToPx(context, AppConstants.padding));
        titleView.setLayoutParams(titleParams);

        // 创建输入行
        com.solmera.xyplatform.source.widget.from.LabeledInputRow currentPasswordRow = new com.solmera.xyplatform.source.widget.from.LabeledInputRow(ctx, "当前密码:", "请输入当前密码", true);
        com.solmera.xyplatform.source.widget.from.LabeledInputRow newPasswordRow = new com.solmera.xyplatform.source.widget.from.LabeledInputRow(ctx, "设置密码:", "6-16位字符组合", false);

        // 设置输入框
        currentPasswordInput = currentPasswordRow.getEditText();
        newPasswordInput = newPasswordRow.getEditText();
        // Both fields are capped at 16 characters, the top of the 6-16 range in the hint;
        // LengthFilter drops any characters typed past that. No minimum length is applied in this
        // view.
        currentPasswordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        // Masks the current password as it is typed by combining the text class with the password
        // variation.
        currentPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Both watchers reset the error text on every change, so an error from a previous submit
        // disappears as soon as the user edits either field.
        currentPasswordInput.addTextChangedListener(new CurrentPasswordWatcher(this));
        newPasswordInput.addTextChangedListener(new NewPasswordWatcher(this));
        newPasswordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});


        // 创建提交表单
        submitForm = new com.solmera.xyplatform.source.widget.from.ConfirmRowView(ctx, AppConstants.wrongCodeMessage, "确定", smallScreen, AppConstants.titleSize);
        // errorText is the confirm row's title view, the same object that updateLayout hides or
        // shows through getTitleView.
        errorText = submitForm.getTitleView();
        submitButton = submitForm.getActionButton();

        // 设置提交按钮样式
        StateListDrawable confirmButtonStyle = StateDrawableFactory.createStateDrawableWithStroke(ctx, AppConstants.primaryBlue, AppConstants.royalBlue, 180, 180, 0, 0, 0, 0);
        ResourceUtils.setViewBackground(submitButton, confirmButtonStyle);
        // INVISIBLE, not GONE, keeps the error line's space, so showing it later does not shift
        // the layout.
        errorText.setVisibility(INVISIBLE);

        // 创建间隔视图
        spacer = DividerFactory.createSpacerView(ctx);

        // 设置边距
        margin = UiUtils.dpToPx(context, 30.0F);

        // 创建QQ客服
        qqServiceView = new com.solmera.xyplatform.source.widget.from.PairLabelView(ctx, AppConstants.backgroundGray, "求助客服QQ: ", AppConstants.textGray, AppConstants.qqServiceNumber, AppConstants.linkBlue, AppConstants.titleSize, margin, margin, margin, margin);

        // 添加到视图
        addView(titleBar);

        // 创建滚动视图
        scrollView = new ScrollView(ctx);
        LinearLayout.LayoutParams scrollParams = LayoutParamsFactory.createLinearParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        scrollView.setLayoutParams(scrollParams);
        scrollView.setVerticalScrollBarEnabled(false);
        // fillViewport stretches the content to at least the viewport height, so a short form
        // still fills the screen instead of leaving empty scroll-view space below it.
        scrollView.setFillViewport(true);

        // 创建内容视图
        LinearLayout contentView = new LinearLayout(ctx);
        contentView.setOrientation(VERTICAL);
        contentView.addView(divider);
        contentView.addView(titleView);
        contentView.addView(currentPasswordRow);
        contentView.addView(newPasswordRow);
        contentView.addView(submitForm);
        contentView.addView(spacer);

        // 创建QQ客服视图
        LinearLayout.LayoutParams serviceParams = LayoutParamsFactory.createLinearParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout serviceContainer = new LinearLayout(ctx);
        serviceContainer.setOrientation(VERTICAL);
        serviceContainer.setLayoutParams(serviceParams);
        serviceContainer.setBackgroundColor(AppConstants.backgroundGray);
        serviceContainer.addView(qqServiceView);
        // The gray container is added last, so the QQ help line sits below the spacer at the
        // bottom of the content.
        contentView.addView(serviceContainer);

        scrollView.addView(contentView);
        addView(scrollView);

        // 设置提交按钮点击事件
        submitButton.setOnClickListener(new CallbackClickListener(this));
    }

    /** 设置监听器 */
    public void setListener(ActionCallback listener) { 
        this.listener = listener; 
    }

    /** 获取当前密码输入框 */
    public EditText getCurrentPasswordInput() { return currentPasswordInput; }
    /** 获取新密码输入框 */
    public EditText getNewPasswordInput() { return newPasswordInput; }

    /** 更新布局 */
    public void updateLayout(boolean isCompact) {
        LinearLayout.LayoutParams titleParams = LayoutParamsFactory.createMarginParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, UiUtils.dpToPx(context, AppConstants.smallGap), UiUtils.dpToPx(context, AppConstants.padding), UiUtils.dpToPx(context, AppConstants.smallGap), UiUtils.dpToPx(context, AppConstants.padding));
        LinearLayout.LayoutParams titleTextParams;
        LinearLayout.LayoutParams buttonParams;

        // Compact mode halves the title margins, doubles the button's side margins, shrinks the QQ
        // margins to a quarter, and hides the divider and hint. For example, with padding at 80 px
        // and margin at 60 px, the button gets 160 px on each side and the QQ block 15 px, against
        // 80 px and 60 px in normal mode.
        if (isCompact) {
            titleTextParams = LayoutParamsFactory.createMarginParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    UiUtils.dpToPx(context, AppConstants.smallGap),
                    UiUtils.dpToPx(context, AppConstants.padding / 2),
                    UiUtils.dpToPx(context, AppConstants.smallGap) / 2,
                    UiUtils.dpToPx(context, AppConstants.padding) / 2);
            buttonParams = LayoutParamsFactory.createMarginParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, AppConstants.smallHeight), padding * 2, 0, padding * 2, 0);
            contentParams = LayoutParamsFactory.createMarginParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, margin / 4, margin / 4, margin / 4, margin / 4);
            divider.setVisibility(GONE);
            submitForm.getHintView().setVisibility(GONE);
            // On a small screen the button also gets a top margin of padding / 3, which is 26 px
            // for an 80 px padding after integer division. The error title is also set to GONE, so
            // it takes no space.
            if (DeviceUtils.isSmallScreen(context)) {
                buttonParams = LayoutParamsFactory.createMarginParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, AppConstants.smallHeight), padding * 2, padding / 3, padding * 2, 0);
                submitForm.getTitleView().setVisibility(GONE);
            }
        } else {
            // The non-compact branch makes the divider visible again, and returns the hint and a
            // title hidden in compact mode to INVISIBLE.
            titleTextParams = LayoutParamsFactory.createMarginParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    UiUtils.dpToPx(context, AppConstants.smallGap),
                    UiUtils.dpToPx(context, AppConstants.padding),
                    UiUtils.dpToPx(context, AppConstants.smallGap) / 2,
                    UiUtils.dpToPx(context, AppConstants.padding));
            buttonParams = LayoutParamsFactory.createMarginParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, AppConstants.smallHeight), padding, 0, padding, 0);
            contentParams = LayoutParamsFactory.createMarginParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, margin, margin, margin, margin);
            divider.setVisibility(VISIBLE);
            submitForm.getHintView().setVisibility(INVISIBLE);
            // Only a GONE title is restored, so a title made VISIBLE to show an error keeps
            // showing it.
            if (submitForm.getTitleView().getVisibility() == GONE) {
                submitForm.getTitleView().setVisibility(INVISIBLE);
            }
        }

        // contentParams is a field that each call overwrites, and gravity is set after the branch
        // so both modes center the QQ block.
        contentParams.gravity = Gravity.CENTER;
        qqServiceView.setLayoutParams(contentParams);
        titleView.setLayoutParams(titleTextParams);
        // The new params are applied only here, after either branch, so each call replaces the
        // params of all three views together.
        submitForm.getActionButton().setLayoutParams(buttonParams);
    }

    /** 获取提交按钮 */
    public android.widget.Button getSubmitButton() { return submitButton; }
}
