/*
 * Shows a gift pack passed in the intent and lets the user claim it. The GiftDetailView is built
 * once from the GiftBean and reused on rotation, and asyncUI switches its layout through
 * updateLayout. GiftActionListener, which holds this activity, is installed on the view.
 * receiveGift posts the gift's id and title, plus the uid from XYSDKGames.getXYUid(), to the
 * gift-code endpoint. setData reports a gift-detail page statistic through DataCenter.
 */
package com.solmera.xyplatform.source.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solmera.xyplatform.source.app.DataCenter;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.GiftBean;
import com.solmera.xyplatform.source.bean.GiftReceiveBean;
import com.solmera.xyplatform.source.bean.StatisticsLabelEnum;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.layout.GiftDetailView;

/**
 * 礼包详情页面
 */
public class GiftDetailActivity extends XYBaseActivity {

    /**
     * 传递的礼品bean
     */
    GiftBean gift;
    /**
     * 礼包在列表中的位置
     */
    int position;
    /**
     * 最外层纵向容器
     */
    private LinearLayout linearLayout;

    /**
     * 礼包详情中View
     */
    GiftDetailView currentView;

    @Override
    public void loadXml() {
    }

    @Override
    public void getIntentData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // gift stays null when there are no extras, and the view is then built from null.
            gift = (GiftBean) bundle.getSerializable("GiftBean");
            position = bundle.getInt("position");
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

    private void initView(int point) {
        ViewGroup.LayoutParams params = LayoutParamsFactory.createParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        if (point == Configuration.ORIENTATION_LANDSCAPE) {
            if (linearLayout == null) {
                linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                // Built only on the first call; later calls reuse the view and rerun asyncUI.
                currentView = new GiftDetailView(this, gift);
                linearLayout.addView(currentView);
                linearLayout.setLayoutParams(params);
            }
            // 横屏
            // 操作横屏界面
            asyncUI(getResources().getConfiguration().orientation);

        } else if (point == Configuration.ORIENTATION_PORTRAIT) {
            if (linearLayout == null) {
                linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                currentView = new GiftDetailView(this, gift);
                linearLayout.addView(currentView);
                linearLayout.setLayoutParams(params);
            }
            asyncUI(getResources().getConfiguration().orientation);
        }
        // The same container is set as content on every call.
        setContentView(linearLayout);
    }

    private void asyncUI(int point) {
        if (point == Configuration.ORIENTATION_LANDSCAPE) {
            // updateLayout gets true in landscape and false in portrait; other orientations leave
            // the view unchanged.
            currentView.updateLayout(true);
        } else if (point == Configuration.ORIENTATION_PORTRAIT) {
            currentView.updateLayout(false);
        }
    }

    @Override
    public void setListener() {
        currentView.setListener(new GiftActionListener(this));

    }

    final void receiveGift(GiftBean gift) {
        // A new ApiResponseHandlerGiftReceive is created for each request, while the password
        // screens keep a single handler in a field.
        httpRequestService.getGiftCode("https://apk.interface.gameplatform.example/apk/1.1.0/gift/getGiftCode", gift.getId(), gift.getTitle(),
                XYSDKGames.getXYUid(), new ApiResponseHandlerGiftReceive(this, GiftReceiveBean.class));
    }

    @Override
    public void setData() {
        //礼包详情页统计
        DataCenter.getInstance().reportStatistics(StatisticsLabelEnum.PAGE_GIFT_DETAIL);
    }

}
