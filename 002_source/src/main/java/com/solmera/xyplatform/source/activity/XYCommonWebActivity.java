/*
 * Shows a caller-chosen web page full screen. getIntentData copies the page type, title and
 * address from the intent extras. init builds the titled WebContentView and configures its
 * WebView, and setData loads the address. init must run before setData, since webView is assigned
 * only in init.
 */
package com.solmera.xyplatform.source.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.IntentKeys;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.layout.WebContentView;

/**
 * 通用网页界面：显示调用方要的网页。页面类型在 pageType，网页地址在 htmlString，标题在 title。
 */
public class XYCommonWebActivity extends XYBaseActivity {
	private WebContentView currentView;
	private WebView webView;

	private String pageType;
	private String titleString;
	private String htmlString;

	@Override
	public void loadXml() {

	}

	@Override
	public void getIntentData(Bundle savedInstanceState) {
		Bundle bundle = getIntent().getExtras();
		// Without extras all three fields stay null, so init falls back to the default title and
		// setData shows the empty-address message.
		if (bundle != null) {
			pageType = bundle.getString(IntentKeys.keyPageType);
			titleString = bundle.getString(IntentKeys.keyTitle);
			htmlString = bundle.getString(IntentKeys.keyHtmlString);
		}
	}

	@Override
	public void init() {
		// 没有给标题时按页面类型取标题
		if (StringUtils.isEmpty(titleString)) {
			// For example, pageType "vip_page" with no title gives VIPSTRING; any other type, null
			// included, gives webPageTitle.
			titleString = "vip_page".equals(pageType) ? AppStrings.VIPSTRING : AppStrings.webPageTitle;
		}
		currentView = new WebContentView(this, titleString);
		currentView.setLayoutParams(LayoutParamsFactory.createParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		webView = currentView.getWebView();
		// Set before any load, so scripts on the first page already run.
		webView.getSettings().setJavaScriptEnabled(true);
		// 页面内的链接仍在本界面打开
		webView.setWebViewClient(new WebViewClient());
		setContentView(currentView);
	}

	@Override
	public void setListener() {

	}

	@Override
	public void setData() {
		// The page address comes only from the caller; without one nothing is loaded.
		if (StringUtils.isEmpty(htmlString)) {
			showShortText("页面地址为空");
			return;
		}
		webView.loadUrl(htmlString);
	}

}
