/*
 * Builds the sign-in screen as a vertical layout: a title bar with its close button hidden, then a
 * scroll area holding a two-way switch, the input rows, a submit button and an agreement row at
 * the bottom. applyMode decides which input rows are visible. The switch callbacks set phoneMode,
 * call applyMode and move focus to the first field of the chosen mode. Clicks on the submit
 * button, the verification-code row's title and the agreement row are passed on to a
 * LoginFormListener, but only once one has been set. applyLayout adjusts button and agreement
 * margins for landscape or portrait.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.InputFilter;
import android.text.InputType;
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
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBar;
import com.solmera.xyplatform.source.widget.from.EditRowLayout;
import com.solmera.xyplatform.source.widget.from.FormFieldView;
import com.solmera.xyplatform.source.widget.from.RoundButton;
import com.solmera.xyplatform.source.widget.from.SlidingSwitchView;
import com.solmera.xyplatform.source.widget.from.SlidingSwitchView.SlideListener;
import com.solmera.xyplatform.source.widget.from.TwoTextRow;

/**
 * 账号登录布局类。包含手机号和账号两种模式，默认显示手机号模式布局
 * 
 */

@SuppressLint("NewApi")
public final class AccountLoginLayout extends LinearLayout {

	public AccountLoginLayout(Context context, boolean isPhoneExpanded) {
		super(context);
		this.context = context;
		this.setBackgroundColor(Colors.lightGray);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setLayoutParams(LayoutParamsFactory.createParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		headerView = new TitleBar(context, AppStrings.loginTitle);
		modeSwitch = new SlidingSwitchView(context, isPhoneExpanded,AppStrings.loginSwitchFirstText, AppStrings.loginSwitchSecondText);
		// 账号
		accountField = new FormFieldView(context, "icon_account.png",AppStrings.accountTitle, AppStrings.accountHint, "icon_delete.png");
		// 手机号
		phoneField = new FormFieldView(context, "icon_phone.png",AppStrings.phoneTitle, AppStrings.phoneHint, "icon_delete.png");
		// 密码
		passwordField = new FormFieldView(context, "icon_password.png",AppStrings.passwordTitle, AppStrings.passwordHint, "no_password.png", (byte) 0);
		// 新密码
		newPasswordField = new FormFieldView(context, "icon_password.png",AppStrings.newPasswordTitle, AppStrings.passwordHint, "no_password.png", (byte) 0);
		verifyCodeField = new EditRowLayout(context, "icon_vertify.png",AppStrings.verifyCodeTitle, AppStrings.verifyCodeHint, AppStrings.getVerifyCodeText);

		divider1 = DividerFactory.createSeparator(context);
		divider2 = DividerFactory.createSeparator(context);
		divider3 = DividerFactory.createSeparator(context);

		// These pixel values are reused as the submit button's spacing here and as its margins in
		// applyLayout, so they must be computed before either use.
		horizontalMargin = UiUtils.dpToPx(context, Dimens.titleHeight);
		verticalMargin = UiUtils.dpToPx(context, Dimens.footerHeight);
		inputPadding = UiUtils.dpToPx(context, basePadding);

		StateListDrawable buttonBackground = StateDrawableFactory.createStateDrawableWithStroke(context,Colors.brightBlue, Colors.deepBlue, 180,180, 0, 0, 0, 0);
		// With the switch starting expanded, the button gets twice the horizontal spacing; the
		// vertical spacing is the same in both cases.
		if (!isPhoneExpanded) {
			submitButton = new RoundButton(context, AppStrings.loginSubmitText,TextSizes.textNormal, horizontalMargin, verticalMargin,horizontalMargin, verticalMargin);
		} else {
			submitButton = new RoundButton(context, AppStrings.loginSubmitText,TextSizes.textNormal, horizontalMargin * 2,verticalMargin, horizontalMargin * 2, verticalMargin);
		}
		ResourceUtils.setViewBackground(submitButton, buttonBackground);
		submitButton.setTextColor(Colors.white);

		View space = DividerFactory.createSpacerView(context);
		agreementView = new TwoTextRow(context, Colors.lightGray,AppStrings.agreementPrefixText, Colors.gray2,AppStrings.agreementLinkText, Colors.blueDark,TextSizes.textNormal, inputPadding, 
				inputPadding, inputPadding, inputPadding);

		this.addView(headerView);
		// The close button is hidden after the header is built, so this screen never shows it.
		headerView.getCloseButton().setVisibility(View.GONE);
		// A ScrollView takes only one direct child, so every row goes into the inner layout and
		// only that layout goes into the ScrollView.
		scrollView = new ScrollView(context);
		LayoutParams scrollParams = LayoutParamsFactory.createLinearParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		scrollView.setLayoutParams(scrollParams);
		scrollView.setVerticalScrollBarEnabled(false);
		// Fill-viewport stretches the inner layout to at least the visible height, so short
		// content still fills the screen.
		scrollView.setFillViewport(true);
		LinearLayout inner = new LinearLayout(context);
		inner.setOrientation(LinearLayout.VERTICAL);

		// The order of these rows is the on-screen order; applyMode only hides and shows rows and
		// never reorders them.
		inner.addView(modeSwitch);
		inner.addView(accountField);
		inner.addView(divider1);// 分割线
		inner.addView(phoneField);
		inner.addView(divider2);// 手机号分割线
		inner.addView(verifyCodeField);
		inner.addView(divider3);// 验证码分割线
		inner.addView(passwordField);
		inner.addView(newPasswordField);
		inner.addView(submitButton);
		inner.addView(space);

		LayoutParams bottomParams = LayoutParamsFactory.createLinearParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		LinearLayout bottomBox = new LinearLayout(context);
		bottomBox.setOrientation(LinearLayout.VERTICAL);
		bottomBox.setLayoutParams(bottomParams);
		bottomBox.setBackgroundColor(Colors.lightGray);
		bottomBox.addView(agreementView);

		inner.addView(bottomBox);

		scrollView.addView(inner);
		this.addView(scrollView);

		// 输入框设置
		titleView = verifyCodeField.getTitleView();
		phoneInput = phoneField.getEditText();
		// setFilters replaces the whole filter array, so each field gets just its length cap: 11
		// characters for phone, 20 for account, 16 for each password and 6 for the code.
		phoneInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
		phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);// 电话号码输入
		accountInput = accountField.getEditText();
		accountInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
		passwordInput = passwordField.getEditText();
		passwordInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
		passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
		newPasswordInput = newPasswordField.getEditText();
		newPasswordInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
		newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT);
		verifyCodeInput = verifyCodeField.getInputView();
		verifyCodeInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		// The code field takes digits only, and at most 6 of them because of the filter above.
		verifyCodeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		// The form starts with the phone-mode rows visible, matching phoneMode's initial value of
		// true.
		applyMode(true);

