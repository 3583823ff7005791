/*
 * Stacks a TitleBar above a WebView in a full-screen vertical LinearLayout with a light gray
 * background. Both children are exposed through getters so callers can configure and load the
 * WebView and wire the bar.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBar;

@SuppressLint("NewApi")
public final class WebViewLayout extends LinearLayout
{
	private TitleBar titleBar;
	private WebView webView;
	
	public WebViewLayout(Context context,String title)
	{
		super(context);
		 
		setBackgroundColor(Colors.lightGray);
		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(LayoutParamsFactory.createParams(LinearLayout.LayoutParams.MATCH_PARENT, 
				LinearLayout.LayoutParams.MATCH_PARENT));
		
		titleBar=new TitleBar(context, title);
		
		// Created with default settings; callers change them through getWebView.
		webView = new WebView(context);
		
		LinearLayout.LayoutParams linearParams=LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		linearParams.gravity=Gravity.CENTER;
		webView.setLayoutParams(linearParams);
		
		// Add order puts the title bar on top. The WebView, with MATCH_PARENT height, is measured
		// after it and fills the height left below.
		addView(titleBar);
		addView(webView);
	}
	
	public final WebView getWebView()
	{
		return webView;
	}
	
	public final TitleBar getTitleBar()
	{
		return titleBar;
	}
}
