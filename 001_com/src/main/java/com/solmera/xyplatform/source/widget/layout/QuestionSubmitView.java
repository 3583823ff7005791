/*
 * Builds the question-submission form. A vertical ScrollView holds, from top to bottom, a
 * TitleBarLayout, a CountedInputLayout, an XYPicSelectView and a VerifyCodeLayout. Callers connect
 * the return and picture-selection callbacks through the two setters and read input through
 * getTextValue and getChoiceValue. resetForm calls expandContainer on the text input and reset on
 * the picture selector.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.from.CountedInputLayout;
import com.solmera.xyplatform.source.widget.from.TitleBarLayout;
import com.solmera.xyplatform.source.widget.from.VerifyCodeLayout;
import com.solmera.xyplatform.source.widget.from.XYPicSelectView;

/**
 * <p>
 * 功能描述：提问发表界面
 * </p>
 */
public class QuestionSubmitView extends LinearLayout {

	/** 文本域 */
	private TitleBarLayout textField;

	/** 图片选择域 */
	private XYPicSelectView picSelector;

	/** 选择框域 */
	private VerifyCodeLayout choiceField;

	/** 文本输入域 */
	private CountedInputLayout textInput;

	/** 滚动视图 */
	private ScrollView scrollView;

	/** 布局内部滚动视图底部预留空白 */
	private int bottomPadding = 20;

	public QuestionSubmitView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public QuestionSubmitView(Context context) {
		super(context);
		initViews(context);
	}

	/**
	 * 初始化视图
	 * 
	 * @param context
	 */
	private void initViews(final Context context) {
		setLayoutParams(LayoutParamsFactory.createLinearParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setOrientation(VERTICAL);
		setBackgroundColor(Colors.lightGrayBorder);
		scrollView = new ScrollView(context);
		LayoutParams lp = LayoutParamsFactory.createLinearParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		scrollView.setLayoutParams(lp);
		scrollView.setVerticalScrollBarEnabled(false);
		// Fill viewport stretches the inner column to at least the visible height when its content
		// is shorter.
		scrollView.setFillViewport(true);
		LinearLayout scrollRoot = new LinearLayout(context);
		scrollRoot.setOrientation(VERTICAL);
		// bottomPadding is converted to pixels, so it leaves 20 dp of space under the last field.
		scrollRoot.setPadding(0, 0, 0, UiUtils.dpToPx(context, bottomPadding));
		textField = new TitleBarLayout(context, AppStrings.titleText);
		picSelector = new XYPicSelectView(context);
		choiceField = new VerifyCodeLayout(context);
		textInput = new CountedInputLayout(context);
		// Add order puts the text input before the picture selector, unlike the order of the field
		// declarations.
		scrollRoot.addView(textField);
		scrollRoot.addView(textInput);
		scrollRoot.addView(picSelector);
		scrollRoot.addView(choiceField);
		scrollView.addView(scrollRoot);
		addView(scrollView);
	}

	public final void setPicSelectListener(XYPicSelectView.PicSelectListener listener) {
		picSelector.setListener(listener);
	}

	public final void setReturnListener(TitleBarLayout.ReturnListener listener) {
		textField.setListener(listener);
	}

	public final XYPicSelectView getPicSelector() {
		return picSelector;
	}

	/**
	 * Reads the CountedInputLayout, while getChoiceValue reads the VerifyCodeLayout.
	 */
	public final String getTextValue() {
		return textInput.getInputText();
	}

	public final String getChoiceValue() {
		return choiceField.getInputText();
	}

	/**
	 * The flag goes unchanged to picSelector.reset, and a null Boolean is passed on as null.
	 */
	public final void resetForm(Boolean reset) {
		textInput.expandContainer();
		picSelector.reset(reset);
	}
}
