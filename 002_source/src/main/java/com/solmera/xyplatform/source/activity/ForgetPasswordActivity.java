/*
 * Shows the first step of password recovery, where the user enters an account. The screen is one
 * AccountSecurityView inside a vertical LinearLayout, wrapped in a ScrollView. The view is built
 * on the first initView call, and the orientation at that moment picks its constructor flag; later
 * rotations only call updateLayout on the same instance. The option listener receives this
 * activity, and requestBoundInfo posts the typed account to the bound-info endpoint. The reply
 * goes to ForgetPasswordAccountHandler, which also holds this activity. setListener and setData
 * dereference forgetPasswordView, so they need initView to have run first.
 */
package com.solmera.xyplatform.source.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.solmera.xyplatform.source.app.SdkConfig;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.bean.BoundInfoBean;
import com.solmera.xyplatform.source.bean.BoundInfoResponseBean;
import com.solmera.xyplatform.source.event.QuestionBindEvent;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.layout.AccountSecurityView;

/**
 * 找回密码步骤1
 */
public class ForgetPasswordActivity extends XYBaseActivity {

    /**
     * 当前基本View
     */
    AccountSecurityView forgetPasswordView;

    /**
     * 传进来的用户账号
     */
    String account;
    /**
     * 输入正确的账号
     */
    String accountString;
    /**
     * 当前账号的验证信息bean
     */
    BoundInfoBean currentBoundInfoBean;

    /**
     * 承载视图的纵向容器
     */
    private LinearLayout linearLayout;

    /**
     * 手机绑定状态
     */
    int phoneStatus;

    /**
     * 邮箱绑定状态
     */
    int emailStatus;

    /**
     * 密保问题绑定状态
     */
    int questionStatus;

    /**
     * 获取用户保护信息返回handler
     */
    private JsonResponseHandler<BoundInfoResponseBean> checkAccountResponseHandler = new ForgetPasswordAccountHandler(this, BoundInfoResponseBean.class);

    @Override
    public void loadXml() {
    }

    @Override
    public void getIntentData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // account stays null when there are no extras; setData checks it with
            // StringUtils.isEmpty before filling the input.
            account = bundle.getString("account");
        }
    }

    @Override
    public void init() {
        initView(getResources().getConfiguration().orientation);
    }

    @Override
    public void setListener() {
        forgetPasswordView.setListener(new ForgetPasswordOptionListener(this));
    }

    /**
     * 点击确定获取账户或手机的用户信息
     * 判断当前账号信息是否能够找回密码
     */
    final void requestBoundInfo(String forgetAccount) {
        // The progress dialog is shown and the submit button disabled before the request is sent,
        // so the button cannot be tapped again while the request is pending.
        showDialog();
        UiUtils.setViewEnabled(forgetPasswordView.getSubmitButton(), false);
        // Stored in a package-private field before the call, so code in this package that holds
        // the activity, such as the response handler, can read the account that was actually
        // submitted. That account may differ from the one passed in through the intent.
        accountString = forgetAccount;
        httpRequestService.getBoundInfo("https://passport.gameplatform.example/getBoundInfo.php", forgetAccount
                , SdkConfig.appId, checkAccountResponseHandler);
    }

    @Override
    public void setData() {
        if (!StringUtils.isEmpty(account)) {
            // Prefills the input with the passed account and puts the cursor after its last
            // character; for "player01" the selection index becomes 8.
            forgetPasswordView.getInputField().setText(account);
            forgetPasswordView.getInputField().setSelection(account.length());
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the orientation from the resources rather than from newConfig; because
        // linearLayout is already set, initView then only relayouts the existing view.
        initView(getResources().getConfiguration().orientation);
    }

    /**
     * 初始化屏幕横竖屏的view
     */
    private void initView(int point) {
        // The ScrollView is created on the first call and reused afterwards; fillViewport
        // stretches its child to full height when the content is shorter than the screen.
        if (scrollView == null) {
            scrollView = new ScrollView(this);
            ViewGroup.LayoutParams params = LayoutParamsFactory.createParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            scrollView.setLayoutParams(params);
            scrollView.setFillViewport(true);
        }
        if (point == Configuration.ORIENTATION_LANDSCAPE) {
            int width = ViewGroup.LayoutParams.FILL_PARENT;
            int height = ViewGroup.LayoutParams.FILL_PARENT;
            ViewGroup.LayoutParams params = LayoutParamsFactory.createParams(width, height);
            if (linearLayout == null) {
                linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                // The true flag marks a landscape build; the flag only affects this first build,
                // and later rotations go through asyncUI instead.
                forgetPasswordView = new AccountSecurityView(this, true);
                linearLayout.addView(forgetPasswordView);
                linearLayout.setLayoutParams(params);

                scrollView.addView(linearLayout);
            } else {
                asyncUI(point);
            }
            // Every landscape or portrait pass sets the same scrollView as content, re-attaching
            // the existing hierarchy.
            setContentView(scrollView);
        } else if (point == Configuration.ORIENTATION_PORTRAIT) {
            if (linearLayout == null) {
                int width = ViewGroup.LayoutParams.FILL_PARENT;
                int height = ViewGroup.LayoutParams.FILL_PARENT;
                ViewGroup.LayoutParams params = LayoutParamsFactory.createParams(width, height);
                linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                forgetPasswordView = new AccountSecurityView(this, false);
                linearLayout.addView(forgetPasswordView);
                linearLayout.setLayoutParams(params);

                scrollView.addView(linearLayout);
            } else {
                asyncUI(point);
            }
            setContentView(scrollView);
        } else {
            // Any other orientation value only relayouts the existing view and sets no content, so
            // forgetPasswordView must already exist.
            asyncUI(point);
        }
    }

    /**
     * 布局更新
     */
    private void asyncUI(int point) {
        if (point == Configuration.ORIENTATION_LANDSCAPE) {
            // updateLayout gets true for landscape; every other value, including an undefined
            // orientation, gets false.
            forgetPasswordView.updateLayout(true);
        } else {
            forgetPasswordView.updateLayout(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onEvent(QuestionBindEvent event) {

    }

}
