/*
 * Shows the user's recharge records in a list, starting with the week period. initView builds a
 * RechargeRecordView once and reuses it across rotations. setData attaches a RechargeRecordAdapter
 * and requests the week records, and replies go to one of two callback objects, one for the week
 * and one for the month. The tab-switch and item-click listeners are wired in setListener.
 */
package com.solmera.xyplatform.source.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.solmera.xyplatform.source.adapter.RechargeRecordAdapter;
import com.solmera.xyplatform.source.app.SdkConfig;
import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.RechargeRecordBean;
import com.solmera.xyplatform.source.bean.RechargeRecordResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.layout.RechargeRecordView;

import java.util.ArrayList;
import java.util.List;

public class RechargeRecordActivity extends XYBaseActivity{

    private LinearLayout linearLayout;
    RechargeRecordView currentView;
    private ListView myListView;
    RechargeRecordAdapter adapter;

    /**
     * Set to "week" just before the first request.
     */
    String currentType;

    /**
     * Separate lists for the week and month periods; they are not initialised here, so they stay
     * null until assigned.
     */
    List<RechargeRecordBean> weekList;
    List<RechargeRecordBean> monthList;
    List<RechargeRecordBean> emptyList = new ArrayList<RechargeRecordBean>();

    /**
     * Week and month replies go to different handler objects, each built once with this activity.
     */
    JsonResponseHandler<RechargeRecordResponseBean> getRechargeWeekRecordResponseHandler =
            new RechargeWeekRecordHandler(this, RechargeRecordResponseBean.class);

    JsonResponseHandler<RechargeRecordResponseBean> getRechargeMonthRecordResponseHandler =
            new RechargeMonthRecordHandler(this, RechargeRecordResponseBean.class);

    @Override
    public void loadXml() {

    }

    @Override
    public void getIntentData(Bundle savedInstanceState) {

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
     * The list view is built and styled only on the first call; after a rotation the same view is
     * reused, updated by asyncUI and set as content again.
     */
    private void initView(int orientation){
        LayoutParams params = LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE){
            if (linearLayout == null){
                linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                currentView = new RechargeRecordView(this, true);
                linearLayout.addView(currentView);
                linearLayout.setLayoutParams(params);
                myListView = currentView.getListView();
                myListView.setDividerHeight(0);
                myListView.setBackgroundColor(AppConstants.white);
            }
        }
        else if (orientation == Configuration.ORIENTATION_PORTRAIT){
            if (linearLayout == null){
                linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                currentView = new RechargeRecordView(this, false);
                linearLayout.addView(currentView);
                linearLayout.setLayoutParams(params);
                myListView = currentView.getListView();
                myListView.setDividerHeight(0);
                myListView.setBackgroundColor(AppConstants.white);
            }
        }
        asyncUI(orientation);
        setContentView(linearLayout);
    }

    /**
     * Passes true for landscape and false for portrait to setTabSelected; other orientation values
     * change nothing.
     */
    private void asyncUI(int orientation){
        if (orientation == Configuration.ORIENTATION_LANDSCAPE){
            currentView.setTabSelected(true);
        }
        else if (orientation == Configuration.ORIENTATION_PORTRAIT){
            currentView.setTabSelected(false);
        }
    }

    @Override
    public void setListener() {
        // Uses currentView and myListView, so it relies on init having built them first.
        currentView.setListener(new RechargeRecordTabSwitchListener(this));
        myListView.setOnItemClickListener(new RechargeRecordItemClickListener(this));
    }

    @Override
    public void setData() {
        // The adapter is attached before the week records are requested.
        adapter = new RechargeRecordAdapter(mActivity);
        myListView.setAdapter(adapter);
        getRechargeRecord();
    }

    private void getRechargeRecord(){
        // The first load always asks for "week", sending the app key, uid and user token; the
        // reply goes to the week handler.
        currentType = "week";
        httpRequestService.requestRechargeRecordByAppKey("https://pay.sdkhost.example/getRechargeRecord.php",
                             SdkConfig.appKey,
                             XYSDKGames.getXYUid(),
                             currentType,
                             XYSDKGames.getXYUserToken(),
                             getRechargeWeekRecordResponseHandler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mActivity != null){
            mActivity = null;
        }
    }
}
