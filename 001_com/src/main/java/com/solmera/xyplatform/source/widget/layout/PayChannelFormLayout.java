/*
 * Builds a full-screen payment form in code: a title bar above a scrolling column, and a submit
 * footer pinned to the bottom. The column holds an info panel (amount, account and user text), the
 * channel grid, a hint, the message/input area, a tip header and a filler. The scroll view reports
 * up/down states back to this layout, which slides the title bar and scroll view together by the
 * title bar's height and resizes the scroll view. updateChannel chooses which parts of the message
 * area to show for a channel. getFirstInput and getSecondInput read entered text back, and submit
 * taps go to the listener set by setListener. availableHeight is only set by layoutTitle, so the
 * heights computed during those animations depend on layoutTitle having run first.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.app.AccountManager;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.PayChannelBean;
import com.solmera.xyplatform.source.util.PayHelper;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.Logger;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.TitleBar;
import com.solmera.xyplatform.source.widget.factory.TextFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.from.RechargeChannelGridView;
import com.solmera.xyplatform.source.widget.from.XyMessagePayLayout;
import com.solmera.xyplatform.source.widget.scrollView.ObservableScrollView;
import com.solmera.xyplatform.source.widget.scrollView.ScrollListenerHost;
import com.solmera.xyplatform.source.widget.scrollView.ScrollState;
import com.solmera.xyplatform.source.widget.scrollView.ScrollStateListener;
import com.solmera.xyplatform.source.widget.scrollView.helper.TranslationUtils;

import java.util.List;

/**
 * 支付页面布局
 */
