/*
 * Builds a text area with a live character counter. A grey panel half the screen high holds a
 * white box, with a top-gravity EditText filling the box and a small counter pinned to its
 * bottom-right corner. A TextWatcher caps input at maxLength (200) characters by cutting any extra
 * text and restoring the cursor, and after each change it rewrites the counter with the remaining
 * count. expandContainer lets the white box fill the panel, and getInputText reads the current
 * text.
 */
package com.solmera.xyplatform.source.widget.from;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * 
 * 文字输入区域的布局组合，含有字样计数器
 * 
 */
public final class CountedInputLayout extends LinearLayout {
	private Context context;
    /**
     * These sizes are in pixels and go through pxToDp, some of them then back through dpToPx. The
     * divisors scale paddings from the screen height.
     */
    private int containerHeight = 584,bottomMargin = 10,inputPadding = 10;
	private int heightDivisor = 15,paddingDivisor = 20,maxLength = 200;
	private EditText inputView;
	private TextView counterView;
	private RelativeLayout containerLayout;
	private LinearLayout.LayoutParams containerParams;

	@SuppressWarnings("deprecation")
	public CountedInputLayout(Context context) {
		super(context);
		this.context=context;
		this.setLayoutParams(LayoutParamsFactory.createParams(
				LinearLayout.LayoutParams.MATCH_PARENT, UiUtils
						.dpToPx(context, (UiUtils.pxToDp(context,
								UiUtils.getScreenHeight((Activity) context)) / 2))));
		this.setPadding(0, UiUtils.pxToDp(context,
				UiUtils.getScreenHeight((Activity) context) / heightDivisor), 0, 0);
		this.setBackgroundColor(Colors.lightGrayBorder);

		containerLayout = new RelativeLayout(context);
		containerLayout.setGravity(Gravity.CENTER);
		containerLayout.setBackgroundColor(Colors.white);
		containerParams = LayoutParamsFactory.createParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				UiUtils.dpToPx(context, UiUtils.pxToDp(context, containerHeight)));
		containerLayout.setLayoutParams(containerParams);

		inputView = TextFactory.createEditText(context, "", AppStrings.contentInputHint,
				Colors.black, TextSizes.textNormal, Colors.white);
		RelativeLayout.LayoutParams inputParams = LayoutParamsFactory.createRuleParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, null);
		inputView.setGravity(Gravity.TOP);
		inputView.setPadding(UiUtils.pxToDp(context, UiUtils
				.getScreenHeight((Activity) context)
				/ paddingDivisor), UiUtils.pxToDp(context,
				UiUtils.getScreenHeight((Activity) context) / paddingDivisor),
				UiUtils.pxToDp(context, inputPadding), 0);
		inputView.setLayoutParams(inputParams);

		counterView = TextFactory.createTextView(context, AppStrings.counterDefaultText,
				Colors.steelGray2, TextSizes.textSmall, Colors.white);
		RelativeLayout.LayoutParams counterParams = LayoutParamsFactory.createRuleParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				new int[] { RelativeLayout.ALIGN_PARENT_BOTTOM,
						RelativeLayout.ALIGN_PARENT_RIGHT });
		counterParams.setMargins(0, 0, UiUtils.pxToDp(context, UiUtils
				.getScreenHeight((Activity) context)
				/ paddingDivisor), UiUtils.pxToDp(context, bottomMargin));
		counterView.setLayoutParams(counterParams);

		containerLayout.addView(inputView);
		containerLayout.addView(counterView);
		this.addView(containerLayout);

		inputView.addTextChangedListener(new TextWatcher() {
			// Captured once when the watcher is created, and refreshed after each truncating
			// setText so the cursor work uses the view's current text.
			private int limit = maxLength;
			private Editable text = inputView.getText();

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
				int length = inputView.length();

				// Example over the limit: a paste brings the text to 230 chars, the first 200 are
				// kept, and a cursor that sat past 200 is clamped to the new end. The setText call
				// fires this watcher again with the shortened text before this call continues.
				if (length > limit) {
					int selEndIndex = Selection.getSelectionEnd(text);
					String str = text.toString();

					String newStr = str.substring(0, limit);
					inputView.setText(newStr);
					text = inputView.getText();

					int newLen = text.length();

					if (selEndIndex > newLen) {
						selEndIndex = text.length();
					}
					Selection.setSelection(text, selEndIndex);
				}

				// Uses the length read before any cut. For example, 150 chars shows 50 followed by
				// the suffix, and a count over 200 shows the overflow text.
				if (length <= maxLength) {
					counterView.setText((maxLength - length) + AppStrings.counterSuffix);
				} else {
					counterView.setText(AppStrings.counterOverflowText);
					counterView.setMarqueeRepeatLimit(maxLength);
				}
			}

			public void afterTextChanged(Editable s) {

			}
		});

	}

	/**
	 * Replaces the white box's fixed-height params with MATCH_PARENT in both directions, so the
	 * box fills the panel below its top padding.
	 */
	public void expandContainer() {
		containerParams = LayoutParamsFactory.createParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		containerLayout.setLayoutParams(containerParams);
	}

	public String getInputText() {
		String result = inputView.getText().toString();
		return result;
	}

}
