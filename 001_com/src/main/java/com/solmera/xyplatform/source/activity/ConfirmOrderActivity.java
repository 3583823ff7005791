/*
 * Shows a RechargeFormView inside a ScrollView so a tall form can scroll; it reads no intent
 * extras and wires no listeners, and its other lifecycle hooks are empty.
 */
package com.solmera.xyplatform.source.activity;

import android.os.Bundle;
import android.widget.ScrollView;

import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.layout.RechargeFormView;

public class ConfirmOrderActivity extends XYBaseActivity {

	@Override
	public void init() {
		ScrollView scrollView = new ScrollView(this);
		// -1 for width and height is the value of ViewGroup.LayoutParams.MATCH_PARENT, so the
		// ScrollView fills its parent.
		scrollView.setLayoutParams(LayoutParamsFactory.createLinearParams(-1, -1));
		RechargeFormView form = new RechargeFormView(this);
		scrollView.addView(form);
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
