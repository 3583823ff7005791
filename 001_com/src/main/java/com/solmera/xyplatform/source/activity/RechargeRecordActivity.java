/*
 * Lists the user's recharge records for two periods, week and month, chosen by a sliding switch.
 * setData attaches the adapter and loads the week records first. Each period's list is cached in
 * weekList or monthList once a load yields one, and null means it has not been loaded. currentType
 * names the period on screen, and each response callback checks it before touching the adapter, so
 * a late reply for the other period does not replace what is shown. Tapping a row passes that
 * record as a Serializable extra to RechargeRecordDetailActivity.
 */
package com.solmera.xyplatform.source.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.solmera.xyplatform.source.adapter.RechargeRecordAdapter;
import com.solmera.xyplatform.source.api.SdkRequests;
import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.IntentKeys;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.RechargeRecordBean;
import com.solmera.xyplatform.source.bean.RechargeRecordResponseBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.PageViewFactory;
import com.solmera.xyplatform.source.widget.from.SlidingSwitchView;
import com.solmera.xyplatform.source.widget.layout.RechargeRecordLayout;
import com.volley.error.VolleyError;
import com.volley.http.listener.JsonHttpListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录主界面
 */
public class RechargeRecordActivity extends XYBaseActivity {
    private LinearLayout linearLayout;
    List<RechargeRecordBean> weekList;
    List<RechargeRecordBean> monthList;
    /**
     * Placed in the adapter when a load fails or returns a non-zero ret, clearing any rows shown
     * before.
     */
    List<RechargeRecordBean> emptyList = new ArrayList<RechargeRecordBean>();
    private ListView myListView;
    RechargeRecordLayout currentView;
    RechargeRecordAdapter adapter;
    /**
     * The period now displayed, weekKey or monthKey; both the switch callbacks and the request
     * methods set it.
     */
    private String currentType;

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

    private void initView(int orientation) {
        // Views are built once, so a rotation keeps the adapter and loaded rows and only
        // re-applies the switch state.
        if (linearLayout == null) {
            viewMap = activityUIProxy.createRechargeRecordViews(this);
            currentView = (RechargeRecordLayout) viewMap.get(PageViewFactory.KEY_CURRENT_VIEW);
            myListView = (ListView) viewMap.get(PageViewFactory.KEY_LIST_VIEW);
            linearLayout = (LinearLayout) viewMap.get(PageViewFactory.KEY_ROOT_LAYOUT);
        }
        asyncUI(orientation);
        setContentView(linearLayout);
    }

    private void asyncUI(int orientation) {
        // The switch state follows UiUtils.isModeTwo for the current orientation and is applied
        // again on every configuration change.
        currentView.setSwitchChecked(UiUtils.isModeTwo(orientation));
    }

    @Override
    public void setListener() {
        currentView.setSwitchListener(new SlidingSwitchView.SlideListener() {
            @Override
            public void onOpen() {
                // Setting the type first makes any pending month callback see that its result is
                // no longer on screen.
                currentType = AppStrings.weekKey;
                if (weekList == null) {
                    getRechargeWeekRecord();
                } else {
                    // The cached list is shown without a new request.
                    adapter.setItems(weekList);
                    currentView.hideEmptyView();
                }
            }

            @Override
            public void onClose() {
                currentType = AppStrings.monthKey;
                if (monthList == null) {
                    getRechargeMonthRecord();
                } else {
                    adapter.setItems(monthList);
                    currentView.hideEmptyView();
                }
            }
        });

        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                Bundle bundle = new Bundle();
                // arg2 is the position of the clicked row in the adapter.
                RechargeRecordBean currentBean = (RechargeRecordBean) adapter.getItem(arg2);
                bundle.putSerializable(IntentKeys.keyCurrentConsumeBean, currentBean);
                UiUtils.startActivity(mActivity, RechargeRecordDetailActivity.class, bundle, false);
            }
        });
    }

    @Override
    public void setData() {
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        adapter = new RechargeRecordAdapter(mActivity);
        // The adapter must be set before the first request, since the callbacks write to it.
        myListView.setAdapter(adapter);
        getRechargeWeekRecord();
    }

    private void getRechargeWeekRecord() {
        currentType = AppStrings.weekKey;
        SdkRequests.getInstance().getRechargeRecords(XYSDKGames.getXYUid(), currentType, new JsonHttpListener() {

            @Override
            protected void onSuccess(Object info) {
                RechargeRecordResponseBean rechargeRecordBean = (RechargeRecordResponseBean) info;
                if (rechargeRecordBean != null && rechargeRecordBean.getRet() == 0) {
                    weekList = rechargeRecordBean.getData();
                    // When ret is 0 but data is null, weekList stays null and the screen is
                    // unchanged, so the next onOpen sends the request again.
                    if (weekList != null && AppStrings.weekKey.equals(currentType)) {
                        adapter.setItems(weekList);
                        currentView.hideEmptyView();
                    }
                } else if (AppStrings.weekKey.equals(currentType)) {
                    adapter.setItems(emptyList);
                    currentView.showEmptyView();
                }
            }

            @Override
            public void onFailure(VolleyError arg0, Throwable arg1, ResponseBean info) {
                // Failures leave weekList untouched, so switching back to week requests again.
                if (AppStrings.weekKey.equals(currentType)) {
                    adapter.setItems(emptyList);
                    currentView.showEmptyView();
                }
            }

        });
    }

    private void getRechargeMonthRecord() {
        currentType = AppStrings.monthKey;
        SdkRequests.getInstance().getRechargeRecords(XYSDKGames.getXYUid(), currentType, new JsonHttpListener() {

            @Override
            protected void onSuccess(Object info) {
                RechargeRecordResponseBean rechargeRecordBean = (RechargeRecordResponseBean) info;
                if (rechargeRecordBean != null && rechargeRecordBean.getRet() == 0) {
                    // Unlike the week request, a ret of 0 always caches a list here, empty when
                    // data is null, so later switches to month reuse it instead of requesting
                    // again.
                    monthList = new ArrayList<RechargeRecordBean>();
                    if (rechargeRecordBean.getData() != null) {
                        monthList = rechargeRecordBean.getData();
                        if (AppStrings.monthKey.equals(currentType)) {
                            adapter.setItems(monthList);
                            currentView.hideEmptyView();
                        }
                    } else if (AppStrings.monthKey.equals(currentType)) {
                        adapter.setItems(monthList);
                        currentView.showEmptyView();
                    }
                } else if (AppStrings.monthKey.equals(currentType)) {
                    adapter.setItems(emptyList);
                    currentView.showEmptyView();
                }
            }

            @Override
            public void onFailure(VolleyError arg0, Throwable arg1, ResponseBean info) {
                // Failures leave monthList null, so the next switch to month requests again.
                if (AppStrings.monthKey.equals(currentType)) {
                    adapter.setItems(emptyList);
                    currentView.showEmptyView();
                }
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mActivity != null) {
            mActivity = null;
        }
    }
}
