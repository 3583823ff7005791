/*
 * Builds a vertical screen for entering a code tied to a bound phone. It has a title bar, then a
 * scroll view holding a thick divider, a label showing the phone, an input row with a get-code
 * action, a confirm row, a spacer and a customer-service QQ line. The constructor pulls the
 * EditText, the action text, and the confirm row's title and button out of those child views, so
 * callers can reach them through getters. Taps on the action text and on the confirm button go to
 * the package-private callback, read at tap time. setCompactMode switches the confirm row, the
 * divider's visibility and the QQ margins between two modes.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.solmera.xyplatform.source.widget.from.ConfirmRowView;
import com.solmera.xyplatform.source.widget.from.InputItemView;
import com.solmera.xyplatform.source.widget.from.PairLabelView;

@SuppressLint("NewApi")
public final class SecurePhoneLayout extends LinearLayout {
    private EditText inputField;
    private TextView linkView;
    private TextView hiddenText;
    private ConfirmRowView confirmDialog;
    private Button confirmButton;
    private ScrollView scrollView;
    private View iconView;
    private PairLabelView qqView;
    /**
     * Holds 30 dp in pixels, set in the constructor before qqView is built. setCompactMode reuses
     * it for the QQ margins.
     */
    private int padding;
    
    /**
     * Read by the link and OK listeners on each tap. While it is null, those taps do nothing.
     */
    SecurePhoneCallback callback;

    /**
     * phone is shown after the label text through string concatenation, so a null phone appears as
     * the text null. isHorizontal gives the confirm row its initial mode.
     */
    public SecurePhoneLayout(Context context, String phone, boolean isHorizontal) {
        super(context);
        
        setBackgroundColor(AppConstants.backgroundGray);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(LayoutParamsFactory.createParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        
        TitleBarLayout titleBar = new TitleBarLayout(context, AppConstants.findPasswordLabel);
        
        // Kept in iconView so that setCompactMode can hide it in horizontal mode.
        iconView = DividerFactory.createThickDivider(context);
        
        TextView phoneText = TextFactory.createTextView(context, 
                "密保手机：" + phone, AppConstants.textGray, AppConstants.titleSize,
                AppConstants.backgroundGray);
        // Gives the phone label a medium gap on the left and right and a micro gap above and
        // below.
        LinearLayout.LayoutParams phoneParams = LayoutParamsFactory.createMarginParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                UiUtils.dpToPx(context, AppConstants.mediumGap),
                UiUtils.dpToPx(context, AppConstants.microGap),
                UiUtils.dpToPx(context, AppConstants.mediumGap),
                UiUtils.dpToPx(context, AppConstants.microGap));
        phoneText.setLayoutParams(phoneParams);
        
        InputItemView inputRow = new InputItemView(context, "icon_vertify.png", null,
                AppConstants.enterCodeHint, AppConstants.getCodeLabel);
        
        confirmDialog = new ConfirmRowView(context, AppConstants.wrongCodeMessage, "确定", isHorizontal,
                AppConstants.titleSize);
        
        View spacer = DividerFactory.createSpacerView(context);
        
        padding = UiUtils.dpToPx(context, 30.0F);
        qqView = new PairLabelView(context,
                AppConstants.backgroundGray, "求助客服QQ: ", AppConstants.textGray,
                AppConstants.qqServiceNumber, AppConstants.linkBlue, AppConstants.titleSize,
                padding, padding, padding, padding);
        
        // These four lookups must come after the child views are built. The getters of this class
        // return these same references.
        inputField = inputRow.getInputField();
        linkView = inputRow.getActionText();
        hiddenText = confirmDialog.getTitleView();
        confirmButton = confirmDialog.getActionButton();
        
        // normal/pressed selector for the confirm button
        StateListDrawable selector = StateDrawableFactory.createStateDrawableWithStroke(context,
                AppConstants.primaryBlue, AppConstants.royalBlue, 180, 180, 0, 0, 0, 0);
        ResourceUtils.setViewBackground(confirmButton, selector);
        
        // INVISIBLE keeps the error title's space in the layout, so making it visible later does
        // not shift the rows below. GONE removes the hint view's space entirely.
        hiddenText.setVisibility(View.INVISIBLE);
        confirmDialog.getHintView().setVisibility(View.GONE);
        
        // LengthFilter caps the input at 6 characters; longer typed or pasted text is cut down to
        // the first 6.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(6);
        inputField.setFilters(filters);
        
        addView(titleBar);
        
        scrollView = new ScrollView(context);
        LinearLayout.LayoutParams scrollParams = LayoutParamsFactory.createLinearParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        scrollView.setLayoutParams(scrollParams);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        
        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.addView(iconView);
        contentLayout.addView(phoneText);
        contentLayout.addView(inputRow);
        contentLayout.addView(confirmDialog);
        contentLayout.addView(spacer);
        
        LinearLayout.LayoutParams qqParams = LayoutParamsFactory.createLinearParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout qqWrapper = new LinearLayout(context);
        qqWrapper.setOrientation(LinearLayout.VERTICAL);
        qqWrapper.setLayoutParams(qqParams);
        qqWrapper.setBackgroundColor(AppConstants.backgroundGray);
        qqWrapper.addView(qqView);
        
        contentLayout.addView(qqWrapper);
        // ScrollView takes a single child, so everything scrolls together inside contentLayout
        // while the title bar stays fixed above it.
        scrollView.addView(contentLayout);
        addView(scrollView);
        
        // Listeners go only on the input row's action text and the confirm button; nothing listens
        // to the input field itself.
        linkView.setOnClickListener(new SecurePhoneLinkListener(this));
        confirmButton.setOnClickListener(new SecurePhoneOkListener(this));
    }

    public final void setCallback(SecurePhoneCallback callback2) {
        this.callback = callback2;
    }

    public final EditText getInputField() {
        return inputField;
    }

    /**
     * Passes the mode to the confirm row. In horizontal mode it hides the thick divider with GONE,
     * so the content moves up, and shrinks the QQ margins to a quarter of padding: 60 px of
     * padding gives 15 px margins. Vertical mode shows the divider again and restores the full
     * padding.
     */
    public final void setCompactMode(boolean isHorizontal) {
        confirmDialog.updateLayout(isHorizontal);
        
        LinearLayout.LayoutParams params;
        if (isHorizontal) {
            iconView.setVisibility(View.GONE);
            params = LayoutParamsFactory.createMarginParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    padding / 4, padding / 4, padding / 4, padding / 4);
        } else {
            iconView.setVisibility(View.VISIBLE);
            params = LayoutParamsFactory.createMarginParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    padding, padding, padding, padding);
        }
        // Centres the QQ line inside its full-width wrapper in both modes.
        params.gravity = Gravity.CENTER;
        qqView.setLayoutParams(params);
    }

    public final TextView getLinkView() {
        return linkView;
    }

    public final Button getConfirmButton() {
        return confirmButton;
    }
}
