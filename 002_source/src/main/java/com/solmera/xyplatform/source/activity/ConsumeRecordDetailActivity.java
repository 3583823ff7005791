/*
 * Displays one consume record passed in through the intent under the key "currentConsumeBean".
 * getIntentData stores the bean, and initView wraps it in a ConsumeRecordDetailLayout built once
 * and reused on every orientation change. The screen registers no listeners and loads no data of
 * its own.
 */
package com.solmera.xyplatform.source.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.bean.ConsumeRecordBean;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.layout.ConsumeRecordDetailLayout;

/**
 * 消费记录详情
 * 
 */
public class ConsumeRecordDetailActivity extends XYBaseActivity {
	private ConsumeRecordBean currentConsumeBean;
	private ConsumeRecordDetailLayout currentView;
	private LinearLayout linearLayout;

	@Override
	public void loadXml() {

	}

	@Override
	public void getIntentData(Bundle savedInstanceState) {
		Bundle mBundle = this.getIntent().getExtras();
		if (mBundle != null) {
			// Stays null if the extras or the key are missing, and that null bean is then handed
			// to the layout.
			currentConsumeBean = (ConsumeRecordBean) mBundle.getSerializable("currentConsumeBean");
		}
	}

	@Override
	public void init() {
		// Relies on getIntentData having stored the bean first, because the layout receives it in
		// its constructor.
		initView(getResources().getConfiguration().orientation);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		initView(getResources().getConfiguration().orientation);
	}

	private void initView(int orientation) {
		ViewGroup.LayoutParams params = LayoutParamsFactory.createParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Both branches build the same layout with no orientation flag, and only the first call
		// creates it.
		switch (orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:
			if (linearLayout == null) {
				linearLayout = new LinearLayout(this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				currentView = new ConsumeRecordDetailLayout(this, currentConsumeBean);
				linearLayout.addView(currentView);
				linearLayout.setLayoutParams(params);
			}
			break;
		case Configuration.ORIENTATION_PORTRAIT:
			if (linearLayout == null) {
				linearLayout = new LinearLayout(this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				currentView = new ConsumeRecordDetailLayout(this, currentConsumeBean);
				linearLayout.addView(currentView);
				linearLayout.setLayoutParams(params);
			}
			break;
		}
		// On rotation the same linearLayout is set as content again, and the detail view is not
		// rebuilt.
		setContentView(linearLayout);
	}

	@Override
	public void setListener() {

	}

	@Override
	public void setData() {
	}
}
