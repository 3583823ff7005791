/*
 * Shows a verification screen for the bound mobile number and drives the SMS code flow around it.
 * The number comes from the "mobile" extra in getIntentData, is masked to its first four and last
 * three characters, and is replaced whenever a PhoneBoundEvent arrives through EventBus.
 * getVerifyCode and getCheckVerifyCode send requests whose replies go to callback objects built
 * once as fields. countDownSchedule runs a Timer task every second, and an SMS receiver is given
 * the shared Handler. setData registers the EventBus subscription and the receiver, and onDestroy
 * cancels the timer and unregisters both.
 */
package com.solmera.xyplatform.source.activity;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.SdkConfig;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.event.PhoneBoundEvent;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.receive.SMSReceiver;
import com.solmera.xyplatform.source.util.DebugLog;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.layout.PhoneVerifyLayout;

import de.greenrobot.event.EventBus;

import java.util.Timer;

/**
 * 手机号为保护要加密显示
 */
public class RechangePhoneActivity extends XYBaseActivity {

    /**
     * The masked phone number shown on screen. It is set from the "mobile" extra and replaced on
     * each PhoneBoundEvent event.
     */
    private LinearLayout linearLayout;
    /**
     * Built once in initView with the masked number; its code input and code label are cached in
     * verifyEditText and getVerifyTextView.
     */
    private PhoneVerifyLayout currentView;
    /**
     * Holds the masked number after getIntentData or onEvent when the source is exactly 11
     * characters; any other value is kept as given.
     */
    private String phoneText;
    EditText verifyEditText;
    TextView getVerifyTextView;
    /**
     * Created and registered in initReceiver; onDestroy unregisters it only when it is non-null.
     */
    private SMSReceiver mSmsReceiver;

    @Override
    public void loadXml() {

    }

    @Override
    public void getIntentData(Bundle savedInstanceState) {
        Bundle bundle;
        if ((bundle = getIntent().getExtras()) != null){
            phoneText = bundle.getString("mobile");
            // Only an 11-character number is masked, keeping the first four and last three
            // characters, e.g. 12345678901 becomes 1234****901 (still 11 characters); a shorter,
            // longer or empty value is shown as it is, and a missing extra leaves phoneText null.
            if (!StringUtils.isEmpty(phoneText) && phoneText.length() == 11){
                String front = phoneText.substring(0, 4);
                String back = phoneText.substring(phoneText.length() - 3, phoneText.length());
                phoneText = front + "****" + back;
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
     * Builds the layout only on the first call, with the third PhoneVerifyLayout argument true
     * when that first build happens in landscape; later calls after a rotation reuse the same view
     * tree and only switch compact mode through asyncUI before setting it as content again.
     */
    private void initView(int orientation){
        LayoutParams params = LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE){
            if (linearLayout == null){
                linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                currentView = new PhoneVerifyLayout(this, phoneText,true);
                verifyEditText = currentView.getCodeInput();
                linearLayout.addView(currentView);
                linearLayout.setLayoutParams(params);
            }
            asyncUI(getResources().getConfiguration().orientation);
        }
        else if (orientation == Configuration.ORIENTATION_PORTRAIT){
            if (linearLayout == null){
                linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                currentView = new PhoneVerifyLayout(this, phoneText,false);
                verifyEditText = currentView.getCodeInput();
                linearLayout.addView(currentView);
                linearLayout.setLayoutParams(params);
            }
            asyncUI(getResources().getConfiguration().orientation);
        }

        // Re-read on every call, which gives the same view each time because currentView is not
        // replaced after the first build.
        getVerifyTextView = currentView.getCodeTextView();
        setContentView(linearLayout);
    }

    /**
     * Landscape turns compact mode on and portrait turns it off; any other orientation value
     * leaves it unchanged.
     */
    private void asyncUI(int orientation) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE){
            currentView.setCompactMode(true);
        }
        else if (orientation == Configuration.ORIENTATION_PORTRAIT){
            currentView.setCompactMode(false);
        }
    }

