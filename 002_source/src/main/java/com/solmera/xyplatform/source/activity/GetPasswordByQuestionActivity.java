/*
 * Verifies the two security-question answers, in one of two modes chosen by the "isChangeQuestion"
 * extra. In recovery mode, checkQuestion posts both question keys and answers to the findPassword
 * endpoint with type 3, and a FindPasswordBean handler takes the reply. In change mode, it posts
 * only the answers with the uid from XYSDKGames.getXYUid() to the checkSafeQ endpoint, and a
 * ResponseBean handler takes the reply. The question texts come from the bound-info bean passed in
 * the intent. The SecureVerifyLayout is built once and reused across rotations. setListener
 * installs QuestionConfirmListener, which receives this activity, as the layout's callback.
 */
package com.solmera.xyplatform.source.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.solmera.xyplatform.source.app.SdkConfig;
import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.BoundInfoBean;
import com.solmera.xyplatform.source.bean.FindPasswordBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.DebugLog;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.layout.SecureVerifyLayout;

/**
 * 问题找回密码
 */
public class GetPasswordByQuestionActivity extends XYBaseActivity {

    /**
     * 密保问题1
     */
    private String question1;
    /**
     * 密保问题2
     */
    private String question2;

    /**
     * 当前账号的绑定信息bean
     */
    private BoundInfoBean currentBoundInfoBean;
    /**
     * 加载view的容器V
     */
    private LinearLayout linearLayout;
    /**
     * 密保问题方式的View
     */
    SecureVerifyLayout currentView;
    /**
     * 上方的answerEditText1框
     */
    EditText answerEditText1;
    /**
     * 下方的answerEditText2框
     */
    EditText answerEditText2;
    /**
     * 是否是修改密保问题
     */
    boolean isChangeQuestion;
    /**
     * 传进来的用户账号
     */
    String account;

    /**
     * 问题找回密码返回handler
     */
    private JsonResponseHandler<FindPasswordBean> findQuestionResponseHandler = new ApiResponseHandlerGetPasswordByQuestion(this, FindPasswordBean.class);
    /**
     * 修改密保问题时校验答案返回handler
     */
    private JsonResponseHandler<ResponseBean> checkQuestionResponseHandler = new ApiResponseHandlerBindQuestion(this, ResponseBean.class);

    @Override
    public void loadXml() {
    }

    @Override
    public void getIntentData(Bundle savedInstanceState) {
        Intent getIntent = getIntent();
        Bundle bundle = getIntent.getExtras();
        if (bundle != null) {
            // Defaults to false when the key is missing, which selects recovery mode in
            // checkQuestion.
            isChangeQuestion = bundle.getBoolean("isChangeQuestion", false);
            account = bundle.getString("account");
            // Requires a "currentBoundInfoBean" extra; both question texts are read from it
            // immediately and logged.
            currentBoundInfoBean = (BoundInfoBean) bundle
                    .getSerializable("currentBoundInfoBean");
            question1 = currentBoundInfoBean.getSafeq1();
            question2 = currentBoundInfoBean.getSafeq2();
            DebugLog.error(question1 + " " + "**" + question2);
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
                // Built only on the first call; the two answer fields are captured once here and
                // stay in package-private fields.
                currentView = new SecureVerifyLayout(this, question1, question2,
                        true);
                answerEditText1 = currentView.getFirstInput();
                answerEditText2 = currentView.getSecondInput();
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
                currentView = new SecureVerifyLayout(this, question1, question2,
                        false);
                answerEditText1 = currentView.getFirstInput();
                answerEditText2 = currentView.getSecondInput();
                linearLayout.addView(currentView);
                linearLayout.setLayoutParams(params);
            }
            asyncUI(getResources().getConfiguration().orientation);
        }
        // 修改问题页面设置标题
        if (isChangeQuestion) {
            // Change mode replaces the layout's title; this runs on every initView call, so the
            // title stays set after a rotation.
            currentView.getTitleBar().setTitle(AppConstants.changeSecurityQuestionLabel);
        }
        setContentView(linearLayout);
    }

    private void asyncUI(int point) {
        if (point == Configuration.ORIENTATION_LANDSCAPE) {
            // setDialogVisible gets true in landscape and false in portrait; other orientations
            // change nothing.
            currentView.setDialogVisible(true);
        } else if (point == Configuration.ORIENTATION_PORTRAIT) {
            currentView.setDialogVisible(false);
        }
    }

    @Override
    public void setListener() {
        currentView.setCallback(new QuestionConfirmListener(this));
    }

    /**
     * 验证密保问题答案
     */
    final void checkQuestion(String answer1, String answer2) {
        // The progress dialog is shown and the confirm button disabled before either request is
        // sent.
        showDialog();
        UiUtils.setViewEnabled(currentView.getConfirmButton(), false);
        // Recovery mode identifies the user by the account string and sends the question keys
        // safeqa and safeqb next to each answer. Change mode sends only the two answers, with the
        // uid from XYSDKGames.getXYUid() in place of the account.
        if (!isChangeQuestion) {
            // 通过密保问题找回密码
            httpRequestService.findPasswordByQuestion("https://passport.gameplatform.example/findPassword.php", account, SdkConfig.appId + ""
                    , "", "", 3, currentBoundInfoBean.getSafeqa(), answer1,
                    currentBoundInfoBean.getSafeqb(), answer2,
                    findQuestionResponseHandler);
        } else {
            // 修改密保问题
            httpRequestService.checkSafeQuestion("https://passport.gameplatform.example/checkSafeQ.php",
                    SdkConfig.appId, XYSDKGames.getXYUid(), answer1, answer2,
                    checkQuestionResponseHandler);
        }

    }

    @Override
    public void setData() {
    }

}
