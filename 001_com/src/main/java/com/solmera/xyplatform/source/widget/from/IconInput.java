/*
 * Builds a white, fixed-height input row: an icon, a single-line field that takes the remaining
 * width, and a clear button. Two listeners on the field drive the clear button's visibility. A
 * text watcher shows it whenever text is present. A focus listener shows it on focus gain when
 * there is text and hides it on focus loss. Tapping it empties the field, which fires the watcher
 * and hides it again.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ImageFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * 带Icon的输入框
 */
@SuppressLint("NewApi")
public final class IconInput extends LinearLayout {
	private EditText input;

	private ImageView clearIcon;

	public IconInput(final Context context, String iconName, String hintText) {
		super(context);
		this.setLayoutParams(LayoutParamsFactory.createLinearParams(
				LayoutParams.MATCH_PARENT,
				UiUtils.dpToPx(context, Dimens.titleHeight)));
		this.setOrientation(HORIZONTAL);

		this.setBackgroundColor(Colors.white);
		int padding = UiUtils.dpToPx(context, Dimens.gapSmall);
		int padding2 = UiUtils.dpToPx(context, Dimens.radius);
		ImageView iconImage = ImageFactory.createImage(context, iconName,
				-1);
		input = TextFactory.createEditText(context, null, hintText, Colors.black,
				TextSizes.textNormal, -1);
		LayoutParams iconImageLP = LayoutParamsFactory.createMarginParams(
				UiUtils.dpToPx(context, 36.0F), UiUtils.dpToPx(context, 36.0F), padding,
				padding2, padding, padding2);
		iconImageLP.gravity = Gravity.CENTER_VERTICAL;
		iconImage.setLayoutParams(iconImageLP);

		// Weight 1 makes the field take the width left after the fixed-size icon and clear button.
		LayoutParams inputLP = LayoutParamsFactory.createMarginParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 0, 0,
				UiUtils.dpToPx(context, Dimens.inset), 0);
		inputLP.gravity = Gravity.CENTER_VERTICAL;
		inputLP.weight = 1;
		input.setSingleLine(true);
		input.setEllipsize(TextUtils.TruncateAt.END);
		input.setGravity(Gravity.CENTER_VERTICAL);
		input.setLayoutParams(inputLP);
		ResourceUtils.setVerticalPadding(input, 1, 1);
		this.clearIcon = ImageFactory.createImage(context, "icon_delete.png",
				-1);
		// The clear button is 20 dp plus 30 raw pixels square, with 15 px padding on every side.
		// If 20 dp is 40 px, the box is 70 px and the image gets the middle 40 px.
		LayoutParams deleteIconLP = LayoutParamsFactory.createMarginParams(
				UiUtils.dpToPx(context, 20.0F) + 30,
				UiUtils.dpToPx(context, 20.0F) + 30,
				UiUtils.dpToPx(context, Dimens.gapTiny), padding2, padding,
				padding2);
		deleteIconLP.gravity = Gravity.CENTER_VERTICAL;
		clearIcon.setLayoutParams(deleteIconLP);
		clearIcon.setPadding(15, 15, 15, 15);
		// Hidden until the field holds text.
		clearIcon.setVisibility(GONE);
		input.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Checks only the text, not focus, so text set in code shows the button even while
				// the field is unfocused.
				if (input.getText().toString().length() > 0) {
					clearIcon.setVisibility(View.VISIBLE);
				} else {
					clearIcon.setVisibility(View.GONE);
				}
			}
		});
		input.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (v == input) {
					if (hasFocus) {
						if (input.getText().length() > 0) {
							clearIcon.setVisibility(View.VISIBLE);
						}
					} else {
						// Losing focus always hides the button, even when text remains.
						clearIcon.setVisibility(View.GONE);
					}
				}
			}
		});
		clearIcon.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Clearing fires afterTextChanged, which hides this button.
				input.setText("");
			}
		});
		this.addView(iconImage);
		this.addView(input);
		this.addView(clearIcon);
	}

	public EditText getInput() {
		return input;
	}

	/**
	 * Visibility set through this reference lasts only until the listeners next set it on a text
	 * or focus change.
	 */
	public ImageView getClearIcon() {
		return clearIcon;
	}

}
