/*
 * Hosts the in-app help page: builds the layout once, loads a signed help address into a WebView,
 * and switches between loading, content and error views. init and onConfigurationChanged share
 * initView, which reuses the same views and only refreshes their orientation. setListener and
 * setData use currentView and webView, so they depend on init having run first. HelpWebViewClient
 * closes the loading dialog when a page ends or fails, and uses isError to choose between the
 * content view and the error view. The back button and back key first step back through the
 * WebView history, and only close the activity when there is none.
 */
package com.solmera.xyplatform.source.activity;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.util.DeviceHelper;
import com.solmera.xyplatform.source.util.Logger;
import com.solmera.xyplatform.source.util.SignUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.PageViewFactory;
import com.solmera.xyplatform.source.widget.layout.HelpView;
import com.volley.http.RequestMap;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 帮助中心
 */
@SuppressLint("SetJavaScriptEnabled")
public class HelpActivity extends XYBaseActivity {

	private HelpView currentView;

	private LinearLayout linearLayout;

	private WebView webView;
	private boolean isError;
	private String current_url;

	@Override
	public void loadXml() {
	}

	@Override
	public void getIntentData(Bundle savedInstanceState) {
		
	}

	@Override
	public void init() {
		initView();
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		initView();
	}

	private void initView() {
		// The views are built only on the first call, so a configuration change keeps the same
		// WebView and its loaded page; later calls only reapply orientation and content.
		if (null == linearLayout) {
			viewMap = activityUIProxy.createHelpView(this);
			currentView = ((HelpView) viewMap
					.get(PageViewFactory.CONTENT_VIEW));
			webView = ((WebView) viewMap.get(PageViewFactory.WEB_VIEW));
			linearLayout = (LinearLayout) (viewMap
					.get(PageViewFactory.LINEAR_LAYOUT));
		}
		asyncUI(getResources().getConfiguration().orientation);
		setContentView(linearLayout);
	}

	private void asyncUI(int orientation) {
		currentView.updateOrientation(UiUtils.isModeTwo(orientation));
	}

	@Override
	public void setListener() {
		currentView.setHelpViewListener(new HelpView.HelpViewListener() {
			@Override
			public final void onButtonClick() {
				UiUtils.startActivity(mActivity,
						XYSubmitQuestionActivity.class, null, false);
			}

			@Override
			public final void onEmptyRetry() {
				// Retry loads a fixed external address, not the signed help address from getUrl.
				current_url =  "https://www.baidu.com.cn";
				webView.loadUrl(current_url);
			}
		});
		currentView.getTitleBar().getBackButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					finish();
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key so the activity stays open while there is page history;
		// otherwise the default handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void setData() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new HelpWebViewClient());
		webView.loadUrl(getUrl());
		showDialog();
		 // The named bridge is removed only where the platform check allows it; JavaScript stays
		 // enabled for the help page.
		 if (DeviceHelper.isHoneycombOrLater()) {
             webView.removeJavascriptInterface("searchBoxJavaBridge_");
         }
	}

	/**
	 * 获取带签名参数的帮助页地址
	 */
	private String getUrl() {
		String URL = "http://sdk.gameplatform.example/help/home.php";
		RequestMap requestMap = new RequestMap();
		requestMap.put("appid", XYSDKGames.appID);
		requestMap.put("uid", XYSDKGames.getXYUid());
		requestMap.put("lasttime",
				System.currentTimeMillis() / 1000 + "");
		// The signature covers appid, uid and lasttime, and is URL-encoded because it goes
		// straight into the query string; the other values are appended as they are.
		String sign = URLEncoder.encode(SignUtils.signRequest(requestMap));

		Map<String, String> params = new HashMap<String, String>();
		params.put("appid", XYSDKGames.appID);
		params.put("uid", XYSDKGames.getXYUid());
		params.put("lasttime", System.currentTimeMillis() / 1000
				+ "");
		params.put("sign", sign);

		String value = null;
		StringBuffer postData = null;
		// HashMap gives no fixed key order, so the query order may vary. The first key gets "?"
		// and the rest "&", e.g. "?uid=7&appid=3&lasttime=1700&sign=x". The map always holds four
		// entries, so postData is set before it is returned.
		for (String key : params.keySet()) {
			value = params.get(key);
			if (null == postData) {
				postData = new StringBuffer();
				postData.append("?");
			} else {
				postData.append("&");
			}
			postData.append(key).append("=").append(value);
		}

		return URL + postData.toString();
	}

	private final class HelpWebViewClient extends WebViewClient {

		public final boolean shouldOverrideUrlLoading(WebView view, String url) { 
			// Every link is loaded in this same WebView, and returning true stops the default
			// navigation.
			view.loadUrl(url);
			Logger.debug("url ==== "+url);
			return true;
		}

		@Override
		public final void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			Logger.debug("finish");
			closeDialog();
			// isError is set by onReceivedError during the same load; clearing it afterwards lets
			// the next page show its content again.
			if(!isError) {
				currentView.showContent();
			}
			isError = false;
		}
		
		@Override
		public final void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			current_url = url;
			Logger.debug(current_url);
		}
		

        @Override
        public final void onReceivedError(WebView view, int errorCode,
                String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            closeDialog();
            Logger.debug("error");
            isError = true;
            currentView.showError();
        }
        
        @Override
        public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load; the error view is shown, but isError is left unchanged.
            handler.cancel();
            Logger.debug("sslerror");
            currentView.showError();
        }
	}
}
