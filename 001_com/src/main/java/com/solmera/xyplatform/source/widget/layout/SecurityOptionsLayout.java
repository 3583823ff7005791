/*
 * Builds a screen with three options (phone, email and question) below a SafetyLevelView header,
 * followed by a weighted spacer and a service contact row, all inside a scroll view under a title
 * bar. setCounts gives each option its own count and gives the header their sum, and setHint
 * replaces the header value. setCompact rebuilds the layout params for the header, the options and
 * the service row. Each option's click goes to its own OptionListener method, and with no listener
 * set clicks are ignored. The constructor picks option margins from isFullScreen, and setCompact
 * can overwrite optionSpacing, so the margins in use depend on the last call.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.DeviceHelper;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBar;
import com.solmera.xyplatform.source.widget.from.OptionItemView;
import com.solmera.xyplatform.source.widget.from.SafetyLevelView;
import com.solmera.xyplatform.source.widget.from.TwoTextRow;

@SuppressLint({"NewApi"})
public final class SecurityOptionsLayout extends LinearLayout {
    // Kept so setCompact can convert dp to pixels after construction.
    private Context appContext;
    // Option margin in dp. The constructor sets it to 10 or 5 depending on isFullScreen, and a
    // non-compact setCompact call sets it to 5, so it holds whatever the last of those left.
    private int optionSpacing = 10;
    private TitleBar toolbar;
    // Margin in dp applied to the option row in the constructor, the only nonzero margin that row
    // gets.
    private int topPaddingDp = 15;
    private LinearLayout optionRow;
    private SafetyLevelView headerPanel;
    private OptionItemView phoneOption;
    private OptionItemView emailOption;
    private OptionItemView questionOption;
    private TwoTextRow submitPanel;
    // Initial header value, shown until setHint replaces it.
    private String defaultValue = "88888";
    private int marginDp = 30;
    OptionListener listener;
    // marginDp in pixels. It is computed first in the constructor because the service row needs it
    // there and setCompact needs it later.
    private int gapPx;
    private ScrollView scrollView;
    private View divider;

    public interface OptionListener {
        void onPhoneClick();

        void onEmailClick();

        void onQuestionClick();
    }

    public void setListener(OptionListener listener) {
        this.listener = listener;
    }

    public void setCounts(int phoneCount, int emailCount, int questionCount) {
        // The header level is the plain sum of the three counts; for example, counts 1, 0 and 2
        // give level 3, while each option receives only its own count.
        this.headerPanel.setLevel(phoneCount + emailCount + questionCount);
        this.phoneOption.setState(phoneCount);
        this.emailOption.setState(emailCount);
        this.questionOption.setState(questionCount);
    }

    public void setCompact(boolean compact) {
        LinearLayout.LayoutParams headerParams = null;
        LinearLayout.LayoutParams optionParams = null;
        LinearLayout.LayoutParams formParams = null;
        if (compact) {
            // Compact mode gives the header a fixed height of Dimens.fullSize dp, while the other
            // branch uses Dimens.mediumWidth dp.
            headerParams = LayoutParamsFactory.createLinearParams(-1, UiUtils.dpToPx(this.appContext, Dimens.fullSize));
            optionParams = LayoutParamsFactory.createMarginParams(-1, -2, UiUtils.dpToPx(this.appContext, this.optionSpacing), UiUtils.dpToPx(this.appContext, this.optionSpacing), UiUtils.dpToPx(this.appContext, this.optionSpacing), UiUtils.dpToPx(this.appContext, this.optionSpacing));
            // Integer division gives quarter margins on the service row; for example, a gapPx of
            // 60 gives 15 on each side.
            formParams = LayoutParamsFactory.createMarginParams(-2, -2, this.gapPx / 4, this.gapPx / 4, this.gapPx / 4, this.gapPx / 4);
            // Small screens drop the margins around the options entirely
            if (DeviceHelper.isSmallScreen(this.appContext)) {
                optionParams = LayoutParamsFactory.createMarginParams(-1, -2, 0, 0, 0, 0);
            }
        } else {
            // This assignment persists, so a later compact call builds its option margins from 5
            // dp rather than the 10 a full-screen constructor set.
            this.optionSpacing = 5;
            optionParams = LayoutParamsFactory.createMarginParams(-1, -2, UiUtils.dpToPx(this.appContext, this.optionSpacing), UiUtils.dpToPx(this.appContext, this.optionSpacing), UiUtils.dpToPx(this.appContext, this.optionSpacing), UiUtils.dpToPx(this.appContext, this.optionSpacing));
            headerParams = LayoutParamsFactory.createLinearParams(-1, UiUtils.dpToPx(this.appContext, Dimens.mediumWidth));
            formParams = LayoutParamsFactory.createMarginParams(-2, -2, this.gapPx, this.gapPx, this.gapPx, this.gapPx);
        }
        // Weight 1 on each of the three options splits the row width equally, and gravity 1 is
        // CENTER_HORIZONTAL. The same params object is shared by all three options.
        optionParams.weight = 1.0f;
        optionParams.gravity = 1;
        // Every option gets the same compact flag, so all three switch together.
        this.phoneOption.setHorizontal(compact);
        this.emailOption.setHorizontal(compact);
        this.questionOption.setHorizontal(compact);
        this.phoneOption.setLayoutParams(optionParams);
        this.emailOption.setLayoutParams(optionParams);
        this.questionOption.setLayoutParams(optionParams);
        // 17 is Gravity.CENTER, which keeps the wrap-content service row centred with either set
        // of margins.
        formParams.gravity = 17;
        this.submitPanel.setLayoutParams(formParams);
        this.headerPanel.setLayoutParams(headerParams);
    }

    public void setHint(String hint) {
        this.headerPanel.setValue(hint);
    }

    public TitleBar getToolbar() {
        return this.toolbar;
    }

    public SecurityOptionsLayout(Context context, boolean isFullScreen) {
        super(context);
        this.appContext = context;
        this.gapPx = UiUtils.dpToPx(context, this.marginDp);
        setBackgroundColor(Colors.lightGray);
        setOrientation(1);
        setLayoutParams(LayoutParamsFactory.createParams(-1, -1));
        this.toolbar = new TitleBar(context, AppStrings.findPasswordTitle);
        this.headerPanel = new SafetyLevelView(context, this.defaultValue);
        this.divider = DividerFactory.createSpacerView(context);
        LinearLayout.LayoutParams spaceLayoutParams = LayoutParamsFactory.createLinearParams(-1, -1);
        spaceLayoutParams.weight = 1.0f;
        this.divider.setLayoutParams(spaceLayoutParams);
        this.submitPanel = new TwoTextRow(context, Colors.lightGray, AppStrings.serviceLabel, Colors.gray2, AppStrings.serviceQqNumber, Colors.blueDark, TextSizes.textNormal, this.gapPx, this.gapPx, this.gapPx, this.gapPx);
        this.optionRow = new LinearLayout(context);
        this.phoneOption = new OptionItemView(context, isFullScreen, "icon_bind_phone.png", "find_password_by_bind_phone.png", AppStrings.phoneOptionText);
        this.emailOption = new OptionItemView(context, isFullScreen, "icon_bind_email.png", "find_password_by_bind_email.png", AppStrings.emailOptionText);
        this.questionOption = new OptionItemView(context, isFullScreen, "icon_bind_question.png", "find_password_by_bind_question.png", AppStrings.questionOptionText);
        // 0 is HORIZONTAL, which places the three options side by side.
        this.optionRow.setOrientation(0);
        LinearLayout.LayoutParams rowLayoutParams = LayoutParamsFactory.createMarginParams(-1, -2, 0, UiUtils.dpToPx(context, this.topPaddingDp), 0, 0);
        this.optionRow.setLayoutParams(rowLayoutParams);
        LinearLayout.LayoutParams optionLayoutParams = null;
        // A windowed screen gets 5 dp option margins and a full screen gets 10 dp, and the chosen
        // value stays in optionSpacing.
        if (!isFullScreen) {
            this.optionSpacing = 5;
            optionLayoutParams = LayoutParamsFactory.createMarginParams(-1, -2, UiUtils.dpToPx(context, this.optionSpacing), UiUtils.dpToPx(context, this.optionSpacing), UiUtils.dpToPx(context, this.optionSpacing), UiUtils.dpToPx(context, this.optionSpacing));
        } else {
            this.optionSpacing = 10;
            optionLayoutParams = LayoutParamsFactory.createMarginParams(-1, -2, UiUtils.dpToPx(context, this.optionSpacing), UiUtils.dpToPx(context, this.optionSpacing), UiUtils.dpToPx(context, this.optionSpacing), UiUtils.dpToPx(context, this.optionSpacing));
        }
        // Unlike setCompact, the constructor sets no gravity on the options, only equal weight.
        optionLayoutParams.weight = 1.0f;
        this.phoneOption.setLayoutParams(optionLayoutParams);
        this.emailOption.setLayoutParams(optionLayoutParams);
        this.questionOption.setLayoutParams(optionLayoutParams);
        this.optionRow.addView(this.phoneOption);
        this.optionRow.addView(this.emailOption);
        this.optionRow.addView(this.questionOption);
        // 0 is VISIBLE.
        this.optionRow.setVisibility(0);
        addView(this.toolbar);
        this.scrollView = new ScrollView(context);
        LinearLayout.LayoutParams scrollParams = LayoutParamsFactory.createLinearParams(-1, -1);
        this.scrollView.setLayoutParams(scrollParams);
        this.scrollView.setVerticalScrollBarEnabled(false);
        this.scrollView.setFillViewport(true);
        LinearLayout contentPanel = new LinearLayout(context);
        contentPanel.setOrientation(1);
        contentPanel.addView(this.headerPanel);
        contentPanel.addView(this.optionRow);
        // The weighted spacer sits between the options and the service row and takes the remaining
        // height of the content panel.
        contentPanel.addView(this.divider);
        LinearLayout.LayoutParams panelParams = LayoutParamsFactory.createLinearParams(-1, -2);
        LinearLayout panelContainer = new LinearLayout(context);
        panelContainer.setOrientation(1);
        panelContainer.setLayoutParams(panelParams);
        panelContainer.setBackgroundColor(Colors.lightGray);
        panelContainer.addView(this.submitPanel);
        contentPanel.addView(panelContainer);
        this.scrollView.addView(contentPanel);
        addView(this.scrollView);
        // Each option has its own handler, and each handler checks the listener for null
        // separately on every click.
        this.phoneOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SecurityOptionsLayout.this.listener != null) {
                    SecurityOptionsLayout.this.listener.onPhoneClick();
                }
            }
        });
        this.emailOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SecurityOptionsLayout.this.listener != null) {
                    SecurityOptionsLayout.this.listener.onEmailClick();
                }
            }
        });
        this.questionOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SecurityOptionsLayout.this.listener != null) {
                    SecurityOptionsLayout.this.listener.onQuestionClick();
                }
            }
        });
    }
}
