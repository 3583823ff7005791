/*
 * Drives a phone-binding screen: the user enters a phone number, asks for an SMS code, and submits
 * both to bind the number to the current account. Asking for a code starts a one-second Timer. Its
 * ticks go through the Handler, which locks the code button and shows the countdown. The same
 * Handler also fills the code input from SMS text. A successful bind updates AccountManager, posts
 * a PhoneBoundEvent, reports statistics and shows a dialog that finishes the activity when it is
 * closed.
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
import com.solmera.xyplatform.source.app.AccountManager;
import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.IntentKeys;
import com.solmera.xyplatform.source.app.SdkConfig;
import com.solmera.xyplatform.source.app.StatisticsManager;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.event.PhoneBoundEvent;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.bean.StatisticsLabelEnum;
import com.solmera.xyplatform.source.receive.SMSReceiver;
import com.solmera.xyplatform.source.util.AnswerValidator;
import com.solmera.xyplatform.source.util.InputValidator;
import com.solmera.xyplatform.source.util.Logger;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.MessageDialog;
import com.solmera.xyplatform.source.widget.PageViewFactory;
import com.solmera.xyplatform.source.widget.layout.VerifyCodeForm;
import com.volley.error.VolleyError;
import com.volley.http.listener.JsonHttpListener;
import com.volley.http.listener.ProgressJsonHttpListener;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 绑定手机
 */
@SuppressLint("HandlerLeak")
public class BindPhoneActivity extends XYBaseActivity {

	/** Components */
	private VerifyCodeForm currentView;
	private EditText verifyEditText;
	private EditText phoneEditText;
	private TextView getVerifyTextView;
	private LinearLayout linearLayout;
	/**
	 * Created for each code request in countDownSchedule, and cancelled either when the countdown
	 * runs out or in onDestroy.
	 */
	private Timer timer;
	private String title;
	/**
	 * Registered in setData through initReceiver and unregistered in onDestroy.
	 */
	private SMSReceiver mSmsReceiver;
	
	/**
	 * Number being bound, kept in a field so the bind callback can read it; onEvent overwrites it
	 * with a masked form.
	 */
	String phoneNum;//手机号

	/**
	 * Seconds left on the resend countdown. It is decremented on the timer thread and read by the
	 * handler. It is reset to 60 when the countdown stops or the activity is destroyed.
	 */
	private int scheduleTime = 60;// 设置一分钟倒计时
	/**
	 * Message codes the timer posts to handler.
	 */
	private static final int TIMER_START = 0x01;// 开始记时
	private static final int TIMER_STOP = 0x02;// 停止记时

	@Override
	public void loadXml() {
	}
	
