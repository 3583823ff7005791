/*
 * Asks the signed-in user to re-enter their password and verifies it with the passport
 * check-password endpoint. getIntentData reads an optional BoundInfoBean and a backToGame flag
 * from the extras into package fields, where the listener and response handler built with this
 * activity can reach them. initView creates the AccountLayout once, and later orientation changes
 * only update its margins. CheckPasswordSubmitListener is given this activity, so it can reach
 * checkPassword. checkPassword sends the uid, the account, the MD5 digest of the entered password
 * and the user token.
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
import com.solmera.xyplatform.source.bean.BoundInfoBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.util.Md5Util;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.layout.AccountLayout;

/**
 * 检验密码界面
 * 
 */
public class CheckPasswordActivity extends XYBaseActivity {
	EditText passwordEdit;
	private AccountLayout currentView;
	private LinearLayout linearLayout;
	/**
	 * Filled from the launching intent; stays null when the extras or the key are missing.
	 */
	BoundInfoBean currentBoundInfoBean;
	/**
	 * Stays false unless the intent carries a "backToGame" extra.
	 */
	boolean backToGame = false;

	@Override
	public void loadXml() {

	}

	@Override
	public void getIntentData(Bundle savedInstanceState) {
		Bundle mBundle = this.getIntent().getExtras();
		if (mBundle != null) {
			currentBoundInfoBean = (BoundInfoBean) mBundle.getSerializable("BoundInfoBean");
			// getBoolean without a default would also give false for a missing key, so the
			// containsKey check only makes that default explicit.
			backToGame = mBundle.containsKey("backToGame") ? mBundle.getBoolean("backToGame") : false;
		}
	}

	@Override
	public void init() {
		initView(getResources().getConfiguration().orientation);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Reuses the views built on the first call and only refreshes their margins.
		initView(getResources().getConfiguration().orientation);
	}

	private void initView(int orientation) {
		ViewGroup.LayoutParams params = LayoutParamsFactory.createParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		switch (orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:
			if (linearLayout == null) {
				linearLayout = new LinearLayout(this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				// The account is passed as getXYAccount returns it, with no null-to-empty
				// substitution as in ChangePasswordActivity.
				currentView = new AccountLayout(this, XYSDKGames.getXYAccount(), true);
				passwordEdit = currentView.getPasswordEdit();
				linearLayout.addView(currentView);
				linearLayout.setLayoutParams(params);
			}
			asyncUI(getResources().getConfiguration().orientation);
			break;
		case Configuration.ORIENTATION_PORTRAIT:
			if (linearLayout == null) {
				linearLayout = new LinearLayout(this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				currentView = new AccountLayout(this, XYSDKGames.getXYAccount(), false);
				passwordEdit = currentView.getPasswordEdit();
				linearLayout.addView(currentView);
				linearLayout.setLayoutParams(params);
			}
			asyncUI(getResources().getConfiguration().orientation);
			break;
		}
		setContentView(linearLayout);
	}

	/**
	 * Maps landscape to updateMargins(true) and portrait to updateMargins(false); any other value
	 * changes nothing.
	 */
	private void asyncUI(int orientation) {
		switch (orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:
			currentView.updateMargins(true);
			break;
		case Configuration.ORIENTATION_PORTRAIT:
			currentView.updateMargins(false);
			break;
		default:
			break;
		}
	}

	@Override
	public void setListener() {
		// Requires currentView from init; if it has not been built, this throws
		// NullPointerException.
		currentView.setListener(new CheckPasswordSubmitListener(this));
	}

	final void checkPassword(String psdValue) {
		showDialog();
		// Each call creates a new CheckPasswordResponseHandler, and the uid, account and token are
		// read from XYSDKGames at call time; unlike the other screens, no button is disabled here.
		httpRequestService.checkPassword("https://passport.sdkhost.example/checkPassword.php", SdkConfig.appId,
				XYSDKGames.getXYUid(), XYSDKGames.getXYAccount(), Md5Util.md5(psdValue),
				XYSDKGames.getXYUserToken(), new CheckPasswordResponseHandler(this, ResponseBean.class));
	}

	@Override
	public void setData() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
