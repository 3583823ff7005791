/*
 * Builds the registration screen: a title bar with its close button hidden, then inside a scroll
 * view a two-tab switch, the account, phone, captcha and two password rows with dividers, the
 * register button, a spacer and the agreement row. Only one form shows at a time: switchMode
 * toggles row visibility, and ModeSwitchListener, attached to the tabs, stores phoneMode, calls
 * switchMode and moves focus. Clicks on the register button, captcha action text and agreement row
 * go through small listener classes that read the package-private listener field at click time.
 * setCompactLayout can later re-space the button, agreement row and tab track more tightly.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;
import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBarLayout;
import com.solmera.xyplatform.source.widget.from.ArrowInputRow;
import com.solmera.xyplatform.source.widget.from.InputItemView;
import com.solmera.xyplatform.source.widget.from.MarginButton;
import com.solmera.xyplatform.source.widget.from.PairLabelView;
import com.solmera.xyplatform.source.widget.from.SlidingTabView;

/**
 * 注册区域
 */
@SuppressLint("NewApi")
public final class RegisterLayout extends LinearLayout {
    private TitleBarLayout tabBar;
    private SlidingTabView registerTab;
    private ArrowInputRow accountField;
    private ArrowInputRow phoneField;
    private ArrowInputRow passwordField;
    private ArrowInputRow confirmPasswordField;
    private InputItemView captchaField;
    private View dividerAccount;
    private View dividerPhone;
    private View dividerCaptcha;
    private PairLabelView agreementBar;
    private TextView captchaView;
    /**
     * Package-private, like accountInput below, so ModeSwitchListener can move focus to them after
     * switching forms.
     */
    EditText phoneInput;
    EditText accountInput;
    private EditText passwordInput;
    private EditText confirmInput;
    private EditText captchaInput;
    private Button registerButton;
    private ScrollView scrollView;

    /**
     * Starts true, which matches the account form shown at construction. ModeSwitchListener
     * updates it before calling switchMode; switchMode itself never writes it.
     */
    boolean phoneMode = true;
    private int winIconPaddingX;
    private int winIconPaddingY;
    private int margin;
    /**
     * Kept for the dp-to-pixel conversions in setCompactLayout.
     */
    private Context context;
    /**
     * Package-private so the click listener classes can read it on each event; while it is null,
     * those clicks do nothing.
     */
    RegisterActionListener listener;

