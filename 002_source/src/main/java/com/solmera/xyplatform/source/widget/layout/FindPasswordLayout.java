/*
 * Builds a vertical find-password screen: a title bar on top, then a scroll view holding a
 * SecurityLevelView, a row of three equal-width BindItemView options, a weighted spacer and a
 * customer-service QQ line. Taps on the three options go through small listener objects. Each
 * listener reads the package-private callback field at tap time, so setCallback may be called
 * before or after the views are shown. setOptionValues passes each option its own state and passes
 * the sum of the states to the SecurityLevelView. setCompactMode rebuilds the layout params for
 * the options, the SecurityLevelView and the QQ line for the chosen mode.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.DeviceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBarLayout;
import com.solmera.xyplatform.source.widget.from.BindItemView;
import com.solmera.xyplatform.source.widget.from.PairLabelView;
import com.solmera.xyplatform.source.widget.from.SecurityLevelView;

@SuppressLint("NewApi")
public final class FindPasswordLayout extends LinearLayout {
    private TitleBarLayout titleBar;
    private SecurityLevelView codeEntry;
    private View divider;
    private LinearLayout optionRow;
    private BindItemView phoneOption;
    private BindItemView emailOption;
    private BindItemView questionOption;
    private ScrollView scrollView;
    private PairLabelView qqView;
    /**
     * Kept so that setCompactMode can convert dp to pixels after construction.
     */
    private Context context;
    /**
     * Holds 30 dp in pixels, set first in the constructor. The QQ line uses it for each margin, or
     * a quarter of it in compact mode.
     */
    private int padding;
    
    /**
     * Package-private so the three option listeners in this package can read it. While it is null,
     * option taps do nothing.
     */
    FindPasswordCallback callback;

    /**
     * isHidden is passed to each BindItemView. It also picks 10 dp option margins when true and 5
     * dp margins when false.
     */
    public FindPasswordLayout(Context context, boolean isHidden) {
        super(context);
        
        this.context = context;
        padding = UiUtils.dpToPx(context, 30.0F);
        
        setBackgroundColor(AppConstants.backgroundGray);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(LayoutParamsFactory.createParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        
        titleBar = new TitleBarLayout(context, AppConstants.findPasswordLabel);
        
        // Starts with a fixed account text; setCode later passes a new value to its setAccount.
        codeEntry = new SecurityLevelView(context, "88888");
        
        divider = DividerFactory.createSpacerView(context);
        LinearLayout.LayoutParams dividerParams = LayoutParamsFactory.createLinearParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Weight 1 makes the spacer take whatever height is left in the content column. When the
        // content is shorter than the screen, this pushes the QQ wrapper to the bottom.
        dividerParams.weight = 1.0f;
        divider.setLayoutParams(dividerParams);
        
        qqView = new PairLabelView(context,
                AppConstants.backgroundGray, "求助客服QQ: ", AppConstants.textGray,
                AppConstants.qqServiceNumber, AppConstants.linkBlue, AppConstants.titleSize,
                padding, padding, padding, padding);
        
        optionRow = new LinearLayout(context);
        
        boolean compact = isHidden;
        Context btnContext = context;
        phoneOption = new BindItemView(btnContext, compact,
                "icon_bind_phone.png", "find_password_by_bind_phone.png", AppConstants.phoneRecoveryLabel);
        emailOption = new BindItemView(btnContext, compact,
                "icon_bind_email.png", "find_password_by_bind_email.png", AppConstants.emailRecoveryLabel);
        questionOption = new BindItemView(btnContext, compact,
                "icon_bind_question.png", "find_password_by_bind_question.png", AppConstants.securityRecoveryLabel);
        
        optionRow.setOrientation(LinearLayout.HORIZONTAL);
        
        LinearLayout.LayoutParams rowParams = LayoutParamsFactory.createMarginParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                0, UiUtils.dpToPx(context, 15.0F), 0, 0);
        optionRow.setLayoutParams(rowParams);
        
        // One params object is shared by all three options, so a later change to it changes all
        // three. Weight 1 on each splits the row width into equal thirds.
        LinearLayout.LayoutParams btnParams;
        if (isHidden) {
            btnParams = LayoutParamsFactory.createMarginParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    UiUtils.dpToPx(context, 10.0F), UiUtils.dpToPx(context, 10.0F),
                    UiUtils.dpToPx(context, 10.0F), UiUtils.dpToPx(context, 10.0F));
        } else {
            btnParams = LayoutParamsFactory.createMarginParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    UiUtils.dpToPx(context, 5.0F), UiUtils.dpToPx(context, 5.0F),
                    UiUtils.dpToPx(context, 5.0F), UiUtils.dpToPx(context, 5.0F));
        }
        btnParams.weight = 1.0f;
        phoneOption.setLayoutParams(btnParams);
        emailOption.setLayoutParams(btnParams);
        questionOption.setLayoutParams(btnParams);
        
        optionRow.addView(phoneOption);
        optionRow.addView(emailOption);
        optionRow.addView(questionOption);
        optionRow.setVisibility(View.VISIBLE);
        
        addView(titleBar);
        
        scrollView = new ScrollView(context);
        LinearLayout.LayoutParams scrollParams = LayoutParamsFactory.createLinearParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        scrollView.setLayoutParams(scrollParams);
        scrollView.setVerticalScrollBarEnabled(false);
        // Stretches the content column to at least the viewport height. Without it, the weighted
        // spacer would have no spare height to take.
        scrollView.setFillViewport(true);
        
        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // codeEntry and qqView get no layout params here; setCompactMode is what sets their size,
        // margins and gravity.
        contentLayout.addView(codeEntry);
        contentLayout.addView(optionRow);
        contentLayout.addView(divider);
        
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
        
        // Listeners are attached last. Each one checks callback on every tap rather than keeping
        // its own copy.
        phoneOption.setOnClickListener(new FindPasswordPhoneListener(this));
        emailOption.setOnClickListener(new FindPasswordEmailListener(this));
        questionOption.setOnClickListener(new FindPasswordQuestionListener(this));
    }

    public final void setCallback(FindPasswordCallback callback2) {
        this.callback = callback2;
    }

    /**
     * Example: states 1, 0 and 1 give the SecurityLevelView a safety level of 2. Each option
     * receives its own state unchanged.
     */
    public final void setOptionValues(int phoneState, int emailState, int questionState) {
        int safetyLevel = phoneState + emailState + questionState;
        codeEntry.setSafetyLevel(safetyLevel);
        
        phoneOption.setState(phoneState);
        emailOption.setState(emailState);
        questionOption.setState(questionState);
    }

    /**
     * Builds fresh params on each call, so repeated calls never stack margins. When isHidden is
     * true, the SecurityLevelView gets the LEVEL_HEIGHT_LANDSCAPE height, the options get 10 dp
     * margins and the QQ line gets a quarter of padding. When false, it uses
     * LEVEL_HEIGHT_PORTRAIT, 5 dp margins and the full padding.
     */
    public final void setCompactMode(boolean isHidden) {
        LinearLayout.LayoutParams dividerParams;
        LinearLayout.LayoutParams btnParams;
        LinearLayout.LayoutParams qqParams;
        
        if (isHidden) {
            // dividerParams is applied to codeEntry at the end, fixing its height. The weighted
            // divider keeps the params it got in the constructor.
            dividerParams = LayoutParamsFactory.createLinearParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 
                    UiUtils.dpToPx(context, AppConstants.LEVEL_HEIGHT_LANDSCAPE));
            btnParams = LayoutParamsFactory.createMarginParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    UiUtils.dpToPx(context, 10.0F), UiUtils.dpToPx(context, 10.0F),
                    UiUtils.dpToPx(context, 10.0F), UiUtils.dpToPx(context, 10.0F));
            // Uses integer division: a padding of 90 px gives 22 px for each margin.
            qqParams = LayoutParamsFactory.createMarginParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    padding / 4, padding / 4, padding / 4, padding / 4);
            // On small screens, compact mode replaces the 10 dp option margins with zero margins;
            // normal mode is unaffected.
            if (DeviceUtils.isSmallScreen(context)) {
                btnParams = LayoutParamsFactory.createMarginParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        0, 0, 0, 0);
            }
        } else {
            btnParams = LayoutParamsFactory.createMarginParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    UiUtils.dpToPx(context, 5.0F), UiUtils.dpToPx(context, 5.0F),
                    UiUtils.dpToPx(context, 5.0F), UiUtils.dpToPx(context, 5.0F));
            dividerParams = LayoutParamsFactory.createLinearParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    UiUtils.dpToPx(context, AppConstants.LEVEL_HEIGHT_PORTRAIT));
            qqParams = LayoutParamsFactory.createMarginParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    padding, padding, padding, padding);
        }
        
        // Weight and gravity are set after the branch so that both the small-screen params object
        // and the normal one get them.
        btnParams.weight = 1.0f;
        btnParams.gravity = Gravity.CENTER_HORIZONTAL;
        
        // Each option adjusts its own inner layout before the shared params are set on it.
        phoneOption.applyLayout(isHidden);
        emailOption.applyLayout(isHidden);
        questionOption.applyLayout(isHidden);
        
        phoneOption.setLayoutParams(btnParams);
        emailOption.setLayoutParams(btnParams);
        questionOption.setLayoutParams(btnParams);
        
        // Centres the QQ line inside its full-width vertical wrapper.
        qqParams.gravity = Gravity.CENTER;
        qqView.setLayoutParams(qqParams);
        codeEntry.setLayoutParams(dividerParams);
    }

    /**
     * Passed straight to SecurityLevelView.setAccount with no checks here.
     */
    public final void setCode(String code) {
        codeEntry.setAccount(code);
    }

    public final TitleBarLayout getTitleBar() {
        return titleBar;
    }
}
