/*
 * Builds a change-password screen for the signed-in account and sends the old and new passwords,
 * each as an MD5 digest, to the passport change-password endpoint. initView creates the layout
 * once and keeps the two password inputs in package fields. Later orientation changes reuse that
 * layout and only switch its mode through asyncUI. ChangePasswordSubmitListener is given this
 * activity, so it can reach requestChangePassword, and every reply goes to one shared
 * ChangePasswordResponseHandler. changeLocalUserInfo rewrites the stored password of one entry in
 * the saved login-record JSON array.
 */
package com.solmera.xyplatform.source.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.solmera.xyplatform.source.app.SdkConfig;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.DeviceUtils;
import com.solmera.xyplatform.source.util.FileUtils;
import com.solmera.xyplatform.source.util.Md5Util;
import com.solmera.xyplatform.source.util.TokenCodec;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.CommonDialog;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.layout.ChangePasswordView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更改密码界面
 * 
 */
public class ChangePasswordActivity extends XYBaseActivity {
	/**
	 * Package-visible, so the listener and handler classes built with this activity can read these
	 * inputs; both are taken from currentView when it is first built.
	 */
	EditText oldPSDEditText;
	EditText newPSDEditText;
	String newPassword;
	ChangePasswordView currentView;
	private String accountText;
	private LinearLayout linearLayout;

	/**
	 * One handler instance, created with the activity, receives every reply to
	 * requestChangePassword.
	 */
	private JsonResponseHandler<ResponseBean> requestChangePasswordResponseHandler = new ChangePasswordResponseHandler(this, ResponseBean.class);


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
		// initData must run first, because initView passes accountText into the ChangePasswordView
		// constructor.
		initView(getResources().getConfiguration().orientation);
	}

	private void initData() {
		// The label is followed by the current account, or stands alone when getXYAccount returns
		// null.
		accountText = "Nova账号: " + (XYSDKGames.getXYAccount() == null ? "" : XYSDKGames.getXYAccount());
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The view tree is built only on the first call, so this reuses the same views and only
		// updates their layout mode.
		initView(getResources().getConfiguration().orientation);
	}

	private void initView(int orientation) {
		ViewGroup.LayoutParams params = LayoutParamsFactory.createParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		switch (orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:
			// Built only once, with the constructor flag true here and false in portrait; later
			// rotations reuse this view and go through asyncUI.
			if (linearLayout == null) {
				linearLayout = new LinearLayout(this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				currentView = new ChangePasswordView(this, accountText, true);
				newPSDEditText = currentView.getNewPasswordInput();
				oldPSDEditText = currentView.getCurrentPasswordInput();
				linearLayout.addView(currentView);
				linearLayout.setLayoutParams(params);
			}
			asyncUI(getResources().getConfiguration().orientation);
			break;
		case Configuration.ORIENTATION_PORTRAIT:
			if (linearLayout == null) {
				linearLayout = new LinearLayout(this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				currentView = new ChangePasswordView(this, accountText, false);
				newPSDEditText = currentView.getNewPasswordInput();
				oldPSDEditText = currentView.getCurrentPasswordInput();
				linearLayout.addView(currentView);
				linearLayout.setLayoutParams(params);
			}
			asyncUI(getResources().getConfiguration().orientation);
			break;
		}
		// If the orientation is neither landscape nor portrait, neither branch runs and whatever
		// linearLayout already holds is set as content.
		setContentView(linearLayout);
	}

	/**
	 * Maps landscape to updateLayout(true) and portrait to updateLayout(false); any other value
	 * leaves the layout unchanged.
	 */
	private void asyncUI(int orientaion) {
		switch (orientaion) {
		case Configuration.ORIENTATION_LANDSCAPE:
			currentView.updateLayout(true);
			break;
		case Configuration.ORIENTATION_PORTRAIT:
			currentView.updateLayout(false);
			break;
		default:
			break;
		}
	}

	@Override
	public void setListener() {
		// Requires currentView from init; if it has not been built, this throws
		// NullPointerException.
		currentView.setListener(new ChangePasswordSubmitListener(this));
	}

	final void requestChangePassword(String uid, String token, String oldPwd, String newPwd) {
		// Shows the progress dialog and disables submit before sending, so a second tap cannot
		// send a duplicate request; nothing here re-enables the button.
		showDialog();
		UiUtils.setViewEnabled(currentView.getSubmitButton(), false);
		// The new password's digest is passed twice, in the two positions after the old password's
		// digest.
		httpRequestService.changePassword("https://passport.sdkhost.example/chgPassword.php", SdkConfig.appId,
				uid, Md5Util.md5(oldPwd), Md5Util.md5(newPwd), Md5Util.md5(newPwd), token, requestChangePasswordResponseHandler);
	}

	final void changeLocalUserInfo(String uid, String psdValue) {
		// Each saved record is a JSON object with at least "account" and "password" keys.
		String localInfo = FileUtils.readFile("XYPlatform", "alrecord");
		// An empty file means there are no saved records, so nothing is rewritten.
		if (!localInfo.isEmpty()) {
			try {
				JSONArray recordArray = new JSONArray(localInfo);
				for (int i = 0; i < recordArray.length(); i++) {
					JSONObject oj = recordArray.getJSONObject(i);
					String account = oj.getString("account");
					// Only the first entry whose account equals uid is changed; later entries with
					// the same account keep their old value.
					if (uid.equals(account)) {
						// Stored through TokenCodec.encode rather than as the MD5 digest used for
						// the request.
						oj.put("password", TokenCodec.encode(psdValue));
						break;
					}
				}
				// The whole array is written back even when no entry matched; a malformed record
				// or a missing "account" key skips the save and prints the stack trace.
				DeviceUtils.saveLoginRecord(recordArray.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void setData() {
	}

	final void showWarmPromptDialog(String title, String content, String buttonName, boolean isNeedGetVerify) {
		// Built on the base-class mActivity; it is cancelable, and ChangePasswordCancelListener
		// receives its events.
		CommonDialog dialog = new CommonDialog(mActivity, content, buttonName, isNeedGetVerify);
		dialog.setTitleText(title);
		dialog.setCancelable(true);
		dialog.setListener(new ChangePasswordCancelListener(this));
		dialog.show();
	}
}
