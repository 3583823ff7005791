/*
 * Shows a RechargeLayout in a full-size ScrollView with a white background; it reads no extras,
 * loads no data and sets no listeners.
 */
package com.solmera.xyplatform.source.activity;

import android.os.Bundle;
import android.widget.ScrollView;

import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.layout.RechargeLayout;

public class ExchangeRecordDetailActivity extends XYBaseActivity {


	@Override
	public void init() {
		ScrollView scrollView = new ScrollView(this);
		// -1 for both sizes equals MATCH_PARENT, so the ScrollView fills the window and the layout
		// scrolls when it is taller than the screen.
		scrollView.setLayoutParams(LayoutParamsFactory.createLinearParams(-1, -1));
		scrollView.setBackgroundColor(Colors.white);
		RechargeLayout recordLayout = new RechargeLayout(this);
		scrollView.addView(recordLayout);
		setContentView(scrollView);
	}
	
	@Override
	public void setListener() {

	}
	
	@Override
	public void getIntentData(Bundle savedInstanceState) {

	}

	@Override
	public void loadXml() {

	}

	@Override
	public void setData() {

	}

}
