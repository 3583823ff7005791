/*
 * Shows the details of one recharge record, received as a Serializable extra under
 * keyCurrentConsumeBean, which the record list sends on a row click.
 */
package com.solmera.xyplatform.source.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.solmera.xyplatform.source.app.IntentKeys;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.bean.RechargeRecordBean;

/**
 * 充值记录详情
 */
public class RechargeRecordDetailActivity extends XYBaseActivity {
    private LinearLayout linearLayout;
    private RechargeRecordBean currentRecordBean;

    @Override
    public void loadXml() {
    }

    @Override
    public void getIntentData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras currentRecordBean stays null and is passed as null to the layout
            // builder.
            currentRecordBean = (RechargeRecordBean) bundle.getSerializable(IntentKeys.keyCurrentConsumeBean);
        }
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

    /**
     * The layout is built once from the record, and configuration changes set that same layout
     * again instead of rebuilding it.
     */
    private void initView() {
        if (linearLayout == null) {
            linearLayout = activityUIProxy.createRechargeRecordDetailLayout(this, currentRecordBean);
        }
        setContentView(linearLayout);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void setData() {
    }
}
