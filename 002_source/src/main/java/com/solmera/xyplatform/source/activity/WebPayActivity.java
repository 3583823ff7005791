/*
 * Shows a payment page in a WebView, with the title and page address taken from intent extras and
 * the page wrapped in a WebContentView inside a scroll view. setData installs the web and chrome
 * clients, turns on JavaScript with no caching, and exposes this activity to page scripts as
 * "android". When mUploadMessage is set, onActivityResult hands it the image picked through
 * getLocalPhoto. Session cookies are removed when the activity is destroyed.
 */
package com.solmera.xyplatform.source.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.util.DebugLog;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.layout.WebContentView;

public class WebPayActivity extends XYBaseActivity {

	private LinearLayout linearLayout;
	private WebContentView currentView;
	private String titleString;
	private String htmlString;
	private WebView webView;
	/**
	 * Read from the intent, false when the extra is absent.
	 */
	boolean isRechargePlatb ;
	/**
	 * Pending file-chooser callback; it is given one result and then cleared.
	 */
	private ValueCallback<Uri> mUploadMessage;
	@Override
	public void loadXml() {
		
	}
	@Override
	public void getIntentData(Bundle savedInstanceState) {
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){
			titleString = bundle.getString("title");
			htmlString = bundle.getString("htmlString");
			isRechargePlatb = bundle.getBoolean("isRechargePlatb", false);
		}
	}

	@Override
	public void init() {
		int orientation = getResources().getConfiguration().orientation;
		initView(orientation);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		int orientation = getResources().getConfiguration().orientation;
		initView(orientation);
	}

	private void initView(int mode) {
		// The scroll view and content are created once; a rotation reuses them and only sets the
		// content view again. Both orientations build the same layout.
		if (scrollView == null) {
			scrollView = new ScrollView(this);
			ViewGroup.LayoutParams sparams = LayoutParamsFactory
					.createParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT);
			scrollView.setLayoutParams(sparams);
			scrollView.setFillViewport(true);
		}

		ViewGroup.LayoutParams layoutParams = LayoutParamsFactory
				.createParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
		if (mode == Configuration.ORIENTATION_LANDSCAPE) {
			if(linearLayout == null) {
				linearLayout = new LinearLayout(this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				currentView = new WebContentView(this, titleString);
				linearLayout.addView(currentView);
				linearLayout.setLayoutParams(layoutParams);
				scrollView.addView(linearLayout);
			}
		} else if (mode == Configuration.ORIENTATION_PORTRAIT) {
			if(linearLayout == null) {
				linearLayout = new LinearLayout(this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				currentView = new WebContentView(this, titleString);
				linearLayout.addView(currentView);
				linearLayout.setLayoutParams(layoutParams);
				scrollView.addView(linearLayout);
			}
		}
		webView = currentView.getWebView();
		setContentView(scrollView);
	}

	@Override
	public void setListener() {
	}

	@SuppressLint( { "JavascriptInterface", "SetJavaScriptEnabled", "NewApi" })
	@Override
	public void setData() {
		DebugLog.error(htmlString);
		// The page is loaded once before the clients and settings are applied and again at the
		// end, so the second load runs with JavaScript on and caching off.
		webView.loadUrl(htmlString);
		webView.setWebViewClient(new WebPayWebViewClient(this));
		webView.setWebChromeClient(new WebPayChromeClient(this, this, new WebChromeClient()));
		webView.getSettings().setJavaScriptEnabled(true);
		// The "android" script bridge is added only from API 17 up.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webView.addJavascriptInterface(this, "android");
		}
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.loadUrl(htmlString);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Cancelled picks return here and leave mUploadMessage set.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 0:		// 相册中选择
			if (mUploadMessage == null) {
				return;
			}
			// A missing intent gives a null Uri, which still answers the callback.
			Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
			mUploadMessage.onReceiveValue(result);
			mUploadMessage = null;
			break;
		}
	}
	private void getLocalPhoto() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		// Request code 0 matches the case handled in onActivityResult.
		startActivityForResult(Intent.createChooser(intent, "完成操作需要使用"), 0);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		showShortText("销毁");
		// createInstance is required before CookieSyncManager.getInstance, which otherwise throws.
		CookieSyncManager.createInstance(this);
    	CookieSyncManager.getInstance().startSync();
		CookieManager.getInstance().removeSessionCookie(); //移除会话cookie
	}

	/**
	 * Turns cookies on, removes session cookies and sets a null cookie for url, then syncs the
	 * cookie store.
	 */
	public static void synCookies(Context context, String url) {
		CookieSyncManager.createInstance(context);
		CookieManager mCookieManager = CookieManager.getInstance();
		mCookieManager.setAcceptCookie(true);
		mCookieManager.removeSessionCookie();
		mCookieManager.setCookie(url, null);
		CookieSyncManager.getInstance().sync();
	}
}
