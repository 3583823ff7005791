/*
 * Builds a vertical password-recovery screen. From top to bottom it holds a title bar, a thick
 * divider, an account input capped at 20 characters, a hidden row of three recovery options, a
 * confirmation row whose title starts invisible, a weighted spacer and a help row. The constructor
 * creates and styles every child, calls updateLayout for the given orientation, then attaches the
 * children in order and wires click listeners that forward to the package-private listener field.
 * Callers reveal parts with showHint and showOptions, set each option's bind state, and may call
 * updateLayout again when the orientation changes.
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
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.DeviceUtils;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBarLayout;
import com.solmera.xyplatform.source.widget.from.BindAccountView;
import com.solmera.xyplatform.source.widget.from.ClearableInputRow;
import com.solmera.xyplatform.source.widget.from.ConfirmRowView;
import com.solmera.xyplatform.source.widget.from.PairLabelView;

@SuppressLint("NewApi")
public final class AccountSecurityView extends LinearLayout {
	/**
	 * Kept so updateLayout can convert dp values after construction.
	 */
	private Context context;

	private TitleBarLayout header;

	private ConfirmRowView bindHint;
	private TextView hintView;
	private LinearLayout optionsRow;
	private EditText inputField;
	private ClearableInputRow accountRow;
	/**
	 * Set to false in the constructor and to true by showHint.
	 */
	private boolean hintShown;
	private BindAccountView phoneOption;
	private BindAccountView emailOption;
	private BindAccountView questionOption;

	private PairLabelView helpRow;

	private Button confirmButton;

	/**
	 * 30 dp in pixels, used as the help row's spacing; if dpToPx yields 60, updateLayout gives 60
	 * in portrait and 60/6 = 10 in landscape.
	 */
	private int margin;

	/**
	 * Package-private so the click listener classes in this package can read it; while it is null,
	 * every click is ignored.
	 */
	AccountSecurityListener listener;

	public AccountSecurityView(Context context, final boolean landscape) {
		super(context);
		this.context = context;
		this.setBackgroundColor(AppConstants.backgroundGray);
		this.setOrientation(LinearLayout.VERTICAL);
		LayoutParams params = LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.setLayoutParams(params);
		
		// 创建头部布局
		header = new TitleBarLayout(context, AppConstants.findPasswordLabel);
		
		// 创建分割条
		View divider = DividerFactory.createThickDivider(context);
		
		// 创建账号输入框
		ClearableInputRow accountInput = new ClearableInputRow(context, "icon_account.png", AppConstants.findPasswordAccountHint);
		// Weight 1 lets the spacer absorb the height the other children leave, which keeps the
		// help row at the bottom of the screen.
		View spacer = DividerFactory.createSpacerView(context);
		
		LayoutParams spacerParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		spacerParams.weight = 1;
		spacer.setLayoutParams(spacerParams);
		
		bindHint = new ConfirmRowView(context, "你的账号尚未设置任何密保方式", "确定", landscape, AppConstants.bodySize);
		
		// Must be set before helpRow is built, because margin is passed to it four times, and
		// before updateLayout reads it.
		margin = UiUtils.dpToPx(context, 30);
		
		helpRow = new PairLabelView(context, AppConstants.backgroundGray,
				"求助客服QQ: ", AppConstants.textGray, AppConstants.qqServiceNumber, AppConstants.linkBlue,
				AppConstants.titleSize, margin, margin, margin, margin);
		
		// The confirmation row's title and button are kept as fields so showHint and
		// getSubmitButton can reach them directly.
		hintView = bindHint.getTitleView();
		confirmButton = bindHint.getActionButton();
		
		StateListDrawable confirmBackground = StateDrawableFactory.createStateDrawableWithStroke(context, AppConstants.primaryBlue, AppConstants.royalBlue, 180, 180, 0, 0, 0, 0);
		ResourceUtils.setViewBackground(confirmButton, confirmBackground);
		
		accountRow = accountInput;
		inputField = accountInput.getEditText();
		// LengthFilter rejects or truncates any input past 20 characters, including pasted text.
		inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
		hintShown = false;
		// INVISIBLE keeps the title's space in the layout, so showHint later makes it appear
		// without shifting the rows below.
		hintView.setVisibility(View.INVISIBLE);
		
		optionsRow = new LinearLayout(context);
		phoneOption = new BindAccountView(context, landscape, 0, "find_password_by_bind_phone.png",
				"find_password_by_unbind_phone.png", AppConstants.phoneRecoveryLabel);
		emailOption = new BindAccountView(context, landscape, 1,"find_password_by_bind_email.png",
				"find_password_by_unbind_email.png", AppConstants.emailRecoveryLabel);
		questionOption = new BindAccountView(context, landscape, 1,"find_password_by_bind_question.png",
				"find_password_by_unbind_question.png", AppConstants.securityRecoveryLabel);
		
		optionsRow.setOrientation(LinearLayout.HORIZONTAL);
		// The options row sits 25 dp below the account input.
		params = LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				0, UiUtils.dpToPx(context, 25), 0, 0);
		optionsRow.setLayoutParams(params);
		
		LinearLayout.LayoutParams optionParams;
		if(landscape){
			optionParams = LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
					UiUtils.dpToPx(context, 20), UiUtils.dpToPx(context, 20), UiUtils.dpToPx(context, 20), UiUtils.dpToPx(context, 20));
		}else{
			optionParams = LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
					UiUtils.dpToPx(context, 5), UiUtils.dpToPx(context, 5), UiUtils.dpToPx(context, 5), UiUtils.dpToPx(context, 5));
		}
		optionParams.weight = 1;
		optionParams.gravity = Gravity.CENTER_HORIZONTAL;
		// One LayoutParams instance is shared by all three options, so a change to it affects each
		// of them.
		phoneOption.setLayoutParams(optionParams);
		emailOption.setLayoutParams(optionParams);
		questionOption.setLayoutParams(optionParams);
		
		optionsRow.addView(phoneOption);
		optionsRow.addView(emailOption);
		optionsRow.addView(questionOption);
		// GONE takes no space until showOptions makes the row visible.
		optionsRow.setVisibility(View.GONE);
		
		// Runs before the children are attached; it only needs the options, bindHint, helpRow and
		// margin, which all exist by this point.
		updateLayout(landscape);
		
		// The order of addView calls is the top-to-bottom order on screen.
		this.addView(header);
		this.addView(divider);
		this.addView(accountInput);
		this.addView(optionsRow);
		this.addView(bindHint);
		this.addView(spacer);
		
		LayoutParams helpParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The wrapper is a vertical LinearLayout, so the centred gravity that updateLayout gives
		// helpRow centres it horizontally.
		LinearLayout helpLayout = new LinearLayout(context);
		helpLayout.setOrientation(LinearLayout.VERTICAL);
		helpLayout.setLayoutParams(helpParams);
		helpLayout.setBackgroundColor(AppConstants.backgroundGray);
		
		helpLayout.addView(helpRow);
		this.addView(helpLayout);
		
		// Each listener keeps a reference to this view and checks the listener field on every
		// click.
		phoneOption.setOnClickListener(new PhoneOptionClickListener(this));
		emailOption.setOnClickListener(new EmailOptionClickListener(this));
		questionOption.setOnClickListener(new QuestionOptionClickListener(this));
		confirmButton.setOnClickListener(new AccountSecuritySubmitClickListener(this));
	}

	/**
	 * May be called at any time; passing null stops forwarding.
	 */
	public final void setListener(AccountSecurityListener listener) {
		this.listener = listener;
	}

	/**
	 * Landscape gives each option 10 dp margins, or none on small screens. Portrait turns each
	 * option horizontal and uses 5 dp margins.
	 */
	public final void updateLayout(boolean landscape) {
		LinearLayout.LayoutParams phoneParams;
		if (landscape) {
			phoneParams = LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
					UiUtils.dpToPx(context, 10), UiUtils.dpToPx(context, 10), UiUtils.dpToPx(context, 10), UiUtils.dpToPx(context, 10));
			if(DeviceUtils.isSmallScreen(context)){
				// On small screens the margins are dropped entirely, but the weight and gravity
				// below still apply.
				phoneParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			}
		} else {
			phoneOption.setOrientation(LinearLayout.HORIZONTAL);
			emailOption.setOrientation(LinearLayout.HORIZONTAL);
			questionOption.setOrientation(LinearLayout.HORIZONTAL);
			phoneParams = LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
					UiUtils.dpToPx(context, 5), UiUtils.dpToPx(context, 5), UiUtils.dpToPx(context, 5), UiUtils.dpToPx(context, 5));
		}
		// Equal weights with equal width specs give the three options equal widths in the row.
		phoneParams.weight = 1;
		phoneParams.gravity = Gravity.CENTER_HORIZONTAL;

		phoneOption.setHorizontal(landscape);
		emailOption.setHorizontal(landscape);
		questionOption.setHorizontal(landscape);

		phoneOption.setLayoutParams(phoneParams);
		emailOption.setLayoutParams(phoneParams);
		questionOption.setLayoutParams(phoneParams);
		
		// The confirmation row applies its own orientation layout.
		bindHint.updateLayout(landscape);
		
		LinearLayout.LayoutParams helpParams;
		// Portrait uses the full margin around the help row; landscape uses a sixth of it.
		if(!landscape){
			helpParams = LayoutParamsFactory.createMarginParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
					margin, margin, margin, margin);
		}else{
			helpParams = LayoutParamsFactory.createMarginParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
					margin/6, margin/6, margin/6, margin/6);
			// Only the landscape branch touches the confirmation row's hint view, setting it to
			// GONE.
			bindHint.getHintView().setVisibility(View.GONE);
		}
		helpParams.gravity = Gravity.CENTER;
		helpRow.setLayoutParams(helpParams);
	}

	/**
	 * Shows the confirmation row's title, which was INVISIBLE, so the other rows do not move.
	 */
	public final void showHint() {
		hintShown = true;
		hintView.setVisibility(View.VISIBLE);
	}

	/**
	 * Swaps the confirmation row for the options row; no method shown here reverses this.
	 */
	public final void showOptions() {
		bindHint.setVisibility(View.GONE);
		optionsRow.setVisibility(View.VISIBLE);
	}

	/**
	 * Returns the length-filtered EditText that lives inside the account input row.
	 */
	public final EditText getInputField() { return inputField; }

	/**
	 * The state value goes straight to BindAccountView.setBindState; its meaning is defined there.
	 */
	public final void setPhoneState(int state) { phoneOption.setBindState(state); }

	public final void setEmailState(int state) { emailOption.setBindState(state); }

	public final void setQuestionState(int state) { questionOption.setBindState(state); }

	public final Button getSubmitButton() { return confirmButton; }

	/**
	 * Returns the whole account input row, not just its EditText.
	 */
	public final ClearableInputRow getIconInput() { return accountRow; }

	public final TitleBarLayout getTitleBar() { return header; }
	
}
