/*
 * Builds the user-center page: a ScrollView wrapping a CenterView that shows the account label,
 * UID, platform-coin balance and an auto-login switch, plus dialogs for logout, visitor upgrade
 * and first-time account supplement. onCreateView creates the views, onActivityCreated sets the
 * switch state and listeners, and onResume either requests account info or renders the cached
 * AccountManager data. Login records live in the XYPlatform/alrecord file as a JSON array of
 * objects holding an account and an encoded password. clearPassword and addUserToLocal rewrite
 * that array through DeviceUtils.saveLoginRecord.
 */
package com.solmera.xyplatform.source.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.solmera.xyplatform.source.activity.ChangePasswordANDAboutActivity;
import com.solmera.xyplatform.source.app.AccountManager;
import com.solmera.xyplatform.source.app.SdkConfig;
import com.solmera.xyplatform.source.app.DataCenter;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.AccountInfoResponseBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.bean.StatisticsLabelEnum;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.session.PayManager;
import com.solmera.xyplatform.source.session.SafeQuestionManager;
import com.solmera.xyplatform.source.util.DebugLog;
import com.solmera.xyplatform.source.util.DeviceUtils;
import com.solmera.xyplatform.source.util.FileUtils;
import com.solmera.xyplatform.source.util.Md5Util;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.TokenCodec;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.CommonDialog;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.from.FormItemView;
import com.solmera.xyplatform.source.widget.layout.CenterView;
import com.solmera.xyplatform.source.widget.layout.UserInfoView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentUser extends BaseFragment {


	private LinearLayout linearLayout;

	CenterView currentView;

	private String accountText;
	/**
	 * Placeholder until onCreateView prefixes it with the stored uid.
	 */
	private String uidText = "UID";
	private float platB = 0.0f;
	/**
	 * Set once the supplement dialog has been shown automatically, so later onResume renders on
	 * this instance don't show it again.
	 */
	private boolean isHasSup = false;

	/**
	 * Created with the fragment, so every getUserInfo call reuses the same handler.
	 */
	private JsonResponseHandler<AccountInfoResponseBean> userInfoResponseHandler = new UserInfoHandler(
			FragmentUser.this, AccountInfoResponseBean.class);

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mActivity = activity;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
		setListener();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Computed before initView because CenterView takes uidText when it is first built.
		uidText = "UID " + spUtil.getString("uid", "");
		DataCenter.getInstance().reportStatistics(StatisticsLabelEnum.EVENT_USERCENTER);
		return initView();
	}

	private void initData() {

		accountText = "";

		setData();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		DebugLog.debug("横竖屏切换");
	}

	private View initView() {

		// scrollView and linearLayout are built only once per instance and reused by later
		// onCreateView calls. Because scrollView is the base-class field, BaseFragment's
		// configuration handling adjusts it on rotation.
		if (scrollView == null) {
			scrollView = new ScrollView(mActivity);
			ViewGroup.LayoutParams params = LayoutParamsFactory.createParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			scrollView.setLayoutParams(params);
			scrollView.setFillViewport(true);
		}

		ViewGroup.LayoutParams params = LayoutParamsFactory.createParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		if (linearLayout == null) {
			linearLayout = new LinearLayout(mActivity);
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			String.valueOf(platB);
			currentView = new CenterView(mActivity, accountText, uidText);
			linearLayout.addView(currentView);
			linearLayout.setLayoutParams(params);
			scrollView.addView(linearLayout);
		}

		return scrollView;
	}

	public void setListener() {
		currentView.setListener(new UserCenterMenuListener(FragmentUser.this));
		currentView.getAutoLoginSwitch().setOnSwitchListener(new AutoLoginSwitchListener(FragmentUser.this));
		// 实名认证：点击UID行打开
		currentView.getAccountInfoItem().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// When getHasPwd is 1, the exit statistic is reported and the ID page opens; any
				// other value shows the supplement dialog instead.
				if (XYSDKGames.getHasPwd() == 1) {
					sendUserCenterValid();
					Bundle bundle = new Bundle();
					bundle.putString("PASSWORDORABOUT", "ID");
					UiUtils.startActivityFinish(mActivity, ChangePasswordANDAboutActivity.class, bundle, false);
				} else {
					showSupplementUserInfoDialog();
				}
			}
		});
	}

	public void setData() {
		// 设置切换按钮状态
		if (spUtil.getBoolean("autologin", true)) {
			currentView.getAutoLoginSwitch().switchOn();
		} else {
			currentView.getAutoLoginSwitch().setOffset(0.0);
		}
		// 拉取密保问题
		if (StringUtils.isEmpty(spUtil.getString("question_list", ""))) {
			SafeQuestionManager.getInstance().startFetching();
		}
	}
	/**
	 * 弹出首次游戏补号对话框
	 */
	final void showSupplementUserInfoDialog() {
		final Dialog dialog = new NoBackDialog(FragmentUser.this, mActivity, ResourceUtils.getStyleRes("xyDialog",
				mActivity));
		dialog.setCanceledOnTouchOutside(false);
		// requestWindowFeature must run before setContentView, as Android rejects window features
		// once content has been added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ScrollView scrollView = new ScrollView(getActivity());
		ViewGroup.LayoutParams params = LayoutParamsFactory.createParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		scrollView.setLayoutParams(params);
		scrollView.setFillViewport(true);
		final UserInfoView userInfoView = new UserInfoView(mActivity, XYSDKGames.getXYAccount());
		scrollView.addView(userInfoView);
		// The listener receives both the form and the dialog it sits in.
		userInfoView.setListener(new SupplementInfoListener(FragmentUser.this, userInfoView, dialog));
		dialog.setContentView(scrollView);
		dialog.show();
	}

	/**
	 * 弹出退出当前账号对话框
	 */
	final void showExitDialog() {
		final CommonDialog dialog = new CommonDialog(mActivity, "退出当前账号？", "", false);
		dialog.setTitleText("温馨提醒");
		dialog.setCancelable(true);
		dialog.setListener(new LogoutListener(FragmentUser.this));
		dialog.show();
	}

	/**
	 * 清除指定用户的本地密码
	 */
	final void clearPassword(String accountName) {
		// 清除SP密码
		spUtil.setString("password", "");
		// 清除登录记录密码
		String alrecord = FileUtils.readFile("XYPlatform", "alrecord");
		// An empty record file means there is nothing to update; a malformed one is logged and
		// left unchanged.
		if (!alrecord.isEmpty()) {
			try {
				JSONArray alrecordArray = new JSONArray(alrecord);
				for (int i = 0; i < alrecordArray.length(); i++) {
					JSONObject obj = alrecordArray.getJSONObject(i);
					String account = obj.getString("account");
					// Only the first record whose account matches is blanked, and the whole array
					// is written back even when no account matched.
					if (accountName.equals(account)) {
						obj.put("password", TokenCodec.encode(""));
						break;
					}
				}
				DeviceUtils.saveLoginRecord(alrecordArray.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 弹出温馨提示对话框
	 */
	final void showWarmPromptDialog(String titleText, String loginText, String registerText, boolean autoLogin) {
		final CommonDialog dialog = new CommonDialog(mActivity, loginText, registerText, autoLogin);
		dialog.setTitleText(titleText);
		dialog.setCancelable(true);
		dialog.setListener(new VisitorUpgradeListener(FragmentUser.this));
		dialog.show();
	}

	/**
	 * 补全用户信息
	 */
	final void supplentUserInfo(final Dialog dialog, final String oldAccount, final String bindPassword) {

		showDialog();
		// Sends the MD5 of the new password; SupplementInfoHandler also gets the dialog, the
		// account and the plain password for its response handling.
		httpRequestService.bindVisitor("https://passport.gamebox.example/boundVisitor.php", SdkConfig.appId, XYSDKGames.getXYUid(), oldAccount,
				Md5Util.md5(bindPassword), XYSDKGames.getXYUserToken(), new SupplementInfoHandler(FragmentUser.this,
						ResponseBean.class, dialog, oldAccount, bindPassword));
	}

	/**
	 * 把用户账号密码存入本地
	 */
	final void addUserToLocal(final String account, final String password) {
		try {
			// count is a found flag (0 or 1), and numb is the index of the matching record.
			int count = 0;
			int numb = 0;
			String alrecord = FileUtils.readFile("XYPlatform", "alrecord");
			JSONArray newRecordJson = new JSONArray();
			JSONArray alrecordJson;
			if (alrecord.isEmpty()) {
				alrecordJson = new JSONArray();
			} else {
				alrecordJson = new JSONArray(alrecord);
			}
			JSONObject db = new JSONObject();
			db.put("account", account);
			db.put("password", TokenCodec.encode(password));
			for (int i = 0; i < alrecordJson.length(); i++) {
				JSONObject jsonObject = (JSONObject) alrecordJson.get(i);
				Object accounts = jsonObject.get("account");
				if (accounts.equals(account)) {
					count = 1;
					numb = i;
					break;
				}
			}
			// For a new account, the first record is skipped when the file already holds 10 or
			// more records, then the new record is appended. For example, 10 records become 9 plus
			// the new one, while 4 become 5.
			if (count == 0) {
				for (int i = 0; i < alrecordJson.length(); i++) {
					JSONObject jb = alrecordJson.getJSONObject(i);
					if (i == 0) {
						if (alrecordJson.length() < 10) {
							newRecordJson.put(jb);
						}
					} else {
						newRecordJson.put(jb);
					}
				}
				newRecordJson.put(db);
			} else {
				// For a known account, its old entry is dropped and the fresh one appended, moving
				// it to the end: [a, b, c] with b gives [a, c, b].
				for (int i = 0; i < alrecordJson.length(); i++) {
					if (i != numb) {
						newRecordJson.put(alrecordJson.getJSONObject(i));
					}
				}
				newRecordJson.put(db);
			}
			DeviceUtils.saveLoginRecord(newRecordJson.toString());

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void getUserInfo() {
		httpRequestService.getAccountInfo("https://passport.gamebox.example/getAccountInfo.php", SdkConfig.appId, XYSDKGames.getXYUid(),
				XYSDKGames.getXYUserToken(), userInfoResponseHandler);
	}

	public void sendUserCenterValid() {
		DataCenter.getInstance().reportStatistics(StatisticsLabelEnum.PAGE_USER_CENTER_EXIT);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Here a missing autologin flag counts as off, unlike in setData.
		if (spUtil.getBoolean("autologin", false)) {
			DataCenter.getInstance().reportStatistics(StatisticsLabelEnum.EVENT_ABOUT_US);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		DataCenter.getInstance().reportStatistics(StatisticsLabelEnum.PAGE_USER_CENTER);
		// Fresh data is requested when none is cached or when PayManager.enabled is set. Otherwise
		// the cached info is shown, and a non-zero upcount hides the login row's arrow.
		if (AccountManager.getInstance().getAccountInfo() == null || PayManager.enabled) {
			getUserInfo();
		} else {
			showUserInfo();
			// 设置补号状态
			if (AccountManager.getInstance().getAccountInfo().getUpcount() != 0) {
				((FormItemView) currentView.getLoginItem()).getArrowIcon().setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * 更新用户信息界面
	 */
	final void showUserInfo() {
		// How the label is chosen: atype 1 with getHasPwd 1 shows the account name, or a visitor
		// label with the stored uid when the name is null or empty. atype 1 with any other
		// getHasPwd shows a visitor label with the live uid. Any other atype shows the account
		// name.
		if (XYSDKGames.getAtype() == 1) {
			if (XYSDKGames.getHasPwd() == 1) {
				if (XYSDKGames.getXYAccount() != null && !StringUtils.isEmpty(XYSDKGames.getXYAccount())) {
					accountText = "GameBox账号：" + XYSDKGames.getXYAccount();
				} else {
					accountText = "游客" + spUtil.getString("uid", "");
				}
			} else {
				accountText = "游客" + XYSDKGames.getXYUid();
			}
		} else {
			accountText = "GameBox账号：" + XYSDKGames.getXYAccount();
		}
		// 登录条目
		((FormItemView) currentView.getLoginItem()).getTitleText().setText(accountText);
		// UID条目
		uidText = "UID " + spUtil.getString("uid", "");
		((FormItemView) currentView.getAccountInfoItem()).getTitleText().setText(uidText);
		// 平台币余额
		platB = AccountManager.getInstance().getAccountInfo().getPlatb();
		currentView.getBalanceView().setText(String.valueOf(platB));

		// Skipped once mActivity has been cleared in onDestroy.
		if (XYSDKGames.getHasPwd() == 0 && !isHasSup && mActivity != null) {
			// 首次游戏补号对话框
			isHasSup = true;
			showSupplementUserInfoDialog();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing mActivity makes the null checks in showUserInfo and the toast helpers skip work
		// for late callbacks.
		if (mActivity != null) {
			mActivity = null;
		}
	}
}
