/*
 * Shows one message's content by loading htmlString as a URL in the WebView of a MsgDetailView.
 * initView builds the layout once and sets the LinearLayout itself as content, so the ScrollView
 * it creates is never attached. setData then configures the WebView and loads the page. A
 * configuration change reruns initView and reuses the same view.
 */
package com.solmera.xyplatform.source.activity;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.util.DebugLog;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.layout.MsgDetailView;

/**
 * <p>
 * 消息详情页面，使用WebView加载消息内容
 * </p>
 * 
 */
public class MsgDetailActivity extends XYBaseActivity {

	private LinearLayout linearLayout;
	private MsgDetailView currentView;
	private WebView webView;

	private String titleString;
	private String htmlString;

	@Override
	public void loadXml() {

	}

	@Override
	public void getIntentData(Bundle savedInstanceState) {
		Bundle bundle;
		if (getIntent().getExtras() != null) {
			bundle = getIntent().getExtras();
			// Both stay null when the extras are absent.
			titleString = bundle.getString("title");
			htmlString = bundle.getString("htmlString");
		}
	}

	@Override
	public void init() {
		initView(getResources().getConfiguration().orientation);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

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
			// Built only on the first call; later calls keep the existing view.
			if (linearLayout == null) {
				linearLayout = new LinearLayout(this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				currentView = new MsgDetailView(this);
				linearLayout.addView(currentView);
				linearLayout.setLayoutParams(baseParams);
			}
		} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (linearLayout == null) {
				linearLayout = new LinearLayout(this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				currentView = new MsgDetailView(this);
				linearLayout.addView(currentView);
				linearLayout.setLayoutParams(baseParams);
			}
		}

		webView = currentView.getWebView();

		// The LinearLayout, not the ScrollView, becomes the content view.
		setContentView(linearLayout);
	}

	@Override
	public void setListener() {

	}

	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled", "NewApi" })
	@Override
	public void setData() {
		// Logs the URL at error level before loading it.
		DebugLog.error(htmlString);
		// 加载一个网页
		webView.loadUrl(htmlString);
		// JavaScript and the clients are set after the first load call, so only the second load
		// below runs with them in place.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new MsgDetailWebViewClient(this));
		webView.setWebChromeClient(new WebChromeClient());
		webView.loadUrl(htmlString);

		// removeJavascriptInterface exists from API 11 (Honeycomb), hence the version check; it
		// drops any interface registered as searchBoxJavaBridge_.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
		}
	}
}
