/*
 * Builds a fixed-height horizontal row of a leading icon, a single-line edit text and a delete
 * icon. The delete icon starts GONE, and three listeners that share the editText and clearIcon
 * fields then drive its visibility. The text watcher shows it for any text and hides it when the
 * field is empty. The focus listener hides it on focus loss and shows it on focus gain if text is
 * present. The click listener empties the field, which lets the watcher hide the icon.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ImageViewFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * 可清除文本内容的输入框
 *
 */
@SuppressLint("NewApi")
public final class ClearableInputRow extends LinearLayout {

	/**
	 * These are package-private so the watcher, focus and click listeners can read them directly.
	 */
	EditText editText;
	ImageView clearIcon;

	/**
	 * 构造函数
	 */
	public ClearableInputRow(Context context, String strIcon, String hint) {
		super(context);
		final ClearableInputRow THIZ = this;
		
		//调整布局
		THIZ.setLayoutParams(LayoutParamsFactory.createLinearParams(
				LinearLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, AppConstants.buttonHeight)));
		THIZ.setOrientation(LinearLayout.HORIZONTAL);
		THIZ.setBackgroundColor(AppConstants.white);
		
		int tinySpacing = UiUtils.dpToPx(context, AppConstants.smallGap);
		int edgeSpacing = UiUtils.dpToPx(context, AppConstants.padding);

		//MainIcon
		ImageView mainIcon = ImageViewFactory.createImageView(context, strIcon, -1);

		//EditText
		editText = TextFactory.createEditText(context, null, hint,
				AppConstants.black, AppConstants.titleSize);

		//MainIconParams
		LinearLayout.LayoutParams paramsImageA = LayoutParamsFactory.createMarginParams(
				UiUtils.dpToPx(context, 36f), UiUtils.dpToPx(context, 36f), tinySpacing, edgeSpacing, tinySpacing, edgeSpacing);
		paramsImageA.gravity = Gravity.CENTER_VERTICAL;
		mainIcon.setLayoutParams(paramsImageA);

		//EditParams
		LinearLayout.LayoutParams paramsEdit = LayoutParamsFactory.createMarginParams(
				-1, -1, 0, 0, UiUtils.dpToPx(context, AppConstants.microGap), 0);
		paramsEdit.gravity = Gravity.CENTER_VERTICAL;
		// Weight 1 lets the edit text take the width that the two icons leave.
		paramsEdit.weight = 1;
		editText.setSingleLine(true);
		editText.setEllipsize(TruncateAt.END);
		editText.setGravity(Gravity.CENTER_VERTICAL);
		editText.setLayoutParams(paramsEdit);
		ResourceUtils.setVerticalPadding(editText, 1, 1);

		this.clearIcon = ImageViewFactory.createImageView(context, "icon_delete.png", -1);

		//ClearIcon
		LinearLayout.LayoutParams paramsImageB = LayoutParamsFactory.createMarginParams(
				UiUtils.dpToPx(context, 20f) + 30, UiUtils.dpToPx(context, 20f) + 30, UiUtils.dpToPx(context, AppConstants.tinySpacing), edgeSpacing, tinySpacing, edgeSpacing);
		// The size adds 30 px to cover the 15 px padding set below on each side, leaving a
		// dpToPx(20) square for the image.
		paramsImageB.gravity = Gravity.CENTER_VERTICAL;
		clearIcon.setLayoutParams(paramsImageB);
		clearIcon.setPadding(15, 15, 15, 15);
		// The watcher is attached only after the EditText is built, so text set at creation does
		// not show the icon until the field gains focus or its text changes.
		THIZ.clearIcon.setVisibility(View.GONE);

		//设置监听事件
		editText.addTextChangedListener(new ClearableInputTextWatcher(THIZ));
		editText.setOnFocusChangeListener(new ClearableInputFocusListener(THIZ));
		clearIcon.setOnClickListener(new ClearClickListener(THIZ));

		//添加控件
		THIZ.addView(mainIcon);
		THIZ.addView(editText);
		THIZ.addView(clearIcon);
	}
	
	/*********************************
	 * GETTER
	 ********************************/

	public final EditText getEditText() {
		return editText;
	}

	public final ImageView getClearIcon() {
		return clearIcon;
	}
	
}
