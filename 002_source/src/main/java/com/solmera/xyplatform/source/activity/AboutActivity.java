/*
 * Shows one contact panel and fits it to the screen orientation. The panel is built from the SDK
 * version read from DataCenter, a service number constant and fixed labels. init and
 * onConfigurationChanged both go through initView, which builds the LinearLayout and ContactLayout
 * only on its first call. It then reapplies the orientation through asyncUI and sets the content
 * view, so a rotation reuses the same views instead of rebuilding them.
 */
package com.solmera.xyplatform.source.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.app.DataCenter;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.layout.ContactLayout;

/**
 *         关于Activity
 */
public class AboutActivity extends XYBaseActivity{

	/**
	 * Created by the first initView call and kept for the activity's life; once it is non-null,
	 * later rotations do not build a second ContactLayout.
	 */
	private LinearLayout linearLayout;
	private ContactLayout currentView;

	@Override
	public void loadXml() {

	}

	@Override
	public void getIntentData(Bundle savedInstanceState) {

	}

	@Override
	public void init() {
		initView(this.getResources().getConfiguration().orientation);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The framework has already updated the resources here, so getConfiguration() reports the
		// new orientation and initView only toggles compact mode on the existing view.
		initView(this.getResources().getConfiguration().orientation);
	}
	
	private void initView(int oritation) {
		android.view.ViewGroup.LayoutParams params = null;
		params = LayoutParamsFactory.createParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// Both branches build the same ContactLayout; the orientation matters only through
		// asyncUI, which makes landscape compact and portrait not.
		if(oritation==Configuration.ORIENTATION_LANDSCAPE) {
			if(linearLayout==null) {

				linearLayout = new LinearLayout(this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				currentView = new ContactLayout(this, "SDK" + DataCenter.getInstance().getPhoneInfo().getAppver(), AppConstants.qqServiceNumber, "示例游戏", "bbs.gamesdk.example");
				linearLayout.addView(currentView);
				linearLayout.setLayoutParams(params);
			}
			asyncUI(this.getResources().getConfiguration().orientation);
		}else if(oritation==Configuration.ORIENTATION_PORTRAIT) {
			
			if(linearLayout==null) {
				linearLayout = new LinearLayout(this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				currentView = new ContactLayout( this, "SDK" + DataCenter.getInstance().getPhoneInfo().getAppver(), AppConstants.qqServiceNumber, "示例游戏", "bbs.gamesdk.example");
				linearLayout.addView(currentView);
				linearLayout.setLayoutParams(params);
			}
			asyncUI(this.getResources().getConfiguration().orientation);
		}

		// Called on every initView pass, so after a rotation the existing linearLayout is set as
		// the content again.
		setContentView(linearLayout);
	}
	
	/**
	 * Any orientation value other than landscape or portrait leaves compact mode as it was.
	 */
	private void asyncUI(int oritation) {
		if (oritation == Configuration.ORIENTATION_LANDSCAPE) {
			currentView.setCompactMode(true);
		} else if (oritation == Configuration.ORIENTATION_PORTRAIT) {
			currentView.setCompactMode(false);
		}
	}

	@Override
	public void setListener() {
		
	}

	@Override
	public void setData() {

	}

}
