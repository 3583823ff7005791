/*
 * Shows one recharge record in detail, taken from the serializable "currentRecordBean" extra and
 * passed to a RechargeRecordDetailLayout. The layout is built on the first initView call and
 * reused after rotations, and both orientations build it the same way. No listeners or data
 * requests are set up.
 */
package com.solmera.xyplatform.source.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.bean.RechargeRecordBean;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.layout.RechargeRecordDetailLayout;

public class RechargeRecordDetailActivity extends XYBaseActivity{

    private LinearLayout linearLayout;
    private RechargeRecordDetailLayout currentView;

    /**
     * Null when the activity starts without extras; it is passed to the layout as it is.
     */
    private RechargeRecordBean currentRecordBean;

    @Override
    public void loadXml() {

    }

    @Override
    public void getIntentData(Bundle savedInstanceState) {
        Bundle bundle;
        if ((bundle = getIntent().getExtras()) != null){
            // Casts the extra to RechargeRecordBean, so a value of another type throws
            // ClassCastException.
            currentRecordBean = (RechargeRecordBean) bundle.getSerializable("currentRecordBean");
        }
    }

    @Override
    public void init() {

        initView(getResources().getConfiguration().orientation);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initView(getResources().getConfiguration().orientation);
    }

    /**
     * Only the first call builds the view; later calls after a rotation just set the same
     * linearLayout as content again.
     */
    private void initView(int orientation){
        LayoutParams params = LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE){
            if (linearLayout == null){
                linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                currentView = new RechargeRecordDetailLayout(this, currentRecordBean);
                linearLayout.addView(currentView);
                linearLayout.setLayoutParams(params);
            }
        }
        else if (orientation == Configuration.ORIENTATION_PORTRAIT){
            if (linearLayout == null){
                linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                currentView = new RechargeRecordDetailLayout(this, currentRecordBean);
                linearLayout.addView(currentView);
                linearLayout.setLayoutParams(params);
            }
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
