/*
 * Builds a rounded gray form in code: a title, a tip line, a white box with account and password
 * input rows split by a separator, and a row with cancel and confirm buttons. The constructor
 * creates and attaches everything, and it can prefill the account field. Clicks go through
 * UserInfoConfirmClickListener and CancelClickListener, which read the listener field when
 * clicked, so setListener can come later. Callers read what the user typed through getAccountInput
 * and getPasswordInput, typically from onConfirm.
 */
package com.solmera.xyplatform.source.widget.layout;

import static com.solmera.xyplatform.source.util.UiUtils.dpToPx;
import static com.solmera.xyplatform.source.util.ResourceUtils.setViewBackground;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.widget.factory.ButtonFactory;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.RoundedDrawableBuilder;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;
import com.solmera.xyplatform.source.widget.from.LabeledInputRow;

@SuppressLint("NewApi")
public final class UserInfoView extends LinearLayout {

    private TextView titleView;
    private TextView tipView;
    private EditText accountInput;
    private EditText passwordInput;

    private Button confirmButton;
    private Button cancelButton;

    /**
     * account is optional; when it is empty or null the account field is left blank and focus is
     * not requested.
     */
    public UserInfoView(Context context, String account) {
        super(context);

        // Outer background: backgroundGray fill, 1-unit dividerGray stroke, corner radius 25.
        RoundedDrawableBuilder builder = new RoundedDrawableBuilder(context);
        builder.setFillColor(AppConstants.backgroundGray);
        builder.setStroke(1, AppConstants.dividerGray);
        builder.setCornerRadius(25);

        setViewBackground(this, builder.getDrawable());
        this.setOrientation(VERTICAL);
        setLayoutParams(LayoutParamsFactory.createParams(-1, -2));

        titleView = TextFactory.createTextView(context, "用户信息补填", AppConstants.black, AppConstants.headingSize, -1);
        // The second margin value doubles narrowGap before dp conversion. For example, narrowGap 5
        // gives 10 dp there, against 5 dp for the last value.
        LinearLayout.LayoutParams titleViewParams = LayoutParamsFactory.createMarginParams(-1, -2, dpToPx(context, AppConstants.smallGap), dpToPx(context, AppConstants.narrowGap * 2),
                dpToPx(context, AppConstants.smallGap), dpToPx(context, AppConstants.narrowGap));
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView.setLayoutParams(titleViewParams);

        tipView = TextFactory.createTextView(context, "由于您是通过游客信息登录，为保证账号安全，建议您注册Nova手游账号", AppConstants.hintGray, AppConstants.titleSize, -1);
        // The second margin is 0, so the tip sits directly under the title's own bottom margin.
        LinearLayout.LayoutParams tipViewParams = LayoutParamsFactory.createMarginParams(-1, -2, dpToPx(context, AppConstants.smallGap), 0, dpToPx(context, AppConstants.smallGap), dpToPx(context, AppConstants.narrowGap));
        tipView.setGravity(Gravity.CENTER_HORIZONTAL);
        tipView.setLayoutParams(tipViewParams);

        LinearLayout inputContainer = new LinearLayout(context);
        LinearLayout.LayoutParams inputContainerParams = LayoutParamsFactory.createMarginParams(-1, -2, dpToPx(context, AppConstants.smallGap),
                dpToPx(context, AppConstants.narrowGap), dpToPx(context, AppConstants.smallGap), dpToPx(context, AppConstants.narrowGap));
        inputContainer.setOrientation(LinearLayout.VERTICAL);
        inputContainer.setLayoutParams(inputContainerParams);

        // White fill, 2-unit dividerGray stroke and radius 15 frame both input rows as one box.
        RoundedDrawableBuilder inputBuilder = new RoundedDrawableBuilder(context);
        inputBuilder.setFillColor(AppConstants.white);
        inputBuilder.setStroke(2, AppConstants.dividerGray);
        inputBuilder.setCornerRadius(15);
        setViewBackground(inputContainer, inputBuilder.getDrawable());

        LabeledInputRow account_row = new LabeledInputRow(context, "账号:", "6-20位字母和数字的组合", true);
        LabeledInputRow password_row = new LabeledInputRow(context, "密码:", "6-16位字符组成", false);

        // Each row is halfHeight dp tall.
        LinearLayout.LayoutParams line1 = LayoutParamsFactory.createLinearParams(-1, dpToPx(context, AppConstants.halfHeight));
        LinearLayout.LayoutParams line2 = LayoutParamsFactory.createLinearParams(-1, dpToPx(context, AppConstants.halfHeight));

        // These 15-pixel margins are raw pixels, not passed through dpToPx. Their physical size
        // therefore changes with screen density, unlike the dp-based margins elsewhere.
        line1.setMargins(15, 15, 15, 0);
        line2.setMargins(15, 0, 15, 15);

        account_row.setLayoutParams(line1);
        password_row.setLayoutParams(line2);

        View separator = DividerFactory.createSeparator(context);
        LinearLayout.LayoutParams separatorParams = LayoutParamsFactory.createLinearParams(-1, dpToPx(context, 1f));
        // Height is 1 dp. The side insets are 30 pixels, double the rows' 15-pixel margins, so the
        // line is shorter than the rows.
        separatorParams.setMargins(2 * 15, 0, 2 * 15, 0);
        separator.setLayoutParams(separatorParams);

        accountInput = account_row.getEditText();
        // setFilters replaces any filters already on the field, leaving only a 16-character cap on
        // typed or pasted text.
        accountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        // The filter is installed before setText and applies to it too, so a prefilled account
        // longer than 16 characters is cut to 16.
        if (!StringUtils.isEmpty(account)) {
            accountInput.setText(account);
            accountInput.requestFocus();
            // Uses the length after filtering, so the cursor lands at the end of the text actually
            // shown.
            accountInput.setSelection(accountInput.getText().length());
        }
        passwordInput = password_row.getEditText();
        passwordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});

        inputContainer.addView(account_row);
        inputContainer.addView(separator);
        inputContainer.addView(password_row);

        LinearLayout buttonLayout = new LinearLayout(context);
        LinearLayout.LayoutParams buttonLayoutParams = LayoutParamsFactory.createMarginParams(-1, -2,
                dpToPx(context, AppConstants.smallGap), dpToPx(context, AppConstants.narrowGap), dpToPx(context, AppConstants.smallGap), dpToPx(context, AppConstants.padding));
        buttonLayout.setOrientation(HORIZONTAL);
        buttonLayout.setLayoutParams(buttonLayoutParams);

        cancelButton = ButtonFactory.createButton(context, -1, "取消", AppConstants.gray, AppConstants.titleSize);
        confirmButton = ButtonFactory.createButton(context, -1, "确定", AppConstants.accentBlue, AppConstants.titleSize);

        // Forces white text after creation, whatever colour ButtonFactory applied.
        cancelButton.setTextColor(AppConstants.white);
        confirmButton.setTextColor(AppConstants.white);

        int buttonCornerRadius = 15;
        // Confirm pairs primaryBlue with royalBlue, and cancel pairs gray with a literal ARGB
        // colour, both at radius 15 with zero stroke values.
        StateListDrawable confirmBackground = StateDrawableFactory.createStateDrawableWithStroke(context, AppConstants.primaryBlue,
                AppConstants.royalBlue, buttonCornerRadius, buttonCornerRadius, 0, 0, 0, 0);
        StateListDrawable cancelBackground = StateDrawableFactory.createStateDrawableWithStroke(context, AppConstants.gray,
                0xFF7C7E80, buttonCornerRadius, buttonCornerRadius, 0, 0, 0, 0);

        setViewBackground(cancelButton, cancelBackground);
        setViewBackground(confirmButton, confirmBackground);

        // Despite its name, these params go to the cancel button. Its right margin is a third of
        // smallGap; with the confirm button's matching left margin, the gap is two thirds of
        // smallGap. For example, 30 px gives 10 + 10 = 20 px, with integer division dropping
        // remainders.
        LinearLayout.LayoutParams confirmParams = LayoutParamsFactory.createLinearParams(-1, dpToPx(context, AppConstants.smallHeight));
        confirmParams.gravity = Gravity.CENTER_VERTICAL;
        confirmParams.weight = 1f;
        confirmParams.rightMargin = dpToPx(context, AppConstants.smallGap) / 3;
        cancelButton.setLayoutParams(confirmParams);

        // Despite its name, these params go to the confirm button, which sits to the right of
        // cancel.
        LinearLayout.LayoutParams cancelParams = LayoutParamsFactory.createLinearParams(-1, dpToPx(context, AppConstants.smallHeight));
        cancelParams.leftMargin = dpToPx(context, AppConstants.smallGap) / 3;
        cancelParams.gravity = Gravity.CENTER_VERTICAL;
        cancelParams.weight = 1f;
        confirmButton.setLayoutParams(cancelParams);

        // Cancel is added first, so it sits on the left and confirm on the right.
        buttonLayout.addView(cancelButton);
        buttonLayout.addView(confirmButton);

        // Top-to-bottom order: title, tip, input box, button row.
        this.addView(titleView);
        this.addView(tipView);
        this.addView(inputContainer);
        this.addView(buttonLayout);

        // Listeners are attached last and keep a reference to this view, reading its listener on
        // each click.
        confirmButton.setOnClickListener(new UserInfoConfirmClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
    }

    /**
     * Package-private so the click listeners can read it. It is null until setListener is called,
     * and clicks do nothing while it is null.
     */
    UserInfoListener listener;

    public final void setListener(UserInfoListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the live field, so callers read the current text, including any prefilled and
     * truncated account.
     */
    public final EditText getAccountInput() {
        return accountInput;
    }

    public final EditText getPasswordInput() {
        return passwordInput;
    }
}
