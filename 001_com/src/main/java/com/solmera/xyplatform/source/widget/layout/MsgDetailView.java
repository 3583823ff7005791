/*
 * Lays out a message-detail page as a vertical column with a TitleBar on top and a WebView below
 * that takes the remaining space. Every constructor goes through initViews, so each path builds
 * the same children. This class loads no content itself; callers load pages through getWebView.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBar;

/**
 * 消息推送详情界面
 *
 */
@SuppressLint("NewApi") public class MsgDetailView extends LinearLayout{
	
	/** WebView控件 */
	private WebView webView;
	
	public MsgDetailView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public MsgDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public MsgDetailView(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context){
		setBackgroundColor(Colors.lightGray);
		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		final TitleBar titleBar = new TitleBar(context, AppStrings.pageTitle);
		webView = new WebView(context);
		{
			// A MATCH_PARENT height for the second child of a vertical LinearLayout gives the
			// WebView the space left below the title bar.
			LayoutParams lp = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			lp.gravity = Gravity.CENTER;
			webView.setLayoutParams(lp);
		}
		
		// The title bar is added first so it sits above the WebView.
		addView(titleBar);
		addView(webView);
	}
	
	public final WebView getWebView(){
		return webView;
	}
}
