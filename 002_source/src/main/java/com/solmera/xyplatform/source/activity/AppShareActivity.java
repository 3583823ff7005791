/*
 * Shows a share panel for one social platform and fetches the share content for it from a remote
 * endpoint. getIntentData picks the platform name from the "PlatName" extra. initView then wraps a
 * ShareView in a LinearLayout inside a fill-viewport ScrollView. setListener attaches an
 * AppShareListener, and setData starts the share-info request, whose result goes to
 * ShareInfoCallback. The platform name has to be read before initView runs, because the ShareView
 * is built with it.
 */
package com.solmera.xyplatform.source.activity;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.bean.ShareInfoResponseBean;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.layout.ShareView;

@SuppressLint("HandlerLeak")
public class AppShareActivity extends XYBaseActivity {

	private LinearLayout linearLayout;
	/**
	 * Package-private, like the three fields below, so other classes in this package can read it.
	 */
	ShareView currentView;
	String weiboType;
	/**
	 * Both start empty and are passed as they are to the ShareView constructor; nothing in this
	 * class changes them afterwards.
	 */
	String shareContent="";
	String imageUrl="";

	@Override
	public void loadXml() {

	}

	@Override
	public void getIntentData(Bundle savedInstanceState) {

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// The raw bundle value is cast, so a non-String value under "PlatName" throws
			// ClassCastException.
			weiboType = (String)bundle.get("PlatName");
		}
		// Covers a missing bundle as well as a missing or empty extra, so weiboType always has a
		// value when initView builds the ShareView.
		if (StringUtils.isEmpty(weiboType)) {
			weiboType = "sina_weibo";
		}

	}



	@Override
	public void init() {

		initView(this.getResources().getConfiguration().orientation);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
	}
	
	private void initView(int oritation) {
		// The scroll container is created once; setFillViewport(true) stretches short content to
		// fill the screen height.
		if (scrollView == null) {
			scrollView = new ScrollView(this);
			LayoutParams contentParams = LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			scrollView.setLayoutParams(contentParams);
			scrollView.setFillViewport(true);
		}
		android.view.ViewGroup.LayoutParams params = null;
		params = LayoutParamsFactory.createParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// ShareView gets true in landscape and false in portrait; because the view is built only
		// on the first call, the orientation at init fixes this choice.
		if(oritation==Configuration.ORIENTATION_LANDSCAPE) {
			if(linearLayout==null) {

				linearLayout = new LinearLayout(this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				currentView = new ShareView(this, weiboType,shareContent,imageUrl, true);
				linearLayout.addView(currentView);
				linearLayout.setLayoutParams(params);
				
				// Kept inside the null check because a ScrollView accepts only one direct child.
				scrollView.addView(linearLayout);
			}
		}else if(oritation==Configuration.ORIENTATION_PORTRAIT) {
			
			if(linearLayout==null) {
				linearLayout = new LinearLayout(this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				currentView = new ShareView( this, weiboType,shareContent,imageUrl, false);
				linearLayout.addView(currentView);
				linearLayout.setLayoutParams(params);
				
				scrollView.addView(linearLayout);
			}
		}
		

		setContentView(scrollView);
	}

	@Override
	public void setListener() {
		// Uses currentView, which only initView sets, so init must have run before this.
		currentView.setShareListener(new AppShareListener(this));
	}

	@Override
	public void setData() {
		getAppShareInfo(weiboType);

	}

	private void getAppShareInfo(String sharplatname) {
		// The progress dialog opens before the request is sent; the app's package name and the
		// platform name go with it, and the reply is parsed as ShareInfoResponseBean.
		showDialog();
		httpRequestService.getShareInfo("http://apk.interface.gamesdk.example/sdk/1.0.0/share/app", getPackageName(), sharplatname,new ShareInfoCallback(this, ShareInfoResponseBean.class));
	}

}
