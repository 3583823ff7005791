/*
 * Shows one message page in a WebView whose address comes from the intent extras. getIntentData
 * stores the string, init builds the views through activityUIProxy, and setData configures the
 * WebView and loads it, so setData needs init to have set webView. Every followed link stays
 * inside the same WebView.
 */
package com.solmera.xyplatform.source.activity;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.solmera.xyplatform.source.app.IntentKeys;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.util.DeviceHelper;
import com.solmera.xyplatform.source.util.Logger;
import com.solmera.xyplatform.source.widget.PageViewFactory;

public class MsgDetailActivity extends XYBaseActivity {
	@Override
	public void loadXml() {

	}

	@Override
	public void getIntentData(Bundle savedInstanceState) {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// The value is passed straight to loadUrl, so it must be an address the WebView can
			// open.
			htmlString = bundle.getString(IntentKeys.keyHtmlString);
		}
	}

	@Override
	public void init() {
		initView();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		initView();
	}

	private LinearLayout linearLayout;
	private WebView webView;
	private String htmlString;

	private void initView() {
		// Views are built once; a configuration change reattaches the same layout, so the loaded
		// page is kept.
		if (linearLayout == null) {
			viewMap = activityUIProxy.createMsgDetailViews(this);
			webView = (WebView) viewMap.get(PageViewFactory.keyWebView);
			linearLayout = (LinearLayout) viewMap.get(PageViewFactory.keyLinearLayout);
		}
		setContentView(linearLayout);
	}

	@Override
	public void setListener() {
	
	}

	@Override
	@SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled", "NewApi" })
	public void setData() {
		Logger.log(htmlString);
		webView.loadUrl(htmlString);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new UrlOverrideWebViewClient());
		webView.setWebChromeClient(new WebChromeClient());
		webView.loadUrl(htmlString);
		// removeJavascriptInterface exists only from Honeycomb on, so older devices skip this
		// call.
		if (DeviceHelper.isHoneycombOrLater()) {
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
		}
	}

	private final class UrlOverrideWebViewClient extends WebViewClient {
		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, String s) {
			view.loadUrl(s);
			return true;
		}
	}

}
