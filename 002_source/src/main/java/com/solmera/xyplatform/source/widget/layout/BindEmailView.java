/*
 * Builds an email-binding screen in code: a title bar sits above a scroll view whose single column
 * stacks the rows in the order they are added. The constructor hides the input row and the
 * ConfirmRowView, so a caller picks a state with showEmailForm or showBoundState. setLayoutMode
 * swaps the margins for editor or normal mode. Taps go through BindEmailClickListener and
 * ChangeEmailClickListener, which read listener at tap time. Each edit of the email field hides
 * the error label through EmailTextWatcher.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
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
import com.solmera.xyplatform.source.widget.from.MarginButton;
import com.solmera.xyplatform.source.widget.from.PairLabelView;

/**
 * 绑定邮箱界面
 * */
@SuppressLint("NewApi")
public final class BindEmailView extends LinearLayout {
	/**
	 * Package-private so EmailTextWatcher can hide it; it is the title view of bindItem, taken in
	 * the constructor, not a separate view.
	 */
	TextView errorText;
	/**
	 * Package-private and read only at tap time, so setListener may run after construction;
	 * BindEmailClickListener skips the call while it is null.
	 */
	BindEmailListener listener;
	private Button confirmButton;
	private TextView tipText;
	private ClearableInputRow emailItem;
	private EditText emailEdit;
	private PairLabelView qqItem;
	/**
	 * Pixels converted from AppConstants.iconSize; used as the tip line's height and as a spacing
	 * argument for the confirm button in setLayoutMode.
	 */
	private int controlHeight;
	/**
	 * Pixels converted from AppConstants.buttonHeight; setLayoutMode passes it twice to the
	 * confirm button's margins and doubles it in editor mode.
	 */
	private int padding;
	private TextView emailText;
	private ConfirmRowView bindItem;
	private int iconSize;
	private String title;
	private Button changeButton;
	private Context context;
	private ScrollView scrollView;

	/**
	 * email is joined to a fixed prefix by string concatenation, so a null email shows as the text
	 * null; isBind is only handed to the ConfirmRowView.
	 */
	public BindEmailView(Context context, final String email, boolean isBind,
			String title) {
		super(context);
		this.title = title;
		controlHeight = UiUtils.dpToPx(context, AppConstants.iconSize);
		padding = UiUtils.dpToPx(context, AppConstants.buttonHeight);
		this.context = context;

		setBackgroundColor(AppConstants.backgroundGray);
		setOrientation(VERTICAL);
		setLayoutParams(LayoutParamsFactory.createParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		TitleBarLayout titleBar = new TitleBarLayout(context, this.title);

		View divider = DividerFactory.createThickDivider(context);

		// 已绑定，邮箱显示
		View separator = DividerFactory.createSeparator(context);

		emailText = TextFactory.createTextView(context,
				"\u5bc6\u4fdd\u90ae\u7bb1\uff1a" + email, AppConstants.black,
				AppConstants.titleSize, AppConstants.backgroundGray);
		LayoutParams emailTextParams = LayoutParamsFactory.createMarginParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				UiUtils.dpToPx(context, AppConstants.smallGap),
				UiUtils.dpToPx(context, AppConstants.padding),
				UiUtils.dpToPx(context, AppConstants.smallGap),
				UiUtils.dpToPx(context, AppConstants.padding));
		emailText.setLayoutParams(emailTextParams);

		tipText = TextFactory.createTextView(context,
				"\u7ed1\u5b9a\u6210\u529f\u540e\uff0c\u4f60\u53ef\u4ee5\u540c\u65f6\u4f7f\u7528\u90ae\u7bb1\u8fdb\u884c\u767b\u5f55\u3002",
				AppConstants.gray, AppConstants.bodySize, Color.WHITE);
		LayoutParams tipTextParams = LayoutParamsFactory.createLinearParams(
				LayoutParams.WRAP_CONTENT, controlHeight);
		// Layout gravity centres the wrap-content view in the column, and the text gravity on the
		// next line centres the text inside it.
		tipTextParams.gravity = Gravity.CENTER;
		tipText.setGravity(Gravity.CENTER);
		tipText.setLayoutParams(tipTextParams);

		confirmButton = new MarginButton(context, "\u786e\u5b9a",
				AppConstants.titleSize, padding, controlHeight, padding, 0);
		StateListDrawable stateListDrawable = StateDrawableFactory
				.createStateDrawableWithStroke(context, AppConstants.primaryBlue,
						AppConstants.royalBlue, 180, 180, 0, 0, 0, 0);
		ResourceUtils.setViewBackground(confirmButton, stateListDrawable);

		// Its title view becomes errorText and its button becomes changeButton, so one visibility
		// switch on bindItem shows or hides both.
		bindItem = new ConfirmRowView(context,
				AppConstants.wrongCodeMessage, "\u4fee\u6539\u7ed1\u5b9a\u90ae\u7bb1",
				isBind, AppConstants.titleSize);

		emailItem = new ClearableInputRow(context, "icon_email.png",
				AppConstants.enterEmailHint);

		// 客服QQ
		View spacingView = DividerFactory.createSpacerView(context);

		// QQ
		iconSize = UiUtils.dpToPx(context, 30);
		qqItem = new PairLabelView(context, AppConstants.backgroundGray,
				"\u6c42\u52a9\u5ba2\u670dQQ: ", AppConstants.textGray,
				AppConstants.qqServiceNumber, AppConstants.linkBlue,
				AppConstants.titleSize, iconSize, iconSize, iconSize, iconSize);

		emailEdit = emailItem.getEditText();
		errorText = bindItem.getTitleView();
		changeButton = bindItem.getActionButton();

		ResourceUtils.setViewBackground(confirmButton, stateListDrawable);
		// The email variation lets the soft keyboard offer an email layout; it is combined with
		// the text class it belongs to.
		emailEdit.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

		emailEdit.addTextChangedListener(new EmailTextWatcher(this));

		// INVISIBLE rather than GONE keeps the label's space, so showing an error later does not
		// resize the row.
		errorText.setVisibility(INVISIBLE);
		emailItem.setVisibility(GONE);
		bindItem.setVisibility(GONE);

		addView(titleBar);

		scrollView = new ScrollView(context);
		LayoutParams scrollParams = LayoutParamsFactory.createLinearParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		scrollView.setLayoutParams(scrollParams);
		scrollView.setVerticalScrollBarEnabled(false);
		scrollView.setFillViewport(true);

		// A ScrollView takes only one direct child, so every row goes into this column; the
		// addView order is the top-to-bottom order.
		LinearLayout gameItemLayout = new LinearLayout(context);
		gameItemLayout.setOrientation(LinearLayout.VERTICAL);

		gameItemLayout.addView(divider);
		gameItemLayout.addView(emailText);
		gameItemLayout.addView(emailItem);
		gameItemLayout.addView(separator);
		gameItemLayout.addView(confirmButton);
		gameItemLayout.addView(tipText);
		gameItemLayout.addView(bindItem);
		gameItemLayout.addView(spacingView);

		LayoutParams gameItemParams = LayoutParamsFactory.createLinearParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		// QQ
		LinearLayout qqLayout = new LinearLayout(context);
		qqLayout.setOrientation(LinearLayout.VERTICAL);
		qqLayout.setLayoutParams(gameItemParams);
		qqLayout.setBackgroundColor(AppConstants.backgroundGray);
		qqLayout.addView(qqItem);

		gameItemLayout.addView(qqLayout);
		scrollView.addView(gameItemLayout);
		addView(scrollView);

		confirmButton.setOnClickListener(new BindEmailClickListener(this));
		changeButton.setOnClickListener(new ChangeEmailClickListener(this));
	}