    @Override
    public void setListener() {
        // Uses currentView, so it relies on init having built the layout first.
        currentView.setListener(new VerifyActionListener(this));
    }

    @Override
    public void setData() {
        // Registered here so onEvent(PhoneBoundEvent) receives updates. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initReceiver();
    }

    final private static int TIMER_START = 1;
    final private static int TIMER_STOP = 2;
    /**
     * timer is the countdown started by countDownSchedule; scheduleTime starts at 60 and onDestroy
     * resets it to 60 when a timer exists.
     */
    Timer timer;
    int scheduleTime = 60;
    final void countDownSchedule(){
        // A new Timer is created on every call, and its task runs at once and then every 1000 ms.
        timer = new Timer();
        timer.schedule(new ChangePhoneCountdownTask(this), 0, 1000);
    }

    /**
     * Created once with this activity and reused for every verify-code request.
     */
    private JsonResponseHandler<ResponseBean> requestVerifyCodeResponseHandler =
            new GetVerifyCodeCallback(this, ResponseBean.class);
    final void getVerifyCode() {
    	// The progress dialog is shown before the asynchronous request is sent.
    	showDialog();
    	// Sends the app key, the current uid and user token, the type "mobile" and the source
    	// "sdk"; the reply goes to GetVerifyCodeCallback.
    	httpRequestService.requestOriginalVerifyCodeByAppKey("https://passport.sdkhost.example/orgVerifyCode.php",
               SdkConfig.appKey,
               XYSDKGames.getXYUid(),
               XYSDKGames.getXYUserToken(),
               "mobile",
               "sdk",
               requestVerifyCodeResponseHandler);
    }

    private JsonResponseHandler<ResponseBean> checkVerifyCodeResponseHandler =
            new CheckVerifyCodeCallback(this, ResponseBean.class);

    final void getCheckVerifyCode(String phone){

    	showDialog();
    	// Checks the code for the given phone; unlike getVerifyCode, no user token is sent, and
    	// the reply goes to CheckVerifyCodeCallback.
    	httpRequestService.checkVerifyCodeByAppKey("https://passport.sdkhost.example/checkVerifyCode.php",
                SdkConfig.appKey,
                XYSDKGames.getXYUid(),
                "mobile",
                phone,
                checkVerifyCodeResponseHandler);
    }


    /**
     * Given to SMSReceiver in initReceiver, so the receiver posts to this activity's handler.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new VerifyCountdownHandler(this);

    /**
     * Masks the number the same way as getIntentData. The phone label is only updated when the
     * phone is exactly 11 characters; otherwise phoneText changes but the label keeps its old text.
     */
    public void onEvent(PhoneBoundEvent msg) {
        phoneText = msg.getPhone();
        DebugLog.error("****" + phoneText);
        if (phoneText != null && phoneText.length() == 11){
            String front = phoneText.substring(0, 4);
            String back = phoneText.substring(phoneText.length() - 3, phoneText.length());
            phoneText = front + "****" + back;

            currentView.getPhoneText().setText(phoneText);
        }


    }

    private void initReceiver() {
        mSmsReceiver = new SMSReceiver(handler);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        filter.setPriority(Integer.MAX_VALUE);
        // Registered at runtime, so it only receives between setData and the unregister call in
        // onDestroy.
        registerReceiver(mSmsReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so its task stops ticking once the screen is gone, and the
        // counter returns to 60.
        if (timer != null) {
            timer.cancel();
            timer = null;
            scheduleTime = 60;
        }
        // Pairs with the register call in setData.
        EventBus.getDefault().unregister(this);
        if (mSmsReceiver != null) {
            this.unregisterReceiver(mSmsReceiver);
        }
        if (mActivity != null) {
            mActivity = null;
        }
    }
}