		// Each switch callback sets phoneMode before calling applyMode, which keeps isPhoneMode in
		// step with what is shown; focus then goes to the first input of the new mode.
		modeSwitch.setListener(new SlideListener() {
			@Override
			public final void onClose() {
				phoneMode = false;
				applyMode(phoneMode);
				accountInput.requestFocus();
			}

			@Override
			public final void onOpen() {
				phoneMode = true;
				applyMode(phoneMode);
				phoneInput.requestFocus();
			}
		});
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				// Clicks that arrive before setListener are dropped without error; the same null
				// check guards the other two handlers.
				if (listener != null) {
					listener.onSubmit();
				}
			}
		});

		titleView.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				if (listener != null) {
					listener.onTitleClick();
				}
			}
		});
		agreementView.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				if (listener != null) {
					listener.onAgreementClick();
				}
			}
		});
	}

	private Context context;
	// 头
	private TitleBar headerView;
	// 手机号/账号模式切换
	private SlidingSwitchView modeSwitch;
	// 分割线
	private View divider1;
	private View divider2;
	private View divider3;
	private TextView titleView;
	private Button submitButton;
	// 滚动布局，承载下面所有的
	private ScrollView scrollView;
	private TwoTextRow agreementView;
	EditText accountInput;
	EditText phoneInput;
	boolean phoneMode = true;
	private EditText passwordInput;
	private EditText newPasswordInput;// 新密码输入框
	private EditText verifyCodeInput;
	private FormFieldView accountField;// 账号
	private FormFieldView phoneField;// 手机号
	private FormFieldView passwordField;// 密码
	private FormFieldView newPasswordField;// 新密码
	private EditRowLayout verifyCodeField;// 验证码

	private int basePadding = 30;
	// 水平的距离
	private int horizontalMargin;
	// 垂直的距离
	private int verticalMargin;
	// 内部填充的距离
	private int inputPadding;

	/**
	 * Visibility is set here only; phoneMode is not changed, so calling this directly leaves
	 * isPhoneMode reporting the last switch position. Account mode shows the account row, its
	 * separator and the password row. Phone mode shows the phone row, the code row, their two
	 * separators and the new-password row. GONE rows take no space.
	 */
	public final void applyMode(boolean isPhoneMode) {
		if (!isPhoneMode) {// 账号密码登录
			accountField.setVisibility(View.VISIBLE);
			divider1.setVisibility(View.VISIBLE);
			phoneField.setVisibility(View.GONE);
			divider2.setVisibility(View.GONE);
			verifyCodeField.setVisibility(View.GONE);
			divider3.setVisibility(View.GONE);
			passwordField.setVisibility(View.VISIBLE);
			newPasswordField.setVisibility(View.GONE);
		} else {// 手机号登录
			accountField.setVisibility(View.GONE);
			divider1.setVisibility(View.GONE);
			phoneField.setVisibility(View.VISIBLE);
			divider2.setVisibility(View.VISIBLE);
			verifyCodeField.setVisibility(View.VISIBLE);
			divider3.setVisibility(View.VISIBLE);
			passwordField.setVisibility(View.GONE);
			newPasswordField.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 表示是否为手机号登录
	 */
	public final boolean isPhoneMode() {
		return phoneMode;
	}

	/**
	 * Null until setListener is called; every click handler checks it first.
	 */
	LoginFormListener listener;

	public final void setListener(LoginFormListener listener) {
		this.listener = listener;
	}

	/**
	 * 改变布局适应屏幕
	 */
	public final void applyLayout(boolean isLandscape) {
		LayoutParams buttonParams;
		LayoutParams agreementParams;
		if (!isLandscape) {
			buttonParams = LayoutParamsFactory.createMarginParams(
					LayoutParams.MATCH_PARENT,
					UiUtils.dpToPx(context, Dimens.cornerSmall),
					horizontalMargin, verticalMargin, horizontalMargin,
					verticalMargin);
			agreementParams = LayoutParamsFactory.createMarginParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
					inputPadding, inputPadding, inputPadding, inputPadding);
		} else {
			// Landscape doubles the horizontal margin and divides the vertical one by 3 with
			// integer division. For example, a vertical margin of 100 px becomes 33 px.
			buttonParams = LayoutParamsFactory.createMarginParams(
					LayoutParams.MATCH_PARENT,
					UiUtils.dpToPx(context, Dimens.cornerSmall),
					horizontalMargin * 2, verticalMargin / 3,
					horizontalMargin * 2, verticalMargin / 3);
			// Landscape shrinks the agreement margins to a quarter on the sides, zero on top and
			// an eighth at the bottom. For example, an inputPadding of 80 px gives 20, 0, 20 and
			// 10.
			agreementParams = LayoutParamsFactory.createMarginParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
					inputPadding / 4, 0, inputPadding / 4, inputPadding / 8);
		}
		buttonParams.gravity = Gravity.CENTER;
		submitButton.setLayoutParams(buttonParams);
		agreementParams.gravity = Gravity.CENTER;
		agreementView.setLayoutParams(agreementParams);
		// The orientation flag is also passed to the switch so it can lay itself out.
		modeSwitch.updateLayout(isLandscape);
	}

	// 获得手机号输入框
	public final EditText getPhoneInput() {
		// These getters return the EditTexts taken from the field views, which already carry the
		// filters and input types set in the constructor.
		return phoneInput;
	}

	// 获得账号输入框
	public final EditText getAccountInput() {
		return accountInput;
	}

	// 获得密码输入框
	public final EditText getPasswordInput() {
		return passwordInput;
	}

	// 获得新密码输入框
	public final EditText getNewPasswordInput() {
		return newPasswordInput;
	}

	// 获得验证码输入框
	public final EditText getVerifyCodeInput() {
		return verifyCodeInput;
	}

	public final TextView getTitleView() {
		return titleView;
	}

	public final Button getSubmitButton() {
		return submitButton;
	}

	public final TitleBar getHeaderView() {
		return headerView;
	}

	/**
	 * Callers implement this to handle submit, the code row's title tap and the agreement tap.
	 * Each is called on the click and only when set.
	 */
	public interface LoginFormListener {
		void onSubmit();

		void onTitleClick();

		void onAgreementClick();
	}

}
