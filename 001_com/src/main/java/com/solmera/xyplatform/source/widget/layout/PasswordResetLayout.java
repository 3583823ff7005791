/*
 * Builds a two-field verification form in code: a title bar sits above a scroll view, which holds
 * a divider, a title line, a first input row, a subtitle line, a second input row, an ActionPanel
 * with a confirm button, a weighted spacer and a service contact row. The constructor's
 * countryCode and phoneHint fill the title and subtitle, and setTitles can replace both later.
 * Callers read both inputs and the submit button through getters, and they toggle the panel with
 * setLoading. Confirm clicks go to one SubmitListener, and without a listener they are ignored.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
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
import com.solmera.xyplatform.source.widget.from.IconInput;
import com.solmera.xyplatform.source.widget.from.TwoTextRow;

@SuppressLint({"NewApi"})
public final class PasswordResetLayout extends LinearLayout {
    private EditText phoneInput;
    private ActionPanel verifyPanel;
    private TitleBar toolbar;
    private TextView subtitleText;
    private TextView titleText;
    private TextView hintText;
    private Button submitButton;
    private ScrollView scrollView;
    // The constructor passes this value twice to StateDrawableFactory for the submit button
    // background.
    private int buttonSize2 = 180;
    // Margin in dp for the service row. Each use converts it again, because no compact mode here
    // resizes that row later.
    private int marginDp = 30;
    // The button handler reads this field on every click, so it can be set after construction, and
    // a null value makes clicks do nothing.
    private SubmitListener listener;
    private EditText codeInput;

    public interface SubmitListener {
        void onSubmitClick();
    }

    public void setTitles(String title, String subtitle) {
        this.titleText.setText(title);
        this.subtitleText.setText(subtitle);
    }

    public void setListener(SubmitListener listener) {
        this.listener = listener;
    }

    // Passes the flag straight to ActionPanel.setExpanded; the panel decides what expanded looks
    // like.
    public void setLoading(boolean expanded) {
        this.verifyPanel.setExpanded(expanded);
    }

    public EditText getPhoneInput() {
        return this.phoneInput;
    }

    public EditText getCodeInput() {
        return this.codeInput;
    }

    public TitleBar getToolbar() {
        return this.toolbar;
    }

    public Button getSubmitButton() {
        return this.submitButton;
    }

    public PasswordResetLayout(Context context, String countryCode, String phoneHint, boolean isFullScreen) {
        super(context);
        setBackgroundColor(Colors.lightGray);
        setOrientation(1);
        setLayoutParams(LayoutParamsFactory.createParams(-1, -1));
        this.toolbar = new TitleBar(context, AppStrings.verifyCodeTitle);
        View divider = DividerFactory.createThickDivider(context);
        this.titleText = TextFactory.createTextView(context, countryCode, Colors.black, TextSizes.textNormal, Colors.lightGray);
        this.subtitleText = TextFactory.createTextView(context, phoneHint, Colors.black, TextSizes.textNormal, Colors.lightGray);
        // This single params object goes to both the title and the subtitle, so the two lines
        // share the same margins from Dimens.gapSmall and Dimens.radius.
        LinearLayout.LayoutParams textLayoutParams = LayoutParamsFactory.createMarginParams(-1, -2, UiUtils.dpToPx(context, Dimens.gapSmall), UiUtils.dpToPx(context, Dimens.radius), UiUtils.dpToPx(context, Dimens.gapSmall), UiUtils.dpToPx(context, Dimens.radius));
        this.titleText.setLayoutParams(textLayoutParams);
        this.subtitleText.setLayoutParams(textLayoutParams);
        // Both rows get the same icon and hint. Only their position in contentPanel tells them
        // apart: the phone row sits under the title and the code row under the subtitle.
        IconInput phoneInputRow = new IconInput(context, "icon_vertify.png", AppStrings.inputHint);
        IconInput codeInputRow = new IconInput(context, "icon_vertify.png", AppStrings.inputHint);
        this.verifyPanel = new ActionPanel(context, AppStrings.verifyPanelTitle, AppStrings.confirmText, isFullScreen, TextSizes.textNormal);
        View bottomSpace = DividerFactory.createSpacerView(context);
        // MATCH_PARENT height with weight 1 lets the spacer take the leftover height of the
        // vertical content panel, which pushes the service row toward the bottom when the form is
        // short.
        LinearLayout.LayoutParams spaceLayoutParams = LayoutParamsFactory.createLinearParams(-1, -1);
        spaceLayoutParams.weight = 1.0f;
        bottomSpace.setLayoutParams(spaceLayoutParams);
        TwoTextRow formRow = new TwoTextRow(context, Colors.lightGray, AppStrings.serviceLabel, Colors.gray2, AppStrings.serviceQqNumber, Colors.blueDark, TextSizes.textNormal, UiUtils.dpToPx(context, this.marginDp), UiUtils.dpToPx(context, this.marginDp), UiUtils.dpToPx(context, this.marginDp), UiUtils.dpToPx(context, this.marginDp));
        this.phoneInput = phoneInputRow.getInput();
        this.codeInput = codeInputRow.getInput();
        // The hint line is the panel's title view. Setting it INVISIBLE (4) keeps its space, and
        // unlike the code-entry screen the panel subtitle stays visible.
        this.hintText = this.verifyPanel.getTitleView();
        this.submitButton = this.verifyPanel.getConfirmButton();
        StateListDrawable backgroundNormal = StateDrawableFactory.createStateDrawableWithStroke(context, Colors.brightBlue, Colors.deepBlue, this.buttonSize2, this.buttonSize2, 0, 0, 0, 0);
        ResourceUtils.setViewBackground(this.submitButton, backgroundNormal);
        this.hintText.setVisibility(4);
        addView(this.toolbar);
        this.scrollView = new ScrollView(context);
        LinearLayout.LayoutParams scrollParams = LayoutParamsFactory.createLinearParams(-1, -1);
        this.scrollView.setLayoutParams(scrollParams);
        this.scrollView.setVerticalScrollBarEnabled(false);
        this.scrollView.setFillViewport(true);
        LinearLayout contentPanel = new LinearLayout(context);
        contentPanel.setOrientation(1);
        // Adding the children in this order sets the visible order from top to bottom: divider,
        // title, phone row, subtitle, code row, action panel, then the spacer.
        contentPanel.addView(divider);
        contentPanel.addView(this.titleText);
        contentPanel.addView(phoneInputRow);
        contentPanel.addView(this.subtitleText);
        contentPanel.addView(codeInputRow);
        contentPanel.addView(this.verifyPanel);
        contentPanel.addView(bottomSpace);
        LinearLayout.LayoutParams panelParams = LayoutParamsFactory.createLinearParams(-1, -2);
        LinearLayout panelContainer = new LinearLayout(context);
        panelContainer.setOrientation(1);
        panelContainer.setLayoutParams(panelParams);
        panelContainer.setBackgroundColor(Colors.lightGray);
        panelContainer.addView(formRow);
        contentPanel.addView(panelContainer);
        this.scrollView.addView(contentPanel);
        addView(this.scrollView);
        // This is the only listener attached; the input rows have no click handling in this class.
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PasswordResetLayout.this.listener != null) {
                    PasswordResetLayout.this.listener.onSubmitClick();
                }
            }
        });
    }
}
