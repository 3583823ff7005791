/*
 * Login screen of the SDK. init builds the LoginView for the current orientation and a popup
 * listing accounts saved in a local record file. setData prefills the fields from stored
 * preferences, or from the newest record, and may schedule an automatic login. Account, guest,
 * account-info and bound-info requests go through httpRequestService with callback objects.
 * Package-private helpers maintain the saved record list, per-account safety-check timestamps kept
 * in a preference, and login completion.
 */
package com.solmera.xyplatform.source.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import cn.sharesdk.framework.ShareSDK;

import com.solmera.xyplatform.source.adapter.AccountAdapter;
import com.solmera.xyplatform.source.app.ActivityStack;
import com.solmera.xyplatform.source.app.SdkConfig;
import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.app.DataCenter;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.AccountInfoResponseBean;
import com.solmera.xyplatform.source.bean.BoundInfoBean;
import com.solmera.xyplatform.source.bean.BoundInfoResponseBean;
import com.solmera.xyplatform.source.bean.LoginResponseBean;
import com.solmera.xyplatform.source.bean.PhoneInfo;
import com.solmera.xyplatform.source.bean.StatisticsLabelEnum;
import com.solmera.xyplatform.source.bean.VisitorLoginResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.AppUtils;
import com.solmera.xyplatform.source.util.DateUtils;
import com.solmera.xyplatform.source.util.DeviceUtils;
import com.solmera.xyplatform.source.util.FileUtils;
import com.solmera.xyplatform.source.util.Md5Util;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.TokenCodec;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.CommonDialog;
import com.solmera.xyplatform.source.widget.ToastHelper;
import com.solmera.xyplatform.source.widget.layout.BindPromptLayout;
import com.solmera.xyplatform.source.widget.layout.GiftPanelLayout;
import com.solmera.xyplatform.source.widget.layout.LoginView;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class XYLoginActivity extends XYBaseActivity {

	/**
	 * Root container, built once and reused, so the same LoginView survives orientation changes.
	 */
	private LinearLayout linearLayout;
	LoginView loginView;
	PopupWindow popupWindow;
	/**
	 * Saved logins from the record file, oldest first and newest last; each entry holds account
	 * and an encoded password. Null until initSelectLoginUserPopupWindow runs.
	 */
	JSONArray userInfoArray = null;
	/**
	 * Delay in milliseconds before the posted auto-login runnable runs.
	 */
	private final static int AUTO_LOGIN_DELAY = 500;
	/**
	 * Set from the intent's autologin extra; false blocks the automatic login even when the stored
	 * preference allows it.
	 */
	private boolean isCanAutoLogin = true;
	boolean isNeedShowPwd = true;
	BoundInfoBean currentBoundInfoBean;
	int phoneStatus;
	int emailStatus;
	int questionStatus;
	/**
	 * One shared handler receives every bound-info lookup started by checkBoundInfo.
	 */
	private JsonResponseHandler<BoundInfoResponseBean> checkAccountResponseHandler = new LoginBoundInfoHandler(this,
			BoundInfoResponseBean.class);

	@Override
	public void showShortText(String contentText) {
		if (this != null) {
			ToastHelper.showShort(this, contentText);
		}
	}

	@Override
	public void loadXml() {

	}

	@Override
	public void getIntentData(Bundle savedInstanceState) {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			// The flag is only overwritten when the extra is present, so a missing extra keeps
			// auto-login enabled.
			if (bundle.containsKey("autologin")) {
				isCanAutoLogin = bundle.getBoolean("autologin");
			}
		}
	}

	@Override
	public void init() {
		ShareSDK.initSDK(XYLoginActivity.this);
		initView(getResources().getConfiguration().orientation);
		// setData's fallback to the newest record reads the userInfoArray filled here.
		initSelectLoginUserPopupWindow();
	}

	@Override
	public void setListener() {
		setListener(loginView);
	}

	@Override
	public void setData() {
		// 新登录的账号重新获取存号箱
		AppUtils.clearGifts();
		// Both flags are reset along with the cleared gifts, so the gift panel treats its store as
		// not yet loaded.
		GiftPanelLayout.storeLoaded = false;
		GiftPanelLayout.storeEmpty = false;
		String account = spUtil.getString("account", "");
		String password = spUtil.getString("password", "");
		DataCenter.getInstance();
		DataCenter.reportStatistics(StatisticsLabelEnum.EVENT_ACTIVE);
		// Preference values win; the record list is only consulted when no account is stored. The
		// preference password is used as stored, while a record password goes through
		// TokenCodec.decode.
		if (!StringUtils.isEmpty(account)) {
			loginView.getAccountEdit().setText(account);
			if (!StringUtils.isEmpty(password)) {
				loginView.getPasswordEdit().setText(password);
			}
			loginView.getAccountEdit().requestFocus();
		} else if (userInfoArray != null && userInfoArray.length() > 0) {
			// 最近登录的账号在记录的末尾
			try {
				// getString throws if the entry lacks either key, which lands in the catch and
				// leaves the fields unfilled.
				JSONObject lastUserInfo = userInfoArray.getJSONObject(userInfoArray.length() - 1);
				String lastAccount = lastUserInfo.getString("account");
				String lastPassword = lastUserInfo.getString("password");
				if (!StringUtils.isEmpty(lastAccount)) {
					loginView.getAccountEdit().setText(lastAccount);
					if (!StringUtils.isEmpty(lastPassword)) {
						loginView.getPasswordEdit().setText(TokenCodec.decode(lastPassword));
					}
					loginView.getAccountEdit().requestFocus();
				}
			} catch (JSONException localJSONException) {
				localJSONException.printStackTrace();
			}
		}
		// Auto-login needs all of these: a stored login type of account (a missing type counts as
		// account), a stored account and password, the autologin preference (default true) and the
		// intent flag. Credentials restored only from the record list never trigger it.
		if ("account".equals(spUtil.getString("logintype", "account")) && !StringUtils.isEmpty(account)
				&& !StringUtils.isEmpty(password)) {
			if (spUtil.getBoolean("autologin", true) && isCanAutoLogin) {
				showDialog();
				// LoginRunnable runs AUTO_LOGIN_DELAY ms later with the preference credentials,
				// while the progress dialog is already showing.
				new Handler().postDelayed(new LoginRunnable(this, account, password), AUTO_LOGIN_DELAY);
			}
		}
	}

	/**
	 * The container and LoginView are created only on the first call, with the landscape flag
	 * matching the orientation at that moment. Later calls keep that view, switch its compact mode
	 * and set the content view again.
	 */
	@SuppressLint("NewApi")
	private void initView(int ort) {
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (linearLayout == null) {
				linearLayout = new LinearLayout(this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				loginView = new LoginView(this, true);
				linearLayout.addView(loginView);
				ViewGroup.LayoutParams layoutParams = LayoutParamsFactory.createParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				linearLayout.setLayoutParams(layoutParams);
			}
			asyncUI(getResources().getConfiguration().orientation);
			setContentView(linearLayout);
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (linearLayout == null) {
				linearLayout = new LinearLayout(this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				loginView = new LoginView(this, false);
				ViewGroup.LayoutParams layoutParams = LayoutParamsFactory.createParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				linearLayout.setLayoutParams(layoutParams);
				linearLayout.addView(loginView);

			}
			asyncUI(getResources().getConfiguration().orientation);
			setContentView(linearLayout);
		}
	}

	private void asyncUI(int ort) {
		if (ort == Configuration.ORIENTATION_LANDSCAPE) {
			loginView.setCompactMode(true);
		} else if (ort == Configuration.ORIENTATION_PORTRAIT) {
			loginView.setCompactMode(false);
		}
	}

	final void rotateFatherArrow() {
		RotateAnimation localLayoutParams;
		// Pivot type 0 is Animation.ABSOLUTE, so the pivot is the icon's centre in pixels. The
		// arrow turns from 0 to 180 degrees when not yet rotated, and back otherwise.
		if (this.loginView.isArrowRotated()) {
			localLayoutParams = new RotateAnimation(180.0F, 0.0F, 0,
					this.loginView.getAccountRow().getIconView().getWidth() / 2, 0,
					this.loginView.getAccountRow().getIconView().getHeight() / 2);
		} else {
			localLayoutParams = new RotateAnimation(0.0F, 180.0F, 0,
					this.loginView.getAccountRow().getIconView().getWidth() / 2, 0,
					this.loginView.getAccountRow().getIconView().getHeight() / 2);
		}
		// The state is flipped before the animation starts, so isArrowRotated already reports the
		// target position.
		this.loginView.setArrowRotated(!this.loginView.isArrowRotated());
		localLayoutParams.setDuration(500L);
		// fillAfter keeps the final angle once the 500 ms animation ends.
		localLayoutParams.setFillAfter(true);
		localLayoutParams.setRepeatCount(0);
		this.loginView.getAccountRow().getIconView().startAnimation(localLayoutParams);
	}

	@SuppressLint("NewApi")
	private void initSelectLoginUserPopupWindow() {
		// 组装已有的登陆用户类表
		String record = FileUtils.readFile("XYPlatform", "alrecord");
		// A record that fails to parse leaves userInfoArray null; it is then replaced by an empty
		// array, so the adapter always gets a list.
		if (!record.isEmpty()) {
			try {
				userInfoArray = new JSONArray(record);
			} catch (JSONException localJSONException1) {
				localJSONException1.printStackTrace();
			}
		}
		if (userInfoArray == null) {
			userInfoArray = new JSONArray();
		}
		ListView listView = new ListView(mActivity);
		listView.setSelector(new BitmapDrawable());
		listView.setDividerHeight(0);
		listView.setBackgroundColor(AppConstants.white);
		listView.setOnItemClickListener(new LoginAccountItemClickListener(this));
		// The adapter is given the same array instance that userInfoArray holds at this point.
		AccountAdapter adapter = new AccountAdapter(mActivity, userInfoArray);
		adapter.setListener(new AccountDeleteListener(this, adapter));
		listView.setAdapter(adapter);
		popupWindow = new PopupWindow(mActivity);
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setContentView(listView);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		// With a background drawable, focus and outside touch enabled, a tap outside the list
		// dismisses the popup and fires LoginPopupDismissListener.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setOnDismissListener(new LoginPopupDismissListener(this));
	}

	/**
	 * Wires the view's login actions and a watcher on the password field; the no-argument
	 * setListener delegates here with loginView.
	 */
	public void setListener(LoginView loginView) {
		loginView.setLoginListener(new LoginViewListener(this, loginView));
		loginView.getPasswordEdit().addTextChangedListener(new LoginPasswordWatcher(this, loginView));
	}

	final void visiterLogin() {
		showDialog();
		// The guest entry is disabled before sending; nothing in this method re-enables it.
		UiUtils.setViewEnabled(loginView.getGuestLoginText(), false);
		DataCenter.getInstance();
		PhoneInfo phoneInfo = DataCenter.getPhoneInfo();
		// An empty visitoruid is sent when no guest id has been stored yet.
		String visitoruid = spUtil.getString("visitoruid", "");
		int dtype = phoneInfo.getDtype();
		String sysver = "android" + phoneInfo.getSysver();
		String model = phoneInfo.getModel();
		// getNettype() must not return null. It is lowercased with the default locale, which is
		// what the DefaultLocale suppression covers.
		String nettype = phoneInfo.getNettype().toLowerCase();
		String res = phoneInfo.getRes();
		String clientVersion = phoneInfo.getClientVersion();
		String appver = phoneInfo.getAppver();
		String did = phoneInfo.getDid();
		String app_lv = phoneInfo.getApp_lv();
		String macaddr = phoneInfo.getMacaddr();
		httpRequestService.visitorLogin("https://passport.sdkhost.example/visitorLogin.php", SdkConfig.appId,
				visitoruid, did, macaddr, SdkConfig.channelKey, did, dtype, sysver, model, nettype, clientVersion,
				appver, app_lv, res, new VisitorLoginCallback(this, VisitorLoginResponseBean.class));
	}

	@SuppressLint("DefaultLocale")
	final void login(String account, String password, boolean isshowProgress) {
		// The login button is disabled before the request and is not re-enabled in this method.
		UiUtils.setViewEnabled(loginView.getLoginButton(), false);
		if (isshowProgress) {
			showDialog();
		}
		DataCenter.getInstance();
		PhoneInfo phoneInfo = DataCenter.getPhoneInfo();
		String did = phoneInfo.getDid();
		int dtype = phoneInfo.getDtype();
		String sysver = "android" + phoneInfo.getSysver();
		String model = phoneInfo.getModel();
		String nettype = phoneInfo.getNettype().toLowerCase();
		String res = phoneInfo.getRes();
		String clientVersion = phoneInfo.getClientVersion();
		String appver = phoneInfo.getAppver();

		String app_lv = phoneInfo.getApp_lv();
		String macaddr = phoneInfo.getMacaddr();
		// Only the MD5 of the password is sent, while the plain password is handed to
		// AccountLoginCallback.
		httpRequestService.login("https://passport.sdkhost.example/login.php", SdkConfig.appId, account,
				Md5Util.md5(password), SdkConfig.channelKey, did, dtype, sysver, model, nettype, clientVersion, appver,
				app_lv, res, macaddr, new AccountLoginCallback(this, LoginResponseBean.class, password));
	}

	public final void getUserInfo(String account, String password, String loginType) {
		// Uses the uid and token currently held by XYSDKGames, so these must be set first.
		// Account, password and login type are passed on to the callback.
		httpRequestService.getAccountInfo("https://passport.sdkhost.example/getAccountInfo.php", SdkConfig.appId,
				XYSDKGames.getXYUid(), XYSDKGames.getXYUserToken(), new AccountInfoCallback(this,
						AccountInfoResponseBean.class, account, password, loginType));
	}

	final void loginFinished(int code, String msg) {
		// The game's listener is optional; when it is absent, the result is dropped but the
		// activity stack is still popped.
		if (XYSDKGames.getXyCallbackController().getCallBackListener() != null) {
			XYSDKGames.getXyCallbackController().getCallBackListener().callback(code, msg);
		}
		XYSDKGames.getXyActivityManager();
		ActivityStack.pop();
	}

	final void checkBoundInfo(String account) {
		// The response goes to the shared checkAccountResponseHandler.
		httpRequestService.getBoundInfo("https://passport.sdkhost.example/getBoundInfo.php", account,
				SdkConfig.appId, checkAccountResponseHandler);
	}

	// 显示用户安全检测
	final void showUserSafeCheckWindow(Context mContext) {
		LoginBackKeyDialog localDialog = new LoginBackKeyDialog(XYLoginActivity.this, mActivity, ResourceUtils
				.getStyleRes("xyDialog", mContext));
		// Touching outside does not close the safety prompt; the dialog is built through
		// LoginBackKeyDialog.
		localDialog.setCanceledOnTouchOutside(false);
		// requestWindowFeature must come before setContentView, as Android requires.
		localDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ScrollView scrollView1 = new ScrollView(this);
		ViewGroup.LayoutParams layoutParamsScrollView1 = LayoutParamsFactory.createParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		scrollView1.setLayoutParams(layoutParamsScrollView1);
		scrollView1.setFillViewport(true);
		BindPromptLayout bindPromptLayout = new BindPromptLayout(mActivity, "低");
		scrollView1.addView(bindPromptLayout);
		bindPromptLayout.setListener(new SafeCheckDialogListener(this, localDialog));
		localDialog.setContentView(scrollView1);
		localDialog.show();
	}

	// 从本地删除用户
	final void deleteUserFormLocal(int position) {
		// Nothing is rewritten when the list is absent or empty.
		if ((userInfoArray == null) || (userInfoArray.length() == 0)) {
			return;
		}
		try {
			JSONArray localJSONArrayTemp = new JSONArray();
			// The list is rebuilt without the entry at position. An out-of-range position keeps
			// every entry but still rewrites the file. Example: four entries and position 1 keep
			// entries 0, 2 and 3.
			for (int i = 0; i < userInfoArray.length(); i++) {
				JSONObject localJsonObject = (JSONObject) userInfoArray.get(i);
				if (i != position) {
					localJSONArrayTemp.put(localJsonObject);
				}
			}
			userInfoArray = localJSONArrayTemp;
			DeviceUtils.saveLoginRecord(localJSONArrayTemp.toString());
		} catch (JSONException localJSONException2) {
			localJSONException2.printStackTrace();
		}
	}

	// 添加用户到本地
	final void addUserToLocal(String account, String password) {
		try {
			boolean isExistsInRecord = false;// 是否已经存在这样的账号
			int flag = 0;
			// Works from the file rather than from userInfoArray, so the in-memory list is not
			// changed by this call.
			String str1 = FileUtils.readFile("XYPlatform", "alrecord");
			JSONArray localJSONArrayTemp = new JSONArray();
			JSONArray oldJSONArray;
			if (str1.isEmpty()) {
				oldJSONArray = new JSONArray();
			} else {
				oldJSONArray = new JSONArray(str1);
			}
			JSONObject localJSONObjectUserInfo = new JSONObject();
			localJSONObjectUserInfo.put("account", account);
			String strEncodeTokenTemp = TokenCodec.encode(password);
			localJSONObjectUserInfo.put("password", strEncodeTokenTemp);
			// Accounts compare by exact string equality, and the index of the first match is kept
			// in flag.
			for (int i = 0; i < oldJSONArray.length(); i++) {
				JSONObject localJSONObjectTemp = (JSONObject) oldJSONArray.get(i);
				if (localJSONObjectTemp.get("account").equals(account)) {
					isExistsInRecord = true;
					flag = i;
					break;
				}
			}
			if (!isExistsInRecord) {
				// For a new account, the oldest entry (index 0) is dropped when the list already
				// has ten or more. Example: ten saved accounts plus a new one give old entries 1
				// to 9 followed by the new one.
				for (int i = 0; i < oldJSONArray.length(); i++) {
					JSONObject localJSONObjectOld = oldJSONArray.getJSONObject(i);
					if (i == 0) {
						if (oldJSONArray.length() < 10) {
							localJSONArrayTemp.put(localJSONObjectOld);
						}
					} else {
						localJSONArrayTemp.put(localJSONObjectOld);
					}
				}
				localJSONArrayTemp.put(localJSONObjectUserInfo);
			} else {
				// For a known account, its old entry is removed and the refreshed one appended, so
				// the latest login sits last, where setData looks for it.
				for (int i = 0; i < oldJSONArray.length(); i++) {
					if (i != flag) {
						JSONObject localJSONObjectOld = oldJSONArray.getJSONObject(i);
						localJSONArrayTemp.put(localJSONObjectOld);
					}
				}
				localJSONArrayTemp.put(localJSONObjectUserInfo);
			}
			// A JSONException, such as from an unparsable file, skips the save and leaves the file
			// as it was.
			DeviceUtils.saveLoginRecord(localJSONArrayTemp.toString());
		} catch (JSONException localJSONException1) {
			localJSONException1.printStackTrace();
		}
	}

	// 检测是否显示用户安全提示窗口
	final boolean checkSafeSaveInfo(String account) {
		boolean bResult = false;
		JSONObject localJSONObject = getAccountSafeCheckInfo(account);// 得到这个帐号之前的保存信息
		// No saved entry for the account means the safety prompt is shown.
		if (localJSONObject != null) {
			boolean bThree = localJSONObject.optBoolean("thireDayNoCheck", false);
			long saveTime = localJSONObject.optLong("saveTime", 0L);
			long curTime = DateUtils.currentMillis();
			// Without the three-day flag, the prompt appears once per calendar day, comparing
			// saved and current times as formatted dates. A saveTime of 0 gives an empty string
			// that never matches, so the prompt shows.
			if (!bThree) {
				String saveTimeStr = "";
				if (saveTime != 0) {
					saveTimeStr = DateUtils.formatDate(saveTime, DateUtils.dateFormat);
				}
				String curTimeStr = DateUtils.formatDate(curTime, DateUtils.dateFormat);
				if (!curTimeStr.equals(saveTimeStr)) {
					bResult = true;
				} else {
					bResult = false;
				}
			} else {
				// 259200000 ms is 3 × 24 × 3600 × 1000, three days. Example: saved 2 days ago
				// gives false; saved 72 hours ago or more gives true.
				if (curTime - saveTime >= 259200000) {
					// 超过3天
					bResult = true;
				} else {
					bResult = false;
				}
			}
		} else {
			// 弹窗,没有保存数据
			bResult = true;
		}
		return bResult;
	}

	private JSONObject getAccountSafeCheckInfo(String account) {
		String str = spUtil.getString("safesavetimelist", "");
		JSONObject result = null;
		try {
			if (!StringUtils.isEmpty(str)) {
				JSONArray jsArray = new JSONArray(str);
				for (int i = 0; i < jsArray.length(); i++) {
					JSONObject localJSONObjectTemp = jsArray.getJSONObject(i);
					// The uid field holds the account name stored by saveSafeCheckInfo, and the
					// first match wins. A malformed list yields null, which checkSafeSaveInfo
					// treats as no data.
					String u = localJSONObjectTemp.optString("uid");
					if (u.equals(account)) {
						result = localJSONObjectTemp;
						break;
					}
				}
			}
		} catch (JSONException localJSONException) {
			localJSONException.printStackTrace();
		}
		return result;
	}

	// 保存帐号安全检测信息
	final void saveSafeCheckInfo(String account, boolean threedaynotcheck) {
		String str = spUtil.getString("safesavetimelist", "");
		JSONObject localJSONObjectTemp = null;
		try {
			JSONArray localJSONArray;
			if (!str.isEmpty()) {
				localJSONArray = new JSONArray(str);
			} else {
				localJSONArray = new JSONArray();
			}
			// getString throws when an entry has no uid, which aborts the whole save.
			for (int i = 0; i < localJSONArray.length(); i++) {
				JSONObject localJSONObjectOld = localJSONArray.getJSONObject(i);
				String account2 = localJSONObjectOld.getString("uid");
				if (account.equals(account2)) {
					localJSONObjectTemp = localJSONObjectOld;
					break;
				}
			}
			if (localJSONObjectTemp == null) {
				localJSONObjectTemp = new JSONObject();
				localJSONObjectTemp.put("uid", account);
				localJSONObjectTemp.put("thireDayNoCheck", threedaynotcheck);
				localJSONObjectTemp.put("saveTime", DateUtils.currentMillis());
				localJSONArray.put(localJSONObjectTemp);
			} else {
				// An existing entry is updated in place, so the change is already inside
				// localJSONArray when it is serialised.
				localJSONObjectTemp.put("thireDayNoCheck", threedaynotcheck);
				localJSONObjectTemp.put("saveTime", DateUtils.currentMillis());
			}
			spUtil.removeKey("safesavetimelist");
			spUtil.setString("safesavetimelist", localJSONArray.toString());
		} catch (JSONException localJSONException) {
			localJSONException.printStackTrace();
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Because the container is kept, this only toggles compact mode for the new orientation
		// and sets the content view again.
		initView(getResources().getConfiguration().orientation);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is handled here; repeats go to the default handling. It closes
		// every activity on the stack, reports code 9999 to the game's listener if one is set, and
		// consumes the key.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			XYSDKGames.getXyActivityManager();
			ActivityStack.finishAll();
			if (XYSDKGames.getXyCallbackController().getCallBackListener() != null) {
				XYSDKGames.getXyCallbackController().getCallBackListener().callback(9999, "未登录");
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 警告提示弹窗
	final void showWarmPromptDialog(String dialogTitle, String content, String button, boolean isCancel) {
		// setCancelable(true) lets the back key close the dialog, and LoginDialogCancelListener is
		// attached as its listener.
		CommonDialog warmPromptDialog = new CommonDialog(mActivity, content, button, isCancel);
		warmPromptDialog.setTitleText(dialogTitle);
		warmPromptDialog.setConfirmText("确定");
		warmPromptDialog.setCancelable(true);
		warmPromptDialog.setListener(new LoginDialogCancelListener(this));
		warmPromptDialog.show();
	}
}
