/*
 * Shows the detail of one consumption record passed in the intent under keyCurrentConsumeBean.
 * activityUIProxy builds the layout once from that record, and the layout is reattached after each
 * configuration change.
 */
package com.solmera.xyplatform.source.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.solmera.xyplatform.source.app.IntentKeys;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.bean.ConsumeRecordBean;

public class ConsumeRecordDetailActivity extends XYBaseActivity {

	private LinearLayout linearLayout;
	private ConsumeRecordBean currentConsumeBean;

	@Override
	public void getIntentData(Bundle savedInstanceState) {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// currentConsumeBean stays null when the intent has no extras, and that null is then
			// passed to createConsumeDetailLayout.
			currentConsumeBean = (ConsumeRecordBean) bundle
					.getSerializable(IntentKeys.keyCurrentConsumeBean);
		}
	}

	@Override
	public void loadXml() {

	}

	@Override
	public void init() {
		initView();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		initView();
	}

	private void initView() {
		// Building only while linearLayout is null keeps the first layout, and the record it was
		// built from, through rotations.
		if (this.linearLayout == null) {
			this.linearLayout =  this.activityUIProxy.createConsumeDetailLayout(this, currentConsumeBean);
		}

		setContentView(this.linearLayout);
	}

	@Override
	public void setListener() {

	}

	@Override
	public void setData() {

	}

}
