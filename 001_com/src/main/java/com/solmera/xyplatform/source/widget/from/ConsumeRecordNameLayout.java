/*
 * Builds a white, full-width row of three equally wide text labels whose texts come from
 * AppStrings. Every constructor funnels into initView, which sizes the row, creates the three
 * TextViews and gives them one shared set of layout parameters.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

@SuppressLint("NewApi")
public class ConsumeRecordNameLayout extends LinearLayout {
	private TextView leftText;
	private TextView middleText;
	private TextView rightText;
	
	/**
	 * halfMargin is half of gapTiny in pixels and is doubled again with << 1. A gapTiny of 5 px
	 * gives 2, then 4, so the side margin is gapTiny rounded down to an even number.
	 */
	private int halfMargin;
	private int verticalMargin;
	
	public ConsumeRecordNameLayout(Context context) {
		super(context);
		initView(context);
	}

	public ConsumeRecordNameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public ConsumeRecordNameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		halfMargin = UiUtils.dpToPx(context, Dimens.gapTiny) / 2;
		verticalMargin = UiUtils.dpToPx(context, Dimens.gapTiny);
		// Full width and Dimens.cornerSmall tall; the row expects a LinearLayout parent.
		LinearLayout.LayoutParams mainParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, Dimens.cornerSmall));
		mainParams.gravity = Gravity.CENTER;
		setLayoutParams(mainParams);
		setOrientation(LinearLayout.HORIZONTAL);
		setBackgroundColor(Colors.white);
		
		leftText   = TextFactory.createTextView(context, AppStrings.leftTextLabel, Colors.steel, TextSizes.textNormal, Colors.white);
		middleText = TextFactory.createTextView(context, AppStrings.middleTextLabel, Colors.steel, TextSizes.textNormal, Colors.white);
		rightText  = TextFactory.createTextView(context, AppStrings.rightTextLabel, Colors.steel, TextSizes.textNormal, Colors.white);
		
        // One params object is shared by all three labels. Weight 1 on each splits the row's width
        // equally, with side margins of halfMargin doubled and top and bottom margins of
        // verticalMargin.
        android.widget.LinearLayout.LayoutParams childViewParams = LayoutParamsFactory.createLinearParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, halfMargin << 1, verticalMargin, halfMargin << 1, verticalMargin);
        childViewParams.weight = 1;
        childViewParams.gravity = Gravity.CENTER_VERTICAL;
        leftText.setGravity(Gravity.CENTER_VERTICAL);
        // Only the left label gets extra left padding, which indents its text from the row's edge.
        leftText.setPadding(halfMargin << 1, 0, 0, 0);
        middleText.setGravity(Gravity.CENTER_VERTICAL);
        rightText.setGravity(Gravity.CENTER_VERTICAL);
        leftText.setLayoutParams(childViewParams);
        middleText.setLayoutParams(childViewParams);
        rightText.setLayoutParams(childViewParams);

        addView(leftText);
        addView(middleText);
        addView(rightText);
	}
}
