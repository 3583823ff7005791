/*
 * Builds a vertical screen that asks for two security answers. It has a title bar, then a scroll
 * view holding a thick divider, two label-and-clearable-input pairs, a confirm row, a weighted
 * spacer and a customer-service QQ line. The constructor keeps the two EditTexts and the confirm
 * row's button for callers and hides the row's title view. Confirm taps go to the package-private
 * callback, read at tap time. After construction, setDialogVisible only passes a mode flag to the
 * confirm row, and no other method changes the layout.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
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
import com.solmera.xyplatform.source.widget.from.ClearableInputRow;
import com.solmera.xyplatform.source.widget.from.ConfirmRowView;
import com.solmera.xyplatform.source.widget.from.PairLabelView;

@SuppressLint("NewApi")
public final class SecureVerifyLayout extends LinearLayout {
    private TitleBarLayout titleBar;
    private EditText firstInput;
    private EditText secondInput;
    private TextView firstLabel;
    private TextView secondLabel;
    private TextView hiddenHint;
    private ConfirmRowView confirmDialog;
    private Button confirmButton;
    private ScrollView scrollView;
    
    /**
     * Read by SecureVerifyConfirmListener on each tap. While it is null, the tap is ignored.
     */
    SecureVerifyCallback callback;

    /**
     * firstHint and secondHint become the label texts above each input. isHorizontal gives the
     * confirm row its initial mode.
     */
    public SecureVerifyLayout(Context context, String firstHint, String secondHint, boolean isHorizontal) {
        super(context);
        
        setBackgroundColor(AppConstants.backgroundGray);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(LayoutParamsFactory.createParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        
        titleBar = new TitleBarLayout(context, AppConstants.findPasswordLabel);
        
        View topSpacer = DividerFactory.createThickDivider(context);
        
        firstLabel = TextFactory.createTextView(context, firstHint, AppConstants.textGray,
                AppConstants.titleSize, AppConstants.backgroundGray);
        secondLabel = TextFactory.createTextView(context, secondHint, AppConstants.textGray,
                AppConstants.titleSize, AppConstants.backgroundGray);
        
        LinearLayout.LayoutParams labelParams = LayoutParamsFactory.createMarginParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                UiUtils.dpToPx(context, AppConstants.mediumGap),
                UiUtils.dpToPx(context, AppConstants.microGap),
                UiUtils.dpToPx(context, AppConstants.mediumGap),
                UiUtils.dpToPx(context, AppConstants.microGap));
        // Both labels share one params object, so a later change to it would affect both.
        firstLabel.setLayoutParams(labelParams);
        secondLabel.setLayoutParams(labelParams);
        
        // Both rows use the same icon and hint; only their order in the column tells them apart.
        ClearableInputRow firstInputRow = new ClearableInputRow(context, "icon_vertify.png",
                AppConstants.enterSecurityAnswerHint);
        ClearableInputRow secondInputRow = new ClearableInputRow(context, "icon_vertify.png",
                AppConstants.enterSecurityAnswerHint);
        
        confirmDialog = new ConfirmRowView(context, AppConstants.wrongAnswerMessage, "确定", isHorizontal,
                AppConstants.titleSize);
        
        View bottomSpacer = DividerFactory.createSpacerView(context);
        LinearLayout.LayoutParams spacerParams = LayoutParamsFactory.createLinearParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Weight 1 lets the spacer take the leftover column height, which pushes the QQ wrapper to
        // the bottom of a short screen.
        spacerParams.weight = 1.0f;
        bottomSpacer.setLayoutParams(spacerParams);
        
        // Receives 30 dp, converted to pixels, for each of its four spacing arguments. It is not
        // kept in a field, so no method of this class changes it later.
        PairLabelView qqView = new PairLabelView(context,
                AppConstants.backgroundGray, "求助客服QQ: ", AppConstants.textGray,
                AppConstants.qqServiceNumber, AppConstants.linkBlue, AppConstants.titleSize,
                UiUtils.dpToPx(context, 30.0F), UiUtils.dpToPx(context, 30.0F),
                UiUtils.dpToPx(context, 30.0F), UiUtils.dpToPx(context, 30.0F));
        
        firstInput = firstInputRow.getEditText();
        secondInput = secondInputRow.getEditText();
        hiddenHint = confirmDialog.getTitleView();
        confirmButton = confirmDialog.getActionButton();
        
        // normal/pressed selector for the confirm button
        StateListDrawable selector = StateDrawableFactory.createStateDrawableWithStroke(context,
                AppConstants.primaryBlue, AppConstants.royalBlue, 180, 180, 0, 0, 0, 0);
        ResourceUtils.setViewBackground(confirmButton, selector);
        
        // INVISIBLE keeps the title's space, so the rows below do not shift if it is made visible.
        hiddenHint.setVisibility(View.INVISIBLE);
        
        addView(titleBar);
        
        scrollView = new ScrollView(context);
        LinearLayout.LayoutParams scrollParams = LayoutParamsFactory.createLinearParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        scrollView.setLayoutParams(scrollParams);
        scrollView.setVerticalScrollBarEnabled(false);
        // Fill viewport stretches the column to the screen height, giving the weighted spacer room
        // to grow.
        scrollView.setFillViewport(true);
        
        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.addView(topSpacer);
        contentLayout.addView(firstLabel);
        contentLayout.addView(firstInputRow);
        contentLayout.addView(secondLabel);
        contentLayout.addView(secondInputRow);
        contentLayout.addView(confirmDialog);
        contentLayout.addView(bottomSpacer);
        
        LinearLayout.LayoutParams qqParams = LayoutParamsFactory.createLinearParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout qqWrapper = new LinearLayout(context);
        qqWrapper.setOrientation(LinearLayout.VERTICAL);
        qqWrapper.setLayoutParams(qqParams);
        qqWrapper.setBackgroundColor(AppConstants.backgroundGray);
        qqWrapper.addView(qqView);
        
        contentLayout.addView(qqWrapper);
        scrollView.addView(contentLayout);
        addView(scrollView);
        
        // Only the confirm button gets a listener; callers read the inputs through the getters.
        confirmButton.setOnClickListener(new SecureVerifyConfirmListener(this));
    }

    public final void setCallback(SecureVerifyCallback callback2) {
        this.callback = callback2;
    }

    /**
     * Only forwards the flag to ConfirmRowView.updateLayout; it does not change any view's
     * visibility itself.
     */
    public final void setDialogVisible(boolean isHorizontal) {
        confirmDialog.updateLayout(isHorizontal);
    }

    /**
     * Returns the EditText taken from the first ClearableInputRow, the same one shown on screen.
     */
    public final EditText getFirstInput() {
        return firstInput;
    }

    public final EditText getSecondInput() {
        return secondInput;
    }

    public final TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public final Button getConfirmButton() {
        return confirmButton;
    }
}
