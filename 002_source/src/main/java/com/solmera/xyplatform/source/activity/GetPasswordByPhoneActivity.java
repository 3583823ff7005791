/*
 * Drives password recovery through the bound mobile number, which is read from the bound-info
 * extra and masked for SecurePhoneLayout. getVerifyCode asks the findPassword endpoint to send an
 * SMS code, and getCheckVerifyCode checks the typed code. Each uses its own response handler, and
 * every handler holds this activity. setData registers an SMSReceiver that is given the activity's
 * Handler. countDownSchedule starts a TimerTask that runs every second, and scheduleTime starts at
 * 60. onDestroy cancels the timer, unregisters the receiver and clears mActivity, after which
 * showWarmPromptDialog does nothing.
 */
package com.solmera.xyplatform.source.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.SdkConfig;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.bean.BoundInfoBean;
import com.solmera.xyplatform.source.bean.FindPasswordBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.receive.SMSReceiver;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.CommonDialog;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.layout.SecurePhoneLayout;

import de.greenrobot.event.EventBus;

import java.util.Timer;

/**
 * 通过手机找回密码
 */
@SuppressLint("HandlerLeak")
public class GetPasswordByPhoneActivity extends XYBaseActivity {

    /**
     * Masked mobile number shown by SecurePhoneLayout; it stays null when the bean has no mobile.
     */
    private String phoneText;
    /**
     * 当前账号的绑定信息bean
     */
    BoundInfoBean currentBoundInfoBean;
    /**
     * 手机号码
     */
    private String phoneString;
    /**
     * 加载view的容器V
     */
    private LinearLayout linearLayout;
    /**
     * 手机找回密码的View
     */
    SecurePhoneLayout currentView;
    /**
     * 验证码input
     */
    EditText verifyEditText;
    /**
     * Link view of the layout, fetched again on every initView call.
     */
    TextView getVerifyTextView;
    /**
     * 传进来的账号
     */
    String accountString;

    /**
     * 手机找回密码 请求重新获取验证码handler
     */
    private JsonResponseHandler<FindPasswordBean> requestVerifyCodeResponseHandler = new GetPasswordByPhoneCodeHandler(this, FindPasswordBean.class);
    /**
     * 手机找回密码验证码handler
     */
    private JsonResponseHandler<FindPasswordBean> checkVerifyCodeResponseHandler = new GetPasswordByPhoneVerifyHandler(this, FindPasswordBean.class);

    /**
     * 手机重置密码handler
     */
    private JsonResponseHandler<ResponseBean> getPasswordResponseHandler = new GetPasswordByPhoneResultHandler(this, ResponseBean.class);

    private SMSReceiver mSmsReceiver;// 短信广播接收器

    /**
     * 参数表示
     */
    private static final int TIMER_START = 1;
    private static final int TIMER_STOP = 2;

    /**
     * 定时器时间控制，默认60秒
     */
    int scheduleTime = 60;
    /**
     * 定时器
     */
    Timer timer;

    /**
     * Created while the activity is constructed, so it is bound to that thread's Looper;
     * initReceiver passes it to the SMSReceiver.
     */
    Handler handler = new GetPasswordByPhoneHandler(this);

    @Override
    public void loadXml() {
    }

    @Override
    public void getIntentData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Requires a "currentBoundInfoBean" extra, because getMobile is read from it right
            // away.
            currentBoundInfoBean = (BoundInfoBean) bundle
                    .getSerializable("currentBoundInfoBean");
            accountString = bundle.getString("accountString");
            phoneString = currentBoundInfoBean.getMobile();
            if (phoneString != null) {
                // Keeps the first four and last three characters, so "13800000000" becomes
                // "1380****000". The number needs at least four characters, or substring throws.
                String head = phoneString.substring(0, 4);
                String tail = phoneString.substring(phoneString.length() - 3,
                        phoneString.length());
                phoneText = head + "****" + tail;
            }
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
     * 初始化view
     */
    private void initView(int point) {
        ViewGroup.LayoutParams params = LayoutParamsFactory.createParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        if (point == Configuration.ORIENTATION_LANDSCAPE) {
            if (linearLayout == null) {
                linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                // The SecurePhoneLayout is built once, and verifyEditText is taken from it at that
                // time; later calls reuse both.
                currentView = new SecurePhoneLayout(this, phoneText, true);
                verifyEditText = currentView.getInputField();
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
                currentView = new SecurePhoneLayout(this, phoneText, false);
                verifyEditText = currentView.getInputField();
                linearLayout.addView(currentView);
                linearLayout.setLayoutParams(params);
            }
            asyncUI(getResources().getConfiguration().orientation);
        }
        getVerifyTextView = currentView.getLinkView();
        setContentView(linearLayout);
    }

