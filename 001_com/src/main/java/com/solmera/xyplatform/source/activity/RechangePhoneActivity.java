/*
 * Runs an SMS verification step that must pass before the next screen opens. The phone shown is
 * taken from the intent extra in masked form, and a PhoneChangedEvent replaces it. Tapping send
 * requests a code, and on success a once-per-second Timer starts: its ticks go through the
 * main-thread handler, which disables the resend text and shows the countdown. An SMS receiver
 * posts message text to the same handler, which extracts the code into the input. Submitting
 * checks the code and opens BindPhoneActivity when ret is 0, while setData registers the EventBus
 * subscriber and SMS receiver that onDestroy unregisters.
 */
package com.solmera.xyplatform.source.activity;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.api.SdkRequests;
import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.IntentKeys;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.event.PhoneChangedEvent;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.receive.SMSReceiver;
import com.solmera.xyplatform.source.util.AnswerValidator;
import com.solmera.xyplatform.source.util.Logger;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.PageViewFactory;
import com.solmera.xyplatform.source.widget.layout.VerifyCodeView;
import com.volley.error.VolleyError;
import com.volley.http.listener.ProgressJsonHttpListener;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 更换手机
 */
public class RechangePhoneActivity extends XYBaseActivity {

    /**
     * Created and registered in initReceiver; onDestroy unregisters it only when it is non-null.
     */
    private SMSReceiver mSmsReceiver;
    private VerifyCodeView currentView;
    private EditText verifyEditText;
    private TextView getVerifyTextView;
    private LinearLayout linearLayout;
    /**
     * A new Timer is created by each countDownSchedule call; onDestroy cancels the latest one.
     */
    private Timer timer;
    /**
     * Seconds left on the resend countdown; the timer task decrements it, and TIMER_STOP and
     * onDestroy put it back to 60.
     */
    private int scheduleTime = 60;
    private static final int TIMER_START = 0x0001;
    private static final int TIMER_STOP = 0x0002;
    /**
     * Kept masked when it is 11 characters long, e.g. "12345678901" becomes "1234****901"; any
     * other value is kept as given.
     */
    private String phoneText;

    @Override
    public void loadXml() {
    }

