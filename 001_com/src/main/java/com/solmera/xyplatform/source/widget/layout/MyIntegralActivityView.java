/*
 * Builds the points screen as a vertical stack with these parts: a TitleBar; a colored header
 * holding a title row with rule icon and rule button plus a large points value and unit; a record
 * ListView with a footer that cannot be selected; and a web container. Tapping the rule button
 * hides the header, footer and list, shows the web container and calls disableExitOnReturn on the
 * title bar. The title bar's return action then either brings the list back or, when the web
 * container is already gone, finishes the hosting Activity. Pages load through loadUrl into the
 * WebView taken from the CouponWebView, and getAdapter gives callers the RecordAdapter for the
 * list.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solmera.xyplatform.source.adapter.RecordAdapter;
import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.Logger;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ImageFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBar;

/**
 * <p>
 * 功能描述：我的积分界面
 * </p>
 */
public class MyIntegralActivityView extends LinearLayout {

	/** 标题栏组件 */
	private TitleBar titleBar;
	/** 头部容器 */
	private LinearLayout headerContainer;

	/** 头部标题行布局 */
	private LinearLayout titleRow;

	/** 标题文本视图 */
	private TextView titleView;
	
	/** 规则按钮 */
	private TextView ruleButton;
	
	/** 规则图标 */
	private ImageView ruleIcon;
	
	/** 积分值 */
	private TextView pointsView;
	
	/** 积分单位 */
	private TextView pointsLabel;
	
	/** 积分列表视图 */
	private ListView listView;
	
	/** 积分列表适配器 */
	private RecordAdapter adapter;
	
	/** 积分列表脚部视图 */
	private TextView footerView;
	
	/** 网页视图 */
	private CouponWebView webContainer;
	
	/** 网页 */
	private WebView webView;
	
	private String url = "http://www.baidu.com";
	
	public MyIntegralActivityView(Context context) {
		super(context);
		initViews(context);
	}
	
