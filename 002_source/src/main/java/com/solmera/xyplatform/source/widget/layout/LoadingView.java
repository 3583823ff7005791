/*
 * Builds a compact loading box: a background drawn from an asset, padding of compactGap on every
 * side, a ProgressBar centred at the top, and a loading message centred beneath it. RelativeLayout
 * places the text through the bar's view id, so both must use the same number. getMessageText lets
 * callers replace the message after construction.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * 等待层画面
 * 
 * 
 */
@SuppressLint("NewApi")
public class LoadingView extends RelativeLayout {

	private ProgressBar progressBar;
	private TextView messageText;

	public LoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LoadingView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		// Used both as the padding on all four sides and as the gap between the bar and the text.
		int margin = UiUtils.dpToPx(context,
				AppConstants.compactGap);
		// 设置背景图片
		ResourceUtils.setViewBackground(this, ResourceUtils
				.loadAssetDrawable(context, "loadding_bg.png"));
		// Wrap-sized, so the box is as large as the bar and text plus the padding.
		setLayoutParams(LayoutParamsFactory.createParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		setPadding(margin, margin, margin, margin);
		//旋转条
		progressBar = new ProgressBar(context);
		LayoutParams progressLp = LayoutParamsFactory.createRuleParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				new int[] { RelativeLayout.CENTER_HORIZONTAL });
		//居中，设置属性
		progressBar.setLayoutParams(progressLp);
		// The id is what the BELOW rule refers to. RelativeLayout resolves rule ids among its own
		// children, so this number has to be unique only among those children.
		progressBar.setId(5000000);
		//文字
		messageText = TextFactory.createTextView(context,
				AppConstants.loadingLabel, AppConstants.hintGray,
				AppConstants.titleSize, -1);
	
		LayoutParams messageTextLp = LayoutParamsFactory
				.createRuleParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT,
						new int[] { RelativeLayout.CENTER_HORIZONTAL });
		// This must match the id set on the progress bar. If the two differ, the rule finds no
		// sibling and the text falls back to the top, over the bar.
		messageTextLp.addRule(RelativeLayout.BELOW,
				5000000);
		//设置旋转条和文字之间的距离
		messageTextLp.topMargin = margin;
		messageText.setLayoutParams(messageTextLp);
		//添加到旋转条，文字
		addView(progressBar);
		// RelativeLayout places children by their rules, not by the order they are added. The add
		// order affects only drawing order, with the bar drawn first.
		addView(messageText);
	}
	//提供获取文字对象。
	public final TextView getMessageText() {
		// Returns the same TextView shown in the box, so setting its text changes the message on
		// screen.
		return messageText;
	}
}
