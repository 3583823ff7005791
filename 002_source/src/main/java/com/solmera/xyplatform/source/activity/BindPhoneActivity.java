/*
 * Binds a mobile number to the current account with an SMS verification code. initView builds a
 * VerifyCodeForm once and keeps its code input, phone input and code button in package-private
 * fields. The form's listener calls getVerifyCode and bindPhone, whose replies go to
 * VerifyCodeCallback and BindPhoneCallback. setData registers an SMS receiver that reports to
 * BindPhoneHandler, and countDownSchedule runs BindPhoneCountDownTask every second. onDestroy
 * cancels the timer, unregisters the receiver and clears mActivity, and onEvent shows a
 * PhoneBoundEvent's number in the phone field.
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
import com.solmera.xyplatform.source.widget.CommonDialog;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.layout.VerifyCodeForm;

import java.util.Timer;

@SuppressLint("HandlerLeak")
public class BindPhoneActivity extends XYBaseActivity {

	private LinearLayout linearLayout;
	VerifyCodeForm currentView;
	
	EditText verifyEditText;
	EditText phoneEditText;
	
	TextView getVerifyTextView;
	
	

	private String title;

	private SMSReceiver mSmsReceiver;


	/**
	 * Created by countDownSchedule, then cancelled and cleared in onDestroy.
	 */
	Timer timer;
	
	/**
	 * Countdown value, starting at 60; the task is scheduled every 1000 ms, and onDestroy puts
	 * this back to 60 when it cancels a timer.
	 */
	int scheduleTime = 60;
	
	private static final int TIMER_START = 1;
	
	private static final int TIMER_STOP = 2;
	
	/**
	 * Set to the number bindPhone sends, and overwritten by onEvent with the event's number,
	 * masked when it is 11 characters long.
	 */
	String phoneNum;

	@Override
	public void loadXml() {

	}

	@Override
	public void getIntentData(Bundle savedInstanceState) {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// title stays null when there are no extras and is passed to VerifyCodeForm as it is.
			title = bundle.getString("title");
		}
	}

	@Override
	public void init() {

		initView(this.getResources().getConfiguration().orientation);

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		initView(this.getResources().getConfiguration().orientation);
	}

	private void initView(int oritation) {
		android.view.ViewGroup.LayoutParams params = null;
		params = LayoutParamsFactory.createParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		if (oritation == Configuration.ORIENTATION_LANDSCAPE) {
			if (linearLayout == null) {
				linearLayout = new LinearLayout(this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				currentView = new VerifyCodeForm(this, true, title);
				verifyEditText = currentView.getCodeInput();
				phoneEditText = currentView.getAccountInput();
				linearLayout.addView(currentView);
				linearLayout.setLayoutParams(params);
			}
			asyncUI(this.getResources().getConfiguration().orientation);
		} else if (oritation == Configuration.ORIENTATION_PORTRAIT) {
			if (linearLayout == null) {
				linearLayout = new LinearLayout(this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				currentView = new VerifyCodeForm(this, false, title);
				verifyEditText = currentView.getCodeInput();
				phoneEditText = currentView.getAccountInput();
				linearLayout.addView(currentView);
				linearLayout.setLayoutParams(params);
			}
			asyncUI(this.getResources().getConfiguration().orientation);
		}

		// Read after either branch, so it points at the same button on every call, including after
		// rotation.
		getVerifyTextView = currentView.getCodeButton();

		setContentView(linearLayout);

	}

	private void asyncUI(int oritation) {
		if (oritation == Configuration.ORIENTATION_LANDSCAPE) {
			currentView.applyLayoutMode(true);
		} else if (oritation == Configuration.ORIENTATION_PORTRAIT) {
			currentView.applyLayoutMode(false);
		}
	}

	@Override
	public void setListener() {
		currentView.setListener(new BindPhoneViewListener(this));
	}

	@Override
	public void setData() {
		// The receiver is registered here once, and mSmsReceiver is kept so onDestroy can
		// unregister it.
		initReceiver();
	}
	
	private JsonResponseHandler<ResponseBean> bindPhoneResponseHandler = new BindPhoneCallback(this, ResponseBean.class);

	private JsonResponseHandler<ResponseBean> requestVerifyCodeResponseHandler = new VerifyCodeCallback(this, ResponseBean.class);

	final void bindPhone(String phoneNum, String verify) {
		showDialog();
		// Stored before the request is sent, so the field holds the submitted number while the
		// request is pending.
		this.phoneNum = phoneNum;
		httpRequestService
				.bindMobile(
						"https://passport.gamesdk.example/boundMobile.php",
						XYSDKGames.getXYUid(),
						phoneNum,
						verify,
						"mobile",
						XYSDKGames.getXYUserToken(),
						SdkConfig.appId,
						bindPhoneResponseHandler);
	}

	final void getVerifyCode(String mobileno, String type) {
		showDialog();
		httpRequestService.requestVerifyCode("https://passport.gamesdk.example/genVerifyCode.php",SdkConfig.appId, 
				XYSDKGames.getXYUid(), XYSDKGames.getXYUserToken(),type, mobileno, requestVerifyCodeResponseHandler);
	}
	
	/**
	 * phoneNum always takes the event's phone number, but the edit
	 * field changes only for an 11-digit value.
	 */
	public void onEvent(PhoneBoundEvent event) {
		DebugLog.error("绑定  event");

			phoneNum = event.getPhone();
			DebugLog.error("****"+phoneNum);
			// Masks the middle digits of an 11-digit phone number
			if (phoneNum != null && phoneNum.length() == 11) {
				// For example "13812345678" becomes "1381****678": the first 4 characters, four
				// asterisks and the last 3, so the result is still 11 characters.
				phoneNum = phoneNum.substring(0, 4) + "****"
						+ phoneNum.substring(phoneNum.length() - 3, phoneNum.length());
				currentView.getAccountInput().setText(phoneNum);
			}
	}
	
	final void countDownSchedule() {
		
        timer = new Timer();//Timer是作为一个定时器，其中schedule方法。schedule(TimerTask task, long 第一次工作事件, long 每次工作间隔·所需要的参数来进行一个执行。
        // A delay of 0 runs the first tick at once, then every 1000 ms on the Timer's own
        // background thread, not the UI thread.
        timer.schedule(new BindPhoneCountDownTask( this), 0, 1000);
    }
	
	private void initReceiver() {

		mSmsReceiver = new SMSReceiver(handler);

		IntentFilter filter = new IntentFilter();
		filter.addAction("android.provider.Telephony.SMS_RECEIVED");
		// The highest priority asks for this broadcast to arrive before it reaches receivers of
		// lower priority.
		filter.setPriority(Integer.MAX_VALUE);
		registerReceiver(mSmsReceiver, filter);

	}
	
	/**
	 * Field initializers run before initReceiver, so the handler already exists when the SMS
	 * receiver is built with it.
	 */
	Handler handler = new BindPhoneHandler(this);
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Cancelling the Timer stops BindPhoneCountDownTask from running after the activity is destroyed.
		// The countdown is also reset for the next start.
		if(timer!=null){
			timer.cancel();
			timer = null;
			scheduleTime = 60;
		}
		
		// mSmsReceiver is set only in initReceiver; the check covers an activity destroyed before
		// setData ran.
		if(mSmsReceiver!=null){
			unregisterReceiver(mSmsReceiver);
		}
		
		if(mActivity != null){
			mActivity = null;
		}

	}

	final void showWarmPromptDialog(String title,String msg,String btn,boolean isCancel) {
		// Returns without a dialog once onDestroy has cleared mActivity, for example when a reply
		// arrives after the screen has closed.
		if (mActivity == null) {
			return;
		}

		CommonDialog dialog = new CommonDialog(mActivity, msg, btn,isCancel);
		dialog.setTitleText(title);
		dialog.setCancelable(true);
		dialog.setListener(new BindPhoneBackListener(this));
		dialog.show();
	}

}
