/*
 * Builds the security-center account screen: a title bar fixed at the top, and below it a scroll
 * view holding a thick divider, the account name label, a masked password field capped at 16
 * characters, a confirm row whose action button submits, a spacer and a customer-service QQ line.
 * Callers read the typed password through getPasswordEdit and register an AccountCallback with
 * setListener. A tap on the submit button reaches onConfirm through AccountClickListener.
 * updateMargins can be called at any time after construction to swap the margins of the service
 * line and the action button between two fixed sets.
 */
package com.solmera.xyplatform.source.widget.layout;

import static com.solmera.xyplatform.source.app.AppConstants.backgroundGray;
import static com.solmera.xyplatform.source.app.AppConstants.black;
import static com.solmera.xyplatform.source.app.AppConstants.buttonHeight;
import static com.solmera.xyplatform.source.app.AppConstants.royalBlue;
import static com.solmera.xyplatform.source.app.AppConstants.iconSize;
import static com.solmera.xyplatform.source.app.AppConstants.linkBlue;
import static com.solmera.xyplatform.source.app.AppConstants.padding;
import static com.solmera.xyplatform.source.app.AppConstants.passwordSecurityPrompt;
import static com.solmera.xyplatform.source.app.AppConstants.primaryBlue;
import static com.solmera.xyplatform.source.app.AppConstants.qqServiceNumber;
import static com.solmera.xyplatform.source.app.AppConstants.securityCenterLabel;
import static com.solmera.xyplatform.source.app.AppConstants.smallGap;
import static com.solmera.xyplatform.source.app.AppConstants.smallHeight;
import static com.solmera.xyplatform.source.app.AppConstants.textGray;
import static com.solmera.xyplatform.source.app.AppConstants.titleSize;
import static com.solmera.xyplatform.source.app.AppConstants.wrongCodeMessage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBarLayout;
import com.solmera.xyplatform.source.widget.from.ClearableInputRow;
import com.solmera.xyplatform.source.widget.from.ConfirmRowView;
import com.solmera.xyplatform.source.widget.from.PairLabelView;

/**
 * 账号管理界面布局
 * 用于显示用户账号并输入密码确认
 */
@SuppressLint("NewApi")
public final class AccountLayout extends LinearLayout {
	private ScrollView scrollView;
	private TextView accountLabel;
	private Button submitButton;
	private TextView hintView;
	/**
	 * Side inset for the service line, 30 dp in pixels; updateMargins uses it whole in the
	 * non-vertical case and divided by 8 in the vertical case.
	 */
	private int margin;
	private PairLabelView serviceItem;
	private ClearableInputRow passwordItem;
	private EditText passwordEdit;
	private ConfirmRowView confirmItem;
	/**
	 * Package-private so AccountClickListener can read it at tap time; it stays null until
	 * setListener is called, and until then a tap does nothing.
	 */
	AccountCallback listener;
	private Context context;
    /**
     * Pixel value of buttonHeight dp, used by updateMargins as the action button's left and right
     * margin, doubled in the vertical case.
     */
    private int sideMargin;
    /**
     * Pixel value of iconSize dp, used only as the action button's bottom margin in the
     * non-vertical case.
     */
    private int bottomPadding; 
	
	public AccountLayout(Context context, String accountName, boolean isHorizontal){
		super(context);
		
		Context mContext = context;
		// Kept because updateMargins needs a Context for dpToPx after the constructor has
		// returned.
		this.context = mContext;
		
        sideMargin = UiUtils.dpToPx(mContext, buttonHeight);
        bottomPadding = UiUtils.dpToPx(mContext, iconSize);
		
        setBackgroundColor(backgroundGray);
        setOrientation(LinearLayout.VERTICAL);
        LayoutParams layoutParams = LayoutParamsFactory.createParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
		
        TitleBarLayout titleBarView = new TitleBarLayout(mContext, securityCenterLabel);
        View mThickDividerView = DividerFactory.createThickDivider(mContext);
        
		// The shown text is the fixed prefix followed by accountName; by Java string concatenation
		// a null name is shown as "null".
		accountLabel = TextFactory.createTextView(mContext, "XY账号："+accountName, 
				black, titleSize, backgroundGray);
        layoutParams = LayoutParamsFactory.createMarginParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, UiUtils.dpToPx(mContext, smallGap)
        		, UiUtils.dpToPx(mContext, padding),UiUtils.dpToPx(mContext, smallGap), UiUtils.dpToPx(mContext, padding));
        accountLabel.setLayoutParams(layoutParams);
		
