/*
 * Shows the account-security screen: a FindPasswordLayout showing whether a phone, an email and a
 * security question are bound to the current account. Binding status comes from a BoundInfoBean
 * passed in the intent or, when none is passed, from a bound-info request sent on resume. EventBus
 * events from the bind flows update the status fields and redraw the options; init registers for
 * them and onDestroy unregisters. The back key either closes only this screen or, with backToGame
 * set, reports to the game callback and finishes every activity on the stack.
 */
package com.solmera.xyplatform.source.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solmera.xyplatform.source.app.ActivityStack;
import com.solmera.xyplatform.source.app.SdkConfig;
import com.solmera.xyplatform.source.app.DataCenter;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.BoundInfoBean;
import com.solmera.xyplatform.source.bean.BoundInfoResponseBean;
import com.solmera.xyplatform.source.bean.StatisticsLabelEnum;
import com.solmera.xyplatform.source.event.EmailBoundEvent;
import com.solmera.xyplatform.source.event.PhoneBoundEvent;
import com.solmera.xyplatform.source.event.QuestionBindEvent;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.DebugLog;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.layout.FindPasswordLayout;

import de.greenrobot.event.EventBus;

/**
 * The safe center
 * Setting the safe mechanism
 */
public class SafeCenterActivity extends XYBaseActivity {
	private LinearLayout linearLayout;
	FindPasswordLayout currentView;
	private String accountText;
	/**
	 * Each status is -1 until set from the intent bean or an event; from the bean, 0 means the
	 * field was empty and 1 that it was set.
	 */
	int phoneStatus = -1;
	int emailStatus = -1;
	int questionStatus = -1;
	BoundInfoBean currentBoundInfoBean;
	/**
	 * When true, back closes the whole activity stack instead of just this screen.
	 */
	boolean backToGame=false;
	private JsonResponseHandler<BoundInfoResponseBean> checkAccountResponseHandler = new BoundInfoResponseHandler(this, BoundInfoResponseBean.class);
	@Override
	public void loadXml() {
	}

	@Override
	public void getIntentData(Bundle savedInstanceState) {
		Bundle extras = getIntent().getExtras();
		if(extras!=null){
			currentBoundInfoBean = (BoundInfoBean)extras.getSerializable("BoundInfoBean");
			if(currentBoundInfoBean!=null){
				// Mobile and email map to 1 when non-empty and 0 when empty.
				phoneStatus = StringUtils.isEmpty(currentBoundInfoBean.getMobile())?0:1;
				emailStatus = StringUtils.isEmpty(currentBoundInfoBean.getEmail())?0:1;
				try {
					// A safeq of "0" gives 0 and any other number gives 1; a non-numeric value
					// leaves questionStatus at -1.
					questionStatus = Integer.parseInt(currentBoundInfoBean.getSafeq())==0?0:1;
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			if(extras.containsKey("backToGame")){
				backToGame = extras.getBoolean("backToGame");
			}
		}
		// Empty string when no account is known, so setCode and the bound-info request are not
		// given null.
		accountText = XYSDKGames.getXYAccount()==null?"":XYSDKGames.getXYAccount();
	}

	@Override
	public void init() {
		EventBus.getDefault().register(this);
		initView(getResources().getConfiguration().orientation);
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		int orientation = getResources().getConfiguration().orientation;
		initView(orientation);
	}

	/**
	 * The container is built once; later calls, such as after a rotation, only switch compact mode
	 * and set the same view again.
	 */
	private void initView(int mode) {
		ViewGroup.LayoutParams fparams = LayoutParamsFactory.createParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		if(mode == Configuration.ORIENTATION_LANDSCAPE) {
			if(linearLayout == null) {
				linearLayout = new LinearLayout(this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				currentView = new FindPasswordLayout(this, true);
				linearLayout.addView(currentView);
				linearLayout.setLayoutParams(fparams);
			}
			asyncUI(getResources().getConfiguration().orientation);
		}
		else if(mode == Configuration.ORIENTATION_PORTRAIT) {
			if(linearLayout == null) {
				linearLayout = new LinearLayout(this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				currentView = new FindPasswordLayout(this,false);
				linearLayout.addView(currentView);
				linearLayout.setLayoutParams(fparams);
			}
			asyncUI(getResources().getConfiguration().orientation);
		}
		setContentView(linearLayout);
	}

	private void asyncUI(int mode) {
		if (mode == Configuration.ORIENTATION_LANDSCAPE) {
			currentView.setCompactMode(true);
		} else if (mode == Configuration.ORIENTATION_PORTRAIT) {
			currentView.setCompactMode(false);
		}
	}

	@Override
	public void setListener() {
		// Uses currentView, so it can only run after init has built it.
		currentView.setCallback(new SafeCenterItemListener(this));
		currentView.getTitleBar().getReturnButton().setOnClickListener(new SafeCenterBackListener(this));
	}

	@Override
	public void setData() {
		// Shows the account and the three statuses; any status still -1 is passed as is until a
		// response or event sets it.
		currentView.setCode(accountText);
		currentView.setOptionValues(phoneStatus, emailStatus, questionStatus);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Without an intent bean, the bound info is fetched on every resume while the field stays
		// null.
		if(currentBoundInfoBean==null){
			requestBoundInfo(accountText);
		}
	}

	private void requestBoundInfo(String account){
		showDialog(false);
		httpRequestService.getBoundInfo("https://passport.sdkhost.example/getBoundInfo.php",account,SdkConfig.appId,checkAccountResponseHandler);
	}

	public void sendSafeCenterValid(){
		DataCenter.getInstance().reportStatistics(StatisticsLabelEnum.EVENT_SAFE_CENTER_EXIT);
	}
	
	/**
	 * Updates the question status and copies both questions into the bean so it matches what was
	 * just bound.
	 */
	public void onEvent(QuestionBindEvent event){
		questionStatus = event.getStatus();
		currentView.setOptionValues(phoneStatus, emailStatus, questionStatus);
		if(currentBoundInfoBean!=null){
			currentBoundInfoBean.setSafeq1(event.getSafeq1());
			currentBoundInfoBean.setSafeq2(event.getSafeq2());
		}
		DebugLog.error(event.getSafeq1()+"*"+event.getSafeq2());
	}
	
	public void onEvent(PhoneBoundEvent event){
		phoneStatus = event.getStatus();
		String phone = event.getPhone();
		if(phone!=null){
			// Only an 11-character number is masked and saved to the bean: "12345678901" becomes
			// "123" + "****" + "8901", keeping characters 0 to 2 and from index 8 on. Other
			// lengths still update the status.
			if(phone.length()==11){
				String phoneStart = (String) phone.subSequence(0, 3);
				String phoneEnd = (String) phone.subSequence(8, phone.length());
				phone = phoneStart+"****"+phoneEnd;
				if(currentBoundInfoBean!=null){
					currentBoundInfoBean.setMobile(phone);
				}
			}
		}
		currentView.setOptionValues(phoneStatus, emailStatus, questionStatus);
	}
	
	public void onEvent(EmailBoundEvent event){
		emailStatus = event.getValue();
		currentView.setOptionValues(phoneStatus, emailStatus, questionStatus);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed in both branches. With backToGame, the callback listener, if set, gets
		// code 0 and an empty message before ActivityStack.finishAll.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(backToGame){
				if(XYSDKGames.getXyCallbackController().getCallBackListener()!=null){
					XYSDKGames.getXyCallbackController().getCallBackListener().callback(0, "");
				}
				XYSDKGames.getXyActivityManager();
				ActivityStack.finishAll();
			}else{
				finish();
			}
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
