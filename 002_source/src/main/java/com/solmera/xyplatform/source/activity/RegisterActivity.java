/*
 * Runs the registration screen: it builds a RegisterLayout for the current orientation, prefills a
 * generated account name, and sends a create-account request either by account name or by phone
 * number with an SMS verification code. Requests go through httpRequestService with response
 * handler objects that hold this activity. An SMS receiver is given the shared handler to post to.
 * addUserToLocal appends an account to a capped list of saved login records. The timer, receiver
 * and layout are fields shared by setup, the countdown and onDestroy, which tears them down.
 */
package com.solmera.xyplatform.source.activity;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.SdkConfig;
import com.solmera.xyplatform.source.app.DataCenter;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.bean.AccountResponseBean;
import com.solmera.xyplatform.source.bean.LoginResponseBean;
import com.solmera.xyplatform.source.bean.PhoneInfo;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.bean.StatisticsLabelEnum;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.receive.SMSReceiver;
import com.solmera.xyplatform.source.util.DeviceUtils;
import com.solmera.xyplatform.source.util.FileUtils;
import com.solmera.xyplatform.source.util.Md5Util;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.TokenCodec;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.layout.RegisterLayout;

import de.greenrobot.event.EventBus;

import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 */
public class RegisterActivity extends XYBaseActivity{

	/**
	 * Root container built once by initView and reused across rotations, so the same form views,
	 * and the text typed in them, survive a rotation.
	 */
	private LinearLayout linearLayout;
	RegisterLayout registerView;
	Timer timer;
	/**
	 * Seconds value for the verification-code countdown; onDestroy puts it back to 60 when it
	 * cancels a running timer.
	 */
	int scheduleTime = 60;
	private static final int TIMER_START=1;
	private static final int TIMER_STOP=2;
	TextView getVerifyTextView;
	String account;
	String password;
	String verifyCode;
	String phoneNum;
	String accountString = "account";
	boolean isCommonRegister;
	/**
	 * Created in initReceiver and unregistered in onDestroy only when it exists.
	 */
	private SMSReceiver mSmsReceiver;
	/**
	 * Each response handler is built with this activity, so the register, verify-code and
	 * random-account results reach code that can act on its fields.
	 */
	private JsonResponseHandler<LoginResponseBean> registerResponseHandler = new RegisterSuccessHandler(this,LoginResponseBean.class);
	private JsonResponseHandler<ResponseBean> requestVerifyCodeResponseHandler = new VerifyCodeResponseHandler(this, ResponseBean.class);
	private JsonResponseHandler<AccountResponseBean> getAccountResponseHandler = new RandomAccountResponseHandler(this, AccountResponseBean.class);

	/**
	 * Passed to the SMS receiver in initReceiver, which gets this handler to post to.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new RegisterMessageHandler(this);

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

	/**
	 * Left empty because listeners are attached per layout by setListener(RegisterLayout), called
	 * from initView.
	 */
	@Override
	public void setListener() {
		
	}
	
	/**
	 * initView calls this only when it creates the layout, so listeners are not attached a second
	 * time after a rotation.
	 */
	public void setListener(RegisterLayout view) {
		view.getTabBar().getReturnButton().setOnClickListener(new RegisterClickListener(this));
		view.setListener(new RegisterFormActions(this, view));
	}


	/**
	 * 请求注册
	 */
	@SuppressLint("DefaultLocale")
	final void register(boolean  flag){
		// The progress dialog and the disabled register button stop a second tap from sending a
		// duplicate request.
		showDialog();
		DataCenter.getInstance().reportStatistics(StatisticsLabelEnum.EVENT_REGISTER_SUCCESS);
		UiUtils.setViewEnabled(registerView.getRegisterButton(), false);
		// Device details from DataCenter go with both kinds of request; the OS type is "android"
		// followed by the system version, and the network type is lowercased.
		PhoneInfo phoneInfo = DataCenter.getInstance().getPhoneInfo();
		String did = phoneInfo.getDid();
		int dtype = phoneInfo.getDtype();
		String ostype = "android" + phoneInfo.getSysver();
		String model = phoneInfo.getModel();
		String nettype = phoneInfo.getNettype().toLowerCase();
		String res = phoneInfo.getRes();
		String tapystore = phoneInfo.getClientVersion();
		String appver = phoneInfo.getAppver();
		String app_lv = phoneInfo.getApp_lv();
		String mac = phoneInfo.getMacaddr();
		// flag true registers by account name with no verification code or type; false registers
		// by phone number with the SMS verification code and the type "mobile". Both pass the
		// password through Md5Util.md5 first.
		if(flag){  //用户名注册
			httpRequestService.requestCreateAccount("https://passport.sdkhost.example/createAccount.php", SdkConfig.appId, account, Md5Util.md5(password), null, null, SdkConfig.channelKey,	
					did, dtype, ostype, model, nettype, tapystore, appver,	app_lv, res, mac, registerResponseHandler);
		}else{
			httpRequestService.requestCreateAccount("https://passport.sdkhost.example/createAccount.php", SdkConfig.appId, phoneNum, Md5Util.md5(password), verifyCode, "mobile", SdkConfig.channelKey,	
					did, dtype, ostype, model, nettype, tapystore, appver,	app_lv, res, mac, registerResponseHandler);
		}
	}

