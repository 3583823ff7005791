/*
 * Builds a help screen: a title bar above a scroll view whose vertical column holds a thick
 * divider and seven expandable headers, each directly followed by the content it reveals. The
 * first header is followed by a panel of two recharge-help labels, and each of the other six by
 * one answer label. All seven content views start GONE, so at first only the headers show. Each
 * header gets its own click listener built with this view. Those listener classes are named
 * without import or nesting, so they sit in this package and can read and change the
 * package-private fields below.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBarLayout;
import com.solmera.xyplatform.source.widget.from.LabelView;
import com.solmera.xyplatform.source.widget.item.ExpandHeaderView;

@SuppressLint({ "NewApi", "HandlerLeak" })
public class HelpView extends LinearLayout {
	/**
	 * 充值常见问题面板
	 */
	LinearLayout faqView;
	/**
	 * 支付宝面板
	 */
	LinearLayout alipayView;
	/**
	 * 银联在线面板
	 */
	LinearLayout unionPayView;
	/**
	 * 19pay面板
	 */
	LinearLayout phoneCardView;
	/**
	 * mo9面板
	 */
	LinearLayout mo9View;
	/**
	 * lianlian面板
	 */
	LinearLayout lianlianView;
	/**
	 * tenpay面板
	 */
	LinearLayout tenpayView;
	/**
	 * 内容视图(关于帮助内容文字，各问题列表)
	 */
	LinearLayout questionsLayout;
	/**
	 * 答案文字1-6
	 */
	TextView answerText1, answerText2, answerText3, answerText4, answerText5,
			answerText6;
	// The scroll area that holds every header and content view; it is the one container kept as a
	// field.
	private ScrollView scrollView;



	public HelpView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public HelpView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public HelpView(Context context) {
		super(context);
		initView(context);
	}

	// Every constructor calls this, so the same tree is built once per instance whichever
	// constructor inflation uses. It also sets this view's own background, orientation and layout
	// params; a parent that adds the view with its own params replaces those params.
	private void initView(Context context) {
		setBackgroundColor(AppConstants.backgroundGray);
		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(LayoutParamsFactory.createParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));

		// 标题条
		TitleBarLayout titleBar = new TitleBarLayout(context,
				AppConstants.helpLabel);

		// 头的厚分割线
		View thickDivider = DividerFactory.createThickDivider(context);

		// Create help groups.
		faqView = new ExpandHeaderView(context, "充值常见问题",
				1);
		alipayView = new ExpandHeaderView(context, "支付宝",
				1);
		unionPayView = new ExpandHeaderView(context, "银联在线",
				1);
		phoneCardView = new ExpandHeaderView(context, "19PAY手机充值卡",
				1);
		mo9View = new ExpandHeaderView(context, "MO9",
				1);
		lianlianView = new ExpandHeaderView(context, "连连银行卡支付",
				1);
		tenpayView = new ExpandHeaderView(context, "财付通支付",
				1);

		// 帮助组件设置
		LayoutParams groupLp = LayoutParamsFactory.createLinearParams(
				LayoutParams.MATCH_PARENT,
				UiUtils.dpToPx(context, AppConstants.buttonHeight));
		// One LayoutParams object is shared by all seven headers, so any later edit to it changes
		// every header at once. The bottom margin of 2 is raw pixels, while the height is
		// converted from dp.
		groupLp.bottomMargin = 2;
		faqView.setLayoutParams(groupLp);
		alipayView.setLayoutParams(groupLp);
		unionPayView.setLayoutParams(groupLp);
		phoneCardView.setLayoutParams(groupLp);
		mo9View.setLayoutParams(groupLp);
		lianlianView.setLayoutParams(groupLp);
		tenpayView.setLayoutParams(groupLp);

		// 填充内容视图
		questionsLayout = new LinearLayout(context);
		// A vertical column, so the two labels stack, and it wraps its content so it takes only
		// their height when shown.
		questionsLayout.setOrientation(LinearLayout.VERTICAL);
		questionsLayout.setLayoutParams(LayoutParamsFactory.createLinearParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// 内容视图文字
		LabelView rechargeRecordLabel = new LabelView(context,
				AppConstants.backgroundGray,
				AppConstants.rechargeRecordHelp, AppConstants.gray,
				AppConstants.titleSize);

		LabelView rechargeNotArrivedLabel = new LabelView(context,
				AppConstants.backgroundGray,
				AppConstants.rechargeNotArrivedHelp, AppConstants.gray,
				AppConstants.titleSize);

		// 内容视图样式参数
		LayoutParams questionLp = LayoutParamsFactory.createLinearParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		LayoutParams questionLp2 = LayoutParamsFactory.createLinearParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The margin is converted from dp once and reused on both labels.
		int margin = UiUtils.dpToPx(context, AppConstants.microGap);
		questionLp.setMargins(margin, margin, margin, margin);
		// The second label has no top margin, so the space between the two labels is one margin
		// (the first label's bottom), not two.
		questionLp2.setMargins(margin, 0, margin, margin);
		rechargeRecordLabel.setLayoutParams(questionLp);
		rechargeNotArrivedLabel.setLayoutParams(questionLp2);

		// 设置内容视图
		questionsLayout.addView(rechargeRecordLabel);
		questionsLayout.addView(rechargeNotArrivedLabel);

		// 填充答案文字
		answerText1 = new  com.solmera.xyplatform.source.widget.from.LabelView(context,
				AppConstants.backgroundGray,
				AppConstants.alipayHelp, AppConstants.gray,
				AppConstants.titleSize);
		answerText2 = new  com.solmera.xyplatform.source.widget.from.LabelView(context,
				AppConstants.backgroundGray,
				AppConstants.unionPayHelp, AppConstants.gray,
				AppConstants.titleSize);
		answerText3 = new  com.solmera.xyplatform.source.widget.from.LabelView(context,
				AppConstants.backgroundGray,
				AppConstants.pay19Help, AppConstants.gray,
				AppConstants.titleSize);
		answerText4 = new  com.solmera.xyplatform.source.widget.from.LabelView(context,
				AppConstants.backgroundGray,
				AppConstants.mo9Help, AppConstants.gray,
				AppConstants.titleSize);
		answerText5 = new  com.solmera.xyplatform.source.widget.from.LabelView(context,
				AppConstants.backgroundGray,
				AppConstants.lianlianPayHelp, AppConstants.gray,
				AppConstants.titleSize);
		answerText6 = new  com.solmera.xyplatform.source.widget.from.LabelView(context,
				AppConstants.backgroundGray,
				AppConstants.tenpayHelp, AppConstants.gray,
				AppConstants.titleSize);

		// 答案文字样式设置
		LayoutParams answerLp = LayoutParamsFactory.createLinearParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		int answerMargin = UiUtils
				.dpToPx(context, AppConstants.microGap);
		// Like groupLp, this single params object is shared by all six answer labels, each with
		// the same microGap margin on every side.
		answerLp.setMargins(answerMargin, answerMargin, answerMargin,
				answerMargin);
		answerText1.setLayoutParams(answerLp);
		answerText2.setLayoutParams(answerLp);
		answerText3.setLayoutParams(answerLp);
		answerText4.setLayoutParams(answerLp);
		answerText5.setLayoutParams(answerLp);
		answerText6.setLayoutParams(answerLp);

		// 默认情况下均为不可见
		questionsLayout.setVisibility(View.GONE);
		answerText1.setVisibility(View.GONE);
		answerText2.setVisibility(View.GONE);
		answerText3.setVisibility(View.GONE);
		answerText4.setVisibility(View.GONE);
		answerText5.setVisibility(View.GONE);
		answerText6.setVisibility(View.GONE);

		// 设置标题条，滚动层
		addView(titleBar);
		// The scroll view is created after the title bar is added, so it stacks below the bar in
		// this vertical layout.
		scrollView = new ScrollView(context);
		// 设置填充模式
		LayoutParams matchAll = LayoutParamsFactory.createLinearParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		scrollView.setLayoutParams(matchAll);

		scrollView.setVerticalScrollBarEnabled(false);
		// fillViewport stretches the column to the viewport height when its content is shorter,
		// for instance while every content view is GONE.
		scrollView.setFillViewport(true);

		// 设置滚动层垂直摆放
		LinearLayout scrollContent = new LinearLayout(context);
		scrollContent.setOrientation(LinearLayout.VERTICAL);

		// 把各个组件放入滚动层
		scrollContent.addView(thickDivider);
		scrollContent.addView(faqView);
		scrollContent.addView(questionsLayout);
		scrollContent.addView(alipayView);
		scrollContent.addView(answerText1);
		scrollContent.addView(unionPayView);
		scrollContent.addView(answerText2);
		scrollContent.addView(phoneCardView);
		scrollContent.addView(answerText3);
		scrollContent.addView(mo9View);
		scrollContent.addView(answerText4);
		scrollContent.addView(lianlianView);
		scrollContent.addView(answerText5);
		scrollContent.addView(tenpayView);
		scrollContent.addView(answerText6);

		// 把滚动层视图加上
		scrollView.addView(scrollContent);
		// Click listeners are attached below, after the whole tree is built, one separate instance
		// per header.
		addView(scrollView);

		// 设置点击事件
		((ExpandHeaderView) faqView)
				.setOnClickListener(new HelpPanelToggleListener(this));
		((ExpandHeaderView) alipayView)
				.setOnClickListener(new HelpScrollToggleListener(this));
		((ExpandHeaderView) unionPayView)
				.setOnClickListener(new HelpListToggleListener(this));
		((ExpandHeaderView) phoneCardView)
				.setOnClickListener(new PhoneCardClickListener(this));
		((ExpandHeaderView) mo9View)
				.setOnClickListener(new MO9ClickListener(this));
		((ExpandHeaderView) lianlianView)
				.setOnClickListener(new LianlianClickListener(this));
		((ExpandHeaderView) tenpayView)
				.setOnClickListener(new TenpayClickListener(this));
	}

}
