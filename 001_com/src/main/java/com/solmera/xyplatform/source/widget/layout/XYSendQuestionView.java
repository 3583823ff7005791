/*
 * Builds the question-type picker: a full-screen light gray column holding a scroll view. Inside
 * it, a white block stacks a TitleBar with its close button hidden, a divider, a hint line, a
 * separator and four ArrowItemLayout entries for login, recharge, account and other questions. All
 * three constructors run the same initViews, so the layout is the same whichever constructor is
 * used. A click on an entry reports the matching XYQuestionTypeEnum value to the QuestionListener,
 * and clicks are ignored while no listener is set.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.bean.XYQuestionTypeEnum;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBar;
import com.solmera.xyplatform.source.widget.from.ArrowItemLayout;

@SuppressLint("NewApi")
public class XYSendQuestionView extends LinearLayout {
	/**
	 * Read at click time by all four entries, so it can be set or replaced at any point after
	 * construction.
	 */
	private QuestionListener listener;
	private ScrollView scrollView;
	/**
	 * Left and right padding of the hint text, applied as raw pixels.
	 */
	private int sidePadding = 36;
	private LinearLayout contentLayout;
	private ArrowItemLayout loginItem;
	private ArrowItemLayout rechargeItem;
	private ArrowItemLayout accountItem;
	private ArrowItemLayout otherItem;

	public XYSendQuestionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public XYSendQuestionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public XYSendQuestionView(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context ctx) {
		setBackgroundColor(Colors.lightGray);
		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		contentLayout = new LinearLayout(ctx);
		contentLayout.setBackgroundColor(Colors.white);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams contentParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		contentLayout.setLayoutParams(contentParams);

		TitleBar titleBar = new TitleBar(ctx, AppStrings.sendQuestionTitle);
		// The close button is GONE, so it takes no space in the title bar.
		titleBar.getCloseButton().setVisibility(View.GONE);

		View divider = DividerFactory.createThickDivider(ctx);
		View divider2 = DividerFactory.createSeparator(ctx);

		RelativeLayout textLayout = new RelativeLayout(ctx);
		// Row height: the title height is converted to pixels first, then scaled by 3/4 in integer
		// math, e.g. 96 px becomes 72 px and 97 px also gives 72 px.
		textLayout.setLayoutParams(LayoutParamsFactory.createRuleParams(LayoutParams.MATCH_PARENT,
				UiUtils.dpToPx(ctx, Dimens.titleHeight) * 3 / 4, null));

		TextView hintText = TextFactory.createTextView(ctx, AppStrings.sendQuestionHint, Colors.gray, TextSizes.textSmall, -1);
		// Centred vertically in the row; with no horizontal rule it sits at the left edge, offset
		// only by the padding.
		hintText.setLayoutParams(LayoutParamsFactory.createRuleParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, new int[] { RelativeLayout.CENTER_VERTICAL }));
		hintText.setPadding(sidePadding, 0, sidePadding, 0);
		textLayout.addView(hintText);

		// All four entries use the same two flags and differ only in their text; the click
		// handlers below tell them apart.
		loginItem = new ArrowItemLayout(ctx, true, false, AppStrings.questionLogin);
		rechargeItem = new ArrowItemLayout(ctx, true, false, AppStrings.questionRecharge);
		accountItem = new ArrowItemLayout(ctx, true, false, AppStrings.questionAccount);
		otherItem = new ArrowItemLayout(ctx, true, false, AppStrings.questionOther);

		scrollView = new ScrollView(ctx);
		LinearLayout.LayoutParams scrollParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		scrollView.setLayoutParams(scrollParams);
		// fillViewport makes the content at least as tall as the scroll view itself; the scroll
		// bar is hidden.
		scrollView.setVerticalScrollBarEnabled(false);
		scrollView.setFillViewport(true);

		// The add order sets the top-to-bottom order of rows, and the whole white block, title bar
		// included, scrolls together.
		contentLayout.addView(titleBar);
		contentLayout.addView(divider);
		contentLayout.addView(textLayout);
		contentLayout.addView(divider2);
		contentLayout.addView(loginItem);
		contentLayout.addView(rechargeItem);
		contentLayout.addView(accountItem);
		contentLayout.addView(otherItem);
		scrollView.addView(contentLayout);
		addView(scrollView);

		// Each entry maps to one question type: login to TYPE_LOGIN, recharge to TYPE_RECHARGE,
		// account to TYPE_ACCOUNT and other to TYPE_OTHER.
		loginItem.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onQuestionSelected(XYQuestionTypeEnum.TYPE_LOGIN);
				}
			}
		});
		rechargeItem.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onQuestionSelected(XYQuestionTypeEnum.TYPE_RECHARGE);
				}
			}
		});
		accountItem.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onQuestionSelected(XYQuestionTypeEnum.TYPE_ACCOUNT);
				}
			}
		});
		otherItem.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onQuestionSelected(XYQuestionTypeEnum.TYPE_OTHER);
				}
			}
		});
	}

	/**
	 * Passing null stops all four entries from reporting clicks.
	 */
	public final void setListener(QuestionListener listener) {
		this.listener = listener;
	}

	/**
	 * Receives exactly one of the four types for each click on an entry.
	 */
	public interface QuestionListener {
		void onQuestionSelected(XYQuestionTypeEnum questionType);
	}
}
