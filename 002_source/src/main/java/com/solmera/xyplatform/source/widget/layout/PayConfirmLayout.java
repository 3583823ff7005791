/*
 * Builds the recharge confirmation screen in code: a title bar above a scroll view whose vertical
 * content holds the balance card, a grid, the amount input row, a summary row, a spacer and a
 * footer with the confirm button, a warning tip and contact links. Typing in the amount field
 * drives AmountTextWatcher, which writes rateMultiplier times the amount into amountText.
 * showCouponList swaps the input row for a PaymentFormView inserted at content index 2 and sets
 * the rate by channel; resetCouponSelection removes it and restores rate 1 and the input row.
 * applyLayoutMode resizes the pieces for one of two modes.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AccountManager;
import com.solmera.xyplatform.source.app.SdkConfig;
import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.DeviceUtils;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBarLayout;
import com.solmera.xyplatform.source.widget.from.BalanceCardView;
import com.solmera.xyplatform.source.widget.from.ContactInfoView;
import com.solmera.xyplatform.source.widget.from.MarginButton;
import com.solmera.xyplatform.source.widget.from.MyGridView;
import com.solmera.xyplatform.source.widget.from.PaymentFormView;

import java.util.List;

@SuppressLint("NewApi")
public final class PayConfirmLayout extends LinearLayout {
	private Context appContext;
	private MyGridView gridView;
	private TitleBarLayout titleView;
	private LinearLayout buttonPair;
	private PaymentFormView couponSelector;
	private Button confirmButton;
	private TextView tipView;
    private BalanceCardView payMethodView;
	/**
	 * Handed to each PaymentFormView when it is built, so setConfirmCallback must run before
	 * showCouponList for a new selector to get it; later changes do not reach an existing
	 * selector.
	 */
	ConfirmCallback listener;
	private LinearLayout contentLayout;
	private ScrollView scrollView;
	private LinearLayout summaryRow;
	/**
	 * amountText, amountInput and rateMultiplier are package-private because AmountTextWatcher
	 * reads and writes them directly.
	 */
	TextView amountText;
	private LinearLayout inputRow;
	private TextView couponHint;
	EditText amountInput;
	private int spacingSmall;
	private int spacingMedium;
	private int rowMargin;
	/**
	 * Character cap applied to amountInput through a LengthFilter, so input such as 9999999 or
	 * 1234.56 is the longest accepted.
	 */
	private int maxAmountLength = 7;
	/**
	 * Coins per unit of amount: 1.0 with no selector, 0.5 for the mgbpay channel, 0.8 for any
	 * other channel; resetCouponSelection puts it back to 1.0.
	 */
	float rateMultiplier = 1.0F;
	/**
	 * Option list from the last showCouponList call; applyLayoutMode indexes into it with
	 * AccountManager.requestCount.
	 */
	private List<String> couponList;
	
	public PayConfirmLayout(Context context, String rechargeType,
			String coinBalance, String paymentBalance) {
		super(context);
		this.appContext = context;
		// Pixel spacings computed once from dp constants: spacingSmall and spacingMedium size the
		// confirm button margins, and rowMargin, twice vNormal, spaces the input and summary rows.
		this.spacingSmall = UiUtils.dpToPx(context, AppConstants.vSmall);
		this.spacingMedium = UiUtils.dpToPx(context, AppConstants.buttonHeight);
		this.rowMargin = UiUtils.dpToPx(context, AppConstants.vNormal) * 2;
		this.setBackgroundColor(AppConstants.white);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setLayoutParams(LayoutParamsFactory.createParams(-1, -1));
		this.titleView = new TitleBarLayout(context, AppConstants.rechargeLabel);
		this.payMethodView = new BalanceCardView(context, rechargeType, coinBalance, paymentBalance);
		View sepLine = DividerFactory.createSpacerView(context);
		sepLine.setBackgroundColor(AppConstants.white);
		this.buttonPair = new ContactInfoView(context, AppConstants.white,
				AppConstants.gray, AppConstants.qqServiceNumber, "bbs.example");
		this.confirmButton = new MarginButton(context,
				"\u786e\u5b9a", AppConstants.titleSize,
				this.spacingMedium, this.spacingSmall, this.spacingMedium, this.spacingSmall);
		this.tipView = TextFactory.createTextView(context,
				AppConstants.unauthorizedChannelWarning, AppConstants.brightRed,
				AppConstants.captionSize, -1);
		LinearLayout.LayoutParams tipParams = LayoutParamsFactory
				.createLinearParams(-2, -2);
		tipParams.gravity = Gravity.CENTER;
		this.tipView.setGravity(Gravity.CENTER);
		this.tipView.setLayoutParams(tipParams);
		this.gridView = new MyGridView(context);
		// Summary row: a label, then amountText taking the spare width through weight 1, then
		// couponHint showing the current rate text.
		LinearLayout localLinearLayout = new LinearLayout(this.appContext);
		LinearLayout.LayoutParams localLayoutParams = LayoutParamsFactory
				.createMarginParams(-1, -2, this.rowMargin,
						this.rowMargin, this.rowMargin,
						this.rowMargin);
		localLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
		localLinearLayout.setLayoutParams(localLayoutParams);
		TextView localTextView1 = TextFactory.createTextView(this.appContext,
				AppConstants.earnXyCoinLabel, AppConstants.mutedGray,
				AppConstants.titleSize, -1);
		localTextView1.setLayoutParams(LayoutParamsFactory
				.createMarginParams(-2, -2, 0, this.rowMargin / 2, 0, 0));
		this.couponHint = TextFactory.createTextView(this.appContext,
				AppConstants.rateOneToOneText, AppConstants.mutedGray,
				AppConstants.titleSize, -1);
		LinearLayout.LayoutParams localLayoutParams3 = LayoutParamsFactory
				.createMarginParams(-2, -2, this.rowMargin, 0, 0, 0);
		this.couponHint.setLayoutParams(localLayoutParams3);
		// Starts with no text; it is filled by the watcher, showCouponList, resetCouponSelection
		// or updateAmount.
		this.amountText = TextFactory.createTextView(this.appContext, null,
				AppConstants.mutedGray, AppConstants.titleSize, -1);
		LinearLayout.LayoutParams localLayoutParams4 = LayoutParamsFactory
				.createMarginParams(-1, -2, this.rowMargin * 2,
						this.rowMargin / 2, 0, 0);
		localLayoutParams4.weight = 1.0F;
		this.amountText.setLayoutParams(localLayoutParams4);
		localLinearLayout.addView(localTextView1);
		localLinearLayout.addView(this.amountText);
		localLinearLayout.addView(this.couponHint);
		this.summaryRow = localLinearLayout;
		
		// Input row: a label beside a RelativeLayout that holds amountInput and its underline.
		LinearLayout localLinearLayout1 = new LinearLayout(this.appContext);
		LinearLayout.LayoutParams localLayoutParams5 = LayoutParamsFactory
				.createMarginParams(-1, -2, this.rowMargin,
						this.rowMargin, this.rowMargin,
						this.rowMargin);
		localLinearLayout1.setOrientation(LinearLayout.HORIZONTAL);
		localLinearLayout1.setLayoutParams(localLayoutParams5);
		RelativeLayout localRelativeLayout = new RelativeLayout(this.appContext);
		localRelativeLayout.setLayoutParams(LayoutParamsFactory
				.createMarginParams(-1, -2, this.rowMargin, 0,
						this.rowMargin, 0));
		this.amountInput = TextFactory.createEditText(this.appContext, null, null, AppConstants.black,
				AppConstants.titleSize);
		TextView localTextView2 = TextFactory.createTextView(this.appContext,
				AppConstants.rechargeAmountLabel, AppConstants.mutedGray,
				AppConstants.titleSize, -1);
		localTextView2.setLayoutParams(LayoutParamsFactory
				.createMarginParams(-2, -2, 0, this.rowMargin / 2, 0, 0));
		RelativeLayout.LayoutParams localLayoutParams6 = LayoutParamsFactory
				.createRuleParams(-1, -2, null);
		this.amountInput.setLayoutParams(localLayoutParams6);
		this.amountInput.setSingleLine(true);
		this.amountInput.setEllipsize(TextUtils.TruncateAt.END);
		this.amountInput.setText("");
		// Id 2 is the anchor the underline's ALIGN_BOTTOM rule refers to, so the two must change
		// together.
		this.amountInput.setId(2);
		// 8194 is TYPE_CLASS_NUMBER (2) with TYPE_NUMBER_FLAG_DECIMAL (8192), a numeric keyboard
		// that allows a decimal point.
		this.amountInput.setInputType(8194);
		this.amountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.maxAmountLength)});
		// Outside debug builds the key listener also limits typed characters to
		// AppConstants.digits.
		if (!SdkConfig.DEBUG)
			this.amountInput.setKeyListener(DigitsKeyListener.getInstance(AppConstants.digits));
		// The watcher reads rateMultiplier only on an edit, so a rate change shows in amountText
		// only when the text is edited or the amount is rewritten by another method.
		amountInput.addTextChangedListener(new AmountTextWatcher(this));
		// underline aligned to the bottom of the amount input (id 2)
		RelativeLayout.LayoutParams localLayoutParams1 = LayoutParamsFactory.createRelativeParams(-1, UiUtils.dpToPx(this.appContext, AppConstants.scale), null, this.rowMargin, 0, 0, 0);
		localLayoutParams1.addRule(8, 2);
		View localView1 = DividerFactory.createSeparator(this.appContext);
		localView1.setLayoutParams(localLayoutParams1);
		localRelativeLayout.addView(this.amountInput);
		localRelativeLayout.addView(localView1);
		localLinearLayout1.addView(localTextView2);
		localLinearLayout1.addView(localRelativeLayout);
		this.inputRow = localLinearLayout1;
		StateListDrawable localStateListDrawable = StateDrawableFactory.createStateDrawableWithStroke(context,
						AppConstants.primaryBlue, AppConstants.royalBlue, 180,
						180, 0, 0, 0, 0);
		ResourceUtils.setViewBackground(this.confirmButton,
				localStateListDrawable);
		// The title bar stays fixed at the top; everything else goes inside the scroll view.
		addView(this.titleView);
		this.scrollView = new ScrollView(context);
		LinearLayout.LayoutParams localLayoutParams2 = LayoutParamsFactory
				.createLinearParams(-1, -1);
		this.scrollView.setLayoutParams(localLayoutParams2);
		this.scrollView.setVerticalScrollBarEnabled(false);
		this.scrollView.setFillViewport(true);
		this.contentLayout = new LinearLayout(context);
		this.contentLayout.setOrientation(LinearLayout.VERTICAL);
		// Child order matters: showCouponList inserts the selector at index 2, just before
		// inputRow, and resetCouponSelection removes whatever sits at index 2.
		this.contentLayout.addView(this.payMethodView);
		this.contentLayout.addView(this.gridView);
		this.contentLayout.addView(this.inputRow);
		this.contentLayout.addView(this.summaryRow);
		this.contentLayout.addView(sepLine);
		LinearLayout.LayoutParams containerParams = LayoutParamsFactory
				.createLinearParams(-1, -2);
		LinearLayout containerLayout = new LinearLayout(context);
		containerLayout.setOrientation(LinearLayout.VERTICAL);
		containerLayout.setLayoutParams(containerParams);
		containerLayout.setBackgroundColor(AppConstants.white);
		containerLayout.addView(this.confirmButton);
		
		containerLayout.addView(this.tipView);
		containerLayout.addView(this.buttonPair);
		this.contentLayout.addView(containerLayout);
		this.scrollView.addView(this.contentLayout);
		addView(this.scrollView);
		this.confirmButton.setOnClickListener(new ConfirmClickListener(this));
	}
	
	/**
	 * Shows a coupon selector in place of the amount input. resetCouponSelection removes any
	 * earlier selector first, so a fresh PaymentFormView is built on every call with the current
	 * listener. channel must be non-null and count a valid index into couponList.
	 */
	public final void showCouponList(List<String> couponList, String title, int count, String channel) {
		resetCouponSelection(); 
		if (couponSelector == null) {  
			couponSelector = new PaymentFormView(this.appContext, couponList, count, channel, listener);
			if (channel.equalsIgnoreCase("mgbpay")) {
				couponHint.setText(AppConstants.rateOneToHalfText);
				rateMultiplier = 0.5F;
			} else {
				couponHint.setText(AppConstants.rateOneToEightText);
				rateMultiplier = 0.8F;
			}
			LinearLayout.LayoutParams params = LayoutParamsFactory.createMarginParams(-2, -2, 0, 
					UiUtils.dpToPx(this.appContext, AppConstants.compactGap), 0, 0);
		    couponSelector.setLayoutParams(params);
		    couponSelector.setTitle(title);
		    // Initial preview from the option at count: "100" on mgbpay gives 50.0, shown in
		    // decimal form; unparsable text leaves 0.0, and an out-of-range count throws
		    // IndexOutOfBoundsException.
		    float sum = 0.0F;
		    try {
				sum = Float.parseFloat(couponList.get(count)) * rateMultiplier;	
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		    amountText.setText(new StringBuilder(String.valueOf(sum)).append("XY\u5e01").toString());
		    // Index 2 puts the selector between gridView and the now hidden inputRow.
		    contentLayout.addView(couponSelector, 2);
		}
	    inputRow.setVisibility(View.GONE);
	    // Stored for applyLayoutMode, which reads an option from it while a selector is shown.
	    this.couponList = couponList;
	}
	   
	/**
	 * Returns the screen to free entry: the selector is dropped if present, the rate goes back to
	 * 1.0, and amountText shows the raw typed text with the unit suffix, unparsed and unscaled, so
	 * "25" shows as 25 plus the suffix and empty input leaves only the suffix.
	 */
	public final void resetCouponSelection() {
	    if (couponSelector != null) {
	       // Relies on the selector still being at index 2; adding views before it would remove
	       // the wrong child.
	       contentLayout.removeViewAt(2);
	       couponSelector = null;
	    }
	    rateMultiplier = 1.0F;
	    couponHint.setText(AppConstants.rateOneToOneText);
	    amountText.setText(new StringBuilder(String.valueOf(amountInput.getText().toString())).append("XY\u5e01").toString());
	    inputRow.setVisibility(View.VISIBLE);
	}
	
	public final void setConfirmCallback(ConfirmCallback callback) {
		this.listener = callback;
	}
	
	/**
	 * Applies one of two size sets to the confirm button, balance card, its three text lines and
	 * the contact links. true gives tighter margins and a panel height of maxSize minus 12 dp;
	 * false sizes the panel by cardWidth and halves the button's vertical margins on small
	 * screens.
	 */
	public final void applyLayoutMode(boolean paramBoolean) {
		int p1 = UiUtils.dpToPx(this.appContext, AppConstants.vNormal);
		LayoutParams lp_accountPanel;
		LayoutParams lp_contentButton;
		LayoutParams lp_contentLinear;
		LayoutParams lp_linkRow;
		LayoutParams lp_textViewMargin;
		if (!paramBoolean) {
			lp_accountPanel = LayoutParamsFactory.createLinearParams(-1, UiUtils.dpToPx(this.appContext, AppConstants.cardWidth));
			lp_contentButton = LayoutParamsFactory.createMarginParams(-1, UiUtils.dpToPx(this.appContext, AppConstants.smallHeight), 
					this.spacingMedium, this.spacingSmall, this.spacingMedium, this.spacingSmall);
			// Small screens keep the width but halve the vertical margins, so a spacingSmall of 10
			// px gives 5 px above and below.
			if (DeviceUtils.isSmallScreen(this.appContext)) {
				lp_contentButton = LayoutParamsFactory.createMarginParams(-1, UiUtils.dpToPx(this.appContext, AppConstants.smallHeight), 
						this.spacingMedium, this.spacingSmall / 2,
						this.spacingMedium, this.spacingSmall / 2);
			}
			lp_linkRow = LayoutParamsFactory.createMarginParams(-2, -2, this.spacingSmall / 2, this.spacingSmall / 2,
							this.spacingSmall / 2,
							this.spacingSmall / 2);
			lp_textViewMargin = LayoutParamsFactory.createMarginParams(-2, -2, p1, p1,
					p1, p1);
			lp_contentLinear = LayoutParamsFactory.createMarginParams(-2, -2, UiUtils.dpToPx(this.appContext, AppConstants.microGap), 0, 0,
							UiUtils.dpToPx(this.appContext, AppConstants.microGap) / 2);
		} else {
			lp_accountPanel = LayoutParamsFactory.createLinearParams(-1, UiUtils.dpToPx(this.appContext, AppConstants.maxSize-12));
			lp_contentButton = LayoutParamsFactory.createMarginParams(-1, UiUtils.dpToPx(this.appContext, AppConstants.smallHeight),
					this.spacingMedium * 2,
					this.spacingSmall / 6, this.spacingMedium * 2,
					this.spacingSmall / 6);
			lp_linkRow = LayoutParamsFactory.createLinearParams(-2, -2);
			lp_textViewMargin = LayoutParamsFactory.createMarginParams(-2, -2,
					p1 / 3, p1 / 3, p1 / 3, p1 / 3);
			lp_contentLinear = LayoutParamsFactory.createMarginParams(-2, -2, 
					UiUtils.dpToPx(this.appContext, AppConstants.microGap), 0, 0,
					UiUtils.dpToPx(this.appContext, AppConstants.microGap) / 5);
		}
		lp_contentButton.gravity = Gravity.CENTER;
		lp_linkRow.gravity = Gravity.CENTER;
		this.confirmButton.setLayoutParams(lp_contentButton);
		this.payMethodView.setLayoutParams(lp_accountPanel);
		((ContactInfoView) this.buttonPair).getQqText().setLayoutParams(lp_textViewMargin);
		((ContactInfoView) this.buttonPair).getForumText().setLayoutParams(lp_textViewMargin);
		this.buttonPair.setLayoutParams(lp_linkRow);
		this.payMethodView.getBalanceText().setLayoutParams(lp_contentLinear);
		this.payMethodView.getAccountText().setLayoutParams(lp_contentLinear);
		this.payMethodView.getRequiredText().setLayoutParams(lp_contentLinear);
		if (this.couponSelector != null) {
			this.couponSelector.getOptionList().refresh();
			this.couponSelector.getOptionList().selectCurrent();
			// Needs couponList set by showCouponList and AccountManager.requestCount within its
			// range; the recomputed amount is shown without the unit suffix.
			updateAmount(this.couponList.get(AccountManager.requestCount));
		}
	}
	
	public final MyGridView getGridView() {
		return this.gridView;
	}
	
	public final TitleBarLayout getTitleView() {
		return this.titleView;
	}
	
	/**
	 * Returns the selector's phone input text, or null when there is no selector, the field is
	 * missing or its text is empty.
	 */
	public final String getCouponCode() {
		if (this.couponSelector != null) {
			EditText couponCode = this.couponSelector.getPhoneInput();
			if (couponCode != null 
					&& !StringUtils.isEmpty(couponCode.getText().toString()))
				return couponCode.getText().toString();
		}
		return null;
	}
	
	/**
	 * Same rules as getCouponCode, applied to the selector's code input.
	 */
	public final String getSecondaryInput() {
		if (this.couponSelector != null) {
			EditText secondaryInput = this.couponSelector.getCodeInput();
			if (secondaryInput != null
					&& !StringUtils.isEmpty(secondaryInput.getText().toString()))
				return secondaryInput.getText().toString();
		}
		return null;
	}
	public final void hidePayMethodExtra() {
		// 8 is View.GONE, so the line also gives up its space.
		payMethodView.getRequiredText().setVisibility(8);
	}

	public final EditText getAmountInput() {
		return this.amountInput;
	}
	
	public final TextView getAmountText() {
		return this.amountText;
	}
	
	/**
	 * Shows paramString times rateMultiplier in decimal form with no unit suffix, so "30" at 0.5
	 * gives "15.0"; non-numeric text throws NumberFormatException, which is not caught here.
	 */
	public final void updateAmount(String paramString) {
		if (this.amountText != null) {
			this.amountText.setText(new StringBuilder(String.valueOf(Float
					.parseFloat(paramString) * this.rateMultiplier)).toString());
		}
	}
}