	@Override
	public void getIntentData(Bundle intent) {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Title handed to the view builder; stays null when the intent has no extras.
			title = bundle.getString(IntentKeys.keyTitle);
		}
	}

	@Override
	public void init() {
		initView();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		initView();
	}

	private void initView() {
		// The view tree is built only once. Later calls, such as after a configuration change,
		// reuse the same views and only reapply the orientation layout and the content view.
		if (linearLayout == null) {
			viewMap = activityUIProxy.buildBindPhoneView(this, title);
			currentView = (VerifyCodeForm) viewMap.get(PageViewFactory.contentViewKey);
			verifyEditText = currentView.getCodeInput();
			phoneEditText = currentView.getAccountInput();
			getVerifyTextView = currentView.getCodeButton();
			linearLayout = (LinearLayout) viewMap.get(PageViewFactory.rootLayoutKey);
		}
		asyncUI(getResources().getConfiguration().orientation);
		setContentView(linearLayout);
	}

	private void asyncUI(int orientation) {
		currentView.applyLayoutMode(UiUtils.isModeTwo(orientation));
	}

	@Override
	public void setListener() {
		currentView.setListener(new VerifyCodeForm.ActionListener() {

			@Override
			public void onConfirm() {
				String code = verifyEditText.getText()
						.toString();
				String phone = phoneEditText.getText()
						.toString();
				// The bind request is sent only when the validator accepts both the code and the
				// phone.
				if (InputValidator.checkBindPhone(BindPhoneActivity.this, code, phone)) {
					bindPhone(phone, code);
				}
				
			}

			@Override
			public void onGetCodeClick() {
				String phone = phoneEditText.getText().toString();
				// 手机号不能为空且须以1开头
				if (StringUtils.isEmpty(phone)) {
					showShortText(AppStrings.phoneEmptyTip);
				} else if (!phone.startsWith("1")) {
					showShortText(AppStrings.phoneFormatTip);
				} else {
					// Only a non-empty number starting with 1 reaches the request; any other input
					// just shows a tip.
					getVerifyCode(phone, AppStrings.mobileKey);
				}
				
			}
		});
		
	}

	@Override
	public void setData() {

		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		initReceiver();
	}

	/************************ 网络通讯 **************************/

	// 接口调用
	private void bindPhone(final String phone, String code) {
		phoneNum = phone;
		SdkRequests.getInstance().boundMobile(phone, code,AppStrings.mobileKey, new JsonHttpListener() {

			@Override
			protected void onSuccess(Object t) {
				ResponseBean mResponseBean = (ResponseBean) t;
				// A null response or a non-zero ret is ignored silently; only ret 0 counts as
				// bound.
				if (mResponseBean != null && mResponseBean.getRet() == 0) {
					//手机绑定成功后更新用户信息到账户管理
					AccountManager.getInstance().getAccountInfo()
							.setMobile(phoneNum);
					Logger.log(AppStrings.phoneBoundLog);
					EventBus.getDefault().post(new PhoneBoundEvent(SdkConfig.bindSuccessCode,  phoneNum));
					//统计
					StatisticsManager.getInstance().report(StatisticsLabelEnum.EVENT_BIND_PHONE);
					//提示绑定成功
					showWarmPromptDialog(AppStrings.bindSuccessMessage,AppStrings.accountPrefix + 
							XYSDKGames.getXYAccount(), 
							AppStrings.phonePrefix+phoneNum,true);	
				}
			}

			@Override
			public void onFailure(VolleyError arg0, Throwable arg1,
					ResponseBean bean) {
				// The error text is shown and logged only when the server returned a response
				// bean.
				if (bean != null) {
					showShortText(bean.getError());
					Logger.log(AppStrings.bindPhoneFailPrefix + bean.getError());
				}
			}
		});

	}

	// 下发验证码
	private void getVerifyCode(String phone, String type) {
		SdkRequests.getInstance().genVerifyCode(type, phone,
				new ProgressJsonHttpListener(mActivity) {

					@Override
					protected void onSuccess(Object t) {
						ResponseBean mResponseBean = (ResponseBean) t;
						if (mResponseBean != null && mResponseBean.getRet() == 0) {
							showShortText(AppStrings.codeSentTip);
							// The countdown starts only after the server confirms the code was
							// sent, so a failed request leaves the button clickable.
							countDownSchedule();
						}
					}

					@Override
					public void onFailure(VolleyError arg0, Throwable arg1,
							ResponseBean bean) {
						// Failure handling is left entirely to ProgressJsonHttpListener.
						super.onFailure(arg0, arg1, bean);
					}
				});
	}
	
	/**
	 * sdk成功绑定手机信息事件
	 */
	public void onEvent(PhoneBoundEvent event) {
		Logger.log(AppStrings.phoneBoundLog);
		// The event's phone replaces phoneNum; only an 11-character number is masked and written
		// into the account input.
		phoneNum =  event.getPhone();
		
		Logger.log("****"+phoneNum);
		if (phoneNum != null && phoneNum.length() == 11) {
			// Keeps the first four and last three characters, e.g. 13812345678 becomes
			// 1381****678.
			String phoneNum1 =  phoneNum.substring(0, 4); 
			String phoneNum2 =  phoneNum.substring(phoneNum.length()-3, phoneNum.length()); 
			phoneNum = 	phoneNum1+"****"+phoneNum2;
			currentView.getAccountInput().setText(phoneNum);
		}
	}

	/************************ 验证码倒计时 **************************/

	// 倒计时
	final void countDownSchedule() {
		// Each call creates a new Timer that fires at once and then every 1000 ms.
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				Message msg = Message.obtain();
				msg.what = TIMER_START;
				// The post-decrement puts the old value in obj, while the handler displays the
				// already decremented field. The first tick shows 59, and the tick that reaches 0
				// still shows 0. The next tick drops the field to -1, cancels the timer and sends
				// TIMER_STOP, so there are about 61 ticks in total.
				msg.obj = scheduleTime--;
				if (scheduleTime < 0) {
					timer.cancel();
					msg.what = TIMER_STOP;
				}
				// The timer runs on a background thread, so view updates are posted to handler,
				// which was created on the main thread.
				handler.sendMessage(msg);
			}
		}, 0, 1000);
	}

	// 倒计时显示及自动填充验证码
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TIMER_START:
				// Locks the button so no new code can be requested while the countdown runs.
				getVerifyTextView.setFocusable(false);
				getVerifyTextView.setClickable(false);
				getVerifyTextView.setText(AppStrings.countdownPrefix+scheduleTime);
				break;
			case TIMER_STOP:
				getVerifyTextView.setFocusable(true);
				getVerifyTextView.setClickable(true);
				getVerifyTextView.setText(AppStrings.getCodeText);
				// Restores the full countdown for the next request.
				scheduleTime = 60;
				break;
			// Messages with this code are expected to carry SMS text in obj; the code parsed from
			// that text is filled into the code input.
			case 10086:
				String message = (String) msg.obj;
				String securityCode = AnswerValidator.parseSmsCode(message);	
				currentView.getCodeInput().setText(securityCode);				
				break;
			default:
				break;
			}
		}
	};
	
	private void initReceiver(){
		mSmsReceiver = new SMSReceiver(handler);
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.provider.Telephony.SMS_RECEIVED");
		// The highest priority lets this receiver see SMS broadcasts before lower-priority
		// receivers.
		filter.setPriority(Integer.MAX_VALUE);
		registerReceiver(mSmsReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the timer here keeps it from posting to handler after the activity is gone.
		if (timer != null) {
			timer.cancel();
			timer = null;
			scheduleTime = 60;
		}
		
		if (mSmsReceiver != null){
			unregisterReceiver(mSmsReceiver);
		}
		
		if (mActivity != null) {
			mActivity = null;
		}
		
	}
	
	/**
	 * 显示提示弹窗，关闭后结束页面
	 */
	final void showWarmPromptDialog(String layout1,String layout2,
			String layout3,boolean cancelable) {
		// layout2 and layout3 go to the dialog constructor, and layout1 becomes its message.
		MessageDialog warmPromptDialog = new MessageDialog(mActivity, 
				layout2, layout3,cancelable);
		warmPromptDialog.setMessage(layout1);
		warmPromptDialog.setCancelable(true);
		warmPromptDialog.setListener(new MessageDialog.CloseListener() {
			
			@Override
			public void onDialogClose() {
				// Closing the dialog finishes the activity through mActivity.
				mActivity.finish();
			}
		});
		warmPromptDialog.show();
		
	}

}
