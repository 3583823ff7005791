package com.solmera.xyplatform.source.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.layout.HelpView;

/**
 * 使用帮助界面
 */
public class HelpActivity extends XYBaseActivity {
    /**
     * 加载view的容器V
     */
    private LinearLayout linearLayout;
    /**
     * 帮助内容View
     */
    private HelpView currentView;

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
    public void setListener() {
    }

    @Override
    public void setData() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initView(getResources().getConfiguration().orientation);
    }

    private void initView(int point) {
        // FILL_PARENT has the same value as MATCH_PARENT.
        int width = ViewGroup.LayoutParams.FILL_PARENT;
        int height = ViewGroup.LayoutParams.FILL_PARENT;
        ViewGroup.LayoutParams params = LayoutParamsFactory.createParams(width, height);
        // Both branches build the same HelpView. Orientation only matters on the first call, and
        // later calls just reattach the existing container.
        if (point == Configuration.ORIENTATION_LANDSCAPE) {
            if (linearLayout == null) {
                linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                currentView = new HelpView(this);
                linearLayout.addView(currentView);
                linearLayout.setLayoutParams(params);
            }
        } else if (point == Configuration.ORIENTATION_PORTRAIT) {
            if (linearLayout == null) {
                linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                currentView = new HelpView(this);
                linearLayout.addView(currentView);
                linearLayout.setLayoutParams(params);
            }
        }
        setContentView(linearLayout);
    }

}
