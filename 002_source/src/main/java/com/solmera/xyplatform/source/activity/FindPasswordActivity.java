/*
 * Sets a new password for an account in the find-password flow. The account and token arrive in
 * the intent extras. The new password is sent as an MD5 digest, together with a verification code,
 * to the find-password endpoint. initView builds a PasswordSetLayout inside a ScrollView once, and
 * asyncUI switches its compact mode on each call. FindPasswordSubmitListener is given this
 * activity, so it can reach requestFindPassword, and every reply goes to the shared
 * FindPasswordChangeHandler field.
 */
package com.solmera.xyplatform.source.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.solmera.xyplatform.source.app.SdkConfig;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.bean.FindPasswordBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.DebugLog;
import com.solmera.xyplatform.source.util.Md5Util;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.CommonDialog;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.layout.PasswordSetLayout;

/**
 * 找回密码-重设密码界面
 * 
 */
public class FindPasswordActivity extends XYBaseActivity {

	EditText newPSDEditText;
	PasswordSetLayout currentView;
	private String account;
	/**
	 * Package-visible for the listener and handler classes; unlike account, it is not part of the
	 * request sent here.
	 */
	String token;
	private LinearLayout linearLayout;
	/**
	 * One handler instance, created with the activity, receives every reply to
	 * requestFindPassword.
	 */
	private JsonResponseHandler<FindPasswordBean> requestChangePasswordResponseHandler = new FindPasswordChangeHandler(this, FindPasswordBean.class);

	@Override
	public void loadXml() {

	}

	@Override
	public void getIntentData(Bundle savedInstanceState) {
		Bundle mBundle = this.getIntent().getExtras();
		if (mBundle != null) {
			account = mBundle.getString("account");
			// Both stay null when the extras or keys are absent, because getString returns null
			// for a missing key.
			token = mBundle.getString("token");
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
		// Logs the new orientation value at error level after the view update.
		DebugLog.error("config" + getResources().getConfiguration().orientation);
	}

	private void initView(int orientation) {
		ViewGroup.LayoutParams params = null;
		// The base-class ScrollView is created once with full-size params; fillViewport makes a
		// short form still fill the screen.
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
				currentView = new PasswordSetLayout(this, true);
				newPSDEditText = currentView.getPasswordInput();
				linearLayout.addView(currentView);
				linearLayout.setLayoutParams(params);
				// The inner layout is added only once, because a ScrollView accepts a single
				// child.
				scrollView.addView(linearLayout);
			}
			break;
		case Configuration.ORIENTATION_PORTRAIT:
			if (linearLayout == null) {
				linearLayout = new LinearLayout(this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				currentView = new PasswordSetLayout(this, false);
				newPSDEditText = currentView.getPasswordInput();
				linearLayout.addView(currentView);
				linearLayout.setLayoutParams(params);
				scrollView.addView(linearLayout);
			}
			break;
		}
		// Runs after the switch on every call with the current orientation, so compact mode
		// follows each rotation.
		asyncUI(getResources().getConfiguration().orientation);
		setContentView(scrollView);
	}

	/**
	 * Passes true to setCompactMode for landscape and false for portrait; any other value changes
	 * nothing.
	 */
	private void asyncUI(int orientaion) {
		switch (orientaion) {
		case Configuration.ORIENTATION_LANDSCAPE:
			currentView.setCompactMode(true);
			break;
		case Configuration.ORIENTATION_PORTRAIT:
			currentView.setCompactMode(false);
			break;
		default:
			break;
		}
	}

	@Override
	public void setListener() {
		// Requires currentView from init; if it has not been built, this throws
		// NullPointerException.
		currentView.setSubmitListener(new FindPasswordSubmitListener(this));
	}

	final void requestFindPassword(String verifyCode, String psdValue) {
		showDialog();
		// Submit is disabled before sending, and nothing here re-enables it.
		UiUtils.setViewEnabled(currentView.getSubmitButton(), false);
		// Sends the account, the app id as a string, the MD5 digest of the new password and the
		// verification code, with the remaining parameters zero or empty.
		httpRequestService.findPassword("https://passport.sdkhost.example/findPassword.php", account, String.valueOf(SdkConfig.appId), Md5Util.md5(psdValue),
				verifyCode, 0, "", "", "", "", requestChangePasswordResponseHandler);
	}

	@Override
	public void setData() {

	}

	private void showWarmPromptDialog(String title, String content, String buttonName, boolean isNeedGetVerify) {
		// Cancelable, with FindPasswordCloseListener receiving its events.
		CommonDialog dialog = new CommonDialog(mActivity, content, buttonName, isNeedGetVerify);
		dialog.setTitleText(title);
		dialog.setCancelable(true);
		dialog.setListener(new FindPasswordCloseListener(this));
		dialog.show();
	}
}