	public MyIntegralActivityView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initViews(final Context context) {
		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(LayoutParamsFactory.createParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setBackgroundColor(Colors.paleGray);
		titleBar = new TitleBar(context, AppStrings.mainLabel);
		// With the close button hidden, the title bar is left with its return action, handled by
		// the FilterListener below.
		titleBar.getCloseButton().setVisibility(View.GONE);
		headerContainer = new LinearLayout(context);
		headerContainer.setBackgroundColor(Colors.dodgerBlue);
		// The header is fixed at 150 dp tall. The 30 dp title row sits on top, and the points row
		// below takes the rest through its weight.
		LinearLayout.LayoutParams lp = LayoutParamsFactory.createLinearParams(
				LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, 150));
		headerContainer.setGravity(Gravity.CENTER_VERTICAL);
		headerContainer.setLayoutParams(lp);
		headerContainer.setOrientation(LinearLayout.VERTICAL);
		titleRow = new LinearLayout(context);
		lp = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT,
				UiUtils.dpToPx(context, 30));
		titleRow.setGravity(Gravity.CENTER_VERTICAL);
		titleRow.setOrientation(LinearLayout.HORIZONTAL);
		titleRow.setLayoutParams(lp);
		titleView = TextFactory.createTextView(context,
				AppStrings.headerTitle, Colors.accent, TextSizes.textNormal,
				LayoutParams.MATCH_PARENT);
		// Weight 1 on the title text pushes the rule icon and rule button to the right end of the
		// row. The margin numbers here are passed with no dpToPx call, unlike the heights above.
		lp = LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, 20, 0, 0, 0);
		lp.weight = 1;
		titleView.setLayoutParams(lp);
		ruleButton = TextFactory.createTextView(context,
				AppStrings.ruleLabel, Colors.white,
				TextSizes.textNormal, LayoutParams.MATCH_PARENT);
		lp = LayoutParamsFactory.createMarginParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, 15, 0, 20, 0);
		ruleButton.setLayoutParams(lp);
		ruleIcon = ImageFactory.createImage(context, "integral_rule.png",
				LayoutParams.MATCH_PARENT);
		lp = LayoutParamsFactory.createLinearParams(
				UiUtils.dpToPx(context, 18), UiUtils.dpToPx(context, 18));
		ruleIcon.setLayoutParams(lp);
		// Add order gives title, then icon, then button from left to right.
		titleRow.addView(titleView);
		titleRow.addView(ruleIcon);
		titleRow.addView(ruleButton);
		LinearLayout pointsContainer = new LinearLayout(context);
		// A MATCH_PARENT height with weight 1 lets the points row fill the header's height left
		// after the 30 dp title row, minus its margin.
		lp = LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, 0, 0, 0, 5);
		lp.weight = 1;
		pointsContainer.setLayoutParams(lp);
		// Shows 0 as its first value.
		pointsView = TextFactory.createTextView(context,
				"0", Colors.white,
				TextSizes.textHuge, LayoutParams.MATCH_PARENT);
		lp = LayoutParamsFactory.createMarginParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, 20, 0, 0, 0);
		pointsView.setLayoutParams(lp);
		pointsLabel = TextFactory.createTextView(context,
				AppStrings.pointsUnit, Colors.white,
				TextSizes.textTitle, LayoutParams.MATCH_PARENT);
		pointsContainer.addView(pointsView);
		pointsContainer.addView(pointsLabel);
		headerContainer.addView(titleRow);
		headerContainer.addView(pointsContainer);
		listView = new ListView(context);
		listView.setDivider(null);
		listView.setVerticalScrollBarEnabled(false);
		lp = LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, 0, UiUtils.dpToPx(context, 13), 0, 0);
		listView.setLayoutParams(lp);
		adapter = new RecordAdapter(context);
		footerView = TextFactory.createTextView(context,
				AppStrings.footerText, Colors.black,
				TextSizes.textNormal, LayoutParams.MATCH_PARENT);
		lp = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		footerView.setPadding(0, UiUtils.dpToPx(context, 10), 0, UiUtils.dpToPx(context, 10));
		footerView.setGravity(Gravity.CENTER);
		// A ListView footer needs AbsListView.LayoutParams, so only the width and height are
		// copied from the linear params built above.
		footerView.setLayoutParams(new AbsListView.LayoutParams(lp.width, lp.height));
		// The footer is added before setAdapter, which older Android versions require, and is
		// passed as not selectable so it does not act as a list item.
		listView.addFooterView(footerView, null, false);
		listView.setAdapter(adapter);
		webContainer = new CouponWebView(context);
		webView = webContainer.getWebView();
		WebSettings webSettings = webView.getSettings();
		// JavaScript is turned on for pages loaded into the web container.
		webSettings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebClient());
		// Add order stacks the title bar, header, list and web container from top to bottom.
		addView(titleBar);
		addView(headerContainer);
		addView(listView);
		addView(webContainer);
		ruleButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hides the three list-page parts before showing the web container, so only the
				// rule page stays visible below the title bar.
				headerContainer.setVisibility(View.GONE);
				footerView.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
				titleBar.disableExitOnReturn();
				webContainer.setVisibility(View.VISIBLE);
			}
		});
		titleBar.setListener(new TitleBar.FilterListener() {

			@Override
			public void onFilterReturn() {
				// Visibility picks the branch: GONE means the list page is showing, so return
				// finishes the screen. The cast needs this view to have been built with an
				// Activity context.
				if(webContainer.getVisibility() == View.GONE) {
					((Activity)context).finish();	
				} else {
					webContainer.setVisibility(View.GONE);
					headerContainer.setVisibility(View.VISIBLE);
					footerView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onFilterClose() {}
		});
		// All four texts are set to white here. titleView was created with Colors.accent, so it
		// ends up white as well.
		titleView.setTextColor(Colors.white);
		ruleButton.setTextColor(Colors.white);
		pointsView.setTextColor(Colors.white);
		pointsLabel.setTextColor(Colors.white);
		// Sets the rule icon's drawable from the integral_rule.png asset.
		Drawable d = ResourceUtils.loadAssetDrawable(context, "integral_rule.png");
		ruleIcon.setImageDrawable(d);
	}

	
	/**
	 * Keeps navigation inside the web container's WebView and logs page finish, load errors and
	 * SSL errors at debug level.
	 */
	private final class WebClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			Logger.debug("url ==== " + url);
			return true;
		}
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			Logger.debug("finish");
		}
		@Override
		public void onPageStarted(WebView view, String url,
				Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			Logger.debug("error");
		}
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			// 证书无效时不继续加载
			handler.cancel();
			// Apart from this debug line, nothing is shown to the user when an SSL error occurs.
			Logger.debug("sslerror");
		}
	}
	 
	/**
	 * Loads into the WebView inside webContainer and does not change which part of the screen is
	 * visible.
	 */
	public final void loadUrl(String url) {
		webView.loadUrl(url);
	}
	
	public final RecordAdapter getAdapter() {
		return adapter;
	}
	
}
