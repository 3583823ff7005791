/*
 * Builds a full-screen form under a fixed title bar: an account input, a code input with a
 * clickable title view beside it, a confirm panel and a footer row. Clicks on the code view and
 * the confirm button reach the ActionListener given to setListener through two small listener
 * classes. The panel's hint text starts invisible and is hidden again whenever the account text
 * changes. applyLayoutMode resizes the footer row and the confirm button for two display modes.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBar;
import com.solmera.xyplatform.source.widget.from.ActionPanel;
import com.solmera.xyplatform.source.widget.from.EditRowLayout;
import com.solmera.xyplatform.source.widget.from.IconInput;
import com.solmera.xyplatform.source.widget.from.TwoTextRow;

@SuppressLint("NewApi")
public final class VerifyCodeForm extends LinearLayout {
    private Context context;
    /**
     * marginBase is in dp and becomes margin in pixels; codeMaxLength and phoneMaxLength cap the
     * code and account inputs at 6 and 11 characters.
     */
    private int marginBase;
    private int codeMaxLength;
    private int phoneMaxLength;
    /**
     * padding and smallGap hold Dimens.titleHeight and Dimens.footerHeight in pixels, and
     * applyLayoutMode reuses them for the button margins.
     */
    private int padding;
    private int smallGap;
    private int cornerRadius;
    private String title;

    private ScrollView scrollView;
    private EditText codeInput;
    private EditText accountInput;
    private TextView codeButton;
    private TwoTextRow bottomView;
    /**
     * margin is kept in pixels after construction so applyLayoutMode can derive its smaller
     * fill-screen margins from it.
     */
    private int margin;
    private TextView hintView;
    private ActionPanel captchaRow;
    private Button submitButton;

    /**
     * Package-private so CodeClickListener and SubmitClickListener read it on every click; while
     * it is null both clicks do nothing.
     */
    ActionListener actionListener;

    /**
     * showThreeIcon goes straight to the ActionPanel, and a null title falls back to
     * AppStrings.verifyFormTitle. The tree is fully built and the click handlers are attached
     * here, so callers next set the listener and, if needed, the layout mode.
     */
    public VerifyCodeForm(Context context, boolean showThreeIcon, String title) {
        super(context);
        this.marginBase = 30;
        this.codeMaxLength = 6;
        this.phoneMaxLength = 11;
        this.cornerRadius = 180;
        this.context = context;
        this.title = title;
        this.padding = UiUtils.dpToPx(this.context, Dimens.titleHeight);
        this.smallGap = UiUtils.dpToPx(this.context, Dimens.footerHeight);
        this.setBackgroundColor(Colors.lightGray);
        this.setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TitleBar headerView = new TitleBar(this.context, this.title == null ? AppStrings.verifyFormTitle : this.title);

        View topDivider = DividerFactory.createSeparator(context);
        View topFlatDivider = DividerFactory.createThickDivider(context);
        IconInput accountRow = new IconInput(this.context, "icon_account.png", AppStrings.accountHint);
        EditRowLayout codeRow = new EditRowLayout(this.context, "icon_vertify.png", null, AppStrings.codeRowHint, AppStrings.codeRowButtonText);
        this.captchaRow = new ActionPanel(this.context, AppStrings.submitHint, AppStrings.confirmText, showThreeIcon, TextSizes.textNormal);
        // The subtitle is GONE so it takes no space in this form.
        this.captchaRow.getSubtitleView().setVisibility(View.GONE);
        View bottomFlatDivider = DividerFactory.createSpacerView(context);
        this.margin = UiUtils.dpToPx(this.context, this.marginBase);
        // The same margin in pixels fills all four spacing arguments of the footer row.
        this.bottomView = new TwoTextRow(this.context, Colors.lightGray, AppStrings.serviceLabel, Colors.gray2, AppStrings.serviceQqNumber, Colors.blueDark, TextSizes.textNormal, this.margin, this.margin, this.margin, this.margin);

        this.codeInput = codeRow.getInputView();
        this.accountInput = accountRow.getInput();
        this.codeButton = codeRow.getTitleView();
        this.hintView = this.captchaRow.getTitleView();
        this.submitButton = this.captchaRow.getConfirmButton();

        StateListDrawable drawable = StateDrawableFactory.createStateDrawableWithStroke(this.context, Colors.brightBlue, Colors.deepBlue, this.cornerRadius, this.cornerRadius, 0, 0, 0, 0);
        ResourceUtils.setViewBackground(this.submitButton, drawable);

        // INVISIBLE rather than GONE keeps the hint's space reserved, so showing it later does not
        // shift the rows below.
        this.hintView.setVisibility(View.INVISIBLE);
        // setFilters replaces any filters already on the input, leaving only this 6-character cap,
        // which also trims pasted text.
        this.codeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.codeMaxLength)});
        this.codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.accountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.phoneMaxLength)});
        this.accountInput.setInputType(InputType.TYPE_CLASS_PHONE);
        this.accountInput.addTextChangedListener(new TextWatcher(){

            public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            // Whenever the account text changes, the hint is hidden again, even if something had
            // made it visible.
            public final void afterTextChanged(Editable s) {
                VerifyCodeForm.this.hintView.setVisibility(View.INVISIBLE);
            }
        });

        // The title bar stays outside the ScrollView so it does not scroll; the rows added below
        // scroll beneath it in the order added.
        addView(headerView);
        this.scrollView = new ScrollView(this.context);
        LinearLayout.LayoutParams params = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.scrollView.setLayoutParams(params);
        this.scrollView.setVerticalScrollBarEnabled(false);
        this.scrollView.setFillViewport(true);

        LinearLayout factoryLayout = new LinearLayout(this.context);
        factoryLayout.setOrientation(LinearLayout.VERTICAL);
        factoryLayout.addView(topFlatDivider);
        factoryLayout.addView(accountRow);
        factoryLayout.addView(topDivider);
        factoryLayout.addView(codeRow);
        factoryLayout.addView(this.captchaRow);
        factoryLayout.addView(bottomFlatDivider);

        LinearLayout.LayoutParams rowParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LinearLayout factoryRow = new LinearLayout(this.context);
        factoryRow.setOrientation(LinearLayout.VERTICAL);
        factoryRow.setLayoutParams(rowParams);
        factoryRow.setBackgroundColor(Colors.lightGray);
        factoryRow.addView(this.bottomView);
        factoryLayout.addView(factoryRow);
        this.scrollView.addView(factoryLayout);
        addView(this.scrollView);

        // The code row's title view acts as the code button; both handlers look up actionListener
        // only when clicked.
        this.codeButton.setOnClickListener(new CodeClickListener(this));
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    public final void setListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public final EditText getCodeInput() {
        return this.codeInput;
    }

    public final EditText getAccountInput() {
        return this.accountInput;
    }

    /**
     * Each call builds new layout params for the footer row and the confirm button, so it can be
     * called again to switch modes. With fillScreen true the panel is expanded and the footer
     * margins shrink to an eighth of margin: a margin of 60 px gives 7 px after integer division.
     * The button height is Dimens.cornerSmall in pixels in both modes.
     */
    public final void applyLayoutMode(boolean fillScreen) {
        this.captchaRow.setExpanded(fillScreen);
        if (fillScreen) {
            int topMargin = this.margin / 8;
            LinearLayout.LayoutParams captchaParams = LayoutParamsFactory.createMarginParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, topMargin, 0, topMargin, topMargin);
            // In fill-screen mode the button's two non-zero margins are twice padding, and the
            // smallGap margin is dropped.
            LinearLayout.LayoutParams buttonParams = LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(this.context, Dimens.cornerSmall), this.padding * 2, 0, this.padding * 2, 0);
            captchaParams.gravity = Gravity.CENTER;
            this.bottomView.setLayoutParams(captchaParams);
            buttonParams.gravity = Gravity.CENTER;
            this.captchaRow.getConfirmButton().setLayoutParams(buttonParams);
        } else {
            // In normal mode the footer keeps the full margin in all four slots, and the button
            // gets padding in two slots and smallGap in the last.
            LinearLayout.LayoutParams captchaParams = LayoutParamsFactory.createMarginParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, this.margin, this.margin, this.margin, this.margin);
            LinearLayout.LayoutParams buttonParams = LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(this.context, Dimens.cornerSmall), this.padding, 0, this.padding, this.smallGap);
            captchaParams.gravity = Gravity.CENTER;
            this.bottomView.setLayoutParams(captchaParams);
            buttonParams.gravity = Gravity.CENTER;
            this.captchaRow.getConfirmButton().setLayoutParams(buttonParams);
        }
    }

    public final TextView getCodeButton() {
        return this.codeButton;
    }

    /**
     * Both methods take no arguments, so the inputs have to be read through getCodeInput and
     * getAccountInput.
     */
    public interface ActionListener {
        void onCodeClick();

        void onSubmit();
    }

}
