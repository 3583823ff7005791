/*
 * Builds a full-screen email screen: a title bar sits over a scroll view holding a description
 * line, an email input row, the primary button with a hint line, an action panel, a spacer and a
 * bottom row of two texts. Two states are switched only by visibility: showEmailForm reveals the
 * input, button and hint and hides the description and panel, and showSuccessView does the
 * reverse. setCodeMode changes only the margins of the button and the bottom row, plus the panel's
 * expansion. The primary button and the panel's confirm button forward clicks through
 * PrimaryClickListener and SecondaryClickListener to the package-visible listener.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.solmera.xyplatform.source.widget.factory.TextFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBar;
import com.solmera.xyplatform.source.widget.from.ActionPanel;
import com.solmera.xyplatform.source.widget.from.IconInput;
import com.solmera.xyplatform.source.widget.from.RoundButton;
import com.solmera.xyplatform.source.widget.from.TwoTextRow;

@SuppressLint("NewApi")
public final class EmailCodeLayout extends LinearLayout {
	/**
	 * Pixel values derived from Dimens.footerHeight and Dimens.titleHeight in the constructor;
	 * setCodeMode reuses them as button margins.
	 */
	private int smallSpacing;
	private int spacing;
	private ScrollView scrollView;
	/**
	 * Kept so setCodeMode can convert dp to pixels after construction.
	 */
	private Context context;
	private TextView descriptionView;
	private TextView actionView;
	private IconInput emailIcon;
	private Button primaryButton;

	private ActionPanel footer;
	private TextView errorHint;
	private Button secondaryButton;

	private TwoTextRow codeInput;
	private EditText emailField;

	/**
	 * Package-private so the two click listener classes can read it when a click arrives; while it
	 * is null, clicks are ignored.
	 */
	EmailCodeListener listener;
	/**
	 * 30dp in pixels, used for the bottom row's four corner arguments and for its margins in
	 * setCodeMode.
	 */
	private int radius;
	private String caption;
	public interface EmailCodeListener {
		public void onPrimaryClick();

		public void onSecondaryClick();
	}

	/**
	 * email is appended to AppStrings.headerPrefix for the description, showError goes to the
	 * ActionPanel, and caption titles the bar. Right after construction the email row and the
	 * panel are hidden, while the description, button and hint line show.
	 */
	public EmailCodeLayout(Context context, String email, boolean showError, String caption) {
		super(context);
		this.caption = caption;
		smallSpacing = UiUtils.dpToPx(context, Dimens.footerHeight);
		spacing = UiUtils.dpToPx(context, Dimens.titleHeight);
		this.context = context;

		setBackgroundColor(Colors.lightGray);
		setOrientation(VERTICAL);
		setLayoutParams(LayoutParamsFactory.createParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		TitleBar tipView = new TitleBar(context,caption);
		View divider = DividerFactory.createThickDivider(context);
		View divider2 = DividerFactory.createSeparator(context);

		descriptionView = TextFactory
				.createTextView(context, AppStrings.headerPrefix + email,
						Colors.black, TextSizes.textNormal, Colors.lightGray);
		LayoutParams paramsDescView = LayoutParamsFactory
				.createMarginParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT,
						UiUtils.dpToPx(context, Dimens.gapSmall),
						UiUtils.dpToPx(context, Dimens.radius),
						UiUtils.dpToPx(context, Dimens.gapSmall),
						UiUtils.dpToPx(context, Dimens.radius));
		descriptionView.setLayoutParams(paramsDescView);

		actionView = TextFactory.createTextView(context,
				AppStrings.actionText, Colors.steel, TextSizes.textSmall,
				-1);
		LayoutParams paramsActionView = LayoutParamsFactory
				.createLinearParams(LayoutParams.WRAP_CONTENT, smallSpacing);
		paramsActionView.gravity = Gravity.CENTER;
		actionView.setGravity(Gravity.CENTER);
		actionView.setLayoutParams(paramsActionView);

		primaryButton = new RoundButton(context, AppStrings.confirmText,
				TextSizes.textNormal, spacing, smallSpacing, spacing, 0);
		StateListDrawable roundButtonBG = StateDrawableFactory
				.createStateDrawableWithStroke(context, Colors.brightBlue,
						Colors.deepBlue, 180, 180, 0, 0, 0, 0);
		ResourceUtils.setViewBackground(primaryButton, roundButtonBG);

		footer = new ActionPanel(context, AppStrings.panelTitle,
				AppStrings.panelConfirmText, showError, TextSizes.textNormal);
		emailIcon = new IconInput(context, "icon_email.png",
				AppStrings.emailHint);

		View spaceComp = DividerFactory.createSpacerView(context);

		radius = UiUtils.dpToPx(context, 30);
		codeInput = new TwoTextRow(context, Colors.lightGray,
				AppStrings.emailPrompt, Colors.gray2,
				AppStrings.serviceQqNumber, Colors.blueDark,
				TextSizes.textNormal, radius, radius, radius, radius);

		// The inner field, error text and confirm button are pulled out of the composite views, so
		// the watcher, getEmailField and the secondary listener act on those inner views directly.
		emailField = emailIcon.getInput();
		errorHint = footer.getTitleView();
		secondaryButton = footer.getConfirmButton();

		ResourceUtils.setViewBackground(primaryButton, roundButtonBG);

		emailField.setInputType(0x00000001 | 0x00000020);
		emailField.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any edit hides the error text again. INVISIBLE rather than GONE keeps its space,
				// so the panel does not shift while the user types.
				errorHint.setVisibility(View.INVISIBLE);
			}
		});

		// Starts hidden, and no code in this class makes it visible again.
		errorHint.setVisibility(View.INVISIBLE);

		emailIcon.setVisibility(View.GONE);
		footer.setVisibility(View.GONE);

		this.addView(tipView);

		// Fill-viewport lets the content stretch to the scroll view's height when it is shorter
		// than the screen.
		scrollView = new ScrollView(context);
		LayoutParams paramsScrollView = LayoutParamsFactory.createLinearParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		scrollView.setLayoutParams(paramsScrollView);
		scrollView.setVerticalScrollBarEnabled(false);
		scrollView.setFillViewport(true);

		// The order children are added is the on-screen order from top to bottom, and codeLayout
		// is added last, below the spacer.
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(VERTICAL);
		content.addView(divider);
		content.addView(descriptionView);
		content.addView(emailIcon);
		content.addView(divider2);
		content.addView(primaryButton);
		content.addView(actionView);
		content.addView(footer);
		content.addView(spaceComp);

		LayoutParams paramsCodeLayout = LayoutParamsFactory
				.createLinearParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
		// The wrapper gives the bottom row a full-width light-gray strip while the row itself only
		// wraps its content.
		LinearLayout codeLayout = new LinearLayout(context);
		codeLayout.setOrientation(VERTICAL);
		codeLayout.setLayoutParams(paramsCodeLayout);
		codeLayout.setBackgroundColor(Colors.lightGray);
		codeLayout.addView(codeInput);

		content.addView(codeLayout);

		scrollView.addView(content);

		this.addView(scrollView);

		// The listeners keep a reference to this layout, so a listener set later through
		// setListener is still used.
		primaryButton.setOnClickListener(new PrimaryClickListener(this));
		secondaryButton.setOnClickListener(new SecondaryClickListener(this));

	}

	public void setListener(EmailCodeListener listener) {
		this.listener = listener;
	}

	/**
	 * Returns the inner EditText of the email row, the same one whose edits hide the error text.
	 */
	public EditText getEmailField() {
		return emailField;
	}

	/**
	 * Outside code mode the button gets spacing on both sides and smallSpacing on top, and the
	 * bottom row gets radius on all four sides. Code mode doubles the side margins, halves the top
	 * margin and shrinks the row's margins to radius/8 with no top margin. For example, a radius
	 * of 90px gives 11px by integer division.
	 */
	public void setCodeMode(boolean codeMode) {
		LayoutParams params1;
		LayoutParams params2;
		if (!codeMode) {
			params1 = LayoutParamsFactory.createMarginParams(
					LayoutParams.MATCH_PARENT,
					UiUtils.dpToPx(context, Dimens.cornerSmall), spacing,
					smallSpacing, spacing, 0);
			params2 = LayoutParamsFactory.createMarginParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
					radius, radius, radius, radius);
		} else {
			params1 = LayoutParamsFactory.createMarginParams(
					LayoutParams.MATCH_PARENT,
					UiUtils.dpToPx(context, Dimens.cornerSmall),
					spacing * 2, smallSpacing / 2, spacing * 2, 0);
			params2 = LayoutParamsFactory.createMarginParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
					radius / 8, 0, radius / 8, radius / 8);
		}

		params1.gravity = Gravity.CENTER;
		primaryButton.setLayoutParams(params1);
		params2.gravity = Gravity.CENTER;
		codeInput.setLayoutParams(params2);

		// The panel's expansion follows the same flag, so the margins and the panel change
		// together.
		footer.setExpanded(codeMode);
	}

	/**
	 * Input state: the bottom row and the dividers are left untouched.
	 */
	public void showEmailForm() {
		emailIcon.setVisibility(View.VISIBLE);
		primaryButton.setVisibility(View.VISIBLE);
		actionView.setVisibility(View.VISIBLE);

		descriptionView.setVisibility(View.GONE);
		footer.setVisibility(View.GONE);
	}

	/**
	 * Result state, the exact opposite of showEmailForm for the same five views.
	 */
	public void showSuccessView() {
		emailIcon.setVisibility(View.GONE);
		primaryButton.setVisibility(View.GONE);
		actionView.setVisibility(View.GONE);

		descriptionView.setVisibility(View.VISIBLE);
		footer.setVisibility(View.VISIBLE);
	}
}
