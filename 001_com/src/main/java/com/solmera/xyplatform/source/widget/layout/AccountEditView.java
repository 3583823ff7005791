/*
 * Builds a vertical account form: a TitleBar, an account input field, a verification code field
 * with its title hidden, a hint line, an ActionPanel whose confirm button gets a blue state
 * background, and an agreement text row in a light gray container at the bottom. Clicks on the
 * confirm button go to the ConfirmListener set through setListener; nothing happens while it is
 * null. setExpanded forwards to the panel and resizes the agreement row's margins. hideInputs
 * hides the hint, the confirm button and the clear icon, and makes both inputs unable to take
 * focus. getAccountInput and getCodeInput expose the two EditTexts so the caller can read what was
 * typed.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBar;
import com.solmera.xyplatform.source.widget.from.ActionPanel;
import com.solmera.xyplatform.source.widget.from.EditRowLayout;
import com.solmera.xyplatform.source.widget.from.FormFieldView;
import com.solmera.xyplatform.source.widget.from.TwoTextRow;

@SuppressLint("NewApi")
public final class AccountEditView extends LinearLayout {
	private TextView hintText;
	private View topDivider;
	private View bottomDivider;
	private ImageView clearIcon;
	private EditText accountInput;
	private EditText codeInput;
	private Button confirmButton;
	private TextView titleView;
	private ConfirmListener listener;
	/**
	 * rowSpacingDp converted to pixels in the constructor; it is the agreement row's inner spacing
	 * and the base of the margins set in setExpanded.
	 */
	private int rowSpacing;
	/**
	 * Left and top padding of the hint text, in dp.
	 */
	private int hintPaddingDp = 18;
	private int rowSpacingDp = 30;
	private int buttonSize = 180;
	private ActionPanel actionPanel;
	private TwoTextRow agreementRow;
	private LinearLayout.LayoutParams buttonParams;

	public AccountEditView(Context context, boolean showRegister) {
		super(context);
		Context ctx = context;

		setBackgroundColor(Colors.lightGray);
		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		TitleBar titleBar = new TitleBar(context, AppStrings.accountEditTitle);

		topDivider = DividerFactory.createThickDivider(ctx);
		FormFieldView accountField = new FormFieldView(ctx, "icon_account.png", null, AppStrings.accountHint, "");
		accountInput = accountField.getEditText();
		// Focus starts in the account field as soon as the view is built.
		accountInput.requestFocus();
		clearIcon = accountField.getClearIcon();

		EditRowLayout codeField = new EditRowLayout(ctx, "icon_vertify.png", null, AppStrings.verifyCodeHint, "");
		codeInput = codeField.getInputView();
		// GONE removes the code field's title entirely, so it takes no space in the row.
		codeField.getTitleView().setVisibility(View.GONE);

		actionPanel = new ActionPanel(ctx, AppStrings.actionPanelText, AppStrings.actionPanelButtonText, showRegister, TextSizes.textNormal);
		titleView = actionPanel.getTitleView();
		// INVISIBLE rather than GONE, so the panel title keeps its space even though nothing is
		// shown.
		titleView.setVisibility(View.INVISIBLE);
		confirmButton = actionPanel.getConfirmButton();
		StateListDrawable confirmDrawable = StateDrawableFactory.createStateDrawableWithStroke(ctx, Colors.brightBlue, Colors.deepBlue, buttonSize, buttonSize, 0, 0, 0, 0);
		ResourceUtils.setViewBackground(confirmButton, confirmDrawable);

		View divider = DividerFactory.createSeparator(ctx);
		LinearLayout.LayoutParams params = LayoutParamsFactory.createLinearParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		hintText = TextFactory.createTextView(ctx, AppStrings.accountEditHint, Colors.hintText, TextSizes.textNormal, -1);
		// Padding goes only on the left and top, e.g. 18 dp becomes 36 px at density 2.
		hintText.setPadding(UiUtils.dpToPx(ctx, hintPaddingDp), UiUtils.dpToPx(ctx, hintPaddingDp), 0, 0);
		hintText.setLayoutParams(params);

		rowSpacing = UiUtils.dpToPx(ctx, rowSpacingDp);
		agreementRow = new TwoTextRow(ctx, Colors.lightGray, AppStrings.agreementText, Colors.gray2, AppStrings.agreementLink, Colors.blueDark, TextSizes.textNormal, rowSpacing, rowSpacing, rowSpacing, rowSpacing);
		LinearLayout.LayoutParams mParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		LinearLayout mLayout = new LinearLayout(ctx);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setLayoutParams(mParams);
		mLayout.setBackgroundColor(Colors.lightGray);
		bottomDivider = DividerFactory.createSpacerView(ctx);

		// The addView order sets the top-to-bottom order; the agreement row sits inside the
		// full-width mLayout so setExpanded can centre it there.
		addView(titleBar);
		addView(topDivider);
		addView(accountField);
		addView(divider);
		addView(codeField);
		addView(hintText);
		addView(actionPanel);
		addView(bottomDivider);
		mLayout.addView(agreementRow);
		addView(mLayout);

		// The listener field is read at click time, so setListener may be called before or after
		// the view is shown, and a null listener turns the click into a no-op.
		confirmButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (listener != null) {
					listener.onConfirm();
				}
			}
		});
		// Sets the starting state explicitly; hideInputs reverses these four calls and also hides
		// clearIcon.
		hintText.setVisibility(View.VISIBLE);
		confirmButton.setVisibility(View.VISIBLE);
		accountInput.setFocusable(true);
		codeInput.setFocusable(true);
	}

	/**
	 * Set the callback when 'Confirm' button is clicked
	 */
	public final void setListener(ConfirmListener listener) {
		this.listener = listener;
	}

	/**
	 * Margins on all four sides shrink to a quarter of rowSpacing when titleVisible is true; with
	 * rowSpacing 60 px that is 15 px versus 60 px. Each call creates a new params object.
	 */
	public final void setExpanded(boolean titleVisible) {
		actionPanel.setExpanded(titleVisible);
		if (titleVisible) {
			buttonParams = LayoutParamsFactory.createMarginParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, rowSpacing / 4, rowSpacing / 4, rowSpacing / 4, rowSpacing / 4);
		} else {
			buttonParams = LayoutParamsFactory.createMarginParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, rowSpacing, rowSpacing, rowSpacing, rowSpacing);
		}
		// CENTER gravity centres the agreement row inside mLayout, which is MATCH_PARENT wide.
		buttonParams.gravity = Gravity.CENTER;
		agreementRow.setLayoutParams(buttonParams);
	}

	/**
	 * The inputs stay visible but cannot take focus, and the confirm button is GONE, so no confirm
	 * click can reach the listener.
	 */
	public final void hideInputs() {
		hintText.setVisibility(View.GONE);
		confirmButton.setVisibility(View.GONE);
		clearIcon.setVisibility(View.GONE);
		accountInput.setFocusable(false);
		codeInput.setFocusable(false);
	}

	public final EditText getCodeInput() {
		return codeInput;
	}

	public final EditText getAccountInput() {
		return accountInput;
	}

	/**
	 * Called from the confirm button's click handler, so it runs on the UI thread.
	 */
	public interface ConfirmListener {
		void onConfirm();
	}
}