    private void asyncUI(int point) {
        if (point == Configuration.ORIENTATION_LANDSCAPE) {
            // setCompactMode gets true in landscape and false in portrait; other values change
            // nothing.
            currentView.setCompactMode(true);
        } else if (point == Configuration.ORIENTATION_PORTRAIT) {
            currentView.setCompactMode(false);
        }
    }

    @Override
    public void setListener() {
        currentView
                .setCallback(new GetPasswordByPhoneClickListener(this));
    }

    /**
     * 请求发送验证码
     */
    final void getVerifyCode() {
        // Code request: type "2", the bound mobile, and an empty code slot; the reply goes to
        // requestVerifyCodeResponseHandler.
        showDialog();
        httpRequestService.findPassword("https://passport.gameplatform.example/findPassword.php", accountString, "", SdkConfig.appId + "",
                "2", currentBoundInfoBean.getMobile(), "",
                requestVerifyCodeResponseHandler);
    }

    /**
     * 校验验证码
     */
    final void getCheckVerifyCode() {
        // This is the same endpoint and method as getVerifyCode, but it carries the typed code so
        // it can be checked. No progress dialog is shown here.
        httpRequestService.findPassword("https://passport.gameplatform.example/findPassword.php", accountString, "", SdkConfig.appId + "",
                "2", currentBoundInfoBean.getMobile(), verifyEditText.getText().toString(),
                checkVerifyCodeResponseHandler);
    }

    /**
     * 请求发送随机密码到手机
     */
    private void getPassword() {
        showDialog();
        UiUtils.setViewEnabled(currentView.getConfirmButton(), false);
        httpRequestService.sendRandomPassword("https://passport.gameplatform.example/sendRandPwd.php", SdkConfig.appId, currentBoundInfoBean.getUid(),
                accountString, "mobile", getPasswordResponseHandler);
    }

    @Override
    public void setData() {
        // The SMS receiver is registered here, not in init; onDestroy unregisters it only when
        // mSmsReceiver is set.
        initReceiver();
    }

    /**
     * 倒计时
     */
    final void countDownSchedule() {
        // Each call creates a new Timer whose task is given this activity and runs at once, then
        // every 1000 ms. onDestroy cancels the timer and resets scheduleTime to 60.
        timer = new Timer();
        timer.schedule(new GetPasswordByPhoneCountDownTask(this), 0, 1000);
    }

    /**
     * 注册短信广播接收者
     */
    private void initReceiver() {
        // 初始化广播
        mSmsReceiver = new SMSReceiver(handler);
        // 短信接受意图
        IntentFilter filter = new IntentFilter();
        // Listens for the platform's incoming-SMS broadcast.
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // 短信接受优先级
        filter.setPriority(Integer.MAX_VALUE);
        // 注册广播
        registerReceiver(mSmsReceiver, filter);
    }

    /**
     * 在销毁的时候销毁 timer
     */
    @Override
    protected void onDestroy() {
        // super.onDestroy runs first; the timer is cancelled and scheduleTime reset only when a
        // countdown was started.
        super.onDestroy();
        // 关闭timer
        if (timer != null) {
            timer.cancel();
            timer = null;
            scheduleTime = 60;
        }
        // 取消EventBus注册
        EventBus.getDefault().unregister(this);
        // 取消短信广播注册
        if (mSmsReceiver != null) {
            // Guarded because the receiver is created only in setData; unregistering a receiver
            // that was never registered throws IllegalArgumentException.
            unregisterReceiver(mSmsReceiver);
        }
        if (mActivity != null) {
            // Clearing mActivity makes showWarmPromptDialog return early, so a response that
            // arrives after destroy shows no dialog.
            mActivity = null;
        }
    }

    /**
     * 提示框
     */
    final void showWarmPromptDialog(String title, String titleTextStr, String subMsg,
                                    boolean isNeedCallBack) {
        // mActivity is null after onDestroy; returning here stops late callbacks from building a
        // dialog on a destroyed activity.
        if (mActivity == null) {
            return;
        }
        CommonDialog dialog = new CommonDialog(mActivity, titleTextStr, subMsg, isNeedCallBack);
        dialog.setTitleText(title);
        dialog.setCancelable(true);
        // The dialog's listener, GetPasswordByPhoneLoginListener, receives this activity.
        dialog.setListener(new GetPasswordByPhoneLoginListener(this));
        dialog.show();
    }

}
