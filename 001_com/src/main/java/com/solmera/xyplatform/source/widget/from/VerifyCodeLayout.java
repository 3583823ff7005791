/*
 * Builds a white 50 dp row with a 30 by 30 dp icon followed by a single-line EditText for a
 * verification code; getInputText returns what the user has typed.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ImageFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * 验证码输入区域
 * 
 * 
 */
@SuppressLint("NewApi")
public final class VerifyCodeLayout extends LinearLayout{
	private EditText inputView;
	private Context context;

	/**
	 * Values in dp, turned into pixels with dpToPx. paddingLeft insets the whole row, while
	 * paddingStart and paddingTop pad the text inside the input.
	 */
	private int paddingStart = 10,paddingTop = 4,paddingLeft=10;
    private int iconWidth = 30,iconHeight = 30,rowHeight = 50;

	public VerifyCodeLayout(Context context) {
		super(context);
		this.context=context;
		setLayoutParams(LayoutParamsFactory.createParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				UiUtils.dpToPx(context, rowHeight)));
		// Centres both children vertically in the 50 dp row.
		setGravity(Gravity.CENTER_VERTICAL);
		setPadding(UiUtils.dpToPx(context, paddingLeft), 0, 0, 0);
		setBackgroundColor(Colors.white);
		
		inputView = TextFactory.createEditText(context, "",
                AppStrings.verifyCodeHint, Colors.black,
				TextSizes.textNormal,Colors.white); 
		inputView.setSingleLine();
		inputView.setGravity(Gravity.CENTER_VERTICAL);
		inputView.setPadding(UiUtils.dpToPx(context, paddingStart),
				UiUtils.dpToPx(context, paddingTop), 0, 0);
		
		ImageView iconView = ImageFactory.createImage(context,
                "icon_vertify.png", -1);
		LinearLayout.LayoutParams iconParams = LayoutParamsFactory.createParams(
				UiUtils.dpToPx(context, iconWidth),
				UiUtils.dpToPx(context, iconHeight));
		
		iconView.setLayoutParams(iconParams);
		
		addView(iconView);
		addView(inputView);
	}

	/**
	 * Reads the current text each time it is called, so it reflects edits made after construction.
	 */
	public String getInputText() {
		return inputView.getText().toString();
	}

}
