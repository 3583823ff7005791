/*
 * Drives the sign-up screen, which registers either by account name and password or by phone
 * number, new password and SMS verification code. Views are built once and reused across
 * orientation changes. setData registers an SMS receiver and fills the account field from a cached
 * or freshly generated suggestion. Submitting validates the active form and calls register, whose
 * reply goes to RegisterListener; code requests go to VerifyCodeListener, which starts the
 * 60-second countdown. The countdown runs on a Timer thread and reaches the views only through the
 * handler.
 */
package com.solmera.xyplatform.source.activity;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.SdkConfig;
import com.solmera.xyplatform.source.app.StatisticsManager;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.PhoneInfo;
import com.solmera.xyplatform.source.bean.StatisticsLabelEnum;
import com.solmera.xyplatform.source.api.SdkRequests;
import com.solmera.xyplatform.source.util.AnswerValidator;
import com.solmera.xyplatform.source.util.DeviceHelper;
import com.solmera.xyplatform.source.util.FileUtil;
import com.solmera.xyplatform.source.util.InputValidator;
import com.solmera.xyplatform.source.util.PasswordEncoder;
import com.solmera.xyplatform.source.util.StringCodec;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.receive.SMSReceiver;
import com.solmera.xyplatform.source.widget.PageViewFactory;
import com.solmera.xyplatform.source.widget.layout.AccountLoginLayout;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends XYBaseActivity {

	/**
	 * The form is read by all three listener classes, so initView must have set it before any
	 * request is sent.
	 */
	AccountLoginLayout registerView;
	/**
	 * These are captured at submit time and read again by RegisterListener when the reply arrives,
	 * so that listener stores whatever was submitted last.
	 */
	String account;
	String password;
	String phoneNum;
	private String verifyCode;
	/**
	 * Serves as the JSON key for local history entries and as the logintype value that
	 * RegisterListener stores in both registration modes.
	 */
	String accountString = "account";
	private String mobileString = "mobile";
	private TextView getVerifyTextView;
	private SMSReceiver mSmsReceiver;
	/**
	 * Seconds left in the verify-code countdown. The timer thread decrements it, and TIMER_STOP
	 * and onDestroy reset it to 60.
	 */
	private int scheduleTime = 60;
	private Timer timer;
	private static final int TIMER_START = 1;
	private static final int TIMER_STOP = 2;
	private String passwordString = "password";
	private LinearLayout linearLayout;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public final void handleMessage(Message msg) {
			switch (msg.what) {
			case 10086:
				// Case 10086 expects the message text in obj. AnswerValidator pulls the code out
				// of it and puts the code into the verify-code field.
				String rightNum = AnswerValidator.extractCode((String) msg.obj);
				registerView.getVerifyCodeInput().setText(rightNum);
				break;
			case TIMER_START:
				// While the countdown runs, the resend control ignores taps, so no second code can
				// be requested until TIMER_STOP enables it again.
				getVerifyTextView.setFocusable(false);
				getVerifyTextView.setClickable(false);
				getVerifyTextView.setText(AppStrings.countdownPrefix + msg.obj);
				break;
			case TIMER_STOP:
				getVerifyTextView.setFocusable(true);
				getVerifyTextView.setClickable(true);
				getVerifyTextView.setText(AppStrings.resendLabel);
				// Reset here so that the next countDownSchedule starts from 60 again.
				scheduleTime = 60;
				break;
			default:
				break;
			}
		}
	};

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

	public void setListener(final AccountLoginLayout layout) {
		// Hides the keyboard first, while the focused view still has a window token, then closes
		// only this screen through the activity manager.
		layout.getHeaderView().getCloseButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				// 关闭窗口的同时隐藏软键盘
				if (RegisterActivity.this.getCurrentFocus() != null) {
					if (RegisterActivity.this.getCurrentFocus().getWindowToken() != null) {
						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(RegisterActivity.this.getCurrentFocus().getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
					}
				}
				XYSDKGames.getXyActivityManager()
						.finishCurrent();
			}
		});

		layout.setListener(new AccountLoginLayout.LoginFormListener() {

			@Override
			public final void onSubmit() {
				// Phone mode needs the phone number, the new-password field and the verify code;
				// account mode needs only account and password. All values are trimmed, and
				// register runs only if InputValidator accepts them.
				if (layout.isPhoneMode()) {
					phoneNum = layout.getPhoneInput().getText()
							.toString().trim();
					password = layout.getNewPasswordInput().getText()
							.toString().trim();
					verifyCode = layout.getVerifyCodeInput().getText()
							.toString().trim();
					if (InputValidator.checkPhoneRegister(RegisterActivity.this, password, phoneNum,
							verifyCode)) {
						register(false);
					}
				} else {
					account = layout.getAccountInput().getText().toString()
							.trim();
					password = layout.getPasswordInput().getText().toString()
							.trim();
					if (InputValidator.checkAccountRegister(RegisterActivity.this, password, account)) {
						register(true);
					}
				}
			}

			@Override
			public final void onTitleClick() {
				// Tapping the title requests an SMS code for the typed number once it passes the
				// phone check.
				String mobile = layout.getPhoneInput().getText().toString();
				if (InputValidator.checkPhone(RegisterActivity.this, mobile)) {
					getVerifyCode(mobile, AppStrings.mobileKey);
				}
			}

			@Override
			public final void onAgreementClick() {
				UiUtils.startActivity(RegisterActivity.this, ServiceClauseActivity.class, null,
						false);
			}
		});
	}

	/**
	 * 注册
	 */
	@SuppressLint("DefaultLocale")
	private void register(boolean isAccount) {
		StatisticsManager.getInstance().report(StatisticsLabelEnum.EVENT_REGISTER_SUCCESS);
		// The submit button is disabled so that a second tap cannot send another request while
		// this one is pending.
		UiUtils.setViewEnabled(registerView.getSubmitButton(), false);
		PhoneInfo phoneInfo = StatisticsManager.getInstance().getPhoneInfo();
		String did = phoneInfo.getDid();
		int dtype = phoneInfo.getDtype();
		// Device details come from the shared PhoneInfo. For example, a sysver of 10 is sent as
		// android10, and the network type is lowercased.
		String sysver = new StringBuilder("android").append(phoneInfo.getSysver()).toString();
		String model = phoneInfo.getModel();
		String nettype = phoneInfo.getNettype().toLowerCase();
		String res = phoneInfo.getRes();
		String sdkver = phoneInfo.getClientVersion();
		String appver = phoneInfo.getAppver();
		String appLv = phoneInfo.getApp_lv();
		String macaddr = phoneInfo.getMacaddr();
		RegisterListener listener = new RegisterListener(this, isAccount);
		// Account mode sends the typed account with a null code and type. Phone mode sends the
		// phone number, the verify code and the type string mobile. Both modes pass the password
		// through PasswordEncoder.
		if (isAccount) {
			SdkRequests.getInstance().createAccount(account,
					PasswordEncoder.encode(password), null, null,
					SdkConfig.channelKey, did, dtype, sysver, model,
					nettype, sdkver, appver, appLv, res, macaddr, listener);
		} else {
			SdkRequests.getInstance().createAccount(phoneNum,
					PasswordEncoder.encode(password), verifyCode, mobileString,
					SdkConfig.channelKey, did, dtype, sysver, model,
					nettype, sdkver, appver, appLv, res, macaddr, listener);
		}
	}

	/**
	 * Appends the new login to the saved history array. The first existing entry is kept only
	 * while fewer than ten entries exist. With ten saved, the oldest is dropped and the new one
	 * brings the count back to ten; with three saved, all stay and the count becomes four. Entries
	 * for the same account are not merged.
	 */
	final void addUserToLocal(String acc, String pwd) {
		try {
			String record = FileUtil.readFile("XYPlatform", "alrecord");
			JSONArray arr = new JSONArray();
			JSONArray recordArr = null;
			if (record.isEmpty()) {
				recordArr = new JSONArray();
			} else {
				recordArr = new JSONArray(record);
			}
			JSONObject newRecord = new JSONObject();
			newRecord.put(accountString, acc);
			// The password is stored through StringCodec rather than as typed.
			newRecord.put(passwordString, StringCodec.encode(pwd));
			for (int i = 0; i < recordArr.length(); i++) {
				JSONObject jsonObject = recordArr.getJSONObject(i);
				if (i == 0) {
					if (recordArr.length() < 10) {
						arr.put(jsonObject);
					}
				} else {
					arr.put(jsonObject);
				}
			}
			arr.put(newRecord);
			DeviceHelper.saveAlRecord(arr.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	private void getVerifyCode(String phoneNum, String mobile) {
		// The title view is disabled while the request is pending. The type sent is always
		// mobileString.
		UiUtils.setViewEnabled(registerView.getTitleView(), false);
		SdkRequests.getInstance().regVerifyCode(mobileString, phoneNum,
				new VerifyCodeListener(this, mActivity));
	}

	private void requestGetAccount() {
		// Each request passes the current time in milliseconds to genAccount.
		SdkRequests.getInstance().genAccount(
				System.currentTimeMillis(),
				new AccountGenListener(this));
	}

	@Override
	public void setData() {
		initReceiver();
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// A suggestion cached by an earlier AccountGenListener reply is reused, and a new one is
		// requested only when none is cached. RegisterListener clears the cache after an
		// account-mode registration.
		String accountRandom = spUtil.getString("random_account",
				"");
		if (StringUtils.isEmpty(accountRandom)) {
			requestGetAccount();
		} else {
			registerView.getAccountInput().setText(accountRandom);
			registerView.getAccountInput().requestFocus();
			registerView.getAccountInput().setSelection(accountRandom.length());
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		int orientation = getResources().getConfiguration().orientation;
		initView(orientation);
	}

	@SuppressWarnings("unchecked")
	private void initView(int orientation) {
		// Views are created only on the first call. Later calls reuse the same objects, so typed
		// text survives rotation, and they only reattach listeners and reapply the layout.
		if (linearLayout == null) {
			viewMap = activityUIProxy.createRegisterViews(this);
			registerView = (AccountLoginLayout) viewMap.get(PageViewFactory.REGISTER_PAGE);
			getVerifyTextView = (TextView) viewMap.get(PageViewFactory.VERIFY_CODE_BUTTON);
			linearLayout = ((LinearLayout) viewMap.get(PageViewFactory.ROOT_LAYOUT));
		}
		setListener(registerView);
		asyncUI(orientation);
		setContentView(linearLayout);
	}

	private void asyncUI(int orientation) {
		registerView.applyLayout(UiUtils.isModeTwo(orientation));
	}

	final void countDownSchedule() {
		// Each call starts a new Timer that fires at once and then every second.
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public final void run() {
				Message message = Message.obtain();
				message.what = TIMER_START;
				// Posts the current value, then decrements it. Starting at 60, the label shows 60
				// down to 1. The tick that posts 0 drops the count to -1, cancels the timer and
				// sends TIMER_STOP instead.
				message.obj = scheduleTime--;
				if (scheduleTime < 0) {
					timer.cancel();
					message.what = TIMER_STOP;
				}
				handler.sendMessage(message);
			}
		}, 0, 1000);
	}

	private void initReceiver() {
		mSmsReceiver = new SMSReceiver(handler);
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.provider.Telephony.SMS_RECEIVED");
		// Maximum priority asks to receive the SMS broadcast ahead of other receivers. SMSReceiver
		// is given the handler so it can post to it.
		filter.setPriority(Integer.MAX_VALUE);
		registerReceiver(mSmsReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the timer stops further countdown messages to a finished screen.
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
