/*
 * Shows the usage help page: a HelpView in a vertical container, followed by a button that opens
 * XYSubmitQuestionActivity. Both orientations build the same view once. On rotation the existing
 * container is simply set as content again, with no relayout call. setListener appends the button
 * to the container, so initView must have run first.
 */
package com.solmera.xyplatform.source.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ButtonFactory;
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
        // 帮助内容下方的“我要反馈”按钮：进入意见反馈（选择问题类型）
        ((LinearLayout.LayoutParams) currentView.getLayoutParams()).weight = 1;
        // The button is appended after the HelpView, and the weight of 1 set just above makes the
        // help view take the height the button does not use. The cast holds because LinearLayout
        // converts a child's params to LinearLayout.LayoutParams when the child is added.
        Button submitButton = ButtonFactory.createButton(this, -1, AppStrings.helpButtonText, AppConstants.black,
                AppConstants.titleSize);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens XYSubmitQuestionActivity from mActivity with no extras.
                UiUtils.startActivityFinish(mActivity, XYSubmitQuestionActivity.class, null, false);
            }
        });
        // setListener adds a new button each time it runs. onConfigurationChanged here only calls
        // initView, which keeps the existing container, so the button survives rotation.
        linearLayout.addView(submitButton);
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
        int width = ViewGroup.LayoutParams.FILL_PARENT;
        int height = ViewGroup.LayoutParams.FILL_PARENT;
        ViewGroup.LayoutParams params = LayoutParamsFactory.createParams(width, height);
        // Both orientation branches build an identical HelpView once, and later calls reuse it.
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
