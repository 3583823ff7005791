/*
 * Header row for a consumption history list, with three equal-width gray titles for time, game and
 * XY coin spent on a white background.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * 
 * 历史记录标题栏
 *
 */
@SuppressLint("NewApi")
public class ConsumeRecordNameLayout extends LinearLayout {

	private TextView timeLabel;
	private TextView gameLabel;
	private TextView coinLabel;
	/**
	 * Half of tinySpacing in pixels, rounded down. Doubling it gives the horizontal margin used
	 * below.
	 */
	private int halfSpacing;
	private int spacing;

	public ConsumeRecordNameLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context);
	}

	public ConsumeRecordNameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public ConsumeRecordNameLayout(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		halfSpacing = UiUtils.dpToPx(context, AppConstants.tinySpacing) / 2;
		spacing = UiUtils.dpToPx(context, AppConstants.tinySpacing);
		
		LayoutParams params = LayoutParamsFactory.createLinearParams(
				ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, AppConstants.smallHeight));
		params.gravity = Gravity.CENTER;
		setLayoutParams(params);

		setOrientation(LinearLayout.HORIZONTAL);
		setBackgroundColor(AppConstants.white);
		
		timeLabel = TextFactory.createTextView(context, "时间",
				AppConstants.gray, AppConstants.titleSize, AppConstants.white);
		gameLabel = TextFactory.createTextView(context, "游戏",
				AppConstants.gray, AppConstants.titleSize, AppConstants.white);
		coinLabel = TextFactory.createTextView(context, "消费XY币",
				AppConstants.gray, AppConstants.titleSize, AppConstants.white);

		// One LayoutParams object is shared by all three labels, so changing it later changes
		// every column. With weight 1 each, the labels split the row into thirds. Horizontal
		// margins are halfSpacing * 2, which is one pixel less than spacing when spacing is odd
		// (e.g. 7px gives 6px).
		params = LayoutParamsFactory.createMarginParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
				halfSpacing * 2, spacing, halfSpacing * 2, spacing);
		params.weight = 1.0f;
		params.gravity = Gravity.CENTER_VERTICAL;
		timeLabel.setGravity(Gravity.CENTER_VERTICAL);
		// Only the time column gets extra left padding, so its text starts further in than the
		// other columns.
		timeLabel.setPadding(halfSpacing * 2, 0, 0, 0);
		gameLabel.setGravity(Gravity.CENTER_VERTICAL);
		coinLabel.setGravity(Gravity.CENTER_VERTICAL);
		timeLabel.setLayoutParams(params);
		gameLabel.setLayoutParams(params);
		coinLabel.setLayoutParams(params);

		this.addView(timeLabel);
		this.addView(gameLabel);
		this.addView(coinLabel);
	}

}
