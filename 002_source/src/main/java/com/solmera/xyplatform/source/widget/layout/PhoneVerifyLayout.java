/*
 * Builds the security-phone verification screen. A fixed title bar sits on top. Below it a scroll
 * view holds the phone label, a code input row, a confirm row, a spacer and a customer-service QQ
 * row. The constructor wires the get-code text and the confirm button to click handlers. Those
 * handlers read the package-private listener field when a click happens, so setListener can be
 * called at any time after construction. setCompactMode sets the layout params of the service row
 * and the confirm button. Until it is called, both keep the params their parents gave them.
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

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBarLayout;
import com.solmera.xyplatform.source.widget.input.NumericKeyListener;
import com.solmera.xyplatform.source.widget.from.ConfirmRowView;
import com.solmera.xyplatform.source.widget.from.InputItemView;
import com.solmera.xyplatform.source.widget.from.PairLabelView;

@SuppressLint("NewApi")
public final class PhoneVerifyLayout extends LinearLayout
{

    OnVerifyListener listener;
    private ScrollView scrollView;
    private int spacing;
    private int bottomMargin;
    private int horizontalMargin;
    private TextView getCodeText;
    private TextView phoneText;
    private TextView titleView;
    private EditText codeInput;
    private Button confirmButton;
    private ConfirmRowView confirmRow;
    private PairLabelView qqServiceRow;
    private Context context;

    /**
     * phone is appended to the phone label as given; a null phone is shown as the text "null".
     * isLongScreen is passed on unchanged to ConfirmRowView.
     */
    public PhoneVerifyLayout(Context context, String phone, boolean isLongScreen)
    {
        super(context);
        this.context = context;
        // Both values are converted from dp to pixels once here and reused by setCompactMode as
        // its normal-mode margins.
        horizontalMargin = UiUtils.dpToPx(context, AppConstants.buttonHeight);
        bottomMargin = UiUtils.dpToPx(context, AppConstants.iconSize);
        setBackgroundColor(AppConstants.backgroundGray);
        setOrientation(1);
        setLayoutParams(LayoutParamsFactory.createParams(-1, -1));
        TitleBarLayout titlebarlayout = new TitleBarLayout(context, AppConstants.changeSecurityPhoneLabel);
        View view = DividerFactory.createThickDivider(context);
        // The phone is appended with StringBuilder.append, so a null phone shows as the text
        // "null" after the prefix.
        phoneText = TextFactory.createTextView(context, (new StringBuilder("\u5BC6\u4FDD\u624b\u673A\uFF1A")).append(phone).toString(), AppConstants.black, AppConstants.titleSize, AppConstants.backgroundGray);
        android.widget.LinearLayout.LayoutParams layoutparams = LayoutParamsFactory.createMarginParams(-1, -2, UiUtils.dpToPx(context, AppConstants.smallGap), UiUtils.dpToPx(context, AppConstants.padding), UiUtils.dpToPx(context, AppConstants.smallGap), UiUtils.dpToPx(context, AppConstants.padding));
        phoneText.setLayoutParams(layoutparams);
        InputItemView inputfieldrow = new InputItemView(context, "icon_vertify.png", null, AppConstants.enterCodeHint, AppConstants.getCodeLabel);
        // isLongScreen and titleSize pass straight into ConfirmRowView. The hint view it creates
        // starts GONE, so it takes no space until something shows it.
        confirmRow = new ConfirmRowView(context, AppConstants.wrongCodeMessage, "\u786e\u5b9a", isLongScreen, AppConstants.titleSize);
        confirmRow.getHintView().setVisibility(8);
        View view1 = DividerFactory.createSpacerView(context);
        spacing = UiUtils.dpToPx(context, AppConstants.SPACING_MEDIUM);
        qqServiceRow = new PairLabelView(context, AppConstants.backgroundGray, "\u6C42\u52A9\u5BA2\u670DQQ: ", AppConstants.textGray, AppConstants.qqServiceNumber, AppConstants.linkBlue, AppConstants.titleSize, spacing, spacing, spacing, spacing);
        codeInput = inputfieldrow.getInputField();
        
        getCodeText = inputfieldrow.getActionText();
        titleView = confirmRow.getTitleView();
        confirmButton = confirmRow.getActionButton();
        StateListDrawable statelistdrawable = StateDrawableFactory.createStateDrawableWithStroke(context, AppConstants.primaryBlue, AppConstants.royalBlue, 180, 180, 0, 0, 0, 0);
        ResourceUtils.setViewBackground(confirmButton, statelistdrawable);
        // 4 is INVISIBLE, so the title keeps its space in the confirm row and the layout does not
        // shift when it is shown.
        titleView.setVisibility(4);
        // The length filter caps the code at 6 characters, typed or pasted. The key listener on
        // the next line limits typed input to what NumericKeyListener allows.
        codeInput.setFilters(new InputFilter[] {
            new android.text.InputFilter.LengthFilter(6)
        });
        codeInput.setKeyListener(new NumericKeyListener());
        // Inner vertical column that the scroll view wraps. Children appear top to bottom in the
        // order they are added.
        LinearLayout linearlayout = new LinearLayout(context);
        linearlayout.setOrientation(1);
        linearlayout.addView(view);
        linearlayout.addView(phoneText);
        linearlayout.addView(inputfieldrow);
        linearlayout.addView(confirmRow);
        linearlayout.addView(view1);
        LinearLayout linearlayout1;
        android.widget.LinearLayout.LayoutParams layoutparams1;
        // The title bar is added straight to this layout, outside the scroll view, so it stays
        // fixed while the content scrolls.
        addView(titlebarlayout);
        scrollView = new ScrollView(context);
        android.widget.LinearLayout.LayoutParams layoutparams2 = LayoutParamsFactory.createLinearParams(-1, -1);
        scrollView.setLayoutParams(layoutparams2);
        scrollView.setVerticalScrollBarEnabled(false);
        // Fill-viewport stretches the inner column to at least the scroll view's height, so the
        // gray background covers the screen even when the content is short.
        scrollView.setFillViewport(true);
        layoutparams1 = LayoutParamsFactory.createLinearParams(-1, -2);
        linearlayout1 = new LinearLayout(context);
        linearlayout1.setOrientation(1);
        linearlayout1.setLayoutParams(layoutparams1);
        linearlayout1.setBackgroundColor(AppConstants.backgroundGray);
        linearlayout1.addView(qqServiceRow);
        // The service row sits inside its own full-width gray container, added last so it appears
        // below the spacer.
        linearlayout.addView(linearlayout1);
        scrollView.addView(linearlayout);
        addView(scrollView);
        // Handlers are attached last, after every view they touch exists.
        getCodeText.setOnClickListener(new GetCodeClickListener(this));
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
    }

    public final EditText getCodeInput()
    {
        return codeInput;
    }

    public final TextView getCodeTextView()
    {
        return getCodeText;
    }

    public final TextView getPhoneText()
    {
        return phoneText;
    }

    // Compact mode shrinks the margins around the service row and the confirm button
    public final void setCompactMode(boolean flag)
    {
        LayoutParams layoutparams;
        android.widget.LinearLayout.LayoutParams layoutparams1;
        // Compact mode uses one eighth of spacing for the service row, with integer division. For
        // example, spacing 16 gives 2 and spacing 12 gives 1, with no top margin. The confirm
        // button's side margins double and its bottom margin drops to 0.
        if (flag)
        {
            layoutparams = LayoutParamsFactory.createMarginParams(-2, -2, spacing / 8, 0, spacing / 8, spacing / 8);
            layoutparams1 = LayoutParamsFactory.createMarginParams(-1, UiUtils.dpToPx(context, AppConstants.smallHeight), horizontalMargin * 2, 0, horizontalMargin * 2, 0);
        } else
        {
            // Normal mode uses spacing on all four sides of the service row. The confirm button
            // gets horizontalMargin on each side and bottomMargin below.
            layoutparams = LayoutParamsFactory.createMarginParams(-2, -2, spacing, spacing, spacing, spacing);
            layoutparams1 = LayoutParamsFactory.createMarginParams(-1, UiUtils.dpToPx(context, AppConstants.smallHeight), horizontalMargin, 0, horizontalMargin, bottomMargin);
        }
        // 17 is Gravity.CENTER, which centers the wrap-content service row in its full-width
        // container.
        layoutparams.gravity = 17;
        qqServiceRow.setLayoutParams(layoutparams);
        layoutparams1.gravity = 17;
        // The confirm button always fills the width between its margins, with a fixed height of
        // smallHeight dp.
        confirmRow.getActionButton().setLayoutParams(layoutparams1);
    }

    /**
     * Stores the callback that GetCodeClickListener and ConfirmClickListener read on each click.
     * Passing null silences both.
     */
    public final void setListener(OnVerifyListener onverifylistener)
    {
        listener = onverifylistener;
    }
}
