/*
 * Builds the screen for entering a verification code sent to a given mobile number. A fixed title
 * bar sits over a scroll view holding a thick divider, a line naming the number, a code input row,
 * an action panel with the submit button, a spacer and a customer-service QQ row. The constructor
 * keeps references to the input, the code row's title view (used as the send button), the panel's
 * tip and its confirm button, and wires the two buttons to the listener. Callers set the listener,
 * read the code through getCodeInput, and call setLandscape to switch margins for the orientation.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.InputFilter;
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
import com.solmera.xyplatform.source.widget.input.NumericKeyListener;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBar;
import com.solmera.xyplatform.source.widget.from.ActionPanel;
import com.solmera.xyplatform.source.widget.from.EditRowLayout;
import com.solmera.xyplatform.source.widget.from.TwoTextRow;

/**
 * 功能:输入验证码界面
 */
@SuppressLint("NewApi")
public final class VerifyCodeView extends LinearLayout {

    /**
     * 监听器:充值按钮
     */
    public interface VerifyCodeListener {
        /**
         * 提交
         */
        public void onSubmit();

        /**
         * 发送验证码
         */
        public void onSendCode();
    }

    /**
     * Context上下文
     */
    private Context context;

    /**
     * 验证码输入
     */
    private EditText codeInput;

    /**
     * 充值按钮
     */
    private Button submitButton;

    /**
     * 提示tip
     */
    private ActionPanel inputBar;

    /**
     * 基础的text
     */
    private TextView tipView;

    /**
     * QQ信息
     */
    private TwoTextRow formBar;


    /**
     * 滚动条
     */
    private ScrollView scrollView;

    /**
     * 发送验证码按钮
     */
    private TextView sendButton;

    /**
     * 标题
     */
    private TextView titleView;

    /**
     * 监听
     */
    VerifyCodeListener listener;


    /**
     * 参数
     */
    private int gap;

    /**
     * Radius value passed twice to createStateDrawableWithStroke for the submit button's
     * background.
     */
    private int cornerRadius = 180;

    /**
     * Spacing in dp. It is converted to pixels into gap, which sets the QQ row's padding and
     * margins.
     */
    private int spacing = 30;

    /**
     * Side margin in pixels for the confirm button, which setLandscape doubles in landscape.
     */
    private int sideGap;

    /**
     * Bottom margin in pixels for the confirm button, applied only in portrait.
     */
    private int bottomGap;

    /**
     * 构造函数
     *
     * @param context  上下文
     * @param mobile   手机号
     * @param showLogo 是否显示Logo
     */
    public VerifyCodeView(Context context, String mobile, boolean showLogo) {
        super(context);
        // Kept so that setLandscape can convert dp values after construction.
        this.context = context;

        sideGap = UiUtils.dpToPx(context, Dimens.padding);

        bottomGap = UiUtils.dpToPx(context, Dimens.inset);

        setBackgroundColor(Colors.lightGray);

        setOrientation(LinearLayout.VERTICAL);

        setLayoutParams(LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));

