/*
 * Builds the login screen as a vertical view. At the top is a title bar with a return icon, a
 * title image and the guest-login text. Below it is a scrolling column with the account and
 * password inputs, the login and register buttons, and a row of three third-party login items.
 * initView creates every child once and stores them in fields. setCompactMode reruns
 * createButtonRow and createThirdPartyRow, swaps the new rows into fixed positions of
 * contentLayout and rebinds all click listeners, so the handlers always point at the current
 * buttons. Only the return icon's tap is handled here; the other taps go to listener objects built
 * with this view.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.util.DeviceUtils;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ButtonFactory;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.ImageViewFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;
import com.solmera.xyplatform.source.widget.from.ArrowInputRow;
import com.solmera.xyplatform.source.widget.from.IconLabelLayout;
import com.solmera.xyplatform.source.widget.from.InputItemView;

/**
 * onClick receives only the return icon's taps, because bindListeners registers this view on no
 * other child.
 */
public class LoginView extends LinearLayout implements android.view.View.OnClickListener {

	private ArrowInputRow accountRow;

	private Context hostContext;
    private View accentDivider;

	public final EditText getAccountEdit() {
		return accountEdit;
	}

	public final EditText getPasswordEdit() {
		return passwordEdit;
	}

	private EditText accountEdit;

    public final void setCompactMode(boolean compactMode) {
		// the button row sits at index 4 and the third-party row at index 7 of contentLayout
		this.buttonRow = createButtonRow(hostContext, compactMode);
		this.contentLayout.removeViewAt(4);
		this.contentLayout.addView(this.buttonRow, 4);
		this.thirdPartyRow = this.createThirdPartyRow(this.hostContext, compactMode);
		this.contentLayout.removeViewAt(7);
		this.contentLayout.addView(this.thirdPartyRow, 7);
		this.bindListeners();
	}

	public final boolean isAutoLoginEnabled() {
		return this.autoLoginEnabled;
	}

	private ImageView accountArrow;

    EditText passwordEdit;

    private TextView guestLoginText;
	public final void setAutoLoginEnabled(boolean autoLoginEnabled) {
		this.autoLoginEnabled = autoLoginEnabled;
	}

	public final ArrowInputRow getAccountRow() {
		return accountRow;
	}

	public final TextView getGuestLoginText() {
		return guestLoginText;
	}

	private ScrollView scrollView;
    private Button loginButton;

	/**
	 * Pixel sizes recomputed on every createButtonRow call and used there for the container
	 * margins and the gap between the two buttons.
	 */
	private int buttonHeightPx;

    private ImageView returnButton;

	private LinearLayout buttonRow;

    private View thickDivider;

	public final Button getLoginButton() {
		return loginButton;
	}

	/**
	 * Plain flag for callers. It stays false until setAutoLoginEnabled changes it, and neither the
	 * layout nor the click handling in this class reads it.
	 */
	private boolean autoLoginEnabled = false;

	private boolean arrowRotated = false;

    private LinearLayout contentLayout;

    LoginActionListener loginListener;
	private int iconSizePx;

    private float scaleFactor;
	private InputItemView passwordRow;

	/**
	 * Set only by the first constructor. The AttributeSet constructor leaves it false, which gives
	 * the stacked button layout and the narrower third-party item margins.
	 */
	private boolean compactMode;

    private Button registerButton;

    private IconLabelLayout weiboItem;

    private IconLabelLayout qqItem;

    private IconLabelLayout alipayItem;

	private LinearLayout thirdPartyRow;


	public LoginView(Context context, boolean compact) {
		super(context);
		this.compactMode = compact;
		this.initView(context);
	}

