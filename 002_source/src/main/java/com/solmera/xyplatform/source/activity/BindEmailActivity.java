/*
 * Runs a screen that either binds an email address to the current account or starts changing one
 * that is already bound. The "bindEmaiType" extra picks the mode: a value ending in "change"
 * selects the change title and the bound-state view, and anything else selects the bind form. The
 * view's listener calls bindEmail or changeEmail, which open a progress dialog and send a
 * verification-code request with the app id, user id and token. The two callback fields handle the
 * replies, and showWarmPromptDialog shows a titled notice whose button goes to
 * BindEmailBackListener.
 */
package com.solmera.xyplatform.source.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.solmera.xyplatform.source.app.SdkConfig;
import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.widget.CommonDialog;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.layout.BindEmailView;

public class BindEmailActivity extends XYBaseActivity {

	private LinearLayout linearLayout;
	private BindEmailView currentView;

	

	/**
	 * Prefilled address from the "emailText" extra; it is null when the extra is absent and is
	 * passed to BindEmailView unchanged.
	 */
	private String emailText;

	private String bindEmaiType;
	
	/**
	 * Taken from the view when it is created, so it refers to the same input field across
	 * rotations.
	 */
	EditText emailEditText;

	private String title;

	@Override
	public void loadXml() {

	}

	@Override
	public void getIntentData(Bundle savedInstanceState) {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			bindEmaiType = bundle.getString("bindEmaiType");
			emailText = bundle.getString("emailText");
		}
		// A null type, or one without the suffix, falls back to the bind title; for example
		// "email_change" gives the change title and "bind" gives the bind title.
		if(bindEmaiType!=null&&bindEmaiType.endsWith("change")){      //区分绑定邮箱界面和修改邮箱界面
			title = AppConstants.changeSecurityEmailLabel;
		}else{
			title = AppConstants.bindEmailLabel;
		}
	}

	@Override
	public void init() {

		initView(this.getResources().getConfiguration().orientation);
		
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		initView(this.getResources().getConfiguration().orientation);
	}

	private void initView(int oritation) {
		android.view.ViewGroup.LayoutParams params = null;
		params = LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		if (oritation == Configuration.ORIENTATION_LANDSCAPE) {
			if (linearLayout == null) {
				
				linearLayout = new LinearLayout(this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				currentView = new BindEmailView(this,emailText,
					true,title);
				emailEditText = currentView.getEmailEdit();
				linearLayout.addView(currentView);
				linearLayout.setLayoutParams(params);
			}
			asyncUI(this.getResources().getConfiguration().orientation);
		} else if (oritation == Configuration.ORIENTATION_PORTRAIT) {

			if (linearLayout == null) {
				linearLayout = new LinearLayout(this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				currentView = new BindEmailView(this,emailText, false,title);
				emailEditText = currentView.getEmailEdit();
				linearLayout.addView(currentView);
				linearLayout.setLayoutParams(params);
			}
			asyncUI(this.getResources().getConfiguration().orientation);
		}
		
		// Runs on every initView call, including after a rotation, so the mode chosen from the
		// extra is applied again to the reused view.
		if(bindEmaiType!=null&&bindEmaiType.endsWith("change")){      //区分绑定邮箱界面和修改邮箱界面
			currentView.showBoundState(); 
		}else{
			currentView.showEmailForm();
		}

		setContentView(linearLayout);
	}

	/**
	 * Landscape passes true and portrait false; other orientation values leave the layout mode
	 * unchanged.
	 */
	private void asyncUI(int oritation) {
		if (oritation == Configuration.ORIENTATION_LANDSCAPE) {
			currentView.setLayoutMode(true);
		} else if (oritation == Configuration.ORIENTATION_PORTRAIT) {
			currentView.setLayoutMode(false);
		}
	}

	@Override
	public void setListener() {
		currentView.setListener( new BindEmailViewListener(this));
	}

	@Override
	public void setData() {


		
		
	}
	
	
	/**
	 * Each callback is created once as a field and reused for every request of its kind.
	 */
	private JsonResponseHandler<ResponseBean> requestVerifyCodeResponseHandler = new BindEmailSendCallback(this, ResponseBean.class);

	/**
	 * type is passed unchanged to the server together with the email; the caller decides its
	 * value.
	 */
	final void bindEmail(String email,String type) {
		showDialog();
		httpRequestService
				.requestVerifyCode("https://passport.gamesdk.example/genVerifyCode.php",
						SdkConfig.appId,
						XYSDKGames.getXYUid(),
						XYSDKGames.getXYUserToken(),
						type,
						email,
						requestVerifyCodeResponseHandler);
	}
	private JsonResponseHandler<ResponseBean> requestChangeEmailResponseHandler = new ChangeEmailSendCallback(this, ResponseBean.class);

	final void changeEmail() {
		showDialog();
		// Asks for a code for the address already bound, sending the fixed values "email" and
		// "sdk" rather than a new address.
		httpRequestService
				.requestOriginalVerifyCode("https://passport.gamesdk.example/orgVerifyCode.php",
						SdkConfig.appId,
						XYSDKGames.getXYUid(),
						XYSDKGames.getXYUserToken(),
						"email",
						"sdk",
						requestChangeEmailResponseHandler);
	}

	final void showWarmPromptDialog(String title,String msg,String btn,boolean isCancel) {

		// mActivity is the dialog's context; isCancel is passed to CommonDialog, and
		// setCancelable(true) lets the back key close the dialog.
		CommonDialog dialog = new CommonDialog(mActivity, msg, btn,isCancel);
		dialog.setTitleText(title);
		dialog.setCancelable(true);
		dialog.setListener(new BindEmailBackListener(this));
		dialog.show();
	}

}
