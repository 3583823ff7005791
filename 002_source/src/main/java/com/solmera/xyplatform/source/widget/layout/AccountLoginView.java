/*
 * Builds a full-screen vertical account form on a gray background: a title bar, a thick divider,
 * an account input row and a confirm row, added in that order. The account field starts with the
 * passed text and takes focus, and the confirm row's error text starts hidden. Confirm and
 * clear-icon clicks go through small listener classes that read this view's listener field at
 * click time. Because of that, setListener can be called before or after construction, and while
 * the listener is null, clicks are dropped.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;

/**
 * 账号登录视图
 */
@SuppressLint("NewApi")
public final class AccountLoginView extends LinearLayout {
    
    /** 确认操作行 */
    private com.solmera.xyplatform.source.widget.from.ConfirmRowView submitForm;
    /** 账号输入框 */
    private EditText accountInput;
    /** 验证码输入框 */
    private EditText codeInput;
    
    
    /** 登录监听器 */
    LoginListener listener;
    /** 提交按钮 */
    private Button confirmButton;
    /** 错误文本视图 */
    private TextView errorView;
    
    
   
    /** 验证码按钮 */
    private TextView codeButton;
    
    /** 账号清除图标 */
    private ImageView clearIcon;
    
    /** 分割线视图 */
    private View divider;
    
    
    /** 构造函数 */
    public AccountLoginView(Context context, String accountHint, String verificationHint, boolean isCompact) {
        super(context);
        Context ctx = context;
        String accountLabel = accountHint;
        String verificationLabel = verificationHint;
        boolean smallScreen = isCompact;
        
        // 设置背景和布局
        setBackgroundColor(AppConstants.backgroundGray);
        this.setOrientation(VERTICAL);
        this.setLayoutParams(LayoutParamsFactory.createParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        
        // 创建标题栏
        com.solmera.xyplatform.source.widget.factory.TitleBarLayout titleBar = new com.solmera.xyplatform.source.widget.factory.TitleBarLayout(ctx, AppConstants.editAccountLabel);

        // 创建分割线
        divider = DividerFactory.createThickDivider(ctx);

        // 创建输入行
        com.solmera.xyplatform.source.widget.from.ArrowInputRow accountRow = new com.solmera.xyplatform.source.widget.from.ArrowInputRow(ctx, "icon_account.png", null, "6-20位字母和数字的组合", "icon_delete.png");
        accountInput = accountRow.getEditText();
        // The accountHint argument becomes the field's actual text, not its hint, and focus then
        // lands on this field.
        accountInput.setText(accountLabel);
        accountInput.requestFocus();
        clearIcon = accountRow.getIconView();

        // 创建验证码输入
        com.solmera.xyplatform.source.widget.from.InputItemView verificationRow = new com.solmera.xyplatform.source.widget.from.InputItemView(ctx, "icon_password.png", null, verificationLabel, "获取验证码");
        // The code field and its action text are taken from the verification row, so getCodeInput
        // and the code-button click handler below can reach them.
        codeInput = verificationRow.getInputField();
        codeButton = verificationRow.getActionText();
       

        // 创建提交表单
        submitForm = new com.solmera.xyplatform.source.widget.from.ConfirmRowView(ctx, AppConstants.wrongCodeMessage, "确定", smallScreen, AppConstants.titleSize);
        errorView = submitForm.getTitleView();
        // INVISIBLE rather than GONE keeps the error line's height reserved, so showing an error
        // later does not push the button down.
        errorView.setVisibility(INVISIBLE);

         confirmButton = submitForm.getActionButton();

        // 设置确定按钮样式
        StateListDrawable confirmButtonStyle = StateDrawableFactory.createStateDrawableWithStroke(ctx, AppConstants.primaryBlue, AppConstants.royalBlue, 180, 180, 0, 0, 0, 0);
        ResourceUtils.setViewBackground(confirmButton, confirmButtonStyle);
        
        // 添加到视图
        this.addView(titleBar);
        this.addView(divider);
        this.addView(accountRow);
        this.addView(submitForm);
        
        // 设置点击监听
        confirmButton.setOnClickListener(new LoginListenerConfirmClick(this));
        codeButton.setOnClickListener(new LoginListenerNoopClick(this));
        clearIcon.setOnClickListener(new LoginListenerClearClick(this));
        
    }
    
    /** 设置监听器 */
    public void setListener(LoginListener listener) { 
        // A null listener is allowed, and every click handler checks for it.
        this.listener = listener; 
    }
    
    /** 设置布局状态 */
    public void setFormEnabled(boolean enabled) {
        // Only forwards the flag to the confirm row; this view changes no layout itself.
        submitForm.updateLayout(enabled);
    }
    
    // Getter方法
    public EditText getCodeInput() { return codeInput; }
    /**
     * The raw widgets are returned so the caller can read the typed text and change the button
     * directly.
     */
    public Button getConfirmButton() { return confirmButton; }
    public EditText getAccountInput() { return accountInput; }
}