		passwordItem = new ClearableInputRow(mContext, "icon_password.png", passwordSecurityPrompt);
		passwordEdit = passwordItem.getEditText();
		// LengthFilter truncates typed or pasted text beyond 16 characters rather than rejecting
		// the whole edit.
		passwordEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
		// The password variation is only honoured together with the text class, so both flags are
		// combined; the characters are masked as they are typed.
		passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		
        confirmItem = new ConfirmRowView(mContext, wrongCodeMessage, "确定", isHorizontal,titleSize);

        // GONE removes the confirm row's hint from layout entirely, so it takes no space.
        confirmItem.getHintView().setVisibility(View.GONE);
		
		View spacerView = DividerFactory.createSpacerView(mContext);

        margin = UiUtils.dpToPx(mContext, 30.0f);
		
        serviceItem = new PairLabelView(mContext, backgroundGray, "求助客服QQ: ", textGray, qqServiceNumber, 
        		linkBlue, titleSize,margin,margin,margin,margin);

        // Both views belong to confirmItem, so the visibility, background and click listener set
        // on them below change that row itself.
        hintView = confirmItem.getTitleView();
        submitButton = confirmItem.getActionButton();

		StateListDrawable primaryDrawable  = StateDrawableFactory.createStateDrawableWithStroke(mContext, 
				primaryBlue, royalBlue, 180, 180, 0, 0, 0, 0);
        ResourceUtils.setViewBackground(submitButton, primaryDrawable);
        
        // INVISIBLE, unlike the GONE hint above, keeps the title's space reserved, so the row
        // keeps its height.
        hintView.setVisibility(View.INVISIBLE);
		
        // Added straight to this vertical layout ahead of the scroll view, so the title bar stays
        // put while the content below it scrolls.
        addView(titleBarView);
        
        scrollView = new ScrollView(mContext);
        layoutParams = LayoutParamsFactory.createLinearParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        scrollView.setLayoutParams(layoutParams);
        scrollView.setVerticalScrollBarEnabled(false);
        // fillViewport stretches the content to at least the scroll view's height when the rows
        // are shorter than the screen.
        scrollView.setFillViewport(true);
        
        // A ScrollView takes a single direct child, so every scrolling row is placed in this one
        // vertical container.
        LinearLayout mConLayout = new LinearLayout(mContext);
        mConLayout.setOrientation(LinearLayout.VERTICAL);
        
        mConLayout.addView(mThickDividerView);
        mConLayout.addView(accountLabel);
        mConLayout.addView(passwordItem);
        mConLayout.addView(confirmItem);
        mConLayout.addView(spacerView);
        
        layoutParams = LayoutParamsFactory.createLinearParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The service line sits in its own full-width, wrap-content gray container appended last,
        // below the spacer.
        LinearLayout mLinearLayout = new LinearLayout(mContext);
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);
        mLinearLayout.setLayoutParams(layoutParams);
        mLinearLayout.setBackgroundColor(backgroundGray);
        mLinearLayout.addView(serviceItem);
        mConLayout.addView(mLinearLayout);
        
        scrollView.addView(mConLayout);
        
        addView(scrollView);
        // The listener reads the callback field on each tap, so setListener may be called before
        // or after this point.
        submitButton.setOnClickListener(new AccountClickListener(this));
	}

	public final void setListener(AccountCallback listener) {
		this.listener = listener;
	}

	public final EditText getPasswordEdit() {
		return passwordEdit;
	}

	/**
	 * In the vertical case the service line gets margin/8 on left, right and bottom with no top
	 * margin (a margin of 60 px gives 7 by integer division), and the button gets sideMargin*2 on
	 * each side. Otherwise the service line gets margin on all four sides and the button gets
	 * sideMargin on each side plus bottomPadding below. The button's height is smallHeight dp in
	 * both cases.
	 */
	public final void updateMargins(boolean isVertical){
		LayoutParams margin1,margin2;
		if(isVertical){
	        margin1 = LayoutParamsFactory.createMarginParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, margin/8, 
	        		0, margin/8, margin/8);
	        margin2 = LayoutParamsFactory.createMarginParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, smallHeight), 
	        		sideMargin*2, 0, sideMargin*2, 0);
		}else{
	        margin1 = LayoutParamsFactory.createMarginParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, margin, 
	        		margin, margin, margin);
	        margin2 = LayoutParamsFactory.createMarginParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, smallHeight), 
	        		sideMargin, 0, sideMargin, bottomPadding);
		}
        // Gravity is set after the branch so both cases are centered; fresh params replace the
        // earlier ones, so repeated calls do not stack margins.
        margin1.gravity = Gravity.CENTER;
        serviceItem.setLayoutParams(margin1);
        
        margin2.gravity = Gravity.CENTER;
        confirmItem.getActionButton().setLayoutParams(margin2);
	}
}