public final class PayChannelFormLayout extends RelativeLayout implements
        ScrollStateListener {

    /**
     * Callback fired from the submit button's click handler; it receives no arguments, so the
     * listener reads form values itself.
     */
    public interface OnSubmitListener {
        void onSubmit();
    }

    /**
     * May stay null; the submit click handler checks for null before calling it.
     */
    OnSubmitListener listener;
    private ObservableScrollView scrollView;
    private Context context;
    private RechargeChannelGridView channelGrid;
    private TitleBar titleBar;
    private XyMessagePayLayout messageLayout;
    private TextView accountText;
    private TextView amountText;
    private TextView userInteractionText;
    private LinearLayout contentLayout;
    private RelativeLayout titleLayout;
    private TextView titleView;
    private TextView subtitleView;
    private LinearLayout buttonContainer;
    private RelativeLayout.LayoutParams titleParams;
    private RelativeLayout.LayoutParams subtitleParams;
    /**
     * Pixel height of each info row and of the footer's button container; layoutTitle also
     * subtracts it from the screen height to get availableHeight.
     */
    private int rowHeight;
    private Button submitButton;
    private RelativeLayout titleRow;
    /**
     * Id given to titleView so the subtitle's RIGHT_OF or BELOW rule can refer to it; the
     * constructor and both layoutTitle branches reuse this same value.
     */
    private int titleViewId = 74565;
    private LinearLayout infoLayout;

    /**
     * Converted to pixels as marginMedium, which becomes the leading margin of every info row;
     * half of it separates each label from its value.
     */
    private int paddingDp = 20;

    private int marginSmall;
    private int marginMedium;
    /**
     * Stacks the title bar and the scroll view in one FrameLayout, so both can be translated
     * together without moving the footer.
     */
    private FrameLayout scrollWrapper;

    public final void setListener(OnSubmitListener listener) {
        this.listener = listener;
    }

    public final RechargeChannelGridView getChannelGrid() {
        return channelGrid;
    }

    public final TitleBar getTitleBar() {
        return titleBar;
    }

    public final XyMessagePayLayout getMessageLayout() {
        return messageLayout;
    }

    public final TextView getAccountText() {
        return accountText;
    }

    /**
     * Returns the amount value view built in the constructor (infoValue1), the same instance kept
     * in amountText.
     */
    public final TextView getAmountView() {
        return amountText;
    }


    /**
     * amount and account become the texts of the price and account value rows.
     */
    public PayChannelFormLayout(Context context, String account, String amount) {
        super(context);

        this.context = context;

        // Margins are converted to pixels once here. For example, if dpToPx yields 40 px for the
        // 20 dp paddingDp, rows start 40 px in and params3 leaves a 20 px gap after each label.
        marginSmall = UiUtils.dpToPx(context, Dimens.MARGIN);
        marginMedium = UiUtils.dpToPx(context, paddingDp);

        rowHeight = UiUtils.dpToPx(context, Dimens.ROW_HEIGHT);
        setBackgroundColor(Colors.BACKGROUND);
        // The form fills its parent in both directions, so the footer's ALIGN_PARENT_BOTTOM rule
        // pins it to the bottom of the screen area.
        setLayoutParams(LayoutParamsFactory.createParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        titleBar = new TitleBar(context, AppStrings.PAY_TITLE);
        channelGrid = new RechargeChannelGridView(this.context);
        messageLayout = new XyMessagePayLayout(this.context);

        // Hint line that sits between the channel grid and the message area. It gets Dimens.MARGIN
        // margins on three sides and zero on the fourth.
        TextView textView = TextFactory.createTextView(this.context,
                AppStrings.PAY_HINT, Colors.HINT_TEXT, TextSizes.SMALL,
                LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, UiUtils.dpToPx(this.context, Dimens.MARGIN),
                UiUtils.dpToPx(this.context, Dimens.MARGIN), 0,
                UiUtils.dpToPx(this.context, Dimens.MARGIN)));

        //支付界面信息显示详情
        infoLayout = new LinearLayout(this.context);
        infoLayout.setBackgroundColor(Colors.PANEL);
        LinearLayout.LayoutParams infoParams = LayoutParamsFactory.createMarginParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0,
                UiUtils.dpToPx(this.context, Dimens.SECTION_MARGIN), 0,
                UiUtils.dpToPx(this.context, Dimens.SECTION_MARGIN));
        infoLayout.setLayoutParams(infoParams);
        infoLayout.setOrientation(LinearLayout.VERTICAL);
        // Three horizontal rows (the LinearLayout default orientation), each holding a label
        // followed by its value, for amount, account and user text.
        LinearLayout pricerow = new LinearLayout(this.context);
        LinearLayout realrow = new LinearLayout(this.context);
        LinearLayout userrow = new LinearLayout(this.context);

        //价格部分
        TextView infoLabel1 = TextFactory.createTextView(this.context, AppStrings.AMOUNT_LABEL,
                Colors.INFO_TEXT, TextSizes.MEDIUM, LayoutParams.MATCH_PARENT);
        TextView infoValue1 = TextFactory.createTextView(this.context, amount, Colors.INFO_TEXT,
                TextSizes.MEDIUM, LayoutParams.MATCH_PARENT);

        //账号部分
        TextView infoLabel2 = TextFactory.createTextView(this.context, AppStrings.ACCOUNT_LABEL,
                Colors.INFO_TEXT, TextSizes.MEDIUM, LayoutParams.MATCH_PARENT);
        accountText = TextFactory.createTextView(this.context, account, Colors.INFO_TEXT,
                TextSizes.MEDIUM, LayoutParams.MATCH_PARENT);

        //用户信息
        TextView infoLabel3 = TextFactory.createTextView(this.context, AppStrings.USER_LABEL,
                Colors.INFO_TEXT, TextSizes.MEDIUM, LayoutParams.MATCH_PARENT);
        // The user text is read from XYSDKGames once, at construction; later changes there are not
        // shown unless the view is updated from outside.
        userInteractionText = TextFactory.createTextView(this.context,
                XYSDKGames.getUserInteration(), Colors.INFO_TEXT,
                TextSizes.MEDIUM, LayoutParams.MATCH_PARENT);
        infoLabel1.setGravity(Gravity.CENTER);
        infoValue1.setGravity(Gravity.CENTER);
        // amountText aliases infoValue1 so getAmountView can hand the price value out to callers.
        amountText = infoValue1;

        infoLabel2.setGravity(Gravity.CENTER);
        accountText.setGravity(Gravity.CENTER);

        infoLabel3.setGravity(Gravity.CENTER);
        userInteractionText.setGravity(Gravity.CENTER);

        // One LayoutParams object is shared by all three rows, so any change to it affects every
        // row at once; each row is rowHeight tall and wraps its width.
        LinearLayout.LayoutParams params = LayoutParamsFactory.createMarginParams(LayoutParams.WRAP_CONTENT,
                rowHeight, marginMedium, 0, marginSmall, 0);

        // params2 is shared by the three labels and params3 by the three values. Only params3
        // carries the half-marginMedium left gap.
        LinearLayout.LayoutParams params2 = LayoutParamsFactory.createLinearParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams params3 = LayoutParamsFactory.createLinearParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params3.setMargins(marginMedium / 2, 0, 0, 0);

        pricerow.setLayoutParams(params);
        realrow.setLayoutParams(params);
        userrow.setLayoutParams(params);

        infoLabel1.setLayoutParams(params2);
        infoValue1.setLayoutParams(params3);
        infoLabel2.setLayoutParams(params2);
        accountText.setLayoutParams(params3);
        infoLabel3.setLayoutParams(params2);
        userInteractionText.setLayoutParams(params3);

        pricerow.addView(infoLabel1);
        pricerow.addView(infoValue1);
        realrow.addView(infoLabel2);
        realrow.addView(accountText);
        userrow.addView(infoLabel3);
        userrow.addView(userInteractionText);

        // Four separate divider views are needed because a view can have only one parent; they
        // frame the three rows as divider, row, divider, row, divider, row, divider.
        View divider = DividerFactory.createThickDivider(this.context);
        View divider2 = DividerFactory.createThickDivider(this.context);
        View divider3 = DividerFactory.createThickDivider(this.context);
        View divider4 = DividerFactory.createThickDivider(this.context);

        infoLayout.addView(divider2);
        infoLayout.addView(pricerow);
        infoLayout.addView(divider);
        infoLayout.addView(realrow);
        infoLayout.addView(divider3);
        infoLayout.addView(userrow);
        infoLayout.addView(divider4);


        // Header row holding the tip title and subtitle, placed near the bottom of the scrolling
        // column; layoutTitle later rearranges its two text views.
        titleLayout = new RelativeLayout(this.context);
        titleLayout.setBackgroundColor(Colors.BACKGROUND);
        LinearLayout.LayoutParams headerParams = LayoutParamsFactory.createLinearParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleLayout.setLayoutParams(headerParams);

        this.titleView = TextFactory.createTextView(this.context, AppStrings.TIP_TITLE,
                Colors.TITLE_TEXT, TextSizes.MEDIUM, LayoutParams.MATCH_PARENT);
        this.subtitleView = TextFactory.createTextView(this.context, AppStrings.TIP_SUBTITLE,
                Colors.SUBTITLE_TEXT, TextSizes.SMALL, LayoutParams.MATCH_PARENT);

        // Initial arrangement: the title is centered horizontally and the subtitle sits to its
        // right, vertically centered, with a marginSmall gap.
        titleParams = LayoutParamsFactory.createRuleParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, new int[]{CENTER_HORIZONTAL});
        subtitleParams = LayoutParamsFactory.createRelativeParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, new int[]{CENTER_VERTICAL}, marginSmall, 0, 0, 0);
        titleView.setLayoutParams(titleParams);
        // The id must be set before the subtitle's RIGHT_OF rule refers to it, or the rule would
        // point at no sibling.
        titleView.setId(this.titleViewId);

        subtitleParams.addRule(RIGHT_OF, this.titleViewId);
        subtitleView.setLayoutParams(subtitleParams);


        // Wrapper that keeps title and subtitle together as one block centered horizontally in
        // titleLayout, with marginSmall spacing above and below.
        titleRow = new RelativeLayout(this.context);
        RelativeLayout.LayoutParams f2 = LayoutParamsFactory.createRelativeParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, new int[]{CENTER_HORIZONTAL}, 0, marginSmall, 0, marginSmall);
        titleRow.setLayoutParams(f2);
        titleRow.addView(titleView);
        titleRow.addView(subtitleView);
        titleLayout.addView(titleRow);
        this.contentLayout = new LinearLayout(this.context);
        this.contentLayout.setOrientation(LinearLayout.VERTICAL);

        // Child order sets the vertical order on screen: info panel, channel grid, hint, message
        // area, tip header, then the filler.
        this.contentLayout.addView(infoLayout);
        this.contentLayout.addView(this.channelGrid);
        this.contentLayout.addView(textView);
        this.contentLayout.addView(this.messageLayout);
        this.contentLayout.addView(this.titleLayout);
        {
            // Filler with weight 1 takes whatever height is left. Together with fillViewport it
            // stretches a short column to the viewport in the background color.
            View v = new View(this.context);
            v.setBackgroundColor(Colors.BACKGROUND);
            LinearLayout.LayoutParams vParams = LayoutParamsFactory.createLinearParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            vParams.weight = 1;
            v.setLayoutParams(vParams);
            this.contentLayout.addView(v);
        }

        {
            // The footer is aligned to the bottom of this layout. Its id must match the ABOVE rule
            // given to scrollWrapper, which ends the scroll area at the footer's top.
            LinearLayout footer = new LinearLayout(this.context);
            footer.setOrientation(LinearLayout.VERTICAL);
            footer.setId(0x1234);
            LayoutParams footerParams = LayoutParamsFactory.createRuleParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    new int[]{ALIGN_PARENT_BOTTOM});
            footer.setLayoutParams(footerParams);

            this.buttonContainer = new LinearLayout(this.context);
            this.buttonContainer.setBackgroundColor(Colors.PANEL);
            LinearLayout.LayoutParams topParams = LayoutParamsFactory.createLinearParams(
                    LayoutParams.MATCH_PARENT, this.rowHeight);
            this.buttonContainer.setLayoutParams(topParams);
            this.submitButton = new Button(this.context);
            LinearLayout.LayoutParams submitParams = LayoutParamsFactory
                    .createLinearParams(LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT);
            submitParams.gravity = Gravity.CENTER;
            this.submitButton.setGravity(Gravity.CENTER);
            this.submitButton.setLayoutParams(submitParams);
            this.submitButton.setText(AppStrings.SUBMIT);
            // The button text uses the panel color, the same color as the button container behind
            // it.
            this.submitButton.setTextColor(Colors.PANEL);
            this.submitButton.setBackgroundColor(Colors.BUTTON_BACKGROUND);
            this.submitButton.setTextSize(TextSizes.MEDIUM);
            // The normal/pressed state drawable is applied after setBackgroundColor, so it
            // replaces the flat button color set just above.
            StateListDrawable submitStateDrawable = StateDrawableFactory
                    .createStateDrawableWithStroke(this.context, Colors.BUTTON_NORMAL,
                            Colors.BUTTON_PRESSED, 0, 0, 0, 0, 0, 0);
            ResourceUtils.setViewBackground(this.submitButton,
                    submitStateDrawable);
            this.buttonContainer.addView(this.submitButton);
            footer.addView((View) DividerFactory.createThickDivider(this.context));
            footer.addView((View) this.buttonContainer);
            this.addView(footer);
        }

        this.scrollWrapper = new FrameLayout(this.context);
        // Created with no rules, then given ABOVE the footer id, so the scrolling area fills the
        // screen down to the footer.
        RelativeLayout.LayoutParams contentParams = LayoutParamsFactory.createRuleParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                null);
        contentParams.addRule(ABOVE, 0x1234);
        this.scrollWrapper.setLayoutParams(contentParams);
        // The scroll view reports scroll states to onScrollStateChanged, which drives the title
        // bar show/hide animation.
        this.scrollView = new ObservableScrollView(this.context);
        ((ScrollListenerHost) this.scrollView).setScrollStateListener(this);

        FrameLayout.LayoutParams scrollParams = LayoutParamsFactory.createFrameParams();
        // The scroll view starts one title bar height down so the title bar is not covering its
        // top. animateTranslation subtracts this same topMargin when it resizes the scroll view.
        topOffset = UiUtils.dpToPx(this.context, Dimens.TITLE_BAR_HEIGHT);
        scrollParams.topMargin = topOffset;
        this.scrollView.setLayoutParams(scrollParams);
        this.scrollView.setVerticalScrollBarEnabled(false);
        // fillViewport lets the content column stretch to the viewport height, which the weighted
        // filler view depends on.
        this.scrollView.setFillViewport(true);
        this.scrollView.addView(this.contentLayout);
        // The title bar is added before the scroll view, so the scroll view is drawn over it where
        // they overlap.
        this.scrollWrapper.addView(this.titleBar);
        this.scrollWrapper.addView(this.scrollView);
        this.addView(this.scrollWrapper);

        // 触摸空白处键盘的隐藏
        this.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Clicks that reach the root layout hide the soft keyboard for this window.
                InputMethodManager imm = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        });

        /**
         * 提交按钮
         */
        this.submitButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps before setListener is called, or after it is set to null, do nothing.
                if (listener != null) {
                    listener.onSubmit();
                }
            }
        });


    }

    /**
     * Recomputes availableHeight as the screen height minus rowHeight; the cast requires the
     * context to be an Activity. A collapsed title bar is first slid back open. isSdk true places
     * the subtitle to the right of the title, both vertically centered. False stacks the subtitle
     * below the title, both centered horizontally, with a marginSmall / 2 gap.
     */
    public final void layoutTitle(boolean isSdk) {
        availableHeight = UiUtils.getScreenHeight((Activity) context) - rowHeight;
        if (isCollapsed()) {
            animateTranslation(0);
        }
        if (isSdk) {
            titleParams = LayoutParamsFactory.createRuleParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, new int[]{CENTER_VERTICAL});
            titleView.setLayoutParams(titleParams);
            // The new params replace all earlier rules. Re-applying the same id keeps the
            // subtitle's RIGHT_OF or BELOW rule tied to this title view.
            titleView.setId(titleViewId);
            subtitleParams = LayoutParamsFactory.createRelativeParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, new int[]{CENTER_VERTICAL}, marginSmall, 0, 0, 0);
            subtitleParams.addRule(RIGHT_OF, titleViewId);
            subtitleView.setLayoutParams(subtitleParams);
        } else {
            titleParams = LayoutParamsFactory.createRuleParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, new int[]{CENTER_HORIZONTAL});
            titleView.setLayoutParams(titleParams);
            titleView.setId(titleViewId);
            subtitleParams = LayoutParamsFactory.createRelativeParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, new int[]{CENTER_HORIZONTAL}, 0, marginSmall / 2, 0, 0);
            subtitleParams.addRule(BELOW, titleViewId);
            subtitleView.setLayoutParams(subtitleParams);
        }
    }

    /**
     * 切换支付方式
     */
    public final void updateChannel(PayChannelBean bean) {

        // The flag is only updated when the channel carries an amount; otherwise the previous
        // requestCount value remains.
        if (bean.getAmount() != null) {

            // calculateAmount gets the channel's amount list and the pay bean's amount, and its
            // result is stored in the static AccountManager.requestCount.
            final int flag = PayHelper.calculateAmount(bean.getAmount(),
                    XYSDKGames.getXysdkPayBean().getAmount());
            AccountManager.requestCount=flag;
        }
        // Cleared on every channel switch, whichever branch runs below, so a choice made under the
        // previous channel is not carried over.
        this.messageLayout.amountChosen = false;

        // The channel string is compared against AppStrings constants in order, and the first
        // match wins. A channel that matches none is handled like the no-form channel and hides
        // the message area.
        if (StringUtils.matches(AppStrings.CHANNEL_AMOUNT_GRID, bean.getPaychannel())) {
            showMessageLayout();
            messageLayout.getGridView().setVisibility(View.VISIBLE);
            messageLayout.hideAll();
            messageLayout.getGridAdapter().setItems(bean.getAmount());
            // The same calculateAmount call as above, with the same arguments, picks which grid
            // item is selected.
            final int position = PayHelper.calculateAmount(bean.getAmount(),
                    XYSDKGames.getXysdkPayBean().getAmount());
            messageLayout.setSelection(position);

        } else if (StringUtils.matches(AppStrings.CHANNEL_INPUT, bean.getPaychannel())
                || StringUtils.matches(AppStrings.CHANNEL_INPUT_ALT, bean.getPaychannel())) {
            showMessageLayout();
            messageLayout.getGridView().setVisibility(View.VISIBLE);
            // Input channels show the amount grid plus the input fields, and no grid selection is
            // set.
            messageLayout.showInputs();
            messageLayout.getGridAdapter().setItems(bean.getAmount());

        } else if (StringUtils.matches(AppStrings.CHANNEL_NO_FORM, bean.getPaychannel())) {
            // The no-form channel hides the whole message area; GONE also removes its space from
            // the column.
            hideMessageLayout();
        } else if (StringUtils.matches(AppStrings.CHANNEL_CARD_ALT,
                bean.getPaychannel())
                || StringUtils.matches(AppStrings.CHANNEL_CARD,
                bean.getPaychannel())) {
            // Card channels switch the message area to list mode and hand it the channel's card
            // info.
            showMessageLayout();
            messageLayout.showLists();
            List cardinfo = bean.getCardinfo();
            this.accountText.getText().toString();
            messageLayout.setCards(cardinfo);
        } else {
            hideMessageLayout();
        }
    }

    /**
     * 显示message布局
     */
    private void showMessageLayout() {
        messageLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏message布局
     */
    public final void hideMessageLayout() {
        // GONE rather than INVISIBLE, so the hidden area takes no height and the views below it
        // move up.
        messageLayout.setVisibility(View.GONE);
    }

    /**
     * 获取输入框的内容
     */
    public final String getFirstInput() {
        // Returns the left input's text, or null when the message layout or its left input is
        // missing or the text is empty, so callers test for null rather than "".
        return (messageLayout != null && messageLayout.getLeftInput() != null && !StringUtils
                .isEmpty(messageLayout.getLeftInput().getText().toString())) ? messageLayout
                .getLeftInput().getText().toString() : null;
    }

    /**
     * Same rules as getFirstInput, applied to the right input.
     */
    public final String getSecondInput() {
        return (messageLayout != null && messageLayout.getRightInput() != null && !StringUtils
                .isEmpty(messageLayout.getRightInput().getText().toString())) ? messageLayout
                .getRightInput().getText().toString() : null;
    }

    /**
     * topOffset is set in the constructor; availableHeight stays 0 until layoutTitle runs.
     */
    private int topOffset;
    private int availableHeight;

    @Override
    public final void onScrollStateChanged(int scrollState) {
        // UP collapses only from fully open and DOWN reopens only from fully collapsed. Because
        // both checks compare exact positions, a state that arrives mid-animation is ignored.
        if (scrollState == ScrollState.UP) {
            if (isOpen()) {
                collapse();
                Logger.debug("hide");
            }
        } else if (scrollState == ScrollState.DOWN) {
            if (isCollapsed()) {
                animateTranslation(0);
                Logger.debug("show");
            }
        }
    }

    /**
     * Exact float comparison: true only when the title bar's translation is exactly 0, not while
     * it is partway through an animation.
     */
    public final boolean isOpen() {
        return TranslationUtils.getTranslationY(titleBar) == 0;
    }

    private boolean isCollapsed() {
        // Collapsed means translated up by exactly the title bar's own height, which is the target
        // collapse() animates to.
        return TranslationUtils.getTranslationY(titleBar) == -titleBar.getHeight();
    }

    public final void collapse() {
        animateTranslation(-titleBar.getHeight());
    }

    /**
     * Animates from the current translation to the target over 200 ms, and does nothing if the
     * title bar is already there. Each frame moves the title bar and the scroll view by the same
     * amount and resizes the scroll view.
     */
    private void animateTranslation(float toTranslationY) {
        if (TranslationUtils.getTranslationY(titleBar) == toTranslationY) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(
                TranslationUtils.getTranslationY(titleBar), toTranslationY)
                .setDuration(200);
        animator
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(
                            ValueAnimator animation) {
                        float translationY = (Float) animation
                                .getAnimatedValue();
                        TranslationUtils.setTranslationY(titleBar, translationY);
                        TranslationUtils.setTranslationY(
                                scrollView, translationY);
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) scrollView
                                .getLayoutParams();
                        // Keeps the scroll view's bottom edge at availableHeight while it slides:
                        // bottom = topMargin + height + translationY. For example, with
                        // availableHeight 1824, topMargin 150 and translationY -150, height = 150
                        // + 1824 - 150 = 1824, and the bottom is at 150 + 1824 - 150 = 1824.
                        lp.height = -(int) translationY + availableHeight
                                - lp.topMargin;
                        // Changing lp.height alone does not re-measure the view, so a layout pass
                        // is requested on every animation frame.
                        scrollView.requestLayout();
                    }
                });
        animator.start();
    }
}
