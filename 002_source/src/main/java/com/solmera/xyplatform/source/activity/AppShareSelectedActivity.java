/*
 * Shows a grid menu of share choices inside a ScrollView and passes item clicks to
 * ShareSelectedListener. initView builds the ScrollView, LinearLayout and GridMenuLayout once, and
 * the orientation at init chooses the grid's first mode. Later rotations rebuild nothing; they
 * call relayout on the existing grid through asyncUI.
 */
package com.solmera.xyplatform.source.activity;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.layout.GridMenuLayout;

@SuppressLint("HandlerLeak")
public class AppShareSelectedActivity extends XYBaseActivity {


	private LinearLayout linearLayout;
	private GridMenuLayout currentView;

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
		// Unlike init, this path only re-lays out the existing GridMenuLayout and does not set the
		// content view again.
		asyncUI(this.getResources().getConfiguration().orientation);

	}

	private void asyncUI(int oritation) {
		if (oritation == Configuration.ORIENTATION_LANDSCAPE) {
			// Landscape gives true and portrait false, the same flag the constructor received; any
			// other orientation value leaves the grid as it is.
			currentView.relayout(true);
		} else if (oritation == Configuration.ORIENTATION_PORTRAIT) {
			currentView.relayout(false);
		}
	}

	private void initView(int oritation) {
		// Guarded so the ScrollView gets only one child, since it accepts no more than one.
		if (scrollView == null) {
			scrollView = new ScrollView(this);
			LayoutParams contentParams = LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			scrollView.setLayoutParams(contentParams);
			scrollView.setFillViewport(true);
		}
		android.view.ViewGroup.LayoutParams params = null;
		params = LayoutParamsFactory.createParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		if (oritation == Configuration.ORIENTATION_LANDSCAPE) {
			if (linearLayout == null) {

				linearLayout = new LinearLayout(this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				currentView = new GridMenuLayout(this, true);
				linearLayout.addView(currentView);
				linearLayout.setLayoutParams(params);

				scrollView.addView(linearLayout);
			}
		} else if (oritation == Configuration.ORIENTATION_PORTRAIT) {

			if (linearLayout == null) {
				linearLayout = new LinearLayout(this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				currentView = new GridMenuLayout(this, false);
				linearLayout.addView(currentView);
				linearLayout.setLayoutParams(params);

				scrollView.addView(linearLayout);
			}
		}

		setContentView(scrollView);
	}

	@Override
	public void setListener() {
		// currentView exists only after initView, so init must have run first.
		currentView.setItemClickListener(new ShareSelectedListener(this));
	}

	@Override
	public void setData() {

	}


}
