/*
 * Builds a code-entry screen in code: a title bar sits above a scroll view, which holds a divider,
 * a line showing the phone number after AppStrings.phonePrefix, an input row for the code, an
 * ActionPanel with a confirm button, a spacer and a service contact row. The constructor keeps
 * several child views in fields, so callers can retitle the screen, read the input, switch compact
 * mode and reach the toolbar and the send-code view. Clicks on the send-code view and on the
 * confirm button both go to one CodeListener, and with no listener set those clicks do nothing.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.InputFilter;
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
import com.solmera.xyplatform.source.widget.factory.TextFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBar;
import com.solmera.xyplatform.source.widget.from.ActionPanel;
import com.solmera.xyplatform.source.widget.from.EditRowLayout;
import com.solmera.xyplatform.source.widget.from.TwoTextRow;

@SuppressLint({"NewApi"})
public final class CodeInputLayout extends LinearLayout {
    // The click handlers read this field at click time rather than capturing it, so setListener
    // works before or after the view is shown, and a null value turns both clicks into no-ops.
    CodeListener listener;
    private EditText codeInput;
    private TwoTextRow formPanel;
    private View divider;
    private TextView errorText;
    private int gapSize;
    private TextView getCodeView;
    private TitleBar toolbar;
    private ActionPanel timerPanel;
    private TextView titleText;
    private Button submitButton;
    // The constructor builds its LengthFilter from this value once, so changing the field
    // afterwards does not change the limit on the input.
    private int maxCodeLength = 6;
    // The constructor passes this value twice to StateDrawableFactory for the submit button
    // background; what it controls is defined by that factory.
    private int buttonSize2 = 180;
    // Margin in dp for the service row; the constructor converts it once into gapSize pixels, and
    // setCompact reuses that result.
    private int marginDp = 30;
    private ScrollView scrollView;

    public interface CodeListener {
        void onGetCodeClick();

        void onSubmitClick();
    }

    public void setTitle(String title) {
        // The constructor adds the same prefix, so the argument should be the bare number; an
        // already prefixed value would show the prefix twice.
        this.titleText.setText(AppStrings.phonePrefix + title);
    }

    public void setListener(CodeListener listener) {
        this.listener = listener;
    }

    public EditText getCodeInput() {
        return this.codeInput;
    }

    public void setCompact(boolean compact) {
        // The compact flag goes to ActionPanel.setExpanded unchanged; what that changes is up to
        // ActionPanel.
        this.timerPanel.setExpanded(compact);
        LinearLayout.LayoutParams formParams = null;
        if (compact) {
            // Compact mode hides the top divider and shrinks the footer margins to a quarter
            this.divider.setVisibility(8);
            // -2 is WRAP_CONTENT. Integer division gives quarter margins, so a gapSize of 60 px
            // becomes 15 px on every side, and 61 px also gives 15 px.
            formParams = LayoutParamsFactory.createMarginParams(-2, -2, this.gapSize / 4, this.gapSize / 4, this.gapSize / 4, this.gapSize / 4);
        } else {
            this.divider.setVisibility(0);
            formParams = LayoutParamsFactory.createMarginParams(-2, -2, this.gapSize, this.gapSize, this.gapSize, this.gapSize);
        }
        // 17 is Gravity.CENTER, so the wrap-content service row stays centred with either set of
        // margins.
        formParams.gravity = 17;
        this.formPanel.setLayoutParams(formParams);
    }

    public TextView getSendCodeView() {
        return this.getCodeView;
    }

    public TitleBar getToolbar() {
        return this.toolbar;
    }

    public CodeInputLayout(Context context, String phoneNumber, boolean isFullScreen) {
        super(context);
        setBackgroundColor(Colors.lightGray);
        setOrientation(1);
        setLayoutParams(LayoutParamsFactory.createParams(-1, -1));
        this.toolbar = new TitleBar(context, AppStrings.verifyCodeTitle);
        this.divider = DividerFactory.createThickDivider(context);
        this.titleText = TextFactory.createTextView(context, AppStrings.phonePrefix + phoneNumber, Colors.black, TextSizes.textNormal, Colors.lightGray);
        // MATCH_PARENT width and WRAP_CONTENT height, with margins from Dimens.gapSmall and
        // Dimens.radius converted from dp to pixels for the current display.
        LinearLayout.LayoutParams params = LayoutParamsFactory.createMarginParams(-1, -2, UiUtils.dpToPx(context, Dimens.gapSmall), UiUtils.dpToPx(context, Dimens.radius), UiUtils.dpToPx(context, Dimens.gapSmall), UiUtils.dpToPx(context, Dimens.radius));
        this.titleText.setLayoutParams(params);
        EditRowLayout editRowLayout = new EditRowLayout(context, "icon_vertify.png", null, AppStrings.codeHint, AppStrings.codeLabel);
        this.timerPanel = new ActionPanel(context, AppStrings.panelTitle, AppStrings.confirmText, isFullScreen, TextSizes.textNormal);
        View bottomSpace = DividerFactory.createSpacerView(context);
        this.gapSize = UiUtils.dpToPx(context, this.marginDp);
        // gapSize has to be computed on the line before, because the row takes it as four spacing
        // values and setCompact later swaps in margins based on it.
        this.formPanel = new TwoTextRow(context, Colors.lightGray, AppStrings.serviceLabel, Colors.gray2, AppStrings.serviceQqNumber, Colors.blueDark, TextSizes.textNormal, this.gapSize, this.gapSize, this.gapSize, this.gapSize);
        // These fields point at views that the edit row and the action panel created and still
        // own; this class only keeps references to them.
        this.codeInput = editRowLayout.getInputView();
        this.getCodeView = editRowLayout.getTitleView();
        this.errorText = this.timerPanel.getTitleView();
        this.submitButton = this.timerPanel.getConfirmButton();
        StateListDrawable backgroundNormal = StateDrawableFactory.createStateDrawableWithStroke(context, Colors.brightBlue, Colors.deepBlue, this.buttonSize2, this.buttonSize2, 0, 0, 0, 0);
        ResourceUtils.setViewBackground(this.submitButton, backgroundNormal);
        // 4 is INVISIBLE, so the error line keeps its space and showing it later does not shift
        // the layout; the 8 on the next line is GONE, which removes the panel subtitle from the
        // layout.
        this.errorText.setVisibility(4);
        this.timerPanel.getSubtitleView().setVisibility(8);
        // Limit how many characters of the code can be typed
        this.codeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.maxCodeLength)});
        addView(this.toolbar);
        this.scrollView = new ScrollView(context);
        LinearLayout.LayoutParams scrollParams = LayoutParamsFactory.createLinearParams(-1, -1);
        this.scrollView.setLayoutParams(scrollParams);
        this.scrollView.setVerticalScrollBarEnabled(false);
        // Fill viewport stretches the content panel to the scroll view's height when the content
        // is shorter than the screen, so the spacer and service row sit low instead of bunching at
        // the top.
        this.scrollView.setFillViewport(true);
        LinearLayout contentPanel = new LinearLayout(context);
        contentPanel.setOrientation(1);
        contentPanel.addView(this.divider);
        contentPanel.addView(this.titleText);
        contentPanel.addView(editRowLayout);
        contentPanel.addView(this.timerPanel);
        contentPanel.addView(bottomSpace);
        LinearLayout.LayoutParams panelParams = LayoutParamsFactory.createLinearParams(-1, -2);
        LinearLayout panelContainer = new LinearLayout(context);
        panelContainer.setOrientation(1);
        panelContainer.setLayoutParams(panelParams);
        panelContainer.setBackgroundColor(Colors.lightGray);
        panelContainer.addView(this.formPanel);
        contentPanel.addView(panelContainer);
        this.scrollView.addView(contentPanel);
        addView(this.scrollView);
        // The send-code view is the title view of the edit row, and here it becomes the trigger
        // for onGetCodeClick.
        this.getCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CodeInputLayout.this.listener != null) {
                    CodeInputLayout.this.listener.onGetCodeClick();
                }
            }
        });
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CodeInputLayout.this.listener != null) {
                    CodeInputLayout.this.listener.onSubmitClick();
                }
            }
        });
    }
}