	public void setListener(BindEmailListener listener) {
		this.listener = listener;
	}

	/**
	 * onBindEmail takes no arguments, so a listener reads the entered address from this field.
	 */
	public EditText getEmailEdit() {
		return emailEdit;
	}

	/**
	 * Replaces the confirm button's and help row's layout params, and sets the button height to
	 * AppConstants.smallHeight in both modes. Editor mode halves controlHeight and cuts the help
	 * margins to iconSize / 8. Integer division truncates, so an iconSize of 90 px gives 11.
	 */
	public void setLayoutMode(boolean isEditor) {
		LayoutParams confirmButtonParams;
		LayoutParams qqParams;

		if (!isEditor) {
			confirmButtonParams = LayoutParamsFactory.createMarginParams(
					LayoutParams.MATCH_PARENT,
					UiUtils.dpToPx(context, AppConstants.smallHeight), padding,
					controlHeight, padding, 0);

			qqParams = LayoutParamsFactory.createMarginParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
					iconSize, iconSize, iconSize, iconSize);
		} else {
			confirmButtonParams = LayoutParamsFactory.createMarginParams(
					LayoutParams.MATCH_PARENT,
					UiUtils.dpToPx(context, AppConstants.smallHeight),
					padding * 2, controlHeight / 2, padding * 2, 0);
			qqParams = LayoutParamsFactory.createMarginParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
					iconSize / 8, 0, iconSize / 8, iconSize / 8);
		}
		confirmButtonParams.gravity = Gravity.CENTER;
		confirmButton.setLayoutParams(confirmButtonParams);

		qqParams.gravity = Gravity.CENTER;
		qqItem.setLayoutParams(qqParams);

		bindItem.updateLayout(isEditor);
	}

	/**
	 * Input state; errorText keeps its current visibility, but it is hidden anyway while bindItem
	 * is gone.
	 */
	public void showEmailForm() {
		emailItem.setVisibility(VISIBLE);
		confirmButton.setVisibility(VISIBLE);
		tipText.setVisibility(VISIBLE);
		emailText.setVisibility(GONE);
		bindItem.setVisibility(GONE);
	}

	/**
	 * Reverse of showEmailForm; nothing here makes errorText visible, so it stays INVISIBLE until
	 * something shows it.
	 */
	public void showBoundState() {
		emailItem.setVisibility(GONE);
		confirmButton.setVisibility(GONE);
		tipText.setVisibility(GONE);
		emailText.setVisibility(VISIBLE);
		bindItem.setVisibility(VISIBLE);
	}

}