	/**
	 * 添加用户到本地
	 * @param acc
	 * @param password
	 */
	final void addUserToLocal(String acc,String password){
		// Copies the saved records in order, but drops the first one when there are already ten or
		// more, then appends the new entry last. For example, 3 records give 4; 10 records lose
		// index 0 and give 9 + 1 = 10.
		try {
			String reTemp = FileUtils.readFile("XYPlatform", "alrecord");
			JSONArray recordArr = new JSONArray();
			JSONArray tmpArr;
			// An empty file starts a fresh list instead of being parsed.
			if(reTemp.isEmpty()){
				tmpArr = new JSONArray();
			}else{
				tmpArr = new JSONArray(reTemp);
			}

			JSONObject newObj = new JSONObject();
			newObj.put("account", acc);
			// The password is stored through TokenCodec.encode, not as entered.
			newObj.put("password", TokenCodec.encode(password));
			for(int i = 0;i < tmpArr.length();i++){
				JSONObject tmpJson = tmpArr.getJSONObject(i);
				if(i == 0){
					if(tmpArr.length() < 10)
					recordArr.put(tmpJson);
				} else{
					recordArr.put(tmpJson);;
				}
			}
			recordArr.put(newObj);
			DeviceUtils.saveLoginRecord(recordArr.toString());	//保存在本地
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 获取验证码
	 * @param phoneNum
	 * @param deviceId
	 */
	final void getVerifyCode(String phoneNum,String deviceId){
		// The captcha view stays disabled while the request is in flight, so the code is not
		// requested twice; the phone number is sent with type "mobile".
		showDialog();
		UiUtils.setViewEnabled(registerView.getCaptchaView(), false);
		httpRequestService.requestRegisterVerifyCode("http://passport.sdkhost.example/regVerifyCode.php", SdkConfig.appId, "mobile", phoneNum, requestVerifyCodeResponseHandler);
	}
	/**
	 * 获取普通账号
	 * @param account
	 */
	private void requestGetAccount(String account){
		// Asks for a generated account, passing the current time in milliseconds.
		httpRequestService.requestGenerateAccount("http://passport.sdkhost.example/genAccount.php",SdkConfig.appId, System.currentTimeMillis(), getAccountResponseHandler);
	}
	@Override
	public void setData() {
		initReceiver();
		// A generated account cached under "random_account" is reused; a new one is requested only
		// when none is cached. A cached one fills the input, which gets focus with the cursor at
		// the end.
		String randomAccount = spUtil.getString("random_account", "");
		if(StringUtils.isEmpty(randomAccount)) {
			requestGetAccount(randomAccount);
		} else {
			registerView.getAccountInput().setText(randomAccount);
			registerView.getAccountInput().requestFocus();
			registerView.getAccountInput().setSelection(randomAccount.length());
		}
	}
	@SuppressLint("NewApi")
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The view is not recreated; initView reuses the existing layout and only switches its
		// compact mode.
		int orientation = getResources().getConfiguration().orientation;
		initView(orientation);
	}
	private void initView(int mode) {
		// The layout is created once, in whichever orientation comes first; only the landscape
		// branch sets full-size layout params on the container. Each call sets the compact mode
		// and the content view again.
		if(mode == Configuration.ORIENTATION_LANDSCAPE) {
			if(linearLayout == null) {
				ViewGroup.LayoutParams fparams = LayoutParamsFactory
						.createParams(ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.MATCH_PARENT);
				linearLayout = new LinearLayout(this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				registerView = new RegisterLayout(this,true);
				linearLayout.addView(registerView);
				setListener(registerView);
				linearLayout.setLayoutParams(fparams);
			}
			asyncUI(mode);
			setContentView(linearLayout);
		}
		else if(mode == Configuration.ORIENTATION_PORTRAIT) {
			if(linearLayout == null) {
				linearLayout = new LinearLayout(this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				registerView = new RegisterLayout(this,false);
				linearLayout.addView(registerView);
				setListener(registerView);
			}
			asyncUI(mode);
			setContentView(linearLayout);
		}
		// Refreshed on every call so it points at the captcha view of the current layout.
		getVerifyTextView = registerView.getCaptchaView();
	}

	private void asyncUI(int mode) {
		if (mode == Configuration.ORIENTATION_LANDSCAPE) {
			registerView.setCompactLayout(true);
		} else if (mode == Configuration.ORIENTATION_PORTRAIT) {
			registerView.setCompactLayout(false);
		}
	}

	final void countDownSchedule() {
		// Runs RegisterCountdownTask at once and then every 1000 ms until onDestroy cancels the
		// timer.
		timer = new Timer();  
        timer.schedule(new RegisterCountdownTask(this), 0, 1000);  
	}

	// 初始化接收器
	private void initReceiver() {
		mSmsReceiver = new SMSReceiver(handler);
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.provider.Telephony.SMS_RECEIVED");
		// Highest priority, so this receiver is offered SMS broadcasts before others registered
		// for the same action.
		filter.setPriority(Integer.MAX_VALUE);
		registerReceiver(mSmsReceiver, filter);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops the countdown task from running after the activity is gone, and the
		// counter goes back to its start value.
		if(timer!=null){//定时器未结束时需要被清除
			timer.cancel();
			timer = null;
			scheduleTime = 60;
		}
		EventBus.getDefault().unregister(this);
		if(mSmsReceiver!=null ){
			unregisterReceiver(mSmsReceiver);
		}
		if(mActivity!=null){
			mActivity = null;
		}
	}

}
