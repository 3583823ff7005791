/*
 * Builds a full-screen vertical panel: a title bar on top, then inside a scroll view a divider, a
 * hint line, the phone number text, a help button, a stretching spacer and a QQ service row at the
 * bottom. The only state shared with other code is the package-private listener field.
 * HelpClickListener reads that field on every button click, so setHelpListener may be called at
 * any time after construction. setLoading changes the button's emphasis and the divider's
 * visibility together, and getHelpButton hands the button to callers for further changes.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.Button;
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
import com.solmera.xyplatform.source.widget.factory.TextFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBarLayout;
import com.solmera.xyplatform.source.widget.from.MarginButton;
import com.solmera.xyplatform.source.widget.from.PairLabelView;

/**
 * 密码帮助区域
 */
@SuppressLint("NewApi")
public final class HelpLayout extends LinearLayout {

    private TextView titleView;
    private TextView hintView;
    private Button helpButton;
    private View divider;
    /**
     * Package-private so HelpClickListener can read it at click time; while it is null, help
     * button clicks are ignored.
     */
    HelpActionListener listener;
    private int winIconPaddingX;
    private int winIconPaddingY;
    private ScrollView scrollView;

    public HelpLayout(Context context, final String phoneNum) {
        super(context);
        this.setBackgroundColor(AppConstants.backgroundGray);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setLayoutParams(LayoutParamsFactory.createParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Horizontal margin for the help button: the buttonHeight dimension converted from dp to
        // pixels.
        winIconPaddingX = UiUtils.dpToPx(context, AppConstants.buttonHeight);
        // A quarter of the icon size in pixels, used as the button's vertical margin and the phone
        // text's bottom margin; integer division truncates, so 42 px gives 10.
        winIconPaddingY = UiUtils.dpToPx(context, AppConstants.iconSize) / 4;
        TitleBarLayout titleBar = new TitleBarLayout(context, AppConstants.findPasswordLabel);
        this.divider = DividerFactory.createThickDivider(context);
        this.hintView = TextFactory.createTextView(context,
                AppConstants.emailSentMessage, AppConstants.black,
                AppConstants.titleSize, AppConstants.backgroundGray);

        LayoutParams hintLayoutParams = LayoutParamsFactory
                .createMarginParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT,
                        UiUtils.dpToPx(context, AppConstants.smallGap),
                        UiUtils.dpToPx(context, AppConstants.padding),
                        UiUtils.dpToPx(context, AppConstants.smallGap),
                        UiUtils.dpToPx(context, AppConstants.padding));
        hintView.setLayoutParams(hintLayoutParams);
        hintView.setVisibility(View.INVISIBLE);

        // Shows the phoneNum string passed to the constructor, in accent blue.
        this.titleView = TextFactory.createTextView(context,
                phoneNum, AppConstants.accentBlue,
                AppConstants.titleSize, AppConstants.backgroundGray);

        LayoutParams phoneTextLayoutParams = LayoutParamsFactory
                .createMarginParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT,
                        UiUtils.dpToPx(context, AppConstants.smallGap),
                        UiUtils.dpToPx(context, AppConstants.padding),
                        UiUtils.dpToPx(context, AppConstants.smallGap),
                        winIconPaddingY);
        titleView.setLayoutParams(phoneTextLayoutParams);

        this.helpButton = new MarginButton(context,
                AppConstants.getVerifyEmailLabel, AppConstants.titleSize, winIconPaddingX,
                winIconPaddingY, winIconPaddingX, winIconPaddingY);
        // Background built from primaryBlue and royalBlue, applied to the help button on the next
        // line.
        StateListDrawable bgDrawable = StateDrawableFactory
                .createStateDrawableWithStroke(context,
                        AppConstants.primaryBlue, AppConstants.royalBlue, 180,
                        180, 0, 0, 0, 0);
        ResourceUtils.setViewBackground(helpButton, bgDrawable);
        View dividerSpacer = DividerFactory.createSpacerView(context);
        LayoutParams spacerLayoutParams = LayoutParamsFactory
                .createLinearParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
        // Weight 1 lets this spacer take whatever height is left in the inner container, which
        // pushes the QQ service wrapper down to the bottom.
        spacerLayoutParams.weight = 1f;
        dividerSpacer.setLayoutParams(spacerLayoutParams);
        PairLabelView qqServiceRow = new PairLabelView(context, AppConstants.backgroundGray,
                "求助客服QQ: ", AppConstants.textGray, AppConstants.qqServiceNumber,
                AppConstants.linkBlue, AppConstants.titleSize, UiUtils.dpToPx(context, 30.0F),
                UiUtils.dpToPx(context, 30.0F), UiUtils.dpToPx(context, 30.0F),
                UiUtils.dpToPx(context, 30.0F));
        // Overrides the earlier INVISIBLE: GONE also drops the hint's height, so the phone text
        // follows the divider directly.
        hintView.setVisibility(View.GONE);
        this.addView(titleBar);
        scrollView = new ScrollView(context);
        // -1 is LayoutParams.MATCH_PARENT, so the scroll view fills the height left below the
        // title bar.
        LayoutParams scrollParams = LayoutParamsFactory.createLinearParams(
                LayoutParams.MATCH_PARENT, -1);
        scrollView.setLayoutParams(scrollParams);
        scrollView.setVerticalScrollBarEnabled(false);
        // fillViewport stretches the inner container to the scroll view's height when its content
        // is shorter, which gives the weighted spacer room to grow.
        scrollView.setFillViewport(true);
        LinearLayout innerContainer = new LinearLayout(context);
        innerContainer.setOrientation(LinearLayout.VERTICAL);
        // The addView calls set the on-screen order from top to bottom.
        innerContainer.addView(this.divider);
        innerContainer.addView(this.hintView);
        innerContainer.addView(this.titleView);
        innerContainer.addView(this.helpButton);
        innerContainer.addView(dividerSpacer);
        LayoutParams qqServiceWrapperParams = LayoutParamsFactory
                .createLinearParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
        // Gives the QQ row a full-width gray strip behind it.
        LinearLayout qqServiceWrapper = new LinearLayout(context);
        qqServiceWrapper.setOrientation(LinearLayout.VERTICAL);
        qqServiceWrapper.setLayoutParams(qqServiceWrapperParams);
        qqServiceWrapper.setBackgroundColor(AppConstants.backgroundGray);
        qqServiceWrapper.addView(qqServiceRow);
        innerContainer.addView(qqServiceWrapper);
        scrollView.addView(innerContainer);
        this.addView(scrollView);

        // Bound once the button exists; the handler keeps a reference to this layout and looks up
        // listener on each click.
        helpButton.setOnClickListener(new HelpClickListener(this));

    }

    public final void setHelpListener(HelpActionListener listener) {
        this.listener = listener;
    }

    /**
     * Passes the flag to the button's emphasis and hides the divider while it is true, showing it
     * again when false. The cast holds because the constructor creates helpButton only as a
     * MarginButton and no setter replaces it.
     */
    public final void setLoading(boolean showLoading) {
        ((MarginButton) helpButton).setEmphasis(showLoading);

        if (showLoading) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the instance this layout displays, so changes the caller makes appear on screen.
     */
    public final Button getHelpButton() {
        return helpButton;
    }
}
