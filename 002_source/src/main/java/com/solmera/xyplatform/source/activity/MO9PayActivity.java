/*
 * Opens a payment page in a WebView. getIntentData reads title, htmlString and isRechargePlatb
 * from the extras. initView wraps a WebContentView titled with that title in a ScrollView and
 * keeps its WebView. setData loads htmlString as a URL with JavaScript enabled and
 * MO9PayWebViewClient attached. A configuration change reruns initView, which reuses the layout
 * already built.
 */
package com.solmera.xyplatform.source.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.layout.WebContentView;
import com.mokredit.payment.MktPayment;
import com.mokredit.payment.MktPluginSetting;

/**
 * 
 * <p>
 * 支付请求界面
 * </p>
 * 
 */
@SuppressLint("SetJavaScriptEnabled")
public class MO9PayActivity extends XYBaseActivity {

	private LinearLayout linearLayout;
	private WebContentView currentView;
	private WebView webView;

	private String titleString;
	private String htmlString;

	boolean isRechargePlatb;

	@Override
	public void loadXml() {

	}

	@Override
	public void getIntentData(Bundle savedInstanceState) {
		Bundle bundle;
		if (getIntent().getExtras() != null) {
			bundle = getIntent().getExtras();
			// Missing keys leave these null, and the recharge flag defaults to false; with no
			// extras at all, every field keeps its default.
			titleString = bundle.getString("title");
			htmlString = bundle.getString("htmlString");
			isRechargePlatb = bundle.getBoolean("isRechargePlatb", false);
		}
	}

	@Override
	public void init() {
		initView(getResources().getConfiguration().orientation);
	}

	@Override
	public void setListener() {

	}

	@Override
	public void setData() {
		// 使用 WEBVIEW 支付
		startWebviewPayFlow();
	}

	/**
	 * 直接使用SDK支付流程
	 */
	private void startSDKPayFlow() {
		MktPluginSetting set = new MktPluginSetting(htmlString);
		Intent payIntent = new Intent();
		payIntent.setClass(this, MktPayment.class);
		payIntent.putExtra("mokredit_android", set);
		startActivityForResult(payIntent, 100);
	}

	/**
	 * 使用WEBVIEW支付流程
	 */
	private void startWebviewPayFlow() {
		// Relies on initView having assigned webView; before that it is null.
		webView.setVisibility(View.VISIBLE);
		webView.setVerticalScrollBarEnabled(false);
		// Zoom is off, and the WebView keeps no form data or passwords typed into the payment
		// page.
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setSaveFormData(false);
		webView.getSettings().setSavePassword(false);
		webView.getSettings().setJavaScriptEnabled(true);
		// Page navigation is handled by MO9PayWebViewClient, which is given this activity.
		webView.setWebViewClient(new MO9PayWebViewClient(this));
		// htmlString is loaded as a URL, not as HTML markup.
		webView.loadUrl(htmlString);
	}

	/**
	 * 使用浏览器支付流程
	 */
	private void startBrowserPayFlow() {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(htmlString);
		intent.setData(content_url);
		startActivity(intent);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// The layout was built on the first call, so this pass only fetches the WebView again and
		// sets the same scroll view as content.
		initView(getResources().getConfiguration().orientation);
	}

	private void initView(int orientation) {
		// 添加滚动块
		if (scrollView == null) {
			scrollView = new ScrollView(this);
			ViewGroup.LayoutParams scrollParams = LayoutParamsFactory.createParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			scrollView.setLayoutParams(scrollParams);
			scrollView.setFillViewport(true);
		}
		ViewGroup.LayoutParams baseParams = LayoutParamsFactory.createParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		// 加载视图
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// A ScrollView holds only one child, so the layout is added to it just once.
			if (linearLayout == null) {
				linearLayout = new LinearLayout(this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				currentView = new WebContentView(this, titleString);
				linearLayout.addView(currentView);
				linearLayout.setLayoutParams(baseParams);
				scrollView.addView(linearLayout);
			}
		} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (linearLayout == null) {
				linearLayout = new LinearLayout(this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				currentView = new WebContentView(this, titleString);
				linearLayout.addView(currentView);
				linearLayout.setLayoutParams(baseParams);
				scrollView.addView(linearLayout);
			}
		}

		// Read after the branches, so a rerun from onConfigurationChanged picks up the same
		// WebView.
		webView = currentView.getWebView();
		setContentView(scrollView);
	}
}
