/*
 * Builds a fixed-height horizontal row holding a main icon, an optional name label, a single-line
 * edit text and a trailing icon, in that left-to-right order. The trailing icon has two modes
 * chosen by its file name. With "arrow_down.png" it stays visible and is sized smaller. With any
 * other image it starts hidden, and ArrowInputTextWatcher shows it once the field has text. In
 * either mode, clicking the trailing icon empties the field through ArrowClearClickListener. The
 * listeners read the package-private editText and iconView fields directly, so both are assigned
 * before any listener is registered.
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
import com.solmera.xyplatform.source.widget.factory.ImageViewFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * 带图标的输入框
 */
@SuppressLint("NewApi")
public final class ArrowInputRow extends LinearLayout {

	/**
	 * Both fields are set once in the constructor and read directly by the row's listeners in this
	 * package.
	 */
	EditText editText;
	ImageView iconView;

	/**
	 * 构造函数
	 */
	public ArrowInputRow(Context context, String strImgA, String strName, String strEdit, String strImgB) {
		super(context);
		final ArrowInputRow THIZ = this;
		
		//调整布局
		THIZ.setLayoutParams(LayoutParamsFactory.createLinearParams(
				LinearLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, AppConstants.buttonHeight)));
		THIZ.setOrientation(LinearLayout.HORIZONTAL);
		THIZ.setBackgroundColor(AppConstants.white);
		
		int tinySpacing = UiUtils.dpToPx(context, AppConstants.smallGap);
		int edgeSpacing = UiUtils.dpToPx(context, AppConstants.padding);

		//MainIcon
		ImageView mainIcon = ImageViewFactory.createImageView(context, strImgA, -1);

		//ItemName
		TextView itemName = TextFactory.createTextView(context, strName,
				AppConstants.black, AppConstants.titleSize, -1);

		//EditText
		editText = TextFactory.createEditText(context, null, strEdit,
				AppConstants.black, AppConstants.titleSize);

		//MainIconParams
		LinearLayout.LayoutParams paramsImageA = LayoutParamsFactory.createMarginParams(
				UiUtils.dpToPx(context, 36f), UiUtils.dpToPx(context, 36f), tinySpacing, edgeSpacing, tinySpacing, edgeSpacing);
		paramsImageA.gravity = Gravity.CENTER_VERTICAL;
		mainIcon.setLayoutParams(paramsImageA);
		
		//ItemNameParams
		LinearLayout.LayoutParams paramsName = LayoutParamsFactory.createMarginParams(
				-2, -1, 0, 0, 0, 0);
		// An empty name hides the label with GONE, so it takes no width and the edit text follows
		// the main icon.
		if(StringUtils.isEmpty(strName)){
			paramsName.leftMargin = 0;
			itemName.setVisibility(View.GONE);
		}
		itemName.setGravity(Gravity.CENTER_VERTICAL);
		itemName.setLayoutParams(paramsName);
		
		this.iconView = ImageViewFactory.createImageView(context, strImgB, -1);

		//ArrowIcon
		LinearLayout.LayoutParams paramsImageB;
		// The match ignores case, and strImgB must not be null here. Width and height add 40 px to
		// cover the 20 px padding on each side: if dpToPx(15) gives 30, the view is 70 px wide
		// with 30 px left for the image.
		if(strImgB.equalsIgnoreCase("arrow_down.png")){
			paramsImageB = LayoutParamsFactory.createMarginParams(
					UiUtils.dpToPx(context, 15f) + 40, UiUtils.dpToPx(context, 8f) + 40, UiUtils.dpToPx(context, AppConstants.tinySpacing), 0, tinySpacing, 0);
			iconView.setPadding(20, 20, 20, 20);
		}else{
			// Here the extra 30 px covers the 15 px padding on each side, which leaves a
			// dpToPx(20) square for the image.
			paramsImageB = LayoutParamsFactory.createMarginParams(
					UiUtils.dpToPx(context, 20f) + 30, UiUtils.dpToPx(context, 20f) + 30, UiUtils.dpToPx(context, AppConstants.tinySpacing), edgeSpacing, tinySpacing, edgeSpacing);
			iconView.setPadding(15, 15, 15, 15);
		}
		paramsImageB.gravity = Gravity.CENTER_VERTICAL;
		iconView.setLayoutParams(paramsImageB);
		
		//EditParams
		LinearLayout.LayoutParams paramsEdit = LayoutParamsFactory.createLinearParams(
				-1, -2);
		paramsEdit.gravity = Gravity.CENTER_VERTICAL;
		// Weight 1 lets the edit text take the width that the icons and label leave.
		paramsEdit.weight = 1;
		editText.setSingleLine(true);
		editText.setEllipsize(TruncateAt.END);
		editText.setLayoutParams(paramsEdit);
		ResourceUtils.setVerticalPadding(editText, 10, 10);

		//设置监听事件
		editText.addTextChangedListener(new ArrowInputTextWatcher(THIZ, strImgB));
		
		if(!strImgB.equalsIgnoreCase("arrow_down.png")){
			THIZ.iconView.setVisibility(View.GONE);
		}
		iconView.setOnClickListener(new ArrowClearClickListener(THIZ));
		editText.setOnFocusChangeListener(new InputFocusListener(THIZ, strImgB));

		//添加控件
		THIZ.addView(mainIcon);
		THIZ.addView(itemName);
		THIZ.addView(editText);
		THIZ.addView(iconView);
	}
	
	/*********************************
	 * GETTER
	 ********************************/

	public final ImageView getIconView() {
		return iconView;
	}

	public final EditText getEditText() {
		return editText;
	}
	
}