	public LoginView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initView(context);
	}

	/**
	 * Must run before any other method, since setCompactMode and bindListeners dereference the
	 * fields it fills; both constructors call it right after super.
	 */
	private void initView(Context context) {
		hostContext = context;
		scaleFactor = context.getResources().getDisplayMetrics().density;
		// Collapses display density to two steps: for example, density 3.0 gives 1.5, while 2.0 or
		// 1.5 gives 1.
		scaleFactor = scaleFactor >= 2.5 ? 1.5F : 1F;
		setBackgroundColor(AppConstants.backgroundGray);
		// 1 is LinearLayout.VERTICAL, so the title bar stacks above the scroll view.
		setOrientation(1);
		// In these size arguments -1 and -2 are the platform's MATCH_PARENT and WRAP_CONTENT
		// values.
		setLayoutParams(LayoutParamsFactory.createParams(
				-1, -1));
		login_title:
		{
			RelativeLayout loginTitle = new RelativeLayout(context);
			loginTitle.setLayoutParams(LayoutParamsFactory.createLinearParams(
					-1, UiUtils.dpToPx(context, AppConstants.rowHeight)));
			loginTitle.setBackgroundColor(AppConstants.white);
			// The 5000000 passed here is the same number onClick switches on; the exit branch runs
			// only when this icon's id equals it.
			returnButton = ImageViewFactory.createImageView(context,
					"return_button.png", 5000000);
			ImageView titleImage = ImageViewFactory.createImageView(context,
					"icon_login_title.png", -1);
			guestLoginText = TextFactory.createTextView(context,
					"游客登录", AppConstants.accentBlue,
					AppConstants.titleSize, -1);
			LinearLayout titleImageRow = new LinearLayout(context);
			titleImageRow.setOrientation(LinearLayout.HORIZONTAL);
			titleImage.setLayoutParams(LayoutParamsFactory.createLinearParams(
					UiUtils.dpToPx(context, 25) * 4,
					UiUtils.dpToPx(context, 25)));
			titleImageRow.addView(titleImage);
			int padding = UiUtils.dpToPx(context, AppConstants.smallGap);
			int margin = UiUtils.dpToPx(context, AppConstants.narrowGap);
			returnButton.setLayoutParams(LayoutParamsFactory.createRelativeParams(
					UiUtils.dpToPx(context, 30), UiUtils.dpToPx(context, 30),
					new int[]{RelativeLayout.CENTER_VERTICAL,
							RelativeLayout.ALIGN_PARENT_LEFT}, padding, 0, padding, 0));
			// Only the pressed state gets a different image; the other three states reuse the
			// normal one.
			StateListDrawable returnButton_bg = StateDrawableFactory
					.createStateDrawable(context, "return_button.png",
							"return_button_press.png", "return_button.png", "return_button.png");
			ResourceUtils.setViewBackground(returnButton, returnButton_bg);
			guestLoginText.setLayoutParams(LayoutParamsFactory.createRelativeParams(
					-2, -2, new int[]{RelativeLayout.CENTER_VERTICAL,
							RelativeLayout.ALIGN_PARENT_RIGHT}, padding, margin, padding, margin));
			int[] colors = new int[]{
					AppConstants.deepBlue,
					AppConstants.accentBlue,
					AppConstants.accentBlue,
					AppConstants.accentBlue,
					AppConstants.accentBlue,
					AppConstants.accentBlue};
			int[][] states = new int[][]{
					new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled},
					new int[]{android.R.attr.state_enabled, android.R.attr.state_focused},
					new int[]{android.R.attr.state_enabled},
					new int[]{android.R.attr.state_focused},
					new int[]{android.R.attr.state_window_focused},
					new int[]{}
			};
			// A ColorStateList uses the first state set the view matches. Pressed-and-enabled text
			// turns deepBlue, and every other state, down to the empty catch-all last set, gives
			// accentBlue.
			ColorStateList colorStateList = new ColorStateList(states, colors);
			guestLoginText.setTextColor(colorStateList);
			// CENTER_IN_PARENT keeps the title image centred in the bar no matter how wide the
			// return icon and guest text are.
			titleImageRow.setLayoutParams(LayoutParamsFactory.createRuleParams(
					-2, -2, new int[]{RelativeLayout.CENTER_IN_PARENT}));
			accentDivider = DividerFactory.createAccentDivider(context);
			loginTitle.addView(returnButton);
			loginTitle.addView(titleImageRow);
			loginTitle.addView(guestLoginText);
			loginTitle.addView(accentDivider);
			addView(loginTitle);
			thickDivider = DividerFactory.createThickDivider(hostContext);
			accountRow = new ArrowInputRow(context, "icon_account.png", "账号 :", "请输入账号/手机号/邮箱账号", "arrow_down.png");
			accountEdit = accountRow.getEditText();
			// Caps the account at 20 characters; LengthFilter cuts longer typed or pasted text to
			// fit.
			accountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
			accountEdit.setInputType(InputType.TYPE_CLASS_TEXT);
			accountArrow = accountRow.getIconView();
			View v_sp = DividerFactory.createSeparator(hostContext);
			passwordRow = new InputItemView(hostContext, "icon_password.png", "密码 :", "请输入密码", "忘记密码");
			passwordEdit = passwordRow.getInputField();
			passwordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
			// The password variation only masks input when combined with TYPE_CLASS_TEXT; entries
			// are capped at 16 characters.
			passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			// The watcher is given this view, so it can reach the fields of this screen while the
			// account text changes.
			accountEdit.addTextChangedListener(new LoginTextWatcher(this));
			buttonRow = createButtonRow(hostContext, this.compactMode);
			View spacer = DividerFactory.createSpacerView(hostContext);
			LinearLayout thirdPartyHeader = new LinearLayout(this.hostContext);
			thirdPartyHeader.setLayoutParams(LayoutParamsFactory.createLinearParams(
					-1, -2));
			thirdPartyHeader.setOrientation(LinearLayout.HORIZONTAL);
			View leftDiv = DividerFactory.createSeparator(this.hostContext);
			View rightDiv = DividerFactory.createSeparator(this.hostContext);
			leftDiv.setBackgroundColor(AppConstants.mediumGray);
			rightDiv.setBackgroundColor(AppConstants.mediumGray);
			LinearLayout.LayoutParams divParams = LayoutParamsFactory.createLinearParams(
					-1, UiUtils.dpToPx(this.hostContext, AppConstants.scale));
			// Both separators share one params object with width -1 and weight 1, so they split
			// the space beside the title equally. Gravity 16 is CENTER_VERTICAL, which lines them
			// up with the middle of the text.
			divParams.weight = 1.0F;
			divParams.gravity = 16;
			leftDiv.setLayoutParams(divParams);
			rightDiv.setLayoutParams(divParams);
			TextView thirdPartyTitle = TextFactory.createTextView(
					this.hostContext, AppConstants.thirdPartyLoginLabel,
					AppConstants.dividerGray, AppConstants.bodySize, -1);
			int titleMargin = UiUtils.dpToPx(this.hostContext, 3);
			thirdPartyTitle.setLayoutParams(LayoutParamsFactory.createMarginParams(-2, -2,
					titleMargin, 0, titleMargin, 0));
			thirdPartyHeader.addView(leftDiv);
			thirdPartyHeader.addView(thirdPartyTitle);
			thirdPartyHeader.addView(rightDiv);
			this.thirdPartyRow = this.createThirdPartyRow(this.hostContext, this.compactMode);
			this.scrollView = new ScrollView(this.hostContext);
			LinearLayout.LayoutParams scrollParams = LayoutParamsFactory.createLinearParams(
					-1, -1);
			this.scrollView.setLayoutParams(scrollParams);
			this.scrollView.setVerticalScrollBarEnabled(false);
			// fillViewport stretches contentLayout to at least the scroll view's height, so short
			// content still fills the screen.
			this.scrollView.setFillViewport(true);
			this.contentLayout = new LinearLayout(this.hostContext);
			this.contentLayout.setOrientation(LinearLayout.VERTICAL);
			// This child order fixes the indices setCompactMode relies on: 0 divider, 1 account, 2
			// separator, 3 password, 4 button row, 5 spacer, 6 third-party header, 7 third-party
			// row. Inserting or removing a child here shifts them.
			this.contentLayout.addView(this.thickDivider);
			this.contentLayout.addView(this.accountRow);
			this.contentLayout.addView(v_sp);
			this.contentLayout.addView(this.passwordRow);
			this.contentLayout.addView(this.buttonRow);
			this.contentLayout.addView(spacer);
			this.contentLayout.addView(thirdPartyHeader);
			this.contentLayout.addView(this.thirdPartyRow);
			this.scrollView.addView(this.contentLayout);
			this.addView(this.scrollView);
			// Runs only after every child exists, because bindListeners dereferences the return
			// icon, guest text, buttons and password row without null checks.
			this.bindListeners();
		}
	}

	@android.annotation.SuppressLint("NewApi")
    private LinearLayout createButtonRow(Context context, boolean compact) {
		this.buttonHeightPx = UiUtils.dpToPx(context, AppConstants.buttonHeight);
		this.iconSizePx = UiUtils.dpToPx(context, AppConstants.iconSize);
		LinearLayout buttonContainer = new LinearLayout(context);
		this.loginButton = ButtonFactory.createButton(context, -1, "立即登录",
				AppConstants.white, AppConstants.titleSize);
		this.registerButton = ButtonFactory.createButton(context, -1, "注册",
				AppConstants.accentBlue, AppConstants.titleSize);
		StateListDrawable loginButtonBg = StateDrawableFactory
				.createStateDrawableWithStroke(context, AppConstants.primaryBlue,
                        AppConstants.royalBlue, 180, 180, 0, 0, 0, 0);
		ResourceUtils.setViewBackground(this.loginButton,
                loginButtonBg);
		StateListDrawable registerButtonBg = StateDrawableFactory
				.createStateDrawableWithStroke(context, AppConstants.backgroundGray,
                        AppConstants.softGray, 180, 180, 2, 2,
                        AppConstants.dividerGray, AppConstants.dividerGray);
		ResourceUtils.setViewBackground(this.registerButton,
                registerButtonBg);
		// Stacked mode: a vertical column with login above register, both full width and centred
		// (17 is Gravity.CENTER).
		if (!compact) {
			buttonContainer.setLayoutParams(LayoutParamsFactory.createMarginParams(
					-1, -2, this.iconSizePx, this.iconSizePx, this.iconSizePx, 0));
			buttonContainer.setGravity(17);
			buttonContainer.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams loginBtnParams = LayoutParamsFactory
					.createLinearParams(-1, UiUtils.dpToPx(context,
							AppConstants.smallHeight));
			loginBtnParams.gravity = 17;
			this.loginButton.setLayoutParams(loginBtnParams);
			LinearLayout.LayoutParams registerBtnParams = LayoutParamsFactory
					.createMarginParams(-1, UiUtils.dpToPx(context,
                            AppConstants.smallHeight), 0, this.iconSizePx / 2, 0, this.iconSizePx);
			// On small screens the margin under the register button drops from iconSizePx to
			// iconSizePx / 2.
			if (DeviceUtils.isSmallScreen(context)) {
				registerBtnParams = LayoutParamsFactory
						.createMarginParams(-1, UiUtils.dpToPx(context,
                                AppConstants.smallHeight), 0, this.iconSizePx / 2, 0, this.iconSizePx / 2);
			}
			registerBtnParams.gravity = 17;
			this.registerButton.setLayoutParams(registerBtnParams);
			buttonContainer.addView(this.loginButton);
			buttonContainer.addView(this.registerButton);
		} else {
			// Compact mode margins are buttonHeightPx at the sides and iconSizePx above and below.
			// On small screens all four are halved, so buttonHeightPx 48 gives side margins of 24.
			LinearLayout.LayoutParams buttonRowParams = LayoutParamsFactory
					.createMarginParams(-1, -2, this.buttonHeightPx, this.iconSizePx, this.buttonHeightPx, this.iconSizePx);
			if (DeviceUtils.isSmallScreen(context)) {
				buttonRowParams = LayoutParamsFactory
						.createMarginParams(-1, -2, this.buttonHeightPx / 2, this.iconSizePx / 2, this.buttonHeightPx / 2, this.iconSizePx / 2);
			}
			buttonContainer.setLayoutParams(buttonRowParams);
			buttonContainer
					.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams registerBtnParams = LayoutParamsFactory
					.createLinearParams(-1, UiUtils.dpToPx(context,
							AppConstants.smallHeight));
			registerBtnParams.gravity = 16;
			// Each button has width -1 and weight 1, so the two share the row equally. Each inner
			// margin is buttonHeightPx / 3 with integer division: 48 gives a 16 + 16 = 32 px gap,
			// and 50 also gives 16 each.
			registerBtnParams.weight = 1.0F;
			registerBtnParams.rightMargin = this.buttonHeightPx / 3;
			this.registerButton.setLayoutParams(registerBtnParams);
			LinearLayout.LayoutParams loginBtnParams = LayoutParamsFactory
					.createLinearParams(-1, UiUtils.dpToPx(context,
							AppConstants.smallHeight));
			loginBtnParams.leftMargin = this.buttonHeightPx / 3;
			loginBtnParams.gravity = 16;
			loginBtnParams.weight = 1.0F;
			this.loginButton.setLayoutParams(loginBtnParams);
			// Register is added first, so in compact mode login sits on the right.
			buttonContainer.addView(this.registerButton);
			buttonContainer.addView(this.loginButton);
		}
		return buttonContainer;
	}

	/**
	 * Writes the new row into thirdPartyRow itself before returning it and replaces all three item
	 * fields. After setCompactMode the old items are detached and only the new ones get listeners.
	 */
	private LinearLayout createThirdPartyRow(Context context, boolean compact) {
		this.thirdPartyRow = new LinearLayout(context);
		this.weiboItem = new IconLabelLayout(context, compact,
				"login_weibo.png", "login_weibo.png", AppConstants.weiboLoginLabel);
		this.qqItem = new IconLabelLayout(context, compact, "login_qq.png",
				"login_qq.png", AppConstants.qqLoginLabel);
		this.alipayItem = new IconLabelLayout(context, compact,
				"login_alipay.png", "login_alipay.png", AppConstants.alipayLoginLabel);
		this.thirdPartyRow.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams loginTypeRowParams = LayoutParamsFactory
				.createMarginParams(-1, -2, 0, UiUtils.dpToPx(context, 15), 0, UiUtils.dpToPx(context, 15));
		// Vertical row margins are 15 normally and 5 on small screens.
		if (DeviceUtils.isSmallScreen(context)) {
			loginTypeRowParams = LayoutParamsFactory
					.createMarginParams(-1, -2, 0, UiUtils.dpToPx(context, 5), 0, UiUtils.dpToPx(context, 5));
		}
		this.thirdPartyRow.setLayoutParams(loginTypeRowParams);
		LinearLayout.LayoutParams loginTypeItemParams;
		if (compact) {
			loginTypeItemParams = LayoutParamsFactory.createMarginParams(
					-2, -2, UiUtils.dpToPx(context, 10), UiUtils.dpToPx(context, 10), UiUtils.dpToPx(context, 10), UiUtils.dpToPx(context, 10));
		} else {
			loginTypeItemParams = LayoutParamsFactory.createMarginParams(
					-2, -2,  UiUtils.dpToPx(context, 5), UiUtils.dpToPx(context, 5), UiUtils.dpToPx(context, 5), UiUtils.dpToPx(context, 5));
		}
		// The three items share one params object with weight 1, giving three equal columns. Their
		// margins are 10 in compact mode and 5 otherwise.
		loginTypeItemParams.weight = 1.0F;
		this.qqItem.setLayoutParams(loginTypeItemParams);
		this.weiboItem.setLayoutParams(loginTypeItemParams);
		this.alipayItem.setLayoutParams(loginTypeItemParams);
		// Display order is QQ, Weibo, Alipay, which differs from the order the items were created
		// in.
		this.thirdPartyRow.addView(this.qqItem);
		this.thirdPartyRow.addView(this.weiboItem);
		this.thirdPartyRow.addView(this.alipayItem);
		return this.thirdPartyRow;
	}

	/**
	 * setCompactMode calls this again after rebuilding the rows. A View keeps one click listener,
	 * so each call replaces the previous one on every view. The password action row and the
	 * account arrow come from the row views and are null-checked before binding.
	 */
	private void bindListeners() {
		this.returnButton.setOnClickListener(this);
		this.guestLoginText.setOnClickListener(new GuestLoginClickListener(this));
		this.loginButton.setOnClickListener(new LoginButtonClickListener(this));
		this.registerButton.setOnClickListener(new RegisterButtonClickListener(this));
		if (this.passwordRow.getActionRow() != null) {
			this.passwordRow
					.getActionRow()
					.setOnClickListener(new ForgotPasswordClickListener(this));
		}
		if (this.accountArrow != null) {
			this.accountArrow.setOnClickListener(new AccountArrowClickListener(this));
		}
		if (this.qqItem != null) {
			this.qqItem.setOnClickListener(new QqLoginClickListener(this));
		}
		if (this.weiboItem != null) {
			this.weiboItem.setOnClickListener(new WeiboLoginClickListener(this));
		}
		if (this.alipayItem != null) {
			this.alipayItem.setOnClickListener(new AlipayLoginClickListener(this));
		}
	}

	/**
	 * Replaces any earlier listener; a null argument is stored as is.
	 */
	public final void setLoginListener(LoginActionListener listener) {
		this.loginListener = listener;
	}

	/**
	 * Whether the account arrow is turned to its open position. Only the caller that animates the
	 * arrow reads and flips it; the view itself never changes it.
	 */
	public final boolean isArrowRotated() {
		return this.arrowRotated;
	}

	public final void setArrowRotated(boolean arrowRotated) {
		this.arrowRotated = arrowRotated;
	}

	/**
	 * Only the return icon reaches here. The handler calls finishAll on the SDK activity manager,
	 * then reports code 9999 with a not-logged-in message if a callback listener is registered.
	 * With no listener, the finish happens without any report.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
			case 5000000:
                XYSDKGames.getXyActivityManager().finishAll();
				if(XYSDKGames.getXyCallbackController().getCallBackListener()!=null){
					XYSDKGames.getXyCallbackController().getCallBackListener().callback(9999,"未登录");
				}
				break;
		}
	}

}