    @Override
    public void getIntentData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            phoneText = bundle.getString(AppStrings.mobileKey);
            // Only values of exactly 11 characters are masked, as the first four characters, four
            // asterisks and the last three, so the masked text is also 11 long.
            if (!StringUtils.isEmpty(phoneText) && phoneText.length() == 11) {
                String fitstFour = phoneText.substring(0, 4);
                String lastThree = phoneText.substring(phoneText.length() - 3, phoneText.length());
                phoneText = fitstFour + "****" + lastThree;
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
     * Views are built once and cached, so a configuration change only re-applies the orientation
     * flag and sets the same root again, and text already typed survives rotation.
     */
    private void initView(int orientation) {
        if (linearLayout == null) {
            viewMap = activityUIProxy.createRechangePhoneViews(this, phoneText);
            currentView = (VerifyCodeView) viewMap.get(PageViewFactory.KEY_CURRENT_VIEW);
            verifyEditText = (EditText) viewMap.get(PageViewFactory.KEY_VERIFY_EDIT);
            getVerifyTextView = (TextView) viewMap.get(PageViewFactory.KEY_GET_VERIFY_TEXT);
            linearLayout = (LinearLayout) viewMap.get(PageViewFactory.KEY_ROOT_LAYOUT);
        }
        asyncUI(orientation);
        setContentView(linearLayout);
    }

    private void asyncUI(int orientation) {
        currentView.setLandscape(UiUtils.isModeTwo(orientation));
    }

    @Override
    public void setListener() {
        // Dereferences currentView, so initView must already have run through init before this is
        // called.
        currentView.setListener(new VerifyCodeView.VerifyCodeListener() {
            @Override
            public void onSubmit() {
                String verifyCodeText = verifyEditText.getText().toString();
                if (StringUtils.isEmpty(verifyCodeText)) {
                    showShortText(AppStrings.emptyCodeTip);
                } else {
                    getCheckVerifyCode(verifyCodeText);
                }
            }

            @Override
            public void onSendCode() {
                getVerifyCode();
            }
        });
    }

    private void getVerifyCode() {
        // The countdown starts only when the server returns ret 0; any other result leaves the
        // resend text clickable.
        SdkRequests.getInstance().requestOrgVerifyCode("mobile", new ProgressJsonHttpListener(mActivity) {
            @Override
            protected void onSuccess(Object info) {
                ResponseBean verifyCodeResponseBean = (ResponseBean) info;
                if (verifyCodeResponseBean != null && verifyCodeResponseBean.getRet() == 0) {
                    showShortText(AppStrings.codeSentTip);
                    countDownSchedule();
                }
            }

            @Override
            public void onFailure(VolleyError arg0, Throwable arg1, ResponseBean info) {
                // Error handling is left to the ProgressJsonHttpListener base class.
                super.onFailure(arg0, arg1, info);
            }
        });
    }

    private void getCheckVerifyCode(String verifyCodeText) {
        SdkRequests.getInstance().checkVerifyCode(verifyCodeText, new ProgressJsonHttpListener(mActivity) {
            @Override
            protected void onSuccess(Object info) {
                ResponseBean verifyCodeResponseBean = (ResponseBean) info;
                if (verifyCodeResponseBean != null && verifyCodeResponseBean.getRet() == 0) {
                    String title = AppStrings.bindPhoneTitle;
                    Bundle bundle = new Bundle();
                    bundle.putString(IntentKeys.keyTitle, title);
                    // Only ret 0 moves on; any other result keeps the user on this screen to try
                    // another code.
                    UiUtils.startActivity(mActivity, BindPhoneActivity.class, bundle, true);
                }
            }

            @Override
            public void onFailure(VolleyError arg0, Throwable arg1, ResponseBean info) {
                super.onFailure(arg0, arg1, info);
            }

        });
    }

    @Override
    public void setData() {
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Paired with unregister in onDestroy; without it onEvent never receives
        // PhoneChangedEvent.
        EventBus.getDefault().register(this);
        initReceiver();
    }

    /**
     * Fires at once and then every 1000 ms on the Timer's own thread, so view changes are posted
     * through the handler. Tick n leaves scheduleTime at 60 - n, and tick 61 takes it from 0 to
     * -1, cancels the timer and sends TIMER_STOP, so 60 countdown messages come before one stop.
     */
    void countDownSchedule() {
        timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = TIMER_START;
                // obj receives the value from before the decrement, while the handler reads the
                // field itself.
                message.obj = scheduleTime--;
                if (scheduleTime < 0) {
                    timer.cancel();
                    message.what = TIMER_STOP;
                }
                handler.sendMessage(message);
            }
        }, 0, 1000);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // SMS content delivered by SMSReceiver
                case 10086:
                    String content = (String) msg.obj;
                    String code = AnswerValidator.extractCode(content);
                    Logger.log(AppStrings.autoFillLog + code);
                    // The extracted code replaces whatever the user has typed.
                    verifyEditText.setText(code);
                    break;
                case TIMER_START:
                    // Disabling focus and clicks blocks another code request while the countdown
                    // runs.
                    getVerifyTextView.setFocusable(false);
                    getVerifyTextView.setClickable(false);
                    getVerifyTextView.setText(AppStrings.resendPrefix
                            + scheduleTime);
                    break;
                case TIMER_STOP:
                    getVerifyTextView.setFocusable(true);
                    getVerifyTextView.setClickable(true);
                    getVerifyTextView
                            .setText(AppStrings.resendIdle);
                    // Reset so the next successful send counts down from 60 again.
                    scheduleTime = 60;
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * 手机号码变更事件
     */
    public void onEvent(PhoneChangedEvent event) {
        // EventBus calls this method by its onEvent name once setData has registered the activity.
        // A value not exactly 11 characters long is stored unmasked and the title is left
        // unchanged.
        phoneText = event.getPhone();
        Logger.log("****" + phoneText);
        if (phoneText != null && phoneText.length() == 11) {
            String fitstFour = phoneText.substring(0, 4);
            String lastThree = phoneText.substring(phoneText.length() - 3, phoneText.length());
            phoneText = fitstFour + "****" + lastThree;
            currentView.getTitleView().setText(phoneText);
        }
    }

    private void initReceiver() {
        // The receiver is given the handler, whose case 10086 takes the SMS content.
        mSmsReceiver = new SMSReceiver(handler);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // The highest priority puts this receiver first among receivers of the ordered SMS
        // broadcast.
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(mSmsReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from being posted after the screen is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
            scheduleTime = 60;
        }
        EventBus.getDefault().unregister(this);
        if (mSmsReceiver != null) {
            unregisterReceiver(mSmsReceiver);
        }

        if (mActivity != null) {
            mActivity = null;
        }
    }
}
