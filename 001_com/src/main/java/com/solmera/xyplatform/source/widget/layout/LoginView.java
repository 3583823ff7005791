/*
 * Builds a login screen entirely in code. A white header holds a return button, a centred logo and
 * a tappable title. Below it, a scroll view holds the account and password rows, the login and
 * signup buttons, a labelled separator and three third-party login icons. Clicks go to a
 * LoginListener set through setListener, except the return button, which this view handles itself
 * by finishing the activities in ActivityStack and notifying the SDK callback listener. The button
 * row and the icon row depend on a compact flag, and updateLayouts rebuilds both at fixed child
 * positions and then rebinds every click handler.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.ActivityStack;
import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.util.DeviceHelper;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ButtonFactory;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.ImageFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;
import com.solmera.xyplatform.source.widget.from.EditRowLayout;
import com.solmera.xyplatform.source.widget.from.FormFieldView;
import com.solmera.xyplatform.source.widget.from.IconLabelLayout;

public class LoginView extends LinearLayout implements View.OnClickListener {
	private FormFieldView accountField;
	private EditRowLayout passwordField;
	private TextView titleView;
	private ImageView returnButton;
	/**
	 * True puts the login and signup buttons side by side and gives the icon row wider margins.
	 * The AttributeSet constructor leaves it false.
	 */
	private boolean compact;
	private Button loginButton;
	private Button signupButton;
	private IconLabelLayout qqButton;
	private IconLabelLayout weiboButton;
	private IconLabelLayout alipayButton;
	private LinearLayout thirdPartyLayout;
	private LinearLayout formLayout;
	private EditText accountInput;
	private EditText passwordInput;
	private Context context;
	/**
	 * Only stored and returned by the accessors below; nothing else in this view reads it.
	 */
	private boolean rememberPassword = false;
	/**
	 * Reassigned on every createButtonLayout call from Dimens.titleHeight. In horizontal mode it
	 * sets the button row's side margins, and a third of it sets each button's inner margin.
	 */
	private int leftPadding;
	private LinearLayout buttonLayout;
	private ScrollView scrollView;
	private View topDivider;
	private View bottomDivider;
	private ImageView arrowView;
	/**
	 * Also reassigned by createButtonLayout, from Dimens.footerHeight, and used for the button
	 * row's vertical margins.
	 */
	private int spacing;
	private LoginListener listener;
	/**
	 * Passed twice to createStateDrawableWithStroke for both button backgrounds as a raw number,
	 * without going through dpToPx.
	 */
	private int buttonHeight = 180;
	private int borderWidth = 2;
	private int thirdPartyMargin = 15;
	private int smallMargin = 5;
	private int mediumMargin = 10;
	/**
	 * Enforced by LengthFilters in init, so at most 20 account characters and 16 password
	 * characters can be typed or pasted.
	 */
	private int accountMaxLength = 20;
	private int passwordMaxLength = 16;
	private int dividerPadding = 3;
	/**
	 * In dp. The logo is laid out four icons wide and one high, so 25 dp gives a 100 x 25 dp
	 * image.
	 */
	private int iconSize = 25;
	private int arrowSize = 30;
	/**
	 * Holds the bucketed scale from init (1.5 or 1.0), not the raw display density.
	 */
	private float density;

	public LoginView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * compact decides which button and icon row layouts init builds.
	 */
	public LoginView(Context context, boolean compact) {
		super(context);
		this.compact = compact;
		init(context);
	}

	@SuppressWarnings("deprecation")
	private void init(Context context) {
		this.context = context;
		// Raw density is collapsed into two buckets: 3.0 or 2.5 gives 1.5, while 2.0 or 1.5 gives
		// 1.0.
		float density = context.getResources().getDisplayMetrics().density;
		if (density >= 2.5) {
			density = 1.5f;
		} else
			density = 1.0f;
		this.density = density;
		setBackgroundColor(Colors.lightGray);
		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(LayoutParamsFactory.createParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		// 将头部按钮围起来
		RelativeLayout headBar = new RelativeLayout(context);
		headBar.setLayoutParams(LayoutParamsFactory.createLinearParams(
				LayoutParams.FILL_PARENT,
				UiUtils.dpToPx(context, Dimens.buttonHeight)));
		headBar.setBackgroundColor(Colors.white);
		// 退出按钮
		returnButton = ImageFactory.createImage(context, "return_button.png",
				5000000);
		// 标题
		ImageView image = ImageFactory.createImage(context,
				"icon_login_title.png", -1);
		// 右侧标题文字
		titleView = TextFactory.createTextView(context,
				AppStrings.loginHeaderTitle, Colors.dodgerBlue,
				TextSizes.textNormal, -1);
		// 中间图标包裹
		LinearLayout image_layout = new LinearLayout(context);
		image_layout.setOrientation(LinearLayout.HORIZONTAL);
		image.setLayoutParams(LayoutParamsFactory.createLinearParams(UiUtils
				.dpToPx(context, iconSize) * 4, UiUtils.dpToPx(context,
				iconSize)));
		image_layout.addView(image);
		// 返回按钮布局
		RelativeLayout.LayoutParams returnParams = LayoutParamsFactory
				.createRelativeParams(
						UiUtils.dpToPx(context, arrowSize),
						UiUtils.dpToPx(context, arrowSize),
						new int[] { RelativeLayout.CENTER_VERTICAL,
								RelativeLayout.ALIGN_PARENT_LEFT },
						UiUtils.dpToPx(context, Dimens.gapSmall), 0,
						UiUtils.dpToPx(context, Dimens.gapSmall), 0);
		returnButton.setLayoutParams(returnParams);
		StateListDrawable returnImg = StateDrawableFactory
				.createStateDrawable(context, "return_button.png",
						"return_button_press.png", "return_button.png",
						"return_button.png");
		ResourceUtils.setBackgroundCompat(returnButton, returnImg);
		int sValue = UiUtils.dpToPx(context, Dimens.gapSmall);
		int padding = UiUtils.dpToPx(context, Dimens.padding);
		RelativeLayout.LayoutParams titleViewParams = LayoutParamsFactory
				.createRelativeParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT, new int[] {
								RelativeLayout.CENTER_VERTICAL,
								RelativeLayout.ALIGN_PARENT_RIGHT }, sValue,
						padding, sValue, padding);
		// 标题view
		titleView.setLayoutParams(titleViewParams);
		// Replaces the single colour given to createTextView with a state list, so the title shows
		// navy blue in one of the four states and dodger blue in the rest.
		ColorStateList csl = StateDrawableFactory.createTextColorList(
				Colors.dodgerBlue, Colors.navyBlue, Colors.dodgerBlue,
				Colors.dodgerBlue);
		titleView.setTextColor(csl);
		// 中间图标
		image_layout.setLayoutParams(LayoutParamsFactory.createRelativeParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				new int[] { RelativeLayout.CENTER_IN_PARENT }));
		// 顶部布局
		bottomDivider = DividerFactory.createHalfInsetDivider(context);
		// bottomDivider is added last, so it is drawn above the return button, logo and title.
		headBar.addView(returnButton);
		headBar.addView(image_layout);
		headBar.addView(titleView);
		headBar.addView(bottomDivider);
		addView(headBar);
		// 用户名
		topDivider = DividerFactory.createDivider(context);
		accountField = new FormFieldView(context, "icon_account.png",
				AppStrings.accountLabel, AppStrings.accountHint,
				"arrow_down.png");
		accountInput = accountField.getEditText();
		// setFilters replaces any filters the field already had, leaving only this length limit.
		accountInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				accountMaxLength) });
		accountInput.setInputType(InputType.TYPE_CLASS_TEXT);
		// bindClickListeners checks this for null before attaching the account-arrow handler.
		arrowView = accountField.getClearIcon();

		View mediumDivider = DividerFactory.createInsetDivider(context);
		// 密码
		passwordField = new EditRowLayout(context, "icon_password.png",
				AppStrings.passwordLabel, AppStrings.passwordHint,
				AppStrings.passwordActionText);
		passwordInput = passwordField.getInputView();
		passwordInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				passwordMaxLength) });
		// The password variation masks what is typed, while the account field uses plain text.
		passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// Any change to the account text, including a setText from code, clears the password. To
		// prefill both, set the account first and the password after, or the password is wiped.
		accountInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable obj) {
				// 用户名搜索之后清空密码
				passwordInput.setText("");
			}
		});
		// 登陆/注册
		buttonLayout = createButtonLayout(context, compact);
		// 第三方登陆分隔
		View thirdPartyDivider = DividerFactory.createFlexibleDivider(context);
		View orSeparator = createSeparatorWithLabel();
		// 第三方登陆图标
		thirdPartyLayout = createThirdPartyLayout(context, compact);
		// 布局文件
		scrollView = new ScrollView(context);
		LinearLayout.LayoutParams scrollParams = LayoutParamsFactory
				.createLinearParams(LayoutParams.FILL_PARENT,
						LayoutParams.FILL_PARENT);
		scrollView.setLayoutParams(scrollParams);
		scrollView.setVerticalScrollBarEnabled(false);
		// Stretches formLayout to at least the viewport height when the form is shorter than the
		// screen.
		scrollView.setFillViewport(true);
		formLayout = new LinearLayout(context);
		formLayout.setOrientation(LinearLayout.VERTICAL);
		// Child order is fixed: topDivider 0, accountField 1, mediumDivider 2, passwordField 3,
		// buttonLayout 4, thirdPartyDivider 5, orSeparator 6, thirdPartyLayout 7. updateLayouts
		// replaces indices 4 and 7, so inserting or moving a child here breaks it.
		formLayout.addView(topDivider);
		formLayout.addView(accountField);
		formLayout.addView(mediumDivider);
		formLayout.addView(passwordField);
		formLayout.addView(buttonLayout);
		formLayout.addView(thirdPartyDivider);
		formLayout.addView(orSeparator);
		formLayout.addView(thirdPartyLayout);
		scrollView.addView(formLayout);
		addView(scrollView);
		// Must run last, because it dereferences returnButton, titleView, both buttons and
		// passwordField without null checks.
		bindClickListeners();
	}

	// 两条横线中间夹一个文字标签
	@SuppressWarnings("deprecation")
	private LinearLayout createSeparatorWithLabel() {
		LinearLayout separatorLayout = new LinearLayout(context);
		separatorLayout.setLayoutParams(LayoutParamsFactory.createLinearParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		separatorLayout.setOrientation(LinearLayout.HORIZONTAL);
		View leftLine = DividerFactory.createInsetDivider(context);
		View rightLine = DividerFactory.createInsetDivider(context);
		leftLine.setBackgroundColor(Colors.separatorLine);
		rightLine.setBackgroundColor(Colors.separatorLine);
		LinearLayout.LayoutParams lineParams = LayoutParamsFactory
				.createLinearParams(LayoutParams.FILL_PARENT,
						UiUtils.dpToPx(context, Dimens.lineThickness));
		// Both lines share this one instance with FILL_PARENT width and weight 1, so they split
		// equally whatever width the label leaves.
		lineParams.weight = 1.0f;
		lineParams.gravity = Gravity.CENTER_VERTICAL;
		leftLine.setLayoutParams(lineParams);
		rightLine.setLayoutParams(lineParams);
		TextView label = TextFactory.createTextView(context,
				AppStrings.separatorText, Colors.mediumGray,
				TextSizes.textLabel, -1);
		// 3 dp on each side keeps the label clear of the lines.
		int labelPadding = UiUtils.dpToPx(context, dividerPadding);
		label.setLayoutParams(LayoutParamsFactory.createLinearParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				labelPadding, 0, labelPadding, 0));
		separatorLayout.addView(leftLine);
		separatorLayout.addView(label);
		separatorLayout.addView(rightLine);
		return separatorLayout;
	}

	/**
	 * Each method is called from a click handler in bindClickListeners, and only when a listener
	 * is set at the moment of the click. The return button has no method here.
	 */
	public interface LoginListener {
		void onTitleClick();

		void onQqLoginClick();

		void onWeiboLoginClick();

		void onAlipayLoginClick();

		void onLoginClick();

		void onSignupClick();

		void onPasswordIconClick();

		void onAccountArrowClick();
	}

	@SuppressLint("NewApi")
	private LinearLayout createButtonLayout(Context context, boolean isHorzontal) {
		leftPadding = UiUtils.dpToPx(context, Dimens.titleHeight);
		spacing = UiUtils.dpToPx(context, Dimens.footerHeight);
		LinearLayout.LayoutParams buttonLayoutParams;
		LinearLayout buttonLayout = new LinearLayout(context);
		// 登陆按钮
		loginButton = ButtonFactory.createButton(context,
				LinearLayout.LayoutParams.FILL_PARENT, AppStrings.loginButtonText,
				Colors.white, TextSizes.textNormal);
		// 注册按钮
		signupButton = ButtonFactory.createButton(context,
				LinearLayout.LayoutParams.FILL_PARENT, AppStrings.signupButtonText,
				Colors.dodgerBlue, TextSizes.textNormal);
		// 登陆按钮背景，无边框
		StateListDrawable signupDrawableNormal = StateDrawableFactory
				.createStateDrawableWithStroke(context, Colors.brightBlue,
						Colors.deepBlue, buttonHeight, buttonHeight,
						0, 0, 0, 0);
		ResourceUtils.setBackgroundCompat(loginButton, signupDrawableNormal);
		// 注册按钮背景，带边框
		StateListDrawable signupDrawablePress = StateDrawableFactory
				.createStateDrawableWithStroke(context, Colors.lightGray,
						Colors.softGray, buttonHeight, buttonHeight,
						borderWidth, borderWidth, Colors.mediumGray,
						Colors.mediumGray);
		ResourceUtils.setBackgroundCompat(signupButton, signupDrawablePress);
		// Vertical stack with login above signup. With spacing 20 px, the row gets 20 px left, top
		// and right margins. Signup gets 10 px above and 20 px below, or 10 px below on a small
		// screen.
		if (!isHorzontal) {
			// 布局属性
			buttonLayoutParams = LayoutParamsFactory.createLinearParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT, spacing, spacing, spacing, 0);
			buttonLayout.setLayoutParams(buttonLayoutParams);
			buttonLayout.setGravity(Gravity.CENTER);
			buttonLayout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams loginButtonParams = LayoutParamsFactory
					.createLinearParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							UiUtils.dpToPx(context, Dimens.cornerSmall));
			loginButtonParams.gravity = Gravity.CENTER;
			loginButton.setLayoutParams(loginButtonParams);
			LinearLayout.LayoutParams signupButtonParams = LayoutParamsFactory
					.createLinearParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							UiUtils.dpToPx(context, Dimens.cornerSmall), 0,
							spacing / 2, 0, spacing);
			if (DeviceHelper.isSmallScreen(context)) {
				signupButtonParams = LayoutParamsFactory.createLinearParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						UiUtils.dpToPx(context, Dimens.cornerSmall), 0,
						spacing / 2, 0, spacing / 2);
			}
			signupButtonParams.gravity = Gravity.CENTER;
			signupButton.setLayoutParams(signupButtonParams);
			buttonLayout.addView(loginButton);
			buttonLayout.addView(signupButton);
		} else {
			// Horizontal mode puts signup on the left and login on the right, each with weight 1.
			// With leftPadding 60 px and spacing 20 px, the row has 60 px side and 20 px vertical
			// margins, halved to 30 and 10 on a small screen. Each button takes 20 px on its inner
			// side, leaving a 40 px gap.
			buttonLayoutParams = LayoutParamsFactory
					.createLinearParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT, leftPadding, spacing,
							leftPadding, spacing);
			if (DeviceHelper.isSmallScreen(context)) {
				buttonLayoutParams = LayoutParamsFactory.createLinearParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT, leftPadding / 2,
						spacing / 2, leftPadding / 2, spacing / 2);
			}
			buttonLayout.setLayoutParams(buttonLayoutParams);
			buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams signupButtonParams = LayoutParamsFactory
					.createLinearParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							UiUtils.dpToPx(context, Dimens.cornerSmall));
			signupButtonParams.gravity = Gravity.CENTER_VERTICAL;
			signupButtonParams.weight = 1.0f;
			signupButtonParams.rightMargin = leftPadding / 3;
			signupButton.setLayoutParams(signupButtonParams);
			LinearLayout.LayoutParams loginButtonParams = LayoutParamsFactory
					.createLinearParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							UiUtils.dpToPx(context, Dimens.cornerSmall));
			loginButtonParams.leftMargin = leftPadding / 3;
			loginButtonParams.gravity = Gravity.CENTER_VERTICAL;
			loginButtonParams.weight = 1.0f;
			loginButton.setLayoutParams(loginButtonParams);
			// Signup is added before login, the reverse of the vertical branch.
			buttonLayout.addView(signupButton);
			buttonLayout.addView(loginButton);
		}
		return buttonLayout;
	}

	private LinearLayout createThirdPartyLayout(Context context,
			boolean landscapeMode) {
		// Assigns the field directly, so it already points at the new row before the caller's own
		// assignment.
		thirdPartyLayout = new LinearLayout(context);
		// 微博图标
		weiboButton = new IconLabelLayout(context, landscapeMode,
				"login_weibo.png", "login_weibo.png", AppStrings.weiboLoginText);
		// qq图标
		qqButton = new IconLabelLayout(context, landscapeMode, "login_qq.png",
				"login_qq.png", AppStrings.qqLoginText);
		// 支付宝图标
		alipayButton = new IconLabelLayout(context, landscapeMode,
				"login_alipay.png", "login_alipay.png", AppStrings.alipayLoginText);
		thirdPartyLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams buttonsLayoutParams = LayoutParamsFactory
				.createLinearParams(LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT, 0,
						UiUtils.dpToPx(context, thirdPartyMargin), 0,
						UiUtils.dpToPx(context, thirdPartyMargin));
		// Small screens use 5 dp instead of 15 dp above and below the row.
		if (DeviceHelper.isSmallScreen(context)) {
			buttonsLayoutParams = LayoutParamsFactory.createLinearParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 0,
					UiUtils.dpToPx(context, smallMargin), 0,
					UiUtils.dpToPx(context, smallMargin));
		}
		thirdPartyLayout.setLayoutParams(buttonsLayoutParams);
		LinearLayout.LayoutParams buttonParams;
		// landscapeMode is the compact flag. It is also passed to each IconLabelLayout, and it
		// widens icon margins from 5 dp to 10 dp on every side.
		if (landscapeMode) {
			buttonParams = LayoutParamsFactory.createLinearParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT,
					UiUtils.dpToPx(context, mediumMargin),
					UiUtils.dpToPx(context, mediumMargin),
					UiUtils.dpToPx(context, mediumMargin),
					UiUtils.dpToPx(context, mediumMargin));
		} else {
			buttonParams = LayoutParamsFactory.createLinearParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT,
					UiUtils.dpToPx(context, smallMargin),
					UiUtils.dpToPx(context, smallMargin),
					UiUtils.dpToPx(context, smallMargin),
					UiUtils.dpToPx(context, smallMargin));
		}
		// One instance with weight 1 is shared by all three icons, so each gets a third of the
		// width after margins. Changing it later would affect all three.
		buttonParams.weight = 1.0f;
		qqButton.setLayoutParams(buttonParams);
		weiboButton.setLayoutParams(buttonParams);
		alipayButton.setLayoutParams(buttonParams);
		thirdPartyLayout.addView(qqButton);
		thirdPartyLayout.addView(weiboButton);
		thirdPartyLayout.addView(alipayButton);
		return thirdPartyLayout;
	}

	private void bindClickListeners() {
		// setOnClickListener replaces any earlier handler, so calling this again after
		// updateLayouts leaves one handler per view. listener is read at click time, so
		// setListener may come before or after.
		returnButton.setOnClickListener(this);
		titleView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onTitleClick();
				}
			}
		});
		loginButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onLoginClick();
				}
			}
		});
		signupButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onSignupClick();
				}
			}
		});
		// The password row's group layout raises onPasswordIconClick, not the EditText itself.
		if (passwordField.getGroupLayout() != null) {
			passwordField.getGroupLayout().setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (listener != null) {
								listener.onPasswordIconClick();
							}
						}
					});
		}
		if (arrowView != null) {
			arrowView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onAccountArrowClick();
					}
				}
			});
		}
		if (qqButton != null) {
			qqButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onQqLoginClick();
					}
				}
			});
		}
		if (weiboButton != null) {
			weiboButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onWeiboLoginClick();
					}
				}
			});
		}
		if (alipayButton != null) {
			alipayButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onAlipayLoginClick();
					}
				}
			});
		}
	}

	public final void setListener(LoginListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Only the return button's id is handled; any other id falls through and nothing happens.
		switch (v.getId()) {
		case 5000000:
			XYSDKGames.getXyActivityManager();
			// All activities in ActivityStack are finished first. Then the callback listener, if
			// one exists, receives code 9999 with the return message.
			ActivityStack.finishAll();
			if (XYSDKGames.getXyCallbackController().getCallbackListener() != null) {
				XYSDKGames.getXyCallbackController()
						.getCallbackListener()
						.callback(9999, AppStrings.returnCallbackMessage);
			}
			break;
		}
	}

	public final EditText getAccountInput() {
		return accountInput;
	}

	public final EditText getPasswordInput() {
		return passwordInput;
	}

	/**
	 * Rebuilds only the button row and the icon row for the new orientation. The account and
	 * password rows, and any text in them, stay in place.
	 */
	public final void updateLayouts(boolean horizontal) {
		buttonLayout = createButtonLayout(context, horizontal);
		// Removing and re-adding at the same index keeps each row in its slot, so both indices
		// must match init's child order.
		formLayout.removeViewAt(4);
		formLayout.addView(buttonLayout, 4);
		thirdPartyLayout = createThirdPartyLayout(context, horizontal);
		formLayout.removeViewAt(7);
		formLayout.addView(thirdPartyLayout, 7);
		// The new buttons and icons have no handlers until they are rebound here.
		bindClickListeners();
	}

	public final FormFieldView getAccountField() {
		return accountField;
	}

	public final boolean getRememberPassword() {
		return rememberPassword;
	}

	public final void setRememberPassword(boolean value) {
		this.rememberPassword = value;
	}

	public final TextView getTitleView() {
		return titleView;
	}

	public final Button getLoginButton() {
		return loginButton;
	}
}
