/*
 * Builds a full-screen white vertical container holding a WebView and an empty view preset to its
 * error state, and exposes the WebView through getWebView so callers can load content into it.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBar;
import com.solmera.xyplatform.source.widget.from.XYCouponEmptyView;

public final class CouponWebView extends LinearLayout
{
	private WebView webView;
	private XYCouponEmptyView couponEmptyView;

	public CouponWebView(Context context)
	{
		super(context);
		this.setLayoutParams(LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		this.setBackgroundColor(Colors.white);
		this.setOrientation(LinearLayout.VERTICAL);

		TitleBar titlebar = new TitleBar(context, AppStrings.couponTitle);
		titlebar.getCloseButton().setVisibility(View.GONE);
		
		webView = new WebView(context);		
		// One params object serves both children; MATCH_PARENT with weight 1 lets whichever child
		// is visible take all the remaining height.
		LinearLayout.LayoutParams lineParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lineParams.gravity = Gravity.CENTER;
		lineParams.weight = 1;	
		webView.setLayoutParams(lineParams);
		
		// The empty view is put into its error look at creation, so showing it later needs only a
		// visibility change.
		couponEmptyView = new XYCouponEmptyView(context);
		couponEmptyView.showErrorState();
		couponEmptyView.setLayoutParams(lineParams);
		// Hidden at start, which leaves the WebView the full height of the container.
		couponEmptyView.setVisibility(View.GONE);
		
		
		this.addView(webView);
		this.addView(couponEmptyView);
	}
	
	public WebView getWebView()
	{
		return webView;
	}

}