        final TitleBar titleBar = new TitleBar(context, AppStrings.pageTitle);
        final View divider1 = DividerFactory.createThickDivider(context);
        // The mobile string is appended to the prefix exactly as given.
        titleView = TextFactory.createTextView(context, AppStrings.sendToPrefix
                        + mobile, Colors.black, TextSizes.textNormal,
                Colors.lightGray);
        LayoutParams params = LayoutParamsFactory
                .createMarginParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT, UiUtils.dpToPx(context,
                                Dimens.gapSmall), UiUtils.dpToPx(context, Dimens.radius),
                        UiUtils.dpToPx(context, Dimens.gapSmall), UiUtils.dpToPx(context,
                                Dimens.radius));
        titleView.setLayoutParams(params);

        final EditRowLayout codeRow = new EditRowLayout(context,
                "icon_vertify.png", null, AppStrings.titleText,
                AppStrings.hintText);

        inputBar = new ActionPanel(context, AppStrings.panelTitle,
                AppStrings.panelSubtitle, showLogo, TextSizes.textNormal);
        // GONE removes the panel's subtitle from layout entirely.
        inputBar.getSubtitleView().setVisibility(GONE);

        final View divider2 = DividerFactory.createSpacerView(context);

        gap = UiUtils.dpToPx(context, spacing);

        formBar = new TwoTextRow(context,
                Colors.lightGray, AppStrings.qqLabel,
                Colors.gray2, AppStrings.serviceQqNumber,
                Colors.blueDark, TextSizes.textNormal,
                gap, gap, gap, gap);

        // The row's title view serves as the send-code button, and its click is routed to
        // onSendCode below.
        codeInput = codeRow.getInputView();
        sendButton = codeRow.getTitleView();

        tipView = inputBar.getTitleView();

        submitButton = inputBar.getConfirmButton();

        // The submit button gets a state-list background built from two blues and the radius
        // value, replacing the panel's own background.
        StateListDrawable drawable = StateDrawableFactory.createStateDrawableWithStroke(context, Colors.brightBlue, Colors.deepBlue,
                cornerRadius, cornerRadius, 0, 0, 0, 0);
        ResourceUtils.setViewBackground(submitButton, drawable);

        // INVISIBLE hides the tip but keeps its space, so showing it later does not shift the
        // views around it.
        tipView.setVisibility(INVISIBLE);

        // Caps the code at 6 characters. Input goes through NumericKeyListener.
        codeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        codeInput.setKeyListener(new NumericKeyListener());


        // The title bar stays outside the scroll view so it does not scroll away.
        addView(titleBar);

        scrollView = new ScrollView(context);
        LinearLayout.LayoutParams scrollViewParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        scrollView.setLayoutParams(scrollViewParams);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setFillViewport(true);

        LinearLayout scrollViewAllLayout = new LinearLayout(context);
        scrollViewAllLayout.setOrientation(LinearLayout.VERTICAL);
        scrollViewAllLayout.addView(divider1);
        scrollViewAllLayout.addView(titleView);
        scrollViewAllLayout.addView(codeRow);
        scrollViewAllLayout.addView(inputBar);
        scrollViewAllLayout.addView(divider2);

        //创建QQ信息View
        LinearLayout.LayoutParams formParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LinearLayout qqLayout = new LinearLayout(context);
        qqLayout.setOrientation(LinearLayout.VERTICAL);
        qqLayout.setLayoutParams(formParams);
        qqLayout.setBackgroundColor(Colors.lightGray);
        qqLayout.addView(formBar);
        scrollViewAllLayout.addView(qqLayout);

        scrollView.addView(scrollViewAllLayout);

        addView(scrollView);

        // Both clicks do nothing until setListener has been called. The listener field is read at
        // click time, so it can be set or replaced after construction.
        sendButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSendCode();
                }
            }
        });

        submitButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSubmit();
                }
            }
        });
    }

    public void setListener(VerifyCodeListener listener) {
        this.listener = listener;
    }

    /**
     * 验证码输入框
     *
     * @return EditText
     */
    public EditText getCodeInput() {
        // Callers read the entered code from this field, which the filter above limits to 6
        // characters.
        return codeInput;
    }

    /**
     * Switches the QQ row's margins and the confirm button's height and margins for the
     * orientation. New params are built on each call, so it can be called repeatedly.
     */
    public void setLandscape(boolean landscape) {
        LayoutParams params;
        LayoutParams params1;
        if (landscape) {
            // In landscape the QQ row keeps an eighth of gap on the left, right and bottom and
            // none on top, so a gap of 60 px gives 7 px. The button gets double side margins and
            // no bottom margin.
            params = LayoutParamsFactory.createMarginParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gap / 8, 0, gap / 8, gap / 8);
            params1 = LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, Dimens.cornerSmall), sideGap * 2, 0, sideGap * 2, 0);
        } else {
            // In portrait the QQ row gets the full gap on all four sides, and the button gets
            // single side margins plus bottomGap below.
            params = LayoutParamsFactory.createMarginParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gap, gap, gap, gap);
            params1 = LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, Dimens.cornerSmall), sideGap, 0, sideGap, bottomGap);
        }
        params.gravity = Gravity.CENTER;
        formBar.setLayoutParams(params);

        params1.gravity = Gravity.CENTER;
        // The confirm button's height becomes the cornerSmall dimension converted from dp,
        // replacing any height the panel gave it.
        inputBar.getConfirmButton().setLayoutParams(params1);
    }

    /**
     * SendButton
     *
     * @return sendButton
     */
    public TextView getSendButton() {
        return sendButton;
    }

    /**
     * 得到titleView
     *
     * @return titleView
     */
    public TextView getTitleView() {
        return titleView;
    }

}