    /**
     * smallIcon is passed to the tab view and also doubles the register button's horizontal
     * margin.
     */
    public RegisterLayout(Context context, boolean smallIcon) {
        super(context);
        this.context = context;
        this.setBackgroundColor(AppConstants.backgroundGray);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setLayoutParams(LayoutParamsFactory.createParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        this.tabBar = new TitleBarLayout(context, "注册");
        this.registerTab = new SlidingTabView(context, smallIcon, "普通注册", "手机注册");

        accountField = new ArrowInputRow(context, "icon_account.png", "账号:",
                "6-20位字母和数字的组合",
                "icon_delete.png");
        phoneField = new ArrowInputRow(context, "icon_phone.png", "手机号:",
                "请输入手机号",
                "icon_delete.png");
        passwordField = new ArrowInputRow(context, "icon_password.png", "密码:",
                "6-16位字符组成",
                "icon_delete.png");
        // Same icon, label and hint as passwordField. switchMode shows exactly one of the two, so
        // the phone form uses this row as its password entry.
        confirmPasswordField = new ArrowInputRow(context, "icon_password.png",
                "密码:", "6-16位字符组成", "icon_delete.png");
        captchaField = new InputItemView(context, "icon_vertify.png", "验证码:",
                "请输入验证码", "获取验证码");

        dividerAccount = DividerFactory.createSeparator(context);
        dividerPhone = DividerFactory.createSeparator(context);
        dividerCaptcha = DividerFactory.createSeparator(context);
        // Button margins in pixels: the horizontal one comes from buttonHeight, the vertical one
        // from the full icon size (HelpLayout uses a quarter). The fixed 30 dp margin below spaces
        // the agreement row.
        winIconPaddingX = UiUtils.dpToPx(context, AppConstants.buttonHeight);
        winIconPaddingY = UiUtils.dpToPx(context, AppConstants.iconSize);
        margin = UiUtils.dpToPx(context, 30.0F);

        StateListDrawable bgDrawable = StateDrawableFactory
                .createStateDrawableWithStroke(context,
                        AppConstants.primaryBlue, AppConstants.royalBlue, 180,
                        180, 0, 0, 0, 0);

        // With smallIcon the button's side margins are doubled; a 40 px winIconPaddingX gives 80
        // px on each side instead of 40.
        if (smallIcon) {
            this.registerButton = new MarginButton(context, "立即注册",
                    AppConstants.titleSize, 2 * winIconPaddingX,
                    winIconPaddingY, 2 * winIconPaddingX, winIconPaddingY);
        } else {
            this.registerButton = new MarginButton(context, "立即注册",
                    AppConstants.titleSize, winIconPaddingX, winIconPaddingY,
                    winIconPaddingX, winIconPaddingY);
        }
        ResourceUtils.setViewBackground(registerButton, bgDrawable);
        registerButton.setTextColor(AppConstants.white);
        View dividerSpacer = DividerFactory.createSpacerView(context);

        agreementBar = new PairLabelView(context, AppConstants.backgroundGray,
                "注册即同意", AppConstants.textGray, "《XY服务条款》",
                AppConstants.linkBlue, AppConstants.titleSize, margin, margin,
                margin, margin);

        this.addView(tabBar);
        tabBar.getCloseButton().setVisibility(View.GONE);
        scrollView = new ScrollView(context);
        LayoutParams scrollParams = LayoutParamsFactory.createLinearParams(
                LayoutParams.MATCH_PARENT, -1);
        scrollView.setLayoutParams(scrollParams);
        scrollView.setVerticalScrollBarEnabled(false);
        // fillViewport stretches the inner container to at least the scroll view's height when its
        // content is shorter.
        scrollView.setFillViewport(true);
        LinearLayout innerContainer = new LinearLayout(context);
        innerContainer.setOrientation(LinearLayout.VERTICAL);
        // Every row is added here in on-screen order; switchMode later decides which of them are
        // visible.
        innerContainer.addView(registerTab);
        innerContainer.addView(accountField);
        innerContainer.addView(dividerAccount);
        innerContainer.addView(phoneField);
        innerContainer.addView(dividerPhone);
        innerContainer.addView(captchaField);
        innerContainer.addView(dividerCaptcha);
        innerContainer.addView(passwordField);
        innerContainer.addView(confirmPasswordField);
        innerContainer.addView(registerButton);
        innerContainer.addView(dividerSpacer);
        LayoutParams agreementWrapperParams = LayoutParamsFactory
                .createLinearParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
        LinearLayout agreementWrapper = new LinearLayout(context);
        agreementWrapper.setOrientation(LinearLayout.VERTICAL);
        agreementWrapper.setLayoutParams(agreementWrapperParams);
        agreementWrapper.setBackgroundColor(AppConstants.backgroundGray);
        agreementWrapper.addView(agreementBar);
        innerContainer.addView(agreementWrapper);
        scrollView.addView(innerContainer);
        this.addView(scrollView);

        // These handles are taken from the row views after they are built, so filters, input types
        // and listeners can be set on the inner widgets.
        captchaView = captchaField.getActionText();
        phoneInput = phoneField.getEditText();
        // setFilters replaces the field's filter array, and LengthFilter(11) drops characters past
        // the eleventh; TYPE_CLASS_PHONE requests a phone keypad.
        phoneInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        accountInput = accountField.getEditText();
        // Only the 20-character upper bound from the hint is applied by this filter.
        accountInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
        passwordInput = passwordField.getEditText();
        // Both password inputs are capped at 16 characters and masked through the password
        // variation.
        passwordInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        confirmInput = confirmPasswordField.getEditText();
        confirmInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
        confirmInput.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        captchaInput = captchaField.getInputField();
        // The captcha input is limited to 6 characters and set to numeric input.
        captchaInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
        captchaInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Must run after every row exists. With phoneMode true, it starts on the account form: the
        // account and first password rows are visible, and the phone, captcha and confirm rows are
        // gone.
        switchMode(phoneMode);
        // Listeners are bound last. Each one keeps this layout and reads listener on every event,
        // so setListener may come after construction.
        registerTab.setTabListener(new ModeSwitchListener(this));
        registerButton.setOnClickListener(new RegisterClickListener(this));
        // Clicks on the captcha action text are reported through onLogin.
        captchaView.setOnClickListener(new LoginClickListener(this));
        agreementBar.setOnClickListener(new AgreementClickListener(this));

    }

    /**
     * true shows the account row, its divider and the first password row; false shows the phone
     * and captcha rows with their dividers and the second password row. It only sets visibility,
     * so isPhoneMode keeps its old value unless phoneMode is changed first, as ModeSwitchListener
     * does.
     */
    public final void switchMode(boolean togglePhoneMode) {
        if (togglePhoneMode) {
            accountField.setVisibility(View.VISIBLE);
            dividerAccount.setVisibility(View.VISIBLE);
            phoneField.setVisibility(View.GONE);
            dividerPhone.setVisibility(View.GONE);
            captchaField.setVisibility(View.GONE);
            dividerCaptcha.setVisibility(View.GONE);
            passwordField.setVisibility(View.VISIBLE);
            confirmPasswordField.setVisibility(View.GONE);
        } else {
            accountField.setVisibility(View.GONE);
            dividerAccount.setVisibility(View.GONE);
            phoneField.setVisibility(View.VISIBLE);
            dividerPhone.setVisibility(View.VISIBLE);
            captchaField.setVisibility(View.VISIBLE);
            dividerCaptcha.setVisibility(View.VISIBLE);
            passwordField.setVisibility(View.GONE);
            confirmPasswordField.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the stored flag: true at start and after onCancel, when the account form shows;
     * false after onSubmit, when the phone form shows.
     */
    public final boolean isPhoneMode() {
        return phoneMode;
    }

    public final void setListener(RegisterActionListener listener) {
        this.listener = listener;
    }

    /**
     * Builds new margins for the register button and agreement row, centers both, applies them and
     * then has the tabs resize their track. Compact mode doubles the button's side margins and
     * cuts its vertical margins to a third; with winIconPaddingX 40 and winIconPaddingY 45 px, the
     * margins become 80 and 15 instead of 40 and 45.
     */
    public final void setCompactLayout(boolean compact) {

        LayoutParams buttonLayoutParams;
        LayoutParams agreementLayoutParams;
        if (!compact) {
            // Both branches give the button the smallHeight dimension in pixels; only the margins
            // differ.
            buttonLayoutParams = LayoutParamsFactory
                    .createMarginParams(LayoutParams.MATCH_PARENT,
                            UiUtils.dpToPx(context, AppConstants.smallHeight),
                            winIconPaddingX, winIconPaddingY, winIconPaddingX,
                            winIconPaddingY);
            agreementLayoutParams = LayoutParamsFactory.createMarginParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, margin,
                    margin, margin, margin);
        } else {
            buttonLayoutParams = LayoutParamsFactory
                    .createMarginParams(LayoutParams.MATCH_PARENT,
                            UiUtils.dpToPx(context, AppConstants.smallHeight),
                            2 * winIconPaddingX, winIconPaddingY / 3,
                            2 * winIconPaddingX, winIconPaddingY / 3);
            // Compact agreement margins are a quarter of margin at the sides, none on top and an
            // eighth below; with margin at 60 px that is 15, 0, 15 and 7 px after integer
            // division.
            agreementLayoutParams = LayoutParamsFactory.createMarginParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    margin / 4, 0, margin / 4, margin / 8);
        }
        buttonLayoutParams.gravity = Gravity.CENTER;
        registerButton.setLayoutParams(buttonLayoutParams);
        agreementLayoutParams.gravity = Gravity.CENTER;
        agreementBar.setLayoutParams(agreementLayoutParams);
        registerTab.updateTrackSize(compact);
    }

    public final EditText getPhoneInput() {
        return phoneInput;
    }

    public final EditText getAccountInput() {
        return accountInput;
    }

    /**
     * Returns the first password row's input, which switchMode hides in the phone form; there the
     * visible password entry is getConfirmInput.
     */
    public final EditText getPasswordInput() {
        return passwordInput;
    }

    public final EditText getConfirmInput() {
        return confirmInput;
    }

    public final EditText getCaptchaInput() {
        return captchaInput;
    }

    /**
     * Returns the captcha row's action text, which already carries the LoginClickListener set in
     * the constructor.
     */
    public final TextView getCaptchaView() {
        return captchaView;
    }

    public final Button getRegisterButton() {
        return registerButton;
    }

    /**
     * Returns the title bar whose close button the constructor hid.
     */
    public final TitleBarLayout getTabBar() {
        return tabBar;
    }
}
