/*
 * Shows the terms-of-service page in a WebContentView with its close button hidden, page
 * navigation handled by ServiceClauseWebViewClient, and the page itself loaded in setData.
 */
package com.solmera.xyplatform.source.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.layout.WebContentView;

/**
 * 服务条款
 */
public class ServiceClauseActivity extends XYBaseActivity {
	private WebContentView currentView;
	private WebView webView;

	@Override
	public void loadXml() {
	}

	@Override
	public void getIntentData(Bundle savedInstanceState) {
	}

	@Override
	public void init() {
		int orientation = getResources().getConfiguration().orientation;
		initView(orientation);
	}
	
	/**
	 * Only calls super, so a rotation keeps the existing web view and loaded page instead of
	 * rebuilding them.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	private void initView(int mode) {
		ViewGroup.LayoutParams layoutParams = LayoutParamsFactory
				.createParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
		currentView = new WebContentView(this, "服务条款");
		currentView.getContentView().getCloseButton().setVisibility(View.GONE);
		currentView.setLayoutParams(layoutParams);
		webView = currentView.getWebView();
		webView.setWebViewClient(new ServiceClauseWebViewClient(this));
		setContentView(currentView);
	}

	@Override
	public void setListener() {
	}

	@Override
	public void setData() {
		// Relies on webView set in init; this is the only place the page is loaded.
		webView.loadUrl("http://tg.sdkhost.example/androidagreement.html");
	}

}
