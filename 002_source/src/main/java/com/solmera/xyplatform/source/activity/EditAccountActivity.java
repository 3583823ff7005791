/*
 * Sends a new account value for the signed-in user to the passport account-info endpoint and, on
 * request, renames the matching saved login record. initView wraps a single AccountLoginView in a
 * ScrollView once and keeps its code input in verifyEditText. setData registers an SMSReceiver for
 * incoming SMS broadcasts, built with the EditAccountHandler. scheduleTime starts at 60 and is the
 * timer's count; onDestroy cancels the timer, restores the count and unregisters the receiver.
 * changeAccount sends the request and disables the confirm button. changeLocalUserInfo writes
 * newAccount into the saved record that matches the current account.
 */
package com.solmera.xyplatform.source.activity;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.SdkConfig;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.receive.SMSReceiver;
import com.solmera.xyplatform.source.util.DeviceUtils;
import com.solmera.xyplatform.source.util.FileUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.CommonDialog;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.layout.AccountLoginView;

import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改账号界面
 * 
 */
@SuppressLint("HandlerLeak")
public class EditAccountActivity extends XYBaseActivity {
	TextView verifyEditText;
	private String accountText;
	private String resultPhoneString;
	/**
	 * Value written into the matching saved record by changeLocalUserInfo.
	 */
	String newAccount;
	private Timer timer;
	AccountLoginView currentView;
	/**
	 * Registered in setData and unregistered in onDestroy only if it was created.
	 */
	private SMSReceiver mSmsReceiver;
	private LinearLayout linearLayout;
	private JsonResponseHandler<ResponseBean> requestChangeAccountInfoResponseHandler = new EditAccountResponseHandler(this, ResponseBean.class);


	/**
	 * Restored to 60 whenever onDestroy cancels a timer.
	 */
	int scheduleTime = 60;// 定时器计时
	private final static int TIMER_START = 1;
	private final static int TIMER_STOP = 2;
	/**
	 * Handler given this activity; initReceiver passes it to the SMS receiver.
	 */
	private Handler handler = new EditAccountHandler(this);

	@Override
	public void loadXml() {

	}

	@Override
	public void getIntentData(Bundle savedInstanceState) {
		this.getIntent().getExtras();
	}

	@Override
	public void init() {
		initData();
		initView(getResources().getConfiguration().orientation);
	}

	private void initData() {
		// Holds the plain account name with no label prefix, or an empty string when none is set;
		// changeLocalUserInfo compares saved records against it.
		accountText = XYSDKGames.getXYAccount() == null ? "" : XYSDKGames.getXYAccount();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		initView(getResources().getConfiguration().orientation);
	}

	private void initView(int orientation) {
		ViewGroup.LayoutParams params = null;
		// The base-class ScrollView is created once; fillViewport stretches its child to the
		// screen height when the form is shorter.
		if (scrollView == null) {
			scrollView = new ScrollView(this);
			params = LayoutParamsFactory.createParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			scrollView.setLayoutParams(params);
			scrollView.setFillViewport(true);
		}
		// Fresh params for the inner layout, since params is still null here when the ScrollView
		// already existed.
		params = LayoutParamsFactory.createParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		switch (orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:
			if (linearLayout == null) {
				linearLayout = new LinearLayout(this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				currentView = new AccountLoginView(this, accountText, resultPhoneString, true);
				linearLayout.addView(currentView);
				linearLayout.setLayoutParams(params);
				// The inner layout is added only when first built; a ScrollView accepts a single
				// child, so a second add would throw.
				scrollView.addView(linearLayout);
			}
			asyncUI(getResources().getConfiguration().orientation);
			break;
		case Configuration.ORIENTATION_PORTRAIT:
			if (linearLayout == null) {
				linearLayout = new LinearLayout(this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				currentView = new AccountLoginView(this, accountText, resultPhoneString, false);
				linearLayout.addView(currentView);
				linearLayout.setLayoutParams(params);
				scrollView.addView(linearLayout);
			}
			asyncUI(getResources().getConfiguration().orientation);
			break;
		}
		// Read after the switch, so it is taken from currentView again on every call.
		verifyEditText = currentView.getCodeInput();
		setContentView(scrollView);
	}

	/**
	 * Passes true to setFormEnabled for landscape and false for portrait; any other value changes
	 * nothing.
	 */
	private void asyncUI(int orientaion) {
		switch (orientaion) {
		case Configuration.ORIENTATION_LANDSCAPE:
			currentView.setFormEnabled(true);
			break;
		case Configuration.ORIENTATION_PORTRAIT:
			currentView.setFormEnabled(false);
			break;
		default:
			break;
		}
	}

	@Override
	public void setListener() {
		currentView.setListener(new EditAccountInputListener(this));
	}

	final void changeAccount(String uid) {
		showDialog();
		// Sends the user's uid and token with the new uid value; every other account field goes as
		// an empty string.
		httpRequestService.changeAccountInfo("https://passport.sdkhost.example/chgAccountInfo.php", SdkConfig.appId,
				XYSDKGames.getXYUid(), XYSDKGames.getXYUserToken(), uid, "", "", "", "",
				"", "", requestChangeAccountInfoResponseHandler);
		// The confirm button is disabled once the request is issued, and nothing here re-enables
		// it.
		UiUtils.setViewEnabled(currentView.getConfirmButton(), false);
	}

	final void changeLocalUserInfo(String newUid) {
		String localInfo = FileUtils.readFile("XYPlatform", "alrecord");
		if (!localInfo.isEmpty()) {
			try {
				JSONArray recordArray = new JSONArray(localInfo);
				for (int i = 0; i < recordArray.length(); i++) {
					JSONObject oj = recordArray.getJSONObject(i);
					String account = oj.getString("account");
					// Matches on accountText; only the first matching entry is renamed to
					// newAccount.
					if (accountText.equals(account)) {
						oj.put("account", newAccount);
						break;
					}
				}
				// The array is written back even if no entry matched; a JSON error skips the save.
				DeviceUtils.saveLoginRecord(recordArray.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void setData() {
		initReceiver();
	}

	private void initReceiver() {
		mSmsReceiver = new SMSReceiver(handler);
		IntentFilter intentFilter = new IntentFilter();
		// Listens for the SMS-received broadcast; priority Integer.MAX_VALUE asks to run ahead of
		// lower-priority receivers of this ordered broadcast.
		intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		intentFilter.setPriority(Integer.MAX_VALUE);
		this.registerReceiver(mSmsReceiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The timer is cancelled and its count restored only if one exists.
		if (timer != null) {
			timer.cancel();
			timer = null;
			scheduleTime = 60;
		}
		if (mSmsReceiver != null) {
			// The null check means unregisterReceiver is called only for a receiver created in
			// setData; Android throws IllegalArgumentException for one that was never registered.
			this.unregisterReceiver(mSmsReceiver);
		}
	}

	final void showWarmPromptDialog(String title, String content, String buttonName, boolean isNeedGetVerify) {
		CommonDialog dialog = new CommonDialog(mActivity, content, buttonName, isNeedGetVerify);
		dialog.setTitleText(title);
		dialog.setCancelable(true);
		// Back press can cancel the dialog but touching outside cannot; EditAccountCloseListener
		// receives its events.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setListener(new EditAccountCloseListener(this));
		dialog.show();
	}
}
