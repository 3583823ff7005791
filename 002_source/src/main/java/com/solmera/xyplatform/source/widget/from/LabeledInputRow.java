/*
 * Builds a vertical block that holds a fixed-height horizontal row, with an optional separator
 * underneath. The row contains an optional label, a single-line edit text and a delete icon. The
 * outer view wraps its content, so its height grows when the separator is added. The delete icon
 * starts GONE. The text watcher, focus listener and click listener share the editText and
 * clearIcon fields: they show the icon when there is text, hide it on blur or when the text is
 * empty, and clear the field on click.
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
import android.widget.TextView;
import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.ImageViewFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

@SuppressLint("NewApi")
public final class LabeledInputRow extends LinearLayout {

	/**
	 * Both fields are read directly by the watcher and listeners; clearIcon is package-private and
	 * has no getter.
	 */
	EditText editText;
	ImageView clearIcon;
	
	/**
	 * 构造函数
	 */
	public LabeledInputRow(Context context, String strLabel, String strText, boolean separator) {
		super(context);
		final LabeledInputRow THIZ = this;

		//调整布局
		THIZ.setLayoutParams(LayoutParamsFactory.createLinearParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		THIZ.setOrientation(LinearLayout.VERTICAL);
		THIZ.setBackgroundColor(AppConstants.white);
		
		// The inner row holds the controls at the fixed button height, which leaves the outer
		// layout free to stack the separator below.
		LinearLayout layout = new LinearLayout(context);
		layout.setLayoutParams(LayoutParamsFactory.createLinearParams(
				LinearLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, AppConstants.buttonHeight)));
		layout.setOrientation(LinearLayout.HORIZONTAL);
	    layout.setBackgroundColor(AppConstants.white);
		
		//ItemName
		TextView itemName = TextFactory.createTextView(context, strLabel,
				AppConstants.black, AppConstants.titleSize, -1);

		//EditText
		editText = TextFactory.createEditText(context, null, strText,
				AppConstants.black, AppConstants.titleSize);

		//ItemNameParams
		LinearLayout.LayoutParams paramsLabel = LayoutParamsFactory.createMarginParams(
				-2, -1, UiUtils.dpToPx(context, AppConstants.microGap), 0, 0, 0);
		// An empty label is hidden with GONE and its microGap left margin is dropped, so no gap
		// remains before the edit text's own margin.
		if(StringUtils.isEmpty(strLabel)){
			paramsLabel.leftMargin = 0;
			itemName.setVisibility(View.GONE);
		}
		itemName.setGravity(Gravity.CENTER_VERTICAL);
		itemName.setLayoutParams(paramsLabel);
		
		//EditParams
		LinearLayout.LayoutParams paramsEdit = LayoutParamsFactory.createMarginParams(
				-1, -1, UiUtils.dpToPx(context, AppConstants.tinySpacing), 0, UiUtils.dpToPx(context, AppConstants.tinySpacing), 0);
		paramsEdit.weight = 1;
		editText.setSingleLine(true);
		editText.setEllipsize(TruncateAt.END);
		editText.setGravity(Gravity.CENTER_VERTICAL);
		editText.setLayoutParams(paramsEdit);
		ResourceUtils.setVerticalPadding(editText, 1, 1);
		
		int tinySpacing = UiUtils.dpToPx(context, AppConstants.smallGap);
		int edgeSpacing = UiUtils.dpToPx(context, AppConstants.padding);
		this.clearIcon = ImageViewFactory.createImageView(context, "icon_delete.png", -1);

		//ClearIcon
		LinearLayout.LayoutParams paramsImageB = LayoutParamsFactory.createMarginParams(
				UiUtils.dpToPx(context, 20f) + 30, UiUtils.dpToPx(context, 20f) + 30, UiUtils.dpToPx(context, AppConstants.tinySpacing), edgeSpacing, tinySpacing, edgeSpacing);
		// The size adds 30 px to cover the 15 px padding on each side, leaving a dpToPx(20) square
		// for the image.
		paramsImageB.gravity = Gravity.CENTER_VERTICAL;
		clearIcon.setLayoutParams(paramsImageB);
		clearIcon.setPadding(15, 15, 15, 15);
		// The icon stays hidden until the watcher sees text changed after construction, or until
		// the field gains focus with text.
		THIZ.clearIcon.setVisibility(View.GONE);
		
		//设置监听事件
		editText.addTextChangedListener(new LabeledInputTextWatcher(THIZ));
		editText.setOnFocusChangeListener(new LabeledInputFocusListener(THIZ));
		clearIcon.setOnClickListener(new LabeledInputClearListener(THIZ));

		//添加控件
		layout.addView(itemName);
	    layout.addView(editText);
	    layout.addView(clearIcon); 
	    THIZ.addView(layout);
		
	  //添加分割线
	    if(separator) THIZ.addView(DividerFactory.createSeparator(context));
	}
	
	/****************************
	 * GETTER
	 ****************************/

	public final EditText getEditText() {
		return editText;
	}
	
}
